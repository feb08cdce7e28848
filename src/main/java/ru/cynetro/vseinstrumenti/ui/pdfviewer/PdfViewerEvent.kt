package ru.cynetro.vseinstrumenti.ui.pdfviewer

/**
 * What the pdf view reports to the viewer screen (PdfViewerScreenKt's load listener and retry):
 * the file is ready at link, loading failed, loading started, or back to idle (retry).
 */
sealed interface PdfViewerEvent {
    data class Downloadable(val link: String) : PdfViewerEvent

    data class Failed(val throwable: Throwable) : PdfViewerEvent

    object Loading : PdfViewerEvent

    object Idle : PdfViewerEvent
}
