/*
 * Declares the injection entry point that fills ReviewBottomDialog's members.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions;

public interface ReviewBottomDialogComponent {

    void injectDialog(ReviewBottomDialog dialog);
}
