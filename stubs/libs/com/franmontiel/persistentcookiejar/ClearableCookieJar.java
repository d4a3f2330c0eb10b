// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar, not served): ClearableCookieJar.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
