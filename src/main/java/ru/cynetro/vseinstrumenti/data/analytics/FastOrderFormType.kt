/*
 * Two form types whose toString returns the type string; an empty companion object allows
 * companion extension functions.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class FastOrderFormType(val type: String) {

    ANALOG("analog"),
    ARRIVE_INFORM("arrive_inform");

    companion object {}

    override fun toString() = type

}
