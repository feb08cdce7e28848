/*
 * Renders the balance screen as one lazy column that shows either postpay contracts or balance
 * operations, depending on the selected tab. BalanceList picks the active list state and measures
 * the header so the empty-state row can fill the rest of the height. It then emits rows in a fixed
 * order: header, optional informer, data rows or an empty item, skeleton rows while loading, and a
 * retry row for page errors. Scrolling is watched through snapshotFlow and passed to
 * loadMoreIfNeeded, which triggers LoadNextPage through onAction.
 */
@file:JvmName("BalanceListKt")

package ru.cynetro.vseinstrumenti.ui.balance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import pagination.loadMoreIfNeeded
import ru.cynetro.vseinstrumenti.data.model.BalanceOperation
import ru.cynetro.vseinstrumenti.data.model.PostpayContract
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.balance.BalanceListUiState
import ru.cynetro.vseinstrumenti.ui.balance.BalanceUiState
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.intToDp
import theme.AppColors

@Composable
fun BalanceList(
    modifier: Modifier = Modifier,
    balanceUiState: BalanceUiState,
    maxHeight: Int,
    onAction: (BalanceAction) -> Unit,
) {
    // Computed once per composition lifetime as twice the pixel value of 12 dp. It is subtracted
    // along with the measured header height.
    val headerSpacing = remember { 12.dpToPx() * 2 }
    // The header height stays 0 until the header's first onSizeChanged callback writes its
    // measured height here.
    val headerHeightState = remember { mutableIntStateOf(0) }
    val headerHeight by headerHeightState
    // Keyed only on headerHeight, so a change in maxHeight alone does not recompute it. For
    // example, with maxHeight 2000, header 600 and headerSpacing 72, the result is 1328. Before
    // the header is measured, the value is maxHeight minus headerSpacing.
    val listMaxHeight = remember(headerHeight) { maxHeight - headerHeight - headerSpacing }

    val isPostpay = balanceUiState.selectedTab == BalanceHeaderTab.POSTPAY
    // The effect below is keyed only on listState and is never restarted. These holders let it
    // read the newest screen state on each emission instead of the values captured at launch.
    val balanceUiStateUpdated = rememberUpdatedState(balanceUiState)

    // Holds whichever list belongs to the current tab, so pagination and the informer, skeleton
    // and error rows follow tab switches.
    val balanceItemsUiState = rememberUpdatedState(
        if (isPostpay) {
            balanceUiState.postpayListUiState
        } else {
            balanceUiState.operationListUiState
        },
    )

    val listState = rememberLazyListState()

    // Asks for the next page whenever the set of visible items changes
    LaunchedEffect(listState) {
        // The flow emits each time the visible-item list changes. It passes the full state, the
        // active list, that list's size and the literal 2 to loadMoreIfNeeded, which decides
        // whether to request the next page.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }.collect { visibleItems ->
            loadMoreIfNeeded(
                balanceUiStateUpdated.value,
                balanceItemsUiState.value,
                balanceItemsUiState.value.items.size,
                2,
                visibleItems,
            ) { onAction(BalanceAction.LoadNextPage) }
        }
    }

    LazyColumn(
        modifier =
        modifier
            .fillMaxSize()
            .background(AppColors.Palette.background),
        state = listState,
        contentPadding = PaddingValues(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The header reports its pixel height into headerHeightState, which recomputes
        // listMaxHeight for the empty-state row.
        addBalanceHeader(isPostpay, balanceUiState, { headerHeightState.intValue = it }, onAction)
        addInformerItem(balanceItemsUiState.value, isPostpay) { onAction(BalanceAction.CloseInformerClicked) }
        // Screen-level loading and list-level loading are merged into one flag. Both the row
        // section and the skeleton section use it.
        val isLoading = balanceUiState.isLoading || balanceItemsUiState.value.isLoading
        addBalanceItems(balanceUiState, isPostpay, isLoading, listMaxHeight, onAction)
        addSkeletonSpacer(balanceItemsUiState.value, isPostpay, isLoading)
        addErrorItem(balanceItemsUiState.value) { onAction(BalanceAction.RetryLoadNextPage) }
    }
}

@Composable
fun BalanceItem(
    isPostpay: Boolean,
    balance: Any,
    onAction: (BalanceAction) -> Unit,
) {
    // Rows are typed Any, so each branch uses a safe cast. A row whose type does not match the tab
    // renders nothing.
    if (isPostpay) {
        (balance as? PostpayContract)?.let { contract ->
            PostpayContractItem(
                contract = contract,
                onClick = { onAction(BalanceAction.PostpayContractClicked(contract.guid)) },
            )
        }
    } else {
        (balance as? BalanceOperation)?.let { operation ->
            OperationItem(
                balanceOperation = operation,
                onClick = { onAction(BalanceAction.OperationClicked(operation.orderId)) },
            )
        }
    }
}

@Composable
fun SkeletonContent(isPostpay: Boolean) {
    if (isPostpay) PlaceholderItem() else OperationItemPlaceholder()
}

private fun LazyListScope.addBalanceHeader(
    isPostpay: Boolean,
    balanceUiState: BalanceUiState,
    onHeightChanged: (Int) -> Unit,
    onAction: (BalanceAction) -> Unit,
) {
    // The postpay card appears only on the postpay tab while the screen is not loading, and only
    // when the active-only filter is on or the contract list has finished its initial load.
    val isPostpayContractListShown =
        isPostpay &&
            !balanceUiState.isLoading &&
            (balanceUiState.isOnlyActive || balanceUiState.isPostpayListInitLoaded)
    item(key = BalanceListKeys.HEADER, contentType = BalanceListContentTypes.HEADER) {
        BalanceHeaderItem(
            modifier = Modifier.onSizeChanged { onHeightChanged(it.height) },
            person = balanceUiState.juridicalPerson,
            isPersonSelectionDisabled = balanceUiState.isOnlyOnePerson,
            isError = balanceUiState.error.isNullOrEmpty().not(),
            isLoading = balanceUiState.isLoading,
            balance = balanceUiState.balance,
            isPostpay = balanceUiState.hasPostpay,
            postpayDebt = balanceUiState.debt,
            filtersList = balanceUiState.postpayAgreementsWithDebt,
            selectedTab = balanceUiState.selectedTab,
            isOnlyActive = balanceUiState.isOnlyActive,
            displayPostpayCard = isPostpayContractListShown,
            onAction = onAction,
        )
    }
}

private fun LazyListScope.addInformerItem(
    itemsUiState: BalanceListUiState,
    isPostpay: Boolean,
    onClose: () -> Unit,
) {
    // The informer appears only on the operations tab, when it has not been dismissed, rows exist
    // and the list is not loading.
    if (itemsUiState.informerHasBeenHided.not() && itemsUiState.items.isNotEmpty() && itemsUiState.isLoading.not() && !isPostpay) {
        item(key = BalanceListKeys.INFORMER, contentType = BalanceListContentTypes.INFORMER) {
            BalanceInformer(
                onClose = onClose,
            )
        }
    }
}

private fun LazyListScope.addBalanceItems(
    balanceUiState: BalanceUiState,
    isPostpay: Boolean,
    isShowLoading: Boolean,
    listMaxHeight: Int,
    onAction: (BalanceAction) -> Unit,
) {
    val itemsUiState =
        if (isPostpay) {
            balanceUiState.postpayListUiState
        } else {
            balanceUiState.operationListUiState
        }
    // Real rows are emitted when there is no screen error and the list is loading or non-empty. A
    // loading empty list emits zero rows here, and addSkeletonSpacer then fills the space.
    // Otherwise a single empty-state item, at least listMaxHeight tall, is shown.
    if (balanceUiState.error.isNullOrEmpty() && (isShowLoading || itemsUiState.items.isNotEmpty())) {
        // With key = null, rows are keyed by position.
        items(
            items = itemsUiState.items,
            key = null,
            contentType = { getPostpayOrOperationType(isPostpay) },
        ) { balance ->
            BalanceItem(
                isPostpay = isPostpay,
                balance = balance,
                onAction = onAction,
            )
        }
    } else {
        item(key = BalanceListKeys.EMPTY_ITEM, contentType = BalanceListContentTypes.EMPTY_ITEM) {
            BalanceHeader(
                modifier = Modifier.padding(vertical = 4.dp),
                minHeight = listMaxHeight.intToDp(),
                state = balanceUiState,
                onAction = onAction,
            )
        }
    }
}

private fun LazyListScope.addSkeletonSpacer(
    itemsUiState: BalanceListUiState,
    isPostpay: Boolean,
    isShowLoading: Boolean,
) {
    // This checks error == null, whereas the other checks use isNullOrEmpty, so an empty-string
    // error also suppresses skeletons. The count is 4 placeholders for an empty list and 2 below
    // existing rows.
    if (isShowLoading && itemsUiState.error == null) {
        items(
            count = if (itemsUiState.items.isEmpty()) 4 else 2,
            contentType = { getSkeletonType(isPostpay) },
        ) { SkeletonContent(isPostpay) }
    }
}

private fun LazyListScope.addErrorItem(
    itemsUiState: BalanceListUiState,
    onRetry: () -> Unit,
) {
    // The retry row needs both existing rows and a non-empty list error. A list error with no rows
    // shows no retry row here.
    if (itemsUiState.items.isNotEmpty() && itemsUiState.error.isNullOrEmpty().not()) {
        item(key = BalanceListKeys.ERROR_ITEM, contentType = BalanceListContentTypes.ERROR_ITEM) {
            BalanceMessageWithButton(
                message = itemsUiState.error,
                message2 = itemsUiState.errorDescription,
                onButtonClick = onRetry,
            )
        }
    }
}

/**
 * Separate content types per tab keep Compose from reusing a contract row's composition for an
 * operation row.
 */
private fun getPostpayOrOperationType(isPostpay: Boolean): BalanceListContentTypes =
    if (isPostpay) {
        BalanceListContentTypes.POSTPAY_CONTRACT
    } else {
        BalanceListContentTypes.BALANCE_OPERATION
    }

/**
 * Skeleton types are kept distinct from real rows for the same reason.
 */
private fun getSkeletonType(isPostpay: Boolean): BalanceListContentTypes =
    if (isPostpay) {
        BalanceListContentTypes.SKELETON_POSTPAY_CONTRACT
    } else {
        BalanceListContentTypes.SKELETON_BALANCE_OPERATION
    }
