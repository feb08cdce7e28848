/*
 * Kotlin view of the composable that LandingB2BScreenKt.java holds as a Java static (a decompiled
 * Kotlin facade): LandingB2BFragment calls it by this name. It collects the view model's state and
 * draws the content for it (loading, error with retry, or the landing). A composable lambda is a
 * Function3 (value, composer, changed flags) once compiled; it is cast through Class.cast, as a
 * Kotlin function-type cast checks the arity and the runtime's lambda reports the first it
 * implements (2).
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

@Suppress("UNCHECKED_CAST")
@Composable
fun landingB2BContainer(viewModel: LandingB2BViewModel, content: @Composable (LandingB2BViewModel.UiState) -> Unit) {
    LandingB2BScreenKt.landingB2BScreen(
        viewModel, Function3::class.java.cast(content), currentComposer, 0
    )
}
