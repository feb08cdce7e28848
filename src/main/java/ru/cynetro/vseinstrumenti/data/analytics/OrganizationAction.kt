/*
 * Organization-screen actions, each printed by toString as its snake_case value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OrganizationAction(val value: String) {
    VIEW_ORGANIZATION("view_organization"),
    CHANGE_ORGANIZATION("change_organization"),
    COPY_CODE("copy_code"),
    DELETE_ORGANIZATION("delete_organization"),
    MENU_CLICK("menu_click"),
    CONNECT_EDO_CLICK("connect_edo_click"),
    EDIT_ORGANIZATION("edit_organization"),
    /**
     * EDIT_ORGANIZATION_REQUEST has its own string, distinct from EDIT_ORGANIZATION's
     * "edit_organization", so the two are reported as separate actions.
     */
    EDIT_ORGANIZATION_REQUEST("edit_organization_request");

    override fun toString(): String {
        return value
    }
}
