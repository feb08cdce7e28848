/*
 * Cookie jar that keeps cookies in a cache and a persistor and locks on itself while loading or
 * saving. Loading returns unexpired cookies matching the URL and deletes expired ones from
 * storage. Saving caches every response cookie but stores only persistent ones. An "auth/device"
 * path first wipes both stores.
 */
package app.mvvm

import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl

class DeviceAwareCookieJar(
    private val cookieCache: CookieCache,
    private val cookiePersistor: CookiePersistor
) : PersistentCookieJar(cookieCache, cookiePersistor) {

    private fun List<Cookie>.filterPersistent(): List<Cookie> {
        return filter { it.persistent }
    }

    override fun loadForRequest(url: HttpUrl): MutableList<Cookie> = synchronized(this) {
        val cookiesToRemove = ArrayList<Cookie>()
        val validCookies = ArrayList<Cookie>()

        // Looping over a toList copy leaves the cache untouched during the pass; an expired cookie
        // is never returned, even when it matches.
        for (currentCookie in cookieCache.toList()) {
            if (currentCookie.isExpired()) {
                cookiesToRemove.add(currentCookie)
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie)
            }
        }

        // Expired cookies are removed from the persistor only
        cookiePersistor.removeAll(cookiesToRemove)

        validCookies
    }

    private fun Cookie.isExpired(): Boolean {
        // The comparison is strict, so a cookie whose expiresAt equals the current millisecond
        // still counts as valid.
        return this.expiresAt < System.currentTimeMillis()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = synchronized(this) {
        // A device auth response replaces every stored cookie
        if (url.encodedPath.contains("auth/device")) {
            cookieCache.clear()
            cookiePersistor.clear()
        }
        cookieCache.addAll(cookies)
        // Session cookies (persistent false) are added to the cache only.
        cookiePersistor.saveAll(cookies.filterPersistent())
    }

}
