package ru.cynetro.vseinstrumenti.ui.organization.list;

/**
 * Implemented by the generated fragment component. Hilt_OrganizationEdmsStatusBottomDialog casts its component to this type to
 * inject fields.
 */
public interface OrganizationEdmsStatusBottomDialog_GeneratedInjector {
    void injectOrganizationEdmsStatusBottomDialog(OrganizationEdmsStatusBottomDialog instance);
}
