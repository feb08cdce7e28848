/*
 * Hides the fragment's QR tooltip when invoked; the Void? argument is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

internal class HideQrTooltipAction(
    private val fragment: NewMainFragment
) : Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) = fragment.hideQRTooltip()
}
