/*
 * Writes the given factory straight into a BarcodeScannerFragment's viewModelFactory field, so the
 * field must be reachable from this package.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class BarcodeScannerFragment_MembersInjector implements MembersInjector {

	public static void injectViewModelFactory(
			final BarcodeScannerFragment barcodeScannerFragment, final ViewModelFactory viewModelFactory) {
		barcodeScannerFragment.viewModelFactory = viewModelFactory;
	}
}
