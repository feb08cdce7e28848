/*
 * Writes the given factory straight into a BarcodeSearchHistoryFragment's viewModelFactory field;
 * the static helper does nothing else.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class BarcodeSearchHistoryFragment_MembersInjector implements MembersInjector {

	public static void injectViewModelFactory(
			final BarcodeSearchHistoryFragment barcodeSearchHistoryFragment, final ViewModelFactory viewModelFactory) {
		barcodeSearchHistoryFragment.viewModelFactory = viewModelFactory;
	}
}
