/*
 * Assigns a ViewModelFactory straight into PdfViewerFragment's viewModelFactory field, through a
 * static helper that needs no instance of this abstract class.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

import dagger.MembersInjector;

public abstract class PdfViewerFragmentMembersInjector implements MembersInjector<PdfViewerFragment> {

    public static void injectViewModelFactory(PdfViewerFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
