/*
 * Wraps the fragment's findMe as a one-argument callback that ignores its argument.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map

internal class FindMeCallback(private val fragment: ShopsMapFragment) : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {
        fragment.findMe()
    }
}
