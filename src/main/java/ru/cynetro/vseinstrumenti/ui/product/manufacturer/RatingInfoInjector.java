/*
 * The fragment component is cast to this to inject RatingInfoDialogFragment.
 */
package ru.cynetro.vseinstrumenti.ui.product.manufacturer;

public interface RatingInfoInjector {
    void injectRatingInfoFragment(RatingInfoDialogFragment ratingInfoDialogFragment);
}
