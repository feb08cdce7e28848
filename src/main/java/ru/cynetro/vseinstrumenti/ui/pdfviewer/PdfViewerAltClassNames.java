/*
 * Holds PdfViewModel's fully qualified class name in a mutable public static field.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

public abstract class PdfViewerAltClassNames {
    public static String className = "ru.cynetro.vseinstrumenti.ui.pdfviewer.PdfViewModel";
}
