/*
 * Records a SHOW city-choice analytics event for this screen with no source, then navigates to the
 * city picker, so the event is logged before the screen changes.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.data.analytics.CityChoiceAction

/**
 * Обработчик нажатия на выбор города. Открывает экран выбора города
 */
internal class CityChoiceClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        analyticsManager.trackCityChoice(owner = fragmentScreenType, from = null, action = CityChoiceAction.SHOW)
        navigate(fragmentNavigation.cityChoice())
    }

}
