/*
 * Declares the one call that injects an OnboardingBarcodeSearchHistory's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

public interface OnboardingBarcodeSearchHistoryInjector {

	public abstract void inject(OnboardingBarcodeSearchHistory onboardingBarcodeSearchHistory);
}
