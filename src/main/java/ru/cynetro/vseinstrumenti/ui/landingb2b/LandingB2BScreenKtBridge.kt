/*
 * Kotlin view of the composable that LandingB2BScreenKt.java holds as a Java static (a decompiled
 * Kotlin facade): LandingB2BFragment calls it by this name. It collects the view model's state and
 * draws the content for it (loading, error with retry, or the landing). A composable lambda is a
 * Function3 (value, composer, changed flags) once compiled.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

@Suppress("UNCHECKED_CAST")
@Composable
fun landingB2BContainer(viewModel: LandingB2BViewModel, content: @Composable (LandingB2BViewModel.UiState) -> Unit) {
    LandingB2BScreenKt.landingB2BScreen(
        viewModel, content as Function3<LandingB2BViewModel.UiState, Composer, Int, Unit>, currentComposer, 0
    )
}
