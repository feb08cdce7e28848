/*
 * Lists the four ways a full filter value list can behave.
 */
package ru.cynetro.vseinstrumenti.ui.filter.full

enum class FullListFiltersMode {
    SINGLE, MULTI, NESTED, COLOR_PICKER
}
