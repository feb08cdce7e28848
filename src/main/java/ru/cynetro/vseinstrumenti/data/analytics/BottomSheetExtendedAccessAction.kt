/*
 * Three actions for the extended-access bottom sheet; toString returns the lowercase value string.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class BottomSheetExtendedAccessAction(val value: String) {

    OPEN("open"),
    GO_TO_GET_ACCESS("go_to_get_access"),
    COPY("copy");

    override fun toString() = value
}
