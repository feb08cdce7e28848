/*
 * Maps each adapter row kind to the fixed integer view type RecyclerView uses.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

enum class OrganizationsViewType(val type: Int) {
    ORGANIZATION(0),
    USER(1),
    LOADER(2),
    ALL(3)
}
