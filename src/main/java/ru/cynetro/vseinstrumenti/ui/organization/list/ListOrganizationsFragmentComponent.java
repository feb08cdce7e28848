package ru.cynetro.vseinstrumenti.ui.organization.list;

/**
 * Implemented by the generated fragment component. Hilt_ListOrganizationsFragment casts its component to this type to
 * inject the fragment's fields.
 */
public interface ListOrganizationsFragmentComponent {
  void injectListOrganizationsFragment(ListOrganizationsFragment fragment);
}
