/*
 * Renders a modal support sheet with an email row and a phone row, where the phone goes through
 * formatAndMaskNumber before filling its string resource. The caller owns the SheetState and
 * whether the sheet is shown, and the sheet reports dismissal through onDismiss. Each row calls
 * onDismiss before its own click callback. The preview shows the expected host pattern: a boolean
 * state decides whether the sheet is composed, a button sets it, and dismissal goes through
 * dismiss on the sheet state with a coroutine scope before the flag is cleared.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import java.util.Locale

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryView
import ru.evtatia.sdk.guiCompose.views.listItems.icon.ItemValueIconView

/**
 * Opt-in is needed because SheetState belongs to the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SupportBottomSheet(
    phone: String,
    supportSheetState: SheetState,
    onEmailClick: () -> Unit,
    onPhoneClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The same onDismiss is wired to the sheet and to both rows, so the host's hide logic lives in
    // one place.
    YmModalBottomSheet(
        state = supportSheetState,
        onDismiss = onDismiss,
        content = {
            HeadlineSecondaryView(
                text = stringResource(R.string.auth_yandex_acquire_registration_support).uppercase(Locale.ROOT),
            )
            // Each item closes the sheet before forwarding the click
            ItemValueIconView(
                title = stringResource(R.string.auth_contact_dialog_email), painter = null,
                onClick = {
                    onDismiss.invoke()
                    onEmailClick.invoke()
                },
            )
            ItemValueIconView(
                title = stringResource(R.string.auth_contact_dialog_phone, phone.formatAndMaskNumber()), painter = null,
                modifier = Modifier.padding(bottom = YooTheme.Instance.dimens.spaceS),
                onClick = {
                    onDismiss.invoke()
                    onPhoneClick.invoke()
                }
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SupportBottomSheetPreview() {
    // Decides whether the sheet is composed at all; the button sets it and the dismiss callback
    // clears it.
    val showSheet = remember { mutableStateOf(false) }
    val showSheetState = rememberModalBottomSheetState()
    // Remembered so one scope outlives recompositions; it is passed to dismiss below.
    val scope = rememberCoroutineScope()
    YooTheme {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .background(YooTheme.Instance.colors.background),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { showSheet.value = true }
                )
            }
        }
        // Composing the sheet only while the flag is true removes it from the tree once the flag
        // is cleared.
        if (showSheet.value) {
            SupportBottomSheet(
                phone = "8-800-555-35-35",
                supportSheetState = showSheetState,
                onEmailClick = { },
                onPhoneClick = { },
                onDismiss = {
                    showSheetState.dismiss(scope) {
                        // Cleared inside dismiss's callback rather than directly, so the flag
                        // drops only when dismiss invokes it.
                        showSheet.value = false
                    }
                }
            )
        }
    }
}
