/*
 * Stores and reads string values encrypted with CipherUtil, using a named SecureStore file and
 * key. Both methods are synchronized on the class and return quietly on a null context or an empty
 * name or key. Both also swallow every Throwable, so a failure shows up only as a null read or a
 * write that didn't happen.
 */
package storage;

import android.content.Context;

import crypto.CipherUtil;

import com.pellavia.yinji.utils.CollectionUtils;

import java.util.HashMap;
import java.util.Map;

public class EncryptedStore {

    public static synchronized String getEncrypted(Context context,
                                                   String sp_name,
                                                   String sp_key) {
        if (null == context || CollectionUtils.isEmpty(sp_name) || CollectionUtils.isEmpty(sp_key))
            return null;
        try {
            String value = SecureStore.getString(context, sp_name, sp_key, "");
            // A missing entry comes back as the empty default and is reported as null without
            // being decrypted.
            if (CollectionUtils.isEmpty(value))
                return null;

            return CipherUtil.decrypt(CipherUtil.getKey(), value);
        } catch (Throwable ignored) {

        }
        return null;
    }

    public static synchronized void putEncrypted(Context context, String sp_name,
                                                 String sp_key, String value) {
        if (CollectionUtils.isEmpty(sp_name) || CollectionUtils.isEmpty(sp_key) || null == context)
            return;
        try {
            // Encrypts with CipherUtil.getKey(), the same key getEncrypted uses to decrypt, so the
            // two methods round-trip a value.
            String encryptedSecret = CipherUtil.encrypt(CipherUtil.getKey(), value);
            Map<String, String> vals = new HashMap<>();
            vals.put(sp_key, encryptedSecret);
            SecureStore.putStrings(context, sp_name, vals);
        } catch (Throwable ignored) {

        }
    }

}
