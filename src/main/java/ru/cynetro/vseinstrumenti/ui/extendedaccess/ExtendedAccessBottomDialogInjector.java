/*
 * A component calls this single method to fill an ExtendedAccessBottomDialog's members.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess;

public interface ExtendedAccessBottomDialogInjector {
    void injectDialog(ExtendedAccessBottomDialog fragment);
}
