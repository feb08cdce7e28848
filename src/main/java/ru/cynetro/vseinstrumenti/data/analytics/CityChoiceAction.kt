/*
 * Two city-choice actions, show and choice; toString returns the value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CityChoiceAction(val value: String) {

    SHOW("show"),
    CHOICE("choice");

    override fun toString() = value

}
