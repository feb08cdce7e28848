/*
 * Declares the one call that injects a BarcodeScannerFragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

public interface BarcodeScannerFragmentInjector {

	public abstract void inject(BarcodeScannerFragment barcodeScannerFragment);
}
