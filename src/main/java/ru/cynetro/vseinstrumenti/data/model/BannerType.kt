/*
 * Lists the banner kinds, each with the string that Banner.getBannerType compares against.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class BannerType(val type: String) {
    ADD_JURISTIC("add_juristic"),
    UNKNOWN("unknown")
}
