/*
 * Declares the injection entry point that fills WriteReviewSuccessFragment's members.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write.success;

public interface WriteReviewSuccessComponent {

    void injectFragment(WriteReviewSuccessFragment fragment);
}
