// Stand-in for PersistentCookieJar SetCookieCache: a newer cookie replaces one with the same name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;

/**
 * A newer cookie replaces one equal in name, domain, path, secure and host-only; there is no
 * clear(), unlike the library.
 */
public class SetCookieCache implements CookieCache {
    private final List<Cookie> cookies = new ArrayList<>();

    private static boolean sameIdentity(Cookie a, Cookie b) {
        return a.name().equals(b.name()) && a.domain().equals(b.domain()) && a.path().equals(b.path())
                && a.secure() == b.secure() && a.hostOnly() == b.hostOnly();
    }

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            for (Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
                if (sameIdentity(it.next(), cookie)) it.remove();
            }
            cookies.add(cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.iterator();
    }
}
