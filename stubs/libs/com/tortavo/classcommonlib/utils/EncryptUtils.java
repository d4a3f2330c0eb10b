// Stand-in for the live SDK's EncryptUtils (com.tortavo.classcommonlib.utils, not in the tree). The
// vendor's server lists come encrypted with the vendor's own key, which the tree does not hold; the
// servers here answer in plain JSON, so decryptByEncryKey hands the response on as it is.
package com.tortavo.classcommonlib.utils;

public class EncryptUtils {

    public static String decryptByEncryKey(String response) {
        return response;
    }
}
