package weblinks

/**
 * The shop's own web hosts: their pages open in the in-app WebView rather than an outside browser.
 */
object AppHosts {
    private const val SITE_HOST = "vseinstrumenti.ru"

    fun isAppHost(host: String?): Boolean = host != null && (host == SITE_HOST || host.endsWith(".$SITE_HOST"))
}
