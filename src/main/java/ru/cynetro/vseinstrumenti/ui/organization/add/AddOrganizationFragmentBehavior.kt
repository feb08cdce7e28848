package ru.cynetro.vseinstrumenti.ui.organization.add

/**
 * Reordering these constants changes their ordinals, so order is significant.
 */
enum class AddOrganizationFragmentBehavior {
    ORGANIZATION_IN_DB,
    ORGANIZATION_IN_DADATA,
    ADD_ORGANIZATION
}
