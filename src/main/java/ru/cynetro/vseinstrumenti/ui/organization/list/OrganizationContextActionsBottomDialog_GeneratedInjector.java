package ru.cynetro.vseinstrumenti.ui.organization.list;

/**
 * Implemented by the generated fragment component. Hilt_OrganizationContextActionsBottomDialog casts its component to this type to
 * inject fields.
 */
public interface OrganizationContextActionsBottomDialog_GeneratedInjector {
    void injectOrganizationContextActionsBottomDialog(OrganizationContextActionsBottomDialog instance);
}
