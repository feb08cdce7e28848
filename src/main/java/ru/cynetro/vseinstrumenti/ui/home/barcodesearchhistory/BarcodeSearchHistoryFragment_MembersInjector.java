package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

import Ib.c_2;

import R7.b_2;

public abstract class BarcodeSearchHistoryFragment_MembersInjector implements b_2 {

	/**
	 * Assigns the field directly, so viewModelFactory must remain accessible from this package.
	 */
	public static void injectViewModelFactory(
			final BarcodeSearchHistoryFragment barcodeSearchHistoryFragment, final c_2 viewModelFactory) {
		barcodeSearchHistoryFragment.viewModelFactory = viewModelFactory;
	}
}
