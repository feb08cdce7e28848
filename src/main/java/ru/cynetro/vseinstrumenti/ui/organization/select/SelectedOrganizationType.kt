/*
 * Lists the three kinds of organization choice, which SelectedOrganization parcels by ordinal.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

enum class SelectedOrganizationType {
    ALL,
    PERSONAL,
    JURIDICAL
}
