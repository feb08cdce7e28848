/*
 * Kotlin view of the composables that BalanceScreenKt.java holds as Java statics (a decompiled
 * Kotlin facade): BalanceFragment calls them by these names, and each one hands on to the static.
 * A composable lambda is a Function3 (value, composer, changed flags) once compiled.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.balance.BalanceUiState
import ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun BalanceRoute(
    viewModel: BalanceViewModel,
    content: @Composable (BalanceUiState) -> Unit,
    onAction: (BalanceAction) -> Unit = {}
) {
    BalanceScreenKt.BalanceRoute(
        viewModel, Function3::class.java.cast(content), onAction, currentComposer, 0, 0
    )
}

@Composable
fun BalanceListPane(state: BalanceUiState, modifier: Modifier = Modifier, onAction: (BalanceAction) -> Unit = {}) {
    BalanceScreenKt.BalanceListPane(modifier, state, onAction, currentComposer, 0, 0)
}
