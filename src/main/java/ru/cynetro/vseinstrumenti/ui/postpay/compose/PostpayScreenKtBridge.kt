/*
 * Kotlin view of the composables that PostpayScreenKt.java, PostpayContractKt.java,
 * PostpayComposablesKt.java and PostpayOperationItemKt.java hold as Java statics (decompiled Kotlin
 * facades): PostpayContractFragment and PostpayContractList call them by these names, and each one
 * hands on to the static. A composable lambda is a Function3 (value, composer, changed flags) once compiled.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.data.model.PostpayContractOperation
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
        viewModel, Function3::class.java.cast(content), onScreenAction, currentComposer, 0, 0
    )
}

@Composable
fun PostpayContractContent(
    modifier: Modifier = Modifier,
    contract: PostpayContract,
    onAction: (PostpayContractAction) -> Unit = {}
) {
    PostpayContractKt.PostpayContractContent(modifier, contract, onAction, currentComposer, 0, 0)
}

/** The contract card's skeleton while the contract loads. */
@Composable
fun SkeletonHeader(modifier: Modifier = Modifier) {
    PostpayComposablesKt.LoadingPlaceholder(modifier, currentComposer, 0, 0)
}

@Composable
fun OperationItem(
    modifier: Modifier = Modifier,
    operation: PostpayContractOperation,
    onAction: (PostpayContractAction) -> Unit = {}
) {
    PostpayOperationItemKt.OperationItem(modifier, operation, onAction, currentComposer, 0, 0)
}

/** An operation row's skeleton while a page loads. */
@Composable
fun SkeletonOperationsItem(modifier: Modifier = Modifier) {
    PostpayOperationItemKt.OperationItemPlaceholder(modifier, currentComposer, 0, 0)
}
