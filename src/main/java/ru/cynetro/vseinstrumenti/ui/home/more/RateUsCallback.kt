/*
 * Ignores its argument and asks the fragment to open rate-us.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

internal class RateUsCallback(
    private val fragment: MoreFragment
) : Function1<Void?, Unit> {

    override fun invoke(unit: Void?) {
        fragment.openRateUs()
    }
}
