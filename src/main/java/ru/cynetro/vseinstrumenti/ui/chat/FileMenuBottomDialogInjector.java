/*
 * Declares the call that injects a FileMenuBottomDialog; Hilt_FileMenuBottomDialog casts its
 * component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.chat;

public interface FileMenuBottomDialogInjector {

    void injectFileMenuBottomDialog(FileMenuBottomDialog fileMenuBottomDialog);
}
