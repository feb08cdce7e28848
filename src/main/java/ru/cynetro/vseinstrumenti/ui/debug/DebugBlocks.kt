/*
 * Builds the sections of a debug screen as Jetpack Compose functions: a clickable menu row and a
 * switch row as building blocks, plus blocks that bind those rows to DebugViewModel actions,
 * clipboard copies and caller callbacks. Every block gets a CoroutineScope and SnackbarHostState
 * from its caller; each click handler runs its action first and then launches a coroutine for the
 * snackbar, because showSnackbar suspends. Actions that copy to the clipboard run only when a
 * non-null ClipboardManager is passed in. SwitchBlock keeps local switch state that it seeds from
 * the view model and writes back on every toggle. DeviceIdBlock keeps the dialog's visibility and
 * the typed text as local state.
 */
package ru.cynetro.vseinstrumenti.ui.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.ButtonKit
import button.ButtonKitColor
import com.zenderia.ui.controls.button.ButtonSize
import com.zenderia.ui.controls.button.ButtonStyle
import com.zenderia.ui.foundation.icons.Icons
import device.DeviceIdProvider
import dialog.DialogKit
import icon.IconKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import toggle.SwitchKit
import java.util.UUID

/**
 * Draws one full-width row with the text on the left and, if showArrow is true, a right-arrow icon
 * pushed to the far edge by SpaceBetween. A divider follows each row, so a run of items reads as a
 * separated list.
 */
@Composable
fun menuItem(
    text: String,
    showArrow: Boolean = false,
    onClick: () -> Unit,
) {
    // Items with an arrow use a smaller font
    val fontSize = if (showArrow) {
        14.sp
    } else {
        16.sp
    }

    // The Row fills the width and carries the clickable, so the whole line, including the empty
    // gap between text and arrow, responds to a tap.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            fontSize = fontSize,
        )

        if (showArrow) {
            IconKit(
                icon = Icons.SmallArrowRight,
            )
        }
    }

    // The divider is a sibling of the Row, not a child, so it lands in whatever container the
    // caller places menuItem in; it only appears under the row if that container stacks its
    // children vertically.
    HorizontalDivider()
}

/**
 * A full-width switch with a title. The caller owns the checked value: this function passes it
 * through and reports taps only through onToggle, so the caller must flip and store the state
 * itself.
 */
@Composable
fun switchRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    title: String,
    onToggle: () -> Unit,
) {
    SwitchKit(
        checked = checked,
        onCheckedChange = { onToggle() },
        modifier = modifier.fillMaxWidth(),
    ) {
        // weight(1f) lets the title take the free space in SwitchKit's content scope that its
        // other children leave over.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            fontSize = 16.sp,
        )
    }
}

/**
 * Shows four toggles that all follow the same steps: flip the local state, store the new value
 * through the matching view model setter, pick the on or off message id, and show that message in
 * a snackbar.
 */
@Composable
fun SwitchBlock(
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // remember has no key, so the view model flags are read only on first composition; after that
    // these local vars drive the switches, and later changes to the view model made elsewhere do
    // not show here until the block is composed again.
    var switchOneOn by remember { mutableStateOf(viewModel.isSwitchOne) }
    var switchTwoOn by remember { mutableStateOf(viewModel.isSwitchTwo) }
    var switchThreeOn by remember { mutableStateOf(viewModel.isSwitchThree) }
    var switchFourOn by remember { mutableStateOf(viewModel.isSwitchFour) }

    // The flip comes first so the setter and the message both see the new value: if switchOneOn
    // was false, it becomes true, setSwitchOne(true) runs and the on text is shown.
    switchRow(
        checked = switchOneOn,
        title = stringResource(R.string.mobile_global_debug_screen_tech_network_switch_one_title),
        onToggle = {
            switchOneOn = !switchOneOn
            viewModel.setSwitchOne(switchOneOn)
            val text = if (switchOneOn) {
                // Only a resource id is picked here; it is turned into text with context.getString
                // because the click handler runs outside composition, where stringResource cannot
                // be called.
                R.string.mobile_global_debug_screen_tech_network_switch_one_text_on
            } else {
                R.string.mobile_global_debug_screen_tech_network_switch_one_text_off
            }
            scope.launch { snackbarHostState.showSnackbar(context.getString(text)) }
        },
    )

    // Same flip, store, notify order as the first switch, bound to the second view model flag and
    // its own pair of messages.
    switchRow(
        checked = switchTwoOn,
        title = stringResource(R.string.mobile_global_debug_screen_tech_network_switch_two_title),
        onToggle = {
            switchTwoOn = !switchTwoOn
            viewModel.setSwitchTwo(switchTwoOn)
            val text = if (switchTwoOn) {
                R.string.mobile_global_debug_screen_tech_network_switch_two_text_on
            } else {
                R.string.mobile_global_debug_screen_tech_network_switch_two_text_off
            }
            scope.launch { snackbarHostState.showSnackbar(context.getString(text)) }
        },
    )

    // Third toggle, bound to setSwitchThree; its local state is seeded from isSwitchThree.
    switchRow(
        checked = switchThreeOn,
        title = stringResource(R.string.mobile_global_debug_screen_tech_network_switch_three_title),
        onToggle = {
            switchThreeOn = !switchThreeOn
            viewModel.setSwitchThree(switchThreeOn)
            val text = if (switchThreeOn) {
                R.string.mobile_global_debug_screen_tech_network_switch_three_text_on
            } else {
                R.string.mobile_global_debug_screen_tech_network_switch_three_text_off
            }
            scope.launch { snackbarHostState.showSnackbar(context.getString(text)) }
        },
    )

    // Fourth toggle, bound to setSwitchFour; its local state is seeded from isSwitchFour.
    switchRow(
        checked = switchFourOn,
        title = stringResource(R.string.mobile_global_debug_screen_tech_network_switch_four_title),
        onToggle = {
            switchFourOn = !switchFourOn
            viewModel.setSwitchFour(switchFourOn)
            val text = if (switchFourOn) {
                R.string.mobile_global_debug_screen_tech_network_switch_four_text_on
            } else {
                R.string.mobile_global_debug_screen_tech_network_switch_four_text_off
            }
            scope.launch { snackbarHostState.showSnackbar(context.getString(text)) }
        },
    )
}

/**
 * Offers five device id actions: copy deviceId, copy secondValue, open a dialog to type an id, set
 * a random UUID, or restore the id from DeviceIdProvider. Each of the last four ends in
 * setDeviceId on the view model.
 */
@Composable
fun DeviceIdBlock(
    clipboardManager: ClipboardManager?,
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // Drives the dialog's visible flag: only the set item turns it on, and only the dialog's
    // Cancel and Save buttons turn it off.
    var expanded by remember { mutableStateOf(false) }

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_device_id_copy_first),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                // The first argument of newPlainText is the clip label, left empty; the copied
                // text is the second. The snackbar sits inside let, so with a null manager the tap
                // gives no copy and no feedback.
                it.setPrimaryClip(ClipData.newPlainText("", viewModel.deviceId))
                scope.launch { snackbarHostState.showSnackbar("Copied") }
            }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_device_id_copy_second),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                // Same copy path as the item above, but for viewModel.secondValue.
                it.setPrimaryClip(ClipData.newPlainText("", viewModel.secondValue))
                scope.launch { snackbarHostState.showSnackbar("Copied") }
            }
        },
    )

    // Only opens the dialog; the stored id changes only when Save is pressed there.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_device_id_set),
        showArrow = false,
        onClick = { expanded = true },
    )

    // randomUUID gives a random version 4 UUID, and toString yields the 36-character hyphenated
    // form in 8-4-4-4-12 hex groups, which replaces the current id.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_device_id_generate),
        showArrow = false,
        onClick = {
            viewModel.setDeviceId(UUID.randomUUID().toString())
            scope.launch { snackbarHostState.showSnackbar("UUID generated") }
        },
    )

    // A new DeviceIdProvider is built from the passed context on each tap, and its getDeviceId
    // result is turned into a String with toString before it is stored.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_device_id_restore),
        showArrow = false,
        onClick = {
            viewModel.setDeviceId(DeviceIdProvider(context).getDeviceId().toString())
            scope.launch { snackbarHostState.showSnackbar("Device id updated") }
        },
    )

    // The dialog content below is only composed by DialogKit; visibility comes entirely from
    // expanded.
    DialogKit(
        visible = expanded,
        title = stringResource(R.string.mobile_global_debug_screen_device_id_dialog_title),
    ) {
        // Starts empty and holds typed text until Save; there is no check on the content, so
        // saving an empty field passes an empty string to setDeviceId.
        var newDeviceId by remember { mutableStateOf("") }

        Column {
            // A controlled field: it shows newDeviceId, and each edit is written back through
            // onValueChange, which is what makes typed characters appear.
            TextField(
                value = newDeviceId,
                onValueChange = { newDeviceId = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                placeholder = { Text(text = "Device id") },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.LightGray,
                    unfocusedContainerColor = Color.LightGray,
                    focusedIndicatorColor = Color.Black,
                    unfocusedIndicatorColor = Color.Black,
                ),
            )

            // The buttons are measured in order: Cancel takes half the row's max width, and Save's
            // fillMaxWidth fills what is left after the 16dp gap; for a 300dp row that gives
            // Cancel 150dp and Save 134dp.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                ButtonKit(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(36.dp),
                    style = ButtonStyle.Fill,
                    size = ButtonSize.Small,
                    color = ButtonKitColor.Default(),
                    text = stringResource(R.string.mobile_global_debug_screen_device_id_dialog_cancel),
                    isSecondary = true,
                    onClick = { expanded = false },
                )

                // Save stores the typed id, closes the dialog, then confirms with a snackbar, in
                // that order.
                ButtonKit(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    style = ButtonStyle.Fill,
                    size = ButtonSize.Small,
                    color = ButtonKitColor.Default(),
                    text = stringResource(R.string.mobile_global_debug_screen_device_id_dialog_save),
                    onClick = {
                        viewModel.setDeviceId(newDeviceId)
                        expanded = false
                        scope.launch { snackbarHostState.showSnackbar("Device id updated") }
                    },
                )
            }
        }
    }
}

/**
 * Nine actions. Four hand the non-null ClipboardManager to the caller's callbacks, three call copy
 * methods on the HuaweiGlobalEnvSettingUtilImpl instance with the manager and context, and two
 * call view model actions that need no clipboard.
 */
@Composable
fun FirebaseBlock(
    clipboardManager: ClipboardManager?,
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onCallbackOne: (ClipboardManager) -> Unit,
    onCallbackTwo: (ClipboardManager) -> Unit,
    onCallbackThree: (ClipboardManager) -> Unit,
    onCallbackFour: (ClipboardManager) -> Unit,
) {

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_one),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                // The fixed "Done" snackbar is shown once the callback returns; it says nothing
                // about what the callback copied.
                onCallbackOne(it)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_copy_instance_id),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                // getInstance is called on each tap, and the copy itself is done by the util with
                // the manager and context passed through.
                HuaweiGlobalEnvSettingUtilImpl.getInstance().copyInstanceId(it, context)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    // Second caller callback, guarded by the same null check on the clipboard manager as the
    // first.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_two),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                onCallbackTwo(it)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_three),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                onCallbackThree(it)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    // Same util instance as the instance id item; here it copies the auth token with the given
    // manager and context.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_copy_auth_token),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                HuaweiGlobalEnvSettingUtilImpl.getInstance().copyAuthToken(it, context)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_four),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                onCallbackFour(it)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_copy_push_token),
        showArrow = false,
        onClick = {
            clipboardManager?.let {
                // Third util copy, for the push token; it is skipped without feedback when no
                // clipboard manager was passed.
                HuaweiGlobalEnvSettingUtilImpl.getInstance().copyPushToken(it, context)
                scope.launch { snackbarHostState.showSnackbar("Done") }
            }
        },
    )

    // Not wrapped in the clipboard check, so this and the next item run even when clipboardManager
    // is null.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_action_eight),
        showArrow = false,
        onClick = {
            viewModel.firebaseAction8()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_firebase_action_nine),
        showArrow = false,
        onClick = {
            viewModel.firebaseAction9()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )
}

/**
 * Twenty rows, each calling one reset method on the view model in declaration order; the fixed
 * "Done" snackbar only confirms that the call returned, not what the reset did.
 */
@Composable
fun ResetBlock(
    viewModel: DebugViewModel,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // Each item here makes one call and nothing else, so changing what a reset does means changing
    // the view model method, not this row.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_one),
        showArrow = false,
        onClick = {
            viewModel.resetOne()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_two),
        showArrow = false,
        onClick = { viewModel.resetTwo() },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_three),
        showArrow = false,
        onClick = {
            viewModel.resetThree()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_four),
        showArrow = false,
        onClick = {
            viewModel.resetFour()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_five),
        showArrow = false,
        onClick = {
            viewModel.resetFive()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_six),
        showArrow = false,
        onClick = {
            viewModel.resetSix()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_seven),
        showArrow = false,
        onClick = {
            viewModel.resetSeven()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_eight),
        showArrow = false,
        onClick = { viewModel.resetEight() },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_nine),
        showArrow = false,
        onClick = {
            viewModel.resetNine()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_ten),
        showArrow = false,
        onClick = {
            viewModel.resetTen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    // The rows appear in the caller's container in the order they are declared, one to twenty,
    // each with the divider that menuItem adds.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_eleven),
        showArrow = false,
        onClick = {
            viewModel.resetEleven()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_twelve),
        showArrow = false,
        onClick = {
            viewModel.resetTwelve()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_thirteen),
        showArrow = false,
        onClick = {
            viewModel.resetThirteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_fourteen),
        showArrow = false,
        onClick = {
            viewModel.resetFourteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_fifteen),
        showArrow = false,
        onClick = {
            viewModel.resetFifteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_sixteen),
        showArrow = false,
        onClick = {
            viewModel.resetSixteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_seventeen),
        showArrow = false,
        onClick = {
            viewModel.resetSeventeen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_eighteen),
        showArrow = false,
        onClick = {
            viewModel.resetEighteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_nineteen),
        showArrow = false,
        onClick = {
            viewModel.resetNineteen()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )

    // Last row of the block; the divider that menuItem adds after it also closes off this block.
    menuItem(
        text = stringResource(R.string.mobile_global_debug_screen_reset_twenty),
        showArrow = false,
        onClick = {
            viewModel.resetTwenty()
            scope.launch { snackbarHostState.showSnackbar("Done") }
        },
    )
}
