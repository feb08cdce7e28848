/*
 * Declares the injection entry point that fills DiscussionBottomDialog's members.
 */
package ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions;

public interface DiscussionBottomDialogComponent {

    void injectDialog(DiscussionBottomDialog dialog);
}
