/*
 * Entry point Hilt uses to inject dependencies into a PromoForReviewBottomDialog.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write;

public interface PromoForReviewBottomDialogInjector {
    void inject(PromoForReviewBottomDialog promoForReviewBottomDialog);
}
