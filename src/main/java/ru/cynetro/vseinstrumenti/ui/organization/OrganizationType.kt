/*
 * Chooses which INN length rule and whether the KPP checks apply in AddOrganizationViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.organization

enum class OrganizationType {
    JURIDICAL,
    INDIVIDUAL
}
