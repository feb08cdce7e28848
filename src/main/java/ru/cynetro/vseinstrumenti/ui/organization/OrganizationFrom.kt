/*
 * Tells OrganizationActivity what to do on finish; only REGISTRATION opens HomeActivity.
 */
package ru.cynetro.vseinstrumenti.ui.organization

enum class OrganizationFrom {
    REGISTRATION,
    REGISTRATION_WITH_RETURN,
    PROFILE
}
