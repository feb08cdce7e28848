package ru.cynetro.vseinstrumenti.ui.postpay;

/**
 * Implemented by the DI component; it fills in the fragment's dependencies.
 */
public interface PostpayContractInjector {
    void inject(PostpayContractFragment fragment);
}
