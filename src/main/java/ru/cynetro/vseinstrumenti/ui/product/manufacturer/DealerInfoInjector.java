package ru.cynetro.vseinstrumenti.ui.product.manufacturer;

/**
 * generatedComponent() must return an implementer, or Hilt_DealerInfoDialogFragment.inject fails
 * its cast.
 */
public interface DealerInfoInjector {
    void injectDealerInfoFragment(DealerInfoDialogFragment dealerInfoDialogFragment);
}
