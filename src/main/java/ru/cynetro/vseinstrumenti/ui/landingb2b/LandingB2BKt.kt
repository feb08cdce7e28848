/*
 * Builds the business-customer landing screen in Compose: a top bar, a lazy list of content blocks
 * taken from the loaded landing response, a floating action button, and a status bar that restyles
 * as the user scrolls. LandingB2BScreen reads the list's layout to derive two flags, whether the
 * header block has left the top and whether the in-list action button is in view, and each flag
 * drives a different part of the UI. The header flag recolors the top bar and, through
 * applyStatusBarStyle, the system status bar, restoring the previous window state each time the
 * flag changes. The expanded/collapsed state of the question list is kept in a LandingB2bState
 * that survives configuration changes through stateCache.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b

import app.ui.compose.renderIcon
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsControllerCompat
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.controls.icons.IconSize
import com.zenderia.ui.foundation.icons.Icons
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BEvent as Event
import ru.cynetro.vseinstrumenti.data.remote.response.LandingAdvantagesB2BResponse
import theme.AppTheme
import typography.AppTypography
import app.ui.button.Button
import app.ui.button.ButtonColorScheme
import app.ui.compose.IconView

/**
 * Lets rememberSaveable store a LandingB2bState by turning its map into a list of Int-to-Boolean
 * pairs and rebuilding a fresh state from that list on restore.
 */
private val stateCache: Saver<LandingB2bState, Any> = listSaver<LandingB2bState, Pair<Int, Boolean>>(
    save = { saveState(it) },
    restore = { restoreState(it) },
)

private fun saveState(state: LandingB2bState): List<Pair<Int, Boolean>> {
    // The casts set a rule for the map: every key must be an Int and every value a Boolean, or
    // saving throws a ClassCastException.
    return state.state.map { (it.key as Int) to (it.value as Boolean) }
}

private fun restoreState(list: List<Pair<Int, Boolean>>): LandingB2bState {
    // Entries are written one by one into a new state, so an empty saved list restores an empty
    // state.
    return LandingB2bState().apply {
        list.forEach { (k, v) ->
            state[k] = v
        }
    }
}

private fun createAdvantagesState(): LandingB2bState =
    LandingB2bState()

@Composable
fun rememberAdvantagesState(): LandingB2bState {
    // The initializer runs only when there is nothing saved to restore. After a configuration
    // change, the state comes back through stateCache instead.
    return rememberSaveable(saver = stateCache) {
        createAdvantagesState()
    }
}

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onEvent: (Event) -> Unit = {}
) {
    // The same button is drawn twice, once as the floating bottom bar and once as an item in the
    // list. The enabled flag picks both its label and the event it sends.
    Button(modifier = modifier
        .fillMaxWidth()
        .height(44.dp),
        style = ButtonStyle.Fill,
        size = ButtonSize.Medium,
        colors = ButtonColorScheme.DarkScheme(),
        text =
            if (enabled) {
                stringResource(R.string.common_ok)
            } else {
                stringResource(R.string.common_cancel)
            },
        onClick = {
            if (enabled) {
                // Enabled sends AddOrganizationClick. Otherwise the same tap sends AuthClick, so
                // the button is never inert.
                onEvent.invoke(Event.AddOrganizationClick)
            } else {
                onEvent.invoke(Event.AuthClick)
            }
        })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LandingB2BScreen(
    modifier: Modifier = Modifier,
    window: Window? = null,
    uiState: LandingB2BViewModel.UiState,
    darkMode: Boolean = false,
    onEvent: (Event) -> Unit = {}
) {
    // Until landingContent is loaded, the screen draws nothing at all, not even the top bar.
    val screenData = uiState.landingContent ?: return
    var navigationBarColor by remember { mutableStateOf(AppTheme.accent) }
    var statusBarColor by remember { mutableStateOf(AppTheme.backgroundPrimary) }
    val listState = rememberLazyListState()
    // Holds the last list index at which the action button item was seen. It starts at -1, meaning
    // never seen, so the check below can still place the button after it scrolls out of the
    // visible items.
    val relevantItemIndex = remember { mutableIntStateOf(-1) }
    // True when the in-list button makes the floating one unnecessary. With the button at index 7,
    // scrolling until item 9 is first visible gives the scrolled-away case, which is true, and the
    // floating bar hides. Before index 7 is ever laid out, the stored index is still -1, so the
    // result is false and the floating bar shows.
    val isButtonActionSticky = remember {
        derivedStateOf {
            with(listState.layoutInfo) {
                val actionButtonItem = visibleItemsInfo.find {
                    it.key == "KEY_BUTTON_ACTION"
                }

                if (totalItemsCount == 0) return@derivedStateOf false

                actionButtonItem?.let {
                    relevantItemIndex.intValue = it.index
                }

                // The button is off screen, and its last known index lies above the first visible
                // item, so it has been scrolled past upward.
                val isActionButtonScrolledAway = actionButtonItem == null
                        && relevantItemIndex.intValue > 0
                        && relevantItemIndex.intValue < listState.firstVisibleItemIndex

                // The button is laid out, and its bottom edge (offset plus size) sits inside the
                // viewport, so it is fully usable in place.
                val isActionButtonVisible = actionButtonItem != null
                        && relevantItemIndex.intValue >= 0
                        && (actionButtonItem.offset + actionButtonItem.size) < viewportEndOffset
                        && relevantItemIndex.intValue >= listState.firstVisibleItemIndex

                isActionButtonScrolledAway || isActionButtonVisible
            }
        }
    }
    // Recomputed only when the first visible item changes, because the function reads only
    // layoutInfo.
    val isNeedToHideHeader = remember { derivedStateOf { listState.isNeedToHideHeader() } }
    val advantagesState = rememberAdvantagesState()
    val localFocus = LocalFocusManager.current
    // Built once from the window. It is null when no window is passed, and then
    // applyStatusBarStyle does nothing.
    val activity = remember {
        window
            ?.let {
                WindowInsetsControllerCompat(it, it.decorView)
            }
    }
    // Keyed on the header flag, so on each flip the previous effect's onDispose restores the old
    // status bar first, and then the new style is applied.
    DisposableEffect(isNeedToHideHeader.value) {
        navigationBarColor = if (isNeedToHideHeader.value) {
            AppTheme.backgroundPrimary
        } else {
            AppTheme.accent
        }
        statusBarColor = if (isNeedToHideHeader.value) {
            AppTheme.textPrimary
        } else {
            AppTheme.backgroundPrimary
        }

        // Both colors are assigned before this call, so the status bar receives the color that
        // matches the new flag. A hidden header also requests light status bar styling.
        val restoreStatusBar = applyStatusBarStyle(window, activity, navigationBarColor, isNeedToHideHeader.value)

        onDispose {
            restoreStatusBar()
        }
    }

    Scaffold(
        modifier = modifier
            .focusable(true)
            .imePadding(),
        topBar = {
            TopAppBar(
                title = {
                    if (isNeedToHideHeader.value) {
                        Text(
                            text = screenData.headerBlock.title,
                            modifier = Modifier,
                            style = AppTypography.Title.regular.copy(color = AppTheme.textPrimary)
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        onEvent(Event.BackClick)
                    }) {
                        // The back arrow is tinted with statusBarColor, so it changes color
                        // together with the top bar background.
                        renderIcon(
                            icon = Icons.StickArrowLeft,
                            size = IconSize.Normal,
                            tint = statusBarColor
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = navigationBarColor,
                )
            )
        },
    ) { paddings ->
        Box(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { localFocus.clearFocus() }
        ) {
            // The scaffold paddings keep the first block from being drawn under the top bar.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddings),
                state = listState,
            ) {
                addBlocks(screenData, onEvent, advantagesState, darkMode, uiState)
            }

            // The floating bar is drawn over the list only while the in-list button is neither
            // visible nor scrolled past.
            if (!isButtonActionSticky.value) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .imePadding()
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                        .background(AppTheme.BottomBar.background)
                ) {
                    ActionButton(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                                vertical = 8.dp
                            ),
                        enabled = darkMode,
                        onEvent = onEvent
                    )
                }
            }
            // Drawn last in the Box, so it covers the list and the floating bar while local
            // loading is in progress.
            if (uiState.isLocalLoading) {
                LandingB2bScreen()
            }
        }
    }
}

// The header counts as hidden once the header block is no longer the first visible item.
private fun LazyListState.isNeedToHideHeader(): Boolean =
    layoutInfo.visibleItemsInfo.firstOrNull()?.key != "KEY_HEADER_BLOCK"

/**
 * Sets the status bar color and light/dark icon appearance of [window].
 * Returns an action that restores the previous status bar state.
 */
fun applyStatusBarStyle(
    window: Window?,
    insetsController: WindowInsetsControllerCompat?,
    color: Color,
    isLightStatusBar: Boolean
): () -> Unit {
    // With no window or no controller there is nothing to change, and the returned restore action
    // is a no-op.
    if (window == null) {
        return {}
    }
    if (insetsController == null) {
        return {}
    }
    // The color, visibility flags and light-icon setting are captured before any change, and the
    // returned lambda reapplies exactly these values.
    val previousStatusBarColor = window.statusBarColor
    val previousSystemUiVisibility = window.decorView.systemUiVisibility
    val wasLightStatusBar = insetsController.isAppearanceLightStatusBars

    window.statusBarColor = color.toArgb()
    // On API 30 and above, the mask limits the update to the light-status-bar bit. For example,
    // true sets the bit and false passes 0, which clears it, while other appearance bits stay as
    // they are.
    if (Build.VERSION.SDK_INT >= 30) {
        window.insetsController?.setSystemBarsAppearance(
            if (isLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )
    } else {
        // Older versions toggle the same bit in the deprecated visibility flags: OR sets it, and
        // AND with the inverse clears it.
        window.decorView.systemUiVisibility = if (isLightStatusBar) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    // The visibility flags are restored on every version. The appearance bit is restored again on
    // API 30 and above, since there it is held by the insets controller.
    return {
        window.statusBarColor = previousStatusBarColor
        window.decorView.systemUiVisibility = previousSystemUiVisibility
        if (Build.VERSION.SDK_INT >= 30) {
            window.insetsController?.setSystemBarsAppearance(
                if (wasLightStatusBar) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
    }
}

/**
 * Item keys are matched by isNeedToHideHeader and isButtonActionSticky, so renaming a key breaks
 * those checks. The item order sets the indices, placing the header at 0 and the action button at
 * 7.
 */
private fun LazyListScope.addBlocks(
    response: LandingAdvantagesB2BResponse,
    onEvent: (Event) -> Unit,
    advantagesState: LandingB2bState,
    darkMode: Boolean,
    uiState: LandingB2BViewModel.UiState
) {
    item(key = "KEY_HEADER_BLOCK") {
        LandingHeader(headerBlock = response.headerBlock)
    }

    item(key = "KEY_ADVANTAGES_BLOCK") {
        AdvantagesList(advantages = response.contentAdvantages, onEvent = onEvent)
    }

    item(key = "KEY_CATEGORIES_BLOCK") {
        categoryList(categoriesBlock = response.categoriesBlock, onEvent = onEvent)
    }

    item(key = "KEY_JURISTIC_ADVANTAGES_BLOCK") {
        JuristicAdvantagesSection(juristicAdvantages = response.juristicAdvantages)
    }

    item(key = "KEY_FACTS_BLOCK") {
        FactsList(facts = response.facts)
    }

    item(key = "KEY_CLIENTS_BLOCK") {
        ClientsSection(clientsBlock = response.clientsBlock)
    }

    item(key = "KEY_QUESTIONS_BLOCK") {
        // The shared advantagesState is passed down, so expanded questions stay as they were after
        // a configuration change.
        LandingQuestionList(questionsBlock = response.questionsBlock, state = advantagesState)
    }

    item(key = "KEY_BUTTON_ACTION") {
        ActionButton(
            modifier = Modifier
                .background(
                    AppTheme.backgroundPrimary
                )
                .padding(16.dp),
            enabled = darkMode,
            onEvent = onEvent
        )
    }

    // Entered texts that are still null are shown as empty strings. Error texts and the focus
    // target are passed through unchanged from uiState.
    item(key = "KEY_MANAGER_CALL_BLOCK") {
        LandingManagerCallBlock(
            phone = response.managerNumber,
            nameError = uiState.nameErrorText,
            name = uiState.nameEnteredText ?: "",
            phoneError = uiState.phoneErrorText,
            phoneText = uiState.phoneEnteredText ?: "",
            commentError = uiState.commentErrorText,
            comment = uiState.commentEnteredText ?: "",
            focusTarget = uiState.focusTarget,
            onEvent = onEvent
        )
    }
}
