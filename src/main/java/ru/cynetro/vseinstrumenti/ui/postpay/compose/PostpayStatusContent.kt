/*
 * Picks one of three screen states from the contract UI state: a screen-level error, a failed
 * first list load, or no operations. It then maps that state to the image, title, text, button
 * label, icon and click action of a single PostpayActionCard. The card's size is never below the
 * per-state minimum from minCardSize, so a larger spacing can only enlarge it. A click passes the
 * state's action to onAction.
 */
@file:JvmName("PostpayStatusContent")

package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayContractListState.Error as ErrorState
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayContractListState.InitListError as InitListErrorState
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayContractListState.NoOperations as NoOperationsState

@JvmName("StatusContent")
@Composable
fun StatusContent(
    modifier: Modifier = Modifier,
    uiState: PostpayContractUiState,
    spacing: Dp = 0.dp,
    onAction: (PostpayContractAction) -> Unit
) {

    // A screen-level error wins over a list error. A list error counts only when loading is done
    // and no items are shown. For example, isLoading true with a list error still yields
    // NoOperationsState.
    val state: PostpayContractListState = when {
        uiState.error != null -> ErrorState
        uiState.listUiState.isLoading.not() && uiState.listUiState.items.isEmpty() && uiState.listUiState.error != null -> InitListErrorState
        else -> NoOperationsState
    }

    val image: Painter = painterResource(
        when (state) {
            NoOperationsState -> R.drawable.placeholder_credit_card
            else -> R.drawable.placeholder_not_found
        }
    )

    val title: String = when (state) {
        NoOperationsState -> stringResource(id = R.string.postpay_no_contracts_title)
        else -> stringResource(id = R.string.postpay_status_error_title)
    }

    // Both error states show a text whose link sends the clicked phone value to onAction as
    // DialPhone. The empty state shows plain text.
    val text: AnnotatedString = when (state) {
        NoOperationsState -> buildAnnotatedString { append(stringResource(id = R.string.postpay_no_contracts_text)) }
        else -> clickableLinkText { onAction(PostpayContractAction.DialPhone(it)) }
    }

    val buttonText: String = when (state) {
        NoOperationsState -> stringResource(id = R.string.postpay_no_contracts_button)
        else -> stringResource(id = R.string.postpay_status_error_button)
    }

    val icon: Icons? = when (state) {
        NoOperationsState -> null
        else -> Icons.Repeat
    }

    // ErrorState refreshes with false, InitListErrorState retries, and NoOperationsState navigates
    // to the catalog. With a null action, a click does nothing.
    val action: PostpayContractAction? = when (state) {
        ErrorState -> PostpayContractAction.Refresh(false)
        InitListErrorState -> PostpayContractAction.Retry
        NoOperationsState -> PostpayContractAction.NavigateToCatalog
        else -> null
    }

    // Takes the larger of spacing and the minimum for the state. With spacing 0.dp and
    // NoOperationsState, the size is 234 + 32 = 266.dp.
    PostpayActionCard(
        modifier = modifier.size(spacing.coerceAtLeast(minCardSize(state))),
        image = image,
        title = title,
        text = text,
        buttonText = buttonText,
        icon = icon,
        onClick = {
            action?.let { onAction(it) }
        }
    )
}

// Minimum card size for the given state, including 16.dp padding on both sides.
private fun minCardSize(state: PostpayContractListState): Dp {
    // 16.dp on each side, so 32.dp in total.
    val verticalPadding = 16.dp * 2
    return when (state) {
        // 214 + 32 = 246.dp for either error state.
        ErrorState, InitListErrorState -> 214.dp + verticalPadding
        NoOperationsState -> 234.dp + verticalPadding
    }
}
