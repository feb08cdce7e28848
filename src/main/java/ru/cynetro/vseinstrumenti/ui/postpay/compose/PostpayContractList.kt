/*
 * Draws the postpay contract screen as one lazy column: a header or its skeleton, then operations
 * or a status block, skeleton rows while anything loads, and a retry message for page errors. A
 * snapshot flow of visible items feeds ListCollector, which reads the newest states through
 * rememberUpdatedState holders to ask for the next page. The header's measured height goes into
 * scrollIndex, which shrinks the height given to the status block.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceMessageWithButton
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.intToDp
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState
import theme.AppColors

@Composable
fun PostpayContractList(
    modifier: Modifier = Modifier,
    uiState: PostpayContractUiState,
    height: Int,
    onAction: (PostpayContractAction) -> Unit = {}
) {
    // Computed once and subtracted from the available height along with the header height.
    val toolbarSize = remember { 12.dpToPx * 2 }
    // Despite its name, holds the header's measured height, set from onSizeChanged and reset to 0
    // whenever no real header is shown.
    var scrollIndex: Int by remember { mutableIntStateOf(0) }
    // Height left below the header, used by the empty/status content
    val itemHeight = remember(scrollIndex, height) { height - scrollIndex - toolbarSize }

    val listState = uiState.listUiState
    val state = rememberLazyListState()
    // Each holder keeps its identity while its value is refreshed on recomposition, so the
    // collector created once still sees new data.
    val updatedState = rememberUpdatedState(uiState)
    val updatedListState = rememberUpdatedState(listState)

    // Passes the visible items to the load-more check on every change
    LaunchedEffect(state) {
        // snapshotFlow emits only when the visible list differs by equality, and the effect
        // restarts only if the LazyListState is replaced.
        snapshotFlow { state.layoutInfo.visibleItemsInfo }
            .collect(ListCollector(updatedState, updatedListState, onAction))
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Palette.background),
        state = state,
        contentPadding = PaddingValues(bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        //Header
        if (!uiState.isLoading && uiState.postpayContract != null) {
            item(
                key = PostpayContractListKeys.HEADER,
                contentType = PostpayContractListContentTypes.HEADER
            ) {
                PostpayContractContent(
                    modifier = Modifier.onSizeChanged {
                        // Writing this state recomputes itemHeight for the status block.
                        scrollIndex = it.height
                    },
                    contract = uiState.postpayContract,
                    onAction = onAction
                )
            }
        } else if (uiState.isLoading && uiState.postpayContract == null) {
            // Only a first load without a contract gets a skeleton; reloading with an existing
            // contract shows neither header nor skeleton.
            item(contentType = PostpayContractListContentTypes.SKELETON_HEADER) {
                SkeletonHeader()
            }
            // Without a measured header, the status block gets height minus toolbarSize.
            scrollIndex = 0
        } else scrollIndex = 0

        // Loading of either the contract or a page counts for the sections below.
        val isLoading = uiState.isLoading || listState.isLoading

        //Operations
        if (uiState.error.isNullOrEmpty() && (isLoading || listState.items.isNotEmpty())) {
            // While loading with no items this adds nothing, leaving only skeleton rows.
            val operations = listState.items
            items(items = operations,
                contentType = { PostpayContractListContentTypes.ITEM }) { item ->
                OperationItem(
                    operation = item,
                    onAction = onAction
                )
            }
        } else {
            // Reached on a screen error, or when nothing loads and the list is empty.
            item(
                key = PostpayContractListKeys.EMPTY,
                contentType = PostpayContractListContentTypes.EMPTY
            ) {
                // With height 1000, a 400 header and toolbarSize 48, itemHeight is 1000 - 400 - 48
                // = 552 before intToDp.
                StatusContent(
                    uiState = uiState,
                    spacing = itemHeight.intToDp,
                    onAction = onAction
                )
            }
        }

        //Loading indicator
        if (isLoading && listState.error == null) {
            // Three placeholders for an empty list, two under existing rows; none while the list
            // holds an error.
            items(
                count = if (listState.items.isEmpty()) 3 else 2,
                contentType = { PostpayContractListContentTypes.SKELETON_ITEM }
            ) { SkeletonOperationsItem() }
        }

        //Error
        if (listState.items.isNotEmpty() && !listState.error.isNullOrEmpty()) {
            // The outer check already excludes null; let hands a non-null value to the item
            // lambda.
            listState.error?.let { error ->
                item(
                    key = PostpayContractListKeys.ERROR,
                    contentType = PostpayContractListContentTypes.ERROR
                ) {
                    // Sits below the loaded rows, so a failed page keeps them visible while
                    // offering Retry.
                    BalanceMessageWithButton(
                        message = error,
                        message2 = listState.errorDescription,
                        onButtonClick = { onAction(PostpayContractAction.Retry) }
                    )
                }
            }
        }
    }
}
