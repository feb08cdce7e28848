/*
 * Enumerates the two row kinds, LOADER and ITEM, for treatment list views.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

enum class TreatmentItemViewType {
    LOADER, ITEM
}
