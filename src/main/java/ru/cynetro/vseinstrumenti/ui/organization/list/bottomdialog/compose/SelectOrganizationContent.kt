/*
 * Shows a bottom sheet that lists organizations page by page, with selection, a loading row and an
 * error row. SelectOrganizationHost collects the view model's state and passes each value to a
 * content lambda such as SelectOrganizationContent. That content draws a rounded sheet with a
 * close icon and a drag handle over OrganizationsList, which builds its rows through
 * buildOrganizationItems. Every user event leaves as a ScreenAction through onAction. The list
 * also watches its visible rows and asks for the next page with Refresh.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.compose

import app.ui.compose.renderIcon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.ui.compose.IconView
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import app.ui.modifier.appClickable as clickableItem
import ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceButtonKt
import ru.cynetro.vseinstrumenti.ui.organization.list.bottomdialog.JuridicalListViewModel
import theme.AppColors

@Composable
fun SelectOrganizationHost(
    viewModel: JuridicalListViewModel,
    content: @Composable (JuridicalListViewModel.UiState) -> Unit,
) {
    // collectAsState recomposes the host on each emitted state, so content always receives the
    // latest snapshot.
    val uiState by viewModel.state.collectAsState()
    content(uiState)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectOrganizationContent(
    modifier: Modifier = Modifier,
    uiState: JuridicalListViewModel.UiState,
    onAction: (ScreenAction) -> Unit = {},
) {
    // The interop connection lets scrolling in this Compose content take part in nested scrolling
    // with an enclosing View parent.
    val scrollState = rememberNestedScrollInteropConnection()
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppColors.background)
            .nestedScroll(scrollState),
    ) {
        // The list is drawn before the top bar box, so the box and its opaque background sit over
        // the list's top edge; the list's 40dp top content padding keeps the header row below it.
        OrganizationsList(uiState = uiState, onAction = onAction)
        Box(modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.background)
        ) {
            renderIcon(
                modifier = Modifier
                    .padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                    .clickableItem {
                        // Closing is left to whoever handles the action; this composable keeps no
                        // visibility state.
                        onAction(ScreenAction.Dismiss)
                    }
                    .align(Alignment.TopEnd),
                icon = Icons.Cross,
                size = IconSize.Normal,
                tint = AppColors.icon,
            )
            BottomSheetDefaults.DragHandle(modifier = Modifier.align(Alignment.TopCenter))
        }
    }
}

@Composable
fun OrganizationsList(
    modifier: Modifier = Modifier,
    uiState: JuridicalListViewModel.UiState,
    onAction: (ScreenAction) -> Unit = {},
) {
    // rememberUpdatedState lets the long-running collector below read the newest uiState without
    // restarting the effect, which is keyed only on listState.
    val updatedState by rememberUpdatedState(uiState)
    // Holds the same value as updatedState.listUiState and is read by the same collector.
    val listUiState by rememberUpdatedState(uiState.listUiState)
    val listState = rememberLazyListState()
    // Keyed on listState, so one collector runs for as long as this list state is remembered.
    LaunchedEffect(listState) {
        // Requests the next page once the last visible item is close to the end of the list
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .collect {
                // Refresh is sent only while neither the whole state nor the list is loading or
                // failed and the end is not reached, so one pending load does not trigger repeated
                // requests.
                if (!updatedState.isLoading && updatedState.error == null && !listUiState.isLoading && listUiState.error == null && !listUiState.endReached) {
                    val lastVisibleItem = it.lastOrNull()
                    // Indices count the header at 0. With 10 organizations the threshold is 8,
                    // which is reached when the eighth organization is visible. With an empty list
                    // the threshold is -2, so the visible header alone triggers Refresh.
                    if (lastVisibleItem != null && lastVisibleItem.index >= listUiState.items.size - 2) {
                        onAction(ScreenAction.Refresh)
                    }
                }
            }
    }
    LazyColumn(
        modifier = modifier
            .padding(start = 16.dp, end = 16.dp),
        state = listState,
        contentPadding = PaddingValues(top = 40.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        buildOrganizationItems(uiState, onAction)
    }
}

fun LazyListScope.buildOrganizationItems(
    uiState: JuridicalListViewModel.UiState,
    onAction: (ScreenAction) -> Unit,
) {
    item(key = "KEY_HEADER_ITEM") {
        BottomDialogComposables.titleLambda()
    }
    // With a null key, rows are identified by position rather than by organization id.
    items(
        count = uiState.listUiState.items.size,
        key = null,
        contentType = { null },
    ) { index ->
        val item = uiState.listUiState.items[index]
        // A card shows as selected when its id equals selectedJuridicalId.
        val isSelected = item.id == uiState.listUiState.selectedJuridicalId
        JuridicalPersonCard(
            person = item,
            selected = isSelected,
            onSelect = {
                onAction(ScreenAction.Select(item))
            },
        )
    }
    // Either loading flag shows the spinner, but a list error hides it, so the spinner and the
    // error row never appear together.
    if (uiState.isLoading || uiState.listUiState.isLoading) {
        if (uiState.listUiState.error == null) {
            item(key = "KEY_LOADER_ITEM") {
                BottomDialogComposables.balanceLambda()
            }
        }
    }
    // The error row is added whenever the list has an error, whatever the loading flags are.
    uiState.listUiState.error?.let { error ->
        item(key = "KEY_ERROR_ITEM") {
            BalanceButtonKt.BalanceMessageWithButton(
                Modifier, error, uiState.listUiState.errorDescription,
                {
                    // Retry is sent as its own action, separate from Refresh.
                    onAction(ScreenAction.Retry)
                }, currentComposer, 0, 0
            )
        }
    }
}

/** The actions of the organization choice sheet (SelectOrganizationBottomDialog handles them). */
sealed class ScreenAction {
    data object Dismiss : ScreenAction()
    data object Refresh : ScreenAction()
    data object Retry : ScreenAction()
    /**
     * Carries the tapped organization to the handler. The card does not change its selected mark
     * itself; the mark follows the next uiState.
     */
    data class Select(val person: JuridicalPerson) : ScreenAction()
}

/** The list's title row and its loading row. */
object BottomDialogComposables {
    @Composable
    fun titleLambda() {
        // Header row text from resources, padded 8dp above and below.
        Text(text = stringResource(R.string.my_organizations_title), color = AppColors.text, modifier = Modifier.padding(vertical = 8.dp))
    }

    @Composable
    fun balanceLambda() {
        // Centers the spinner in a full-width padded row at the bottom of the list.
        Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.accent)
        }
    }
}

/** One organization: name and INN, marked when selected; a tap selects it. */
@Composable
fun JuridicalPersonCard(person: JuridicalPerson, selected: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.blockBackground)
            .clickableItem { onSelect() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            // A missing name is shown as an empty line rather than skipped.
            Text(text = person.name.orEmpty(), color = AppColors.text)
            // The INN line is left out when inn is null.
            person.inn?.let { Text(text = stringResource(R.string.title_inn, it), color = AppColors.text) }
        }
        // Tapping the radio button calls the same onSelect as tapping the row.
        RadioButton(selected = selected, onClick = onSelect)
    }
}
