// Stand-in for PersistentCookieJar SharedPrefsCookiePersistor: persistent cookies in SharedPreferences, as JSON.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Stores each persistent cookie as JSON under a key built from scheme, domain, path and name,
 * where the library stores Java-serialized cookies as hex strings. Entries in that form fail to
 * parse and are skipped by loadAll. There is no clear() method, unlike the library.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : sharedPreferences.getAll().values()) {
            try {
                JSONObject o = new JSONObject((String) value);
                Cookie.Builder b = new Cookie.Builder().name(o.getString("name")).value(o.getString("value"))
                        .expiresAt(o.getLong("expiresAt")).path(o.getString("path"));
                if (o.getBoolean("hostOnly")) b.hostOnlyDomain(o.getString("domain"));
                else b.domain(o.getString("domain"));
                if (o.getBoolean("secure")) b.secure();
                if (o.getBoolean("httpOnly")) b.httpOnly();
                cookies.add(b.build());
            } catch (JSONException | RuntimeException ignored) {
                // an entry that cannot be read back is skipped
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            try {
                JSONObject o = new JSONObject().put("name", cookie.name()).put("value", cookie.value())
                        .put("expiresAt", cookie.expiresAt()).put("domain", cookie.domain()).put("path", cookie.path())
                        .put("secure", cookie.secure()).put("httpOnly", cookie.httpOnly()).put("hostOnly", cookie.hostOnly());
                editor.putString(key(cookie), o.toString());
            } catch (JSONException ignored) {
                // JSONObject.put only throws for non-finite numbers
            }
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) editor.remove(key(cookie));
        editor.apply();
    }
}
