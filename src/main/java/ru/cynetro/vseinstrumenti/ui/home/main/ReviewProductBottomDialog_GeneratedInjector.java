package ru.cynetro.vseinstrumenti.ui.home.main;

/**
 * Implemented by the generated fragment component. Hilt_ReviewProductBottomDialog casts its component to this type to
 * inject fields.
 */
public interface ReviewProductBottomDialog_GeneratedInjector {
    void injectReviewProductBottomDialog(ReviewProductBottomDialog instance);
}
