/*
 * Reports a feature as switched on: isEnabled returns true on every call and reads no state.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog;

public abstract class DefaultFeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
