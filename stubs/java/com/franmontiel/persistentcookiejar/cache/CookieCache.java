/*
 * Stand-in for the PersistentCookieJar library's in-memory cookie store (see PersistentCookieJar).
 */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);

    void clear();
}
