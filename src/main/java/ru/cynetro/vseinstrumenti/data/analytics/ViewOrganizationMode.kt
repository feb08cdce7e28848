/*
 * Organization view modes. toString is not overridden and gives the constant name, so use value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ViewOrganizationMode(val value: String) {
    NONE("none"),
    IS_SUGGESTED("is_suggested"),
    IS_NON_SUGGESTED("is_non_suggested"),
}
