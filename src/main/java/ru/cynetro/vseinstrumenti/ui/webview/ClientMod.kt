/*
 * Selects which WebViewClient, back behaviour and toolbar navigation WebViewActivity uses.
 */
package ru.cynetro.vseinstrumenti.ui.webview

enum class ClientMod {
    DEFAULT,

    CAPTCHA,

    PAYMENT
}
