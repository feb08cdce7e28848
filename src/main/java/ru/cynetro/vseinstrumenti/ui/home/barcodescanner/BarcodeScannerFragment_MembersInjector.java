package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

import Ib.c_2;

import R7.b_2;

public abstract class BarcodeScannerFragment_MembersInjector implements b_2 {

	/**
	 * Writes the field directly, so viewModelFactory must stay visible within this package.
	 */
	public static void injectViewModelFactory(
			final BarcodeScannerFragment barcodeScannerFragment, final c_2 viewModelFactory) {
		barcodeScannerFragment.viewModelFactory = viewModelFactory;
	}
}
