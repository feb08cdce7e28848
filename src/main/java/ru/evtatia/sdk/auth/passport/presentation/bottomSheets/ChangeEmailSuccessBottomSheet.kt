/*
 * Shows a modal bottom sheet confirming that an email was changed or added, built from a
 * ChangeEmailSuccessBottomSheetData and a SheetState owned by the caller. The caller controls
 * visibility: it composes the sheet while it should be shown, and it receives onDismiss both from
 * the sheet's dismiss request and from the button, so closing the sheet is the caller's job. The
 * title, subtitle and button are stacked in that order inside YmModalBottomSheet, and a preview
 * wires a local flag to open and close it.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.YmButton

/**
 * Nothing here hides the sheet by itself; the sheet's dismiss request and the button both call the
 * same onDismiss, so the caller must update its own state there.
 */
@Composable
fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    state: SheetState,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        sheetState = state,
        onDismissRequest = onDismiss
    ) {
        // The title appears only when email is non-null; with a null email the sheet starts with
        // the subtitle, whose top padding is then the smaller spaceM.
        data.email?.let {
            Text(
                modifier = Modifier
                    .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(
                        start = YooTheme.Instance.dimens.spaceL,
                        top = YooTheme.Instance.dimens.spaceL,
                        end = YooTheme.Instance.dimens.spaceL
                    ),
                text = if(data.userHadEmail) {
                    // When userHadEmail is true the change wording is used, otherwise the add
                    // wording; both templates receive the email as their format argument.
                    stringResource(R.string.auth_change_email_success_title_change, it)
                } else {
                    stringResource(R.string.auth_change_email_success_title_add, it)
                },
                style = YooTheme.Instance.typography.headline
            )
        }

        // userHadEmail takes precedence, so marketingAccepted is ignored when it is true; for
        // example (true, true) gives the changed text and (false, true) the marketing add text.
        val subtitleText = if(data.userHadEmail) {
            stringResource(R.string.auth_change_email_success_text_changed)
        } else if(data.marketingAccepted) {
            stringResource(R.string.auth_change_email_success_text_add_marketing)
        } else {
            stringResource(R.string.auth_change_email_success_text_add)
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceL,
                    top = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceL,
                    bottom = YooTheme.Instance.dimens.spaceL
                ),
            text = subtitleText,
            style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary)
        )

        // The button only calls onDismiss, just like a dismiss request, so it does not close the
        // sheet unless the caller acts on that call.
        YmButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceL,
                    end = YooTheme.Instance.dimens.spaceL,
                    bottom = YooTheme.Instance.dimens.spaceL
                ),
            onClick = {
                onDismiss()
            },
            text = stringResource(R.string.auth_change_phone_success_button)
        )
    }
}

@Preview
@Composable
private fun ChangeEmailSuccessBottomSheetPreview() {
    // showSheet decides whether the sheet is composed at all; the button sets it to true and the
    // dismiss callback resets it.
    var showSheet by remember { mutableStateOf(false) }
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val scope = rememberCoroutineScope()

    YooTheme(darkTheme = true) {
        Scaffold { paddingValues ->
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(
                        color = YooTheme.Instance.colors.background
                    )
            ) {
                YmButton(
                    text = "Показать штору",
                    onClick = { showSheet = true }
                    )
            }
        }

        if (showSheet) {
            // Sample data with userHadEmail and marketingAccepted both false shows the add title
            // and the plain add subtitle.
            ChangeEmailSuccessBottomSheet(
                data = ChangeEmailSuccessBottomSheetData(
                    "test@mail.example",
                    false,
                    false),
                state,
                onDismiss = {
                    state.dismiss(scope) { showSheet = false }
                }
            )
        }
    }
}
