/*
 * A WebView that shows a banner's HTML. It enables JavaScript and wide viewport support, and it
 * reports that it cannot scroll in either direction.
 */
package ru.dallavex.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import sdk.Banner

class BannerView : WebView {
    override fun canScrollVertically(direction: Int): Boolean {
        return false
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return false
    }

    /**
     * Layout inflation calls this two-argument constructor. It passes a default style of 0, so
     * init still runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        this.settings.javaScriptEnabled = true
        this.settings.useWideViewPort = true
    }

    fun loadBanner(banner : Banner?, scale : Double = 1.0){

        // A null banner, or null HTML, loads an empty page. The scale is passed to getHtml.
        val html = banner?.getHtml(scale) ?: ""

        // Relative links and resources in the HTML resolve against this fixed base URL.
        loadDataWithBaseURL(
            "https://dallavex.ru",
            html,
            "text/html",
            "UTF-8",
            null)
    }
}
