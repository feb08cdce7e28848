/*
 * Renders the balance screen's header card by reducing BalanceUiState to one of five BalanceState
 * cases. Each case maps to an image, title, description, button text, repeat icon and the
 * BalanceAction sent on click. The list checked is the one for the selected tab, operations or
 * postpay contracts. headerHeight gives each case a fixed height, which the caller's minHeight can
 * only raise.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.balance.BalanceUiState
import ru.cynetro.vseinstrumenti.ui.postpay.compose.PostpayComposables
import ru.cynetro.vseinstrumenti.ui.postpay.compose.clickableLinkText

@Composable
fun BalanceHeader(modifier: Modifier = Modifier, minHeight: Dp = 0.dp, state: BalanceUiState, onAction: (BalanceAction) -> Unit) {
    val isPostpayContracts = state.selectedTab == BalanceHeaderTab.POSTPAY

    // The checks run in order. A screen error wins, then a missing balance, and the selected
    // list's state counts only when a balance is present; any other combination resolves to Error.
    val balanceState = if (state.error != null) {
        // Состояние сети недоступна
        BalanceState.Error
    } else if (state.balance == null) {
        // Состояние скрутого баланса
        BalanceState.HiddenBalance
    } else {
        val listUiState = if (!isPostpayContracts) state.operationListUiState else state.postpayListUiState
        // A failed first page: nothing loaded, not loading, and an error set. A list that already
        // has items does not count here.
        val initListError = !listUiState.isLoading && listUiState.items.isEmpty() && listUiState.error != null
        // An empty, finished list, for example a first page of zero items, which appendOperations
        // marks as endReached because 0 < 20.
        val noItems = !listUiState.isLoading && listUiState.items.isEmpty() && listUiState.endReached
        if (initListError) {
            // Состояние ошибки загрузки списка
            BalanceState.InitListError
        } else if (noItems) {
            // Состояние отсутсвия операций и договоров
            if (isPostpayContracts) BalanceState.NoPostpayContracts else BalanceState.NoOperations
        } else {
            BalanceState.Error
        }
    }
    val img = when (balanceState) {
        BalanceState.HiddenBalance -> R.drawable.img_leader
        BalanceState.NoOperations -> R.drawable.img_plane
        BalanceState.NoPostpayContracts -> R.drawable.img_employee
        BalanceState.Error -> R.drawable.img_place
        BalanceState.InitListError -> R.drawable.img_place
    }
    val title = when (balanceState) {
        BalanceState.HiddenBalance -> stringResource(R.string.balance_hidden)
        BalanceState.NoOperations -> stringResource(R.string.balance_no_operations)
        BalanceState.NoPostpayContracts -> stringResource(R.string.postpay_empty_state)
        BalanceState.Error -> stringResource(R.string.balance_service_unavailable)
        BalanceState.InitListError -> stringResource(R.string.balance_service_unavailable)
    }
    val description = when (balanceState) {
        BalanceState.HiddenBalance -> stringResource(R.string.balance_hidden_description)
        BalanceState.NoOperations -> stringResource(R.string.balance_empty_description)
        BalanceState.NoPostpayContracts -> null
        BalanceState.Error -> stringResource(R.string.balance_connection_error)
        BalanceState.InitListError -> stringResource(R.string.balance_connection_error)
    }

    // Only the two error cases get the repeat icon.
    val icon = if (balanceState == BalanceState.Error || balanceState == BalanceState.InitListError) Icons.Repeat else null
    val buttonText = when (balanceState) {
        BalanceState.HiddenBalance -> buildAnnotatedString { append(stringResource(R.string.balance_open_button_text)) }
        BalanceState.NoOperations -> buildAnnotatedString { append(stringResource(R.string.balance_next_button_text)) }
        BalanceState.NoPostpayContracts -> null
        // Both error cases show the link text from clickableLinkText and report a clicked link as
        // PhoneLinkClicked, passing the value the link callback receives.
        BalanceState.Error -> clickableLinkText(
            onLinkClick = { onAction(BalanceAction.PhoneLinkClicked(it)) }
        )
        BalanceState.InitListError -> clickableLinkText(
            onLinkClick = { onAction(BalanceAction.PhoneLinkClicked(it)) }
        )
    }
    // Error asks for a full screen refresh without pull-to-refresh, while InitListError retries
    // only the list page. NoPostpayContracts has no action, so a click does nothing.
    val buttonAction = when (balanceState) {
        BalanceState.HiddenBalance -> BalanceAction.ShowMoreClicked
        BalanceState.NoOperations -> BalanceAction.GoToShoppingClicked
        BalanceState.NoPostpayContracts -> null
        BalanceState.Error -> BalanceAction.RefreshScreen(false)
        BalanceState.InitListError -> BalanceAction.RetryLoadNextPage
    }
    // The card draws the description under the title and the link text on its button, each only
    // when given (a null leaves it out, as for NoPostpayContracts).
    PostpayComposables.PostpayActionCard(
        modifier.height(maxOf(minHeight, headerHeight(balanceState))),
        painterResource(img),
        title,
        description?.let { AnnotatedString(it) },
        buttonText?.text,
        icon,
        { buttonAction?.let { onAction(it) } },
        currentComposer, 0, 0
    )
}

/**
 * Returns the content height plus 16dp of padding at top and bottom. For example, NoOperations
 * gives 236 + 32 = 268dp, and a minHeight of 300dp would override it in the maxOf call.
 */
private fun headerHeight(state: BalanceState): Dp {
    val verticalPadding = 16.dp * 2

    return when (state) {
        BalanceState.HiddenBalance -> 214.dp + verticalPadding
        BalanceState.NoOperations -> 236.dp + verticalPadding
        BalanceState.NoPostpayContracts -> 124.dp + verticalPadding
        BalanceState.Error, BalanceState.InitListError -> 214.dp + verticalPadding
    }
}
