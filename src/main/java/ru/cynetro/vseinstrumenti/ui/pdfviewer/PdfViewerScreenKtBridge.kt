/*
 * Kotlin view of the composables that PdfViewerScreenKt.java holds as Java statics (a decompiled
 * Kotlin facade): PdfViewerFragment calls them by these names, and each one hands on to the static.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
@Composable
fun PdfViewerScreen(
    viewModel: PdfViewModel,
    content: @Composable (PdfViewModel.UiState) -> Unit,
    onAction: (PdfViewerAction) -> Unit
) {
    // A composable lambda is a Function3(state, composer, changed) at run time, which the static takes; Class.cast,
    // as a Kotlin function-type cast checks the arity and the runtime's lambda reports the first it implements (2).
    PdfViewerScreenKt.PdfViewerScreen(viewModel, Function3::class.java.cast(content), onAction, currentComposer, 0, 0)
}

@Composable
fun PdfViewer(state: PdfViewModel.UiState, onEvent: (PdfViewerEvent) -> Unit) {
    PdfViewerScreenKt.PdfViewer(Modifier, state, onEvent, currentComposer, 0, 0)
}
