/*
 * Declares the two organization kinds, juridical and individual, as a plain enum.
 */
package ru.cynetro.vseinstrumenti.ui.organization.select

enum class OrganizationType {
    JURIDICAL,
    INDIVIDUAL
}
