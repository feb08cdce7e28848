/*
 * Records a city-choice SHOW event for the fragment's screen type, passing null as the second
 * argument, then navigates to city choice.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction

class OpenCityChoice(private val fragment: QuickCheckoutFragment) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        fragment.analyticsManager.trackCityChoice(
            fragment.fragmentScreenType,
            null,
            CityChoiceAction.SHOW
        )
        fragment.navigate(
            fragment.fragmentNavigation.toCityChoice()
        )
    }
}
