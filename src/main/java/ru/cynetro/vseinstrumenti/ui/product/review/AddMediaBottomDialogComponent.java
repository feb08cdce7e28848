/*
 * Declares the one method that injects an AddMediaBottomDialog's members.
 */
package ru.cynetro.vseinstrumenti.ui.product.review;

public interface AddMediaBottomDialogComponent {
    void injectAddMediaBottomDialog(AddMediaBottomDialog addMediaBottomDialog);
}
