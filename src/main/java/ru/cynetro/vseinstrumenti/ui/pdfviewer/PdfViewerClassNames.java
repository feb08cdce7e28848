/*
 * Holds the same reassignable class-name string as PdfViewerAltClassNames, naming PdfViewModel.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

public abstract class PdfViewerClassNames {
    public static String className = "ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewModel";
}
