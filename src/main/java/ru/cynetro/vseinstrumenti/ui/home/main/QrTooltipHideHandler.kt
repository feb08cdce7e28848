/*
 * Hides the QR tooltip whenever a signal arrives; the Void payload is never read.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

internal class QrTooltipHideHandler(private val fragment: MainFragment) : (Void?) -> Unit {
    fun hideTooltip(v: Void?) {
        fragment.hideQRTooltip()
    }

    override fun invoke(v: Void?) = hideTooltip(v)
}
