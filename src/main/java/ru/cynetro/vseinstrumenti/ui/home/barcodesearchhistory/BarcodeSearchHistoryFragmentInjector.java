/*
 * Declares the one call that injects a BarcodeSearchHistoryFragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

public interface BarcodeSearchHistoryFragmentInjector {

	public abstract void inject(BarcodeSearchHistoryFragment barcodeSearchHistoryFragment);
}
