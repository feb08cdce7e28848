/*
 * Single-method contract that receives a PdfViewerFragment to inject.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

public interface PdfViewerInjector {
    void inject(PdfViewerFragment fragment);
}
