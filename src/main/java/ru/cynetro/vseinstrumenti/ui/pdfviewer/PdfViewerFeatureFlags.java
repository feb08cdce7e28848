/*
 * isEnabled returns true unconditionally; nothing is read or stored.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

public abstract class PdfViewerFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
