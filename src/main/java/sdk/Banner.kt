package sdk

/**
 * A banner's HTML markup. getHtml gives the page BannerView loads: the markup in a body without
 * margins, laid out at the device width times the given scale.
 */
class Banner(private val markup: String) {
    fun getHtml(scale: Double): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=$scale\"></head>" +
            "<body style=\"margin:0\">$markup</body></html>"
}
