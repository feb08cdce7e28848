/*
 * Compose pieces of the debug menu. DebugButton is the shared clickable row, and the info, actions
 * and flags blocks are built from it. Those blocks call DebugViewModel or the screen's callbacks
 * and report the outcome through the given snackbar host. The snackbar is launched in the caller's
 * scope because showSnackbar suspends.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.R

/** The rows DebugView is built of. A row with an arrow leads to another screen. */
@Composable
fun DebugButton(text: String, showArrow: Boolean = false, onClick: () -> Unit) {
    // The whole row is the click target; the padding comes after clickable, so it lies inside the
    // touch area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A row that leads elsewhere uses 14sp text beside the ">" marker; a plain row uses 16sp.
        Text(text, fontSize = if (showArrow) 14.sp else 16.sp)
        if (showArrow) Text(">", fontSize = 14.sp)
    }
    // Every button row is followed by its own divider.
    HorizontalDivider()
}

@Composable
fun DebugSwitch(checked: Boolean, text: String, onToggle: () -> Unit) {
    // The label takes the leftover width through weight 1f, which pushes the switch to the end.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(text, modifier = Modifier.weight(1f), fontSize = 16.sp)
        // The new checked value is dropped: onToggle must flip the state, and the switch shows
        // whatever checked value the caller passes on the next composition.
        Switch(checked = checked, onCheckedChange = { onToggle() })
    }
}

/** Copies the device id shown above it. */
@Composable
fun DebugInfoBlock(
    clipboard: ClipboardManager,
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    DebugButton(stringResource(R.string.mobile_global_debug_screen_device_id_copy_first)) {
        // Copies the device-id flow's value at the moment of the click, with an empty clip label.
        clipboard.setPrimaryClip(ClipData.newPlainText("", viewModel.deviceId().value))
        scope.launch { snackbarHostState.showSnackbar("Copied") }
    }
}

/** Each row calls the screen's callback (given the current server), which does the work; the first two then confirm it. */
@Composable
fun DebugActionsBlock(
    clipboard: ClipboardManager,
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onClearProfile: (String) -> Unit,
    onClearTradeToken: (String) -> Unit,
    onChangeServer: (String) -> Unit,
    onFirstScreen: (String) -> Unit
) {
    // Each row holds a title, the snackbar text shown after the action (null for none) and the
    // callback. A null snackbar text also turns on the arrow, which marks the two rows that open
    // another screen.
    val rows = listOf(
        Triple(R.string.mobile_global_debug_screen_reset_one, R.string.debug_menu_snackbar_delete_profile_from_storage, onClearProfile),
        Triple(R.string.mobile_global_debug_screen_reset_two, R.string.debug_menu_snackbar_delete_token_from_storage, onClearTradeToken),
        Triple(R.string.mobile_global_debug_screen_reset_three, null, onChangeServer),
        Triple(R.string.mobile_global_debug_screen_reset_four, null, onFirstScreen)
    )
    rows.forEach { (title, done, action) ->
        val text = stringResource(title)
        DebugButton(text, done == null) {
            // currentServer is read at click time, so the callback receives the endpoint in effect
            // when the row is tapped.
            action(viewModel.currentServer())
            // context.getString is used here because stringResource may only be called during
            // composition, not in a click handler.
            if (done != null) scope.launch { snackbarHostState.showSnackbar(context.getString(done)) }
        }
    }
}

/** The stored preferences of the app (what a server change also drops). */
@Composable
fun DebugFlagsBlock(viewModel: DebugViewModel, scope: CoroutineScope, snackbarHostState: SnackbarHostState, context: Context) {
    DebugButton(stringResource(R.string.mobile_global_debug_screen_reset_five)) {
        // Clears the stored preferences at once on the caller's thread, before the snackbar
        // confirms it.
        viewModel.resetPreferences()
        scope.launch { snackbarHostState.showSnackbar("Done") }
    }
}

/** The servers chosen in this menu so far. */
@Composable
fun DebugOptionsBlock(viewModel: DebugViewModel, scope: CoroutineScope, snackbarHostState: SnackbarHostState, context: Context) {
    // Read during composition without observable state, so the list shows what storage held at the
    // last recomposition.
    viewModel.savedServers().forEach { Text(it, fontSize = 14.sp) }
}
