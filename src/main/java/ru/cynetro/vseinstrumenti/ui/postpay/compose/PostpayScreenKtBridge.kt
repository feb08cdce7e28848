/*
 * Kotlin view of the composables that PostpayScreenKt.java holds as Java statics (a decompiled
 * Kotlin facade): PostpayContractFragment calls them by these names, and each one hands on to the
 * static. A composable lambda is a Function3 (value, composer, changed flags) once compiled.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel

@Composable
fun PostpayContent(
    state: PostpayContractUiState,
    modifier: Modifier = Modifier,
    onAction: (PostpayContractAction) -> Unit = {}
) {
    PostpayScreenKt.PostpayContent(modifier, state, onAction, currentComposer, 0, 0)
}

@Suppress("UNCHECKED_CAST")
@Composable
fun PostpayScreen(
    viewModel: PostpayContractViewModel,
    onScreenAction: (PostpayContractAction) -> Unit = {},
    content: @Composable (PostpayContractUiState) -> Unit
) {
    PostpayScreenKt.PostpayScreen(
        viewModel, content as Function3<PostpayContractUiState, Composer, Int, Unit>, onScreenAction, currentComposer, 0, 0
    )
}
