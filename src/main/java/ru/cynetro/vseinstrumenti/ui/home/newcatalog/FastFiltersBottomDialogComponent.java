/*
 * Declares the one method that injects dependencies into a FastFiltersBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.newcatalog;

public interface FastFiltersBottomDialogComponent {

    void inject(FastFiltersBottomDialog fragment);
}
