/*
 * Renders a modal bottom sheet that confirms a phone change. It shows an optional title with the
 * phone number, a fixed explanation text and a button. Both the button and the sheet's own
 * dismissal call the same onDismiss callback, so the caller decides when the sheet goes away. A
 * preview keeps a showSheet flag and opens the sheet from a centred button. It closes the sheet
 * through dismiss, using the remembered sheet state and coroutine scope.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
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

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.bodyTextColor
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.YmButton

/**
 * Holds no state of its own: the caller provides the sheet state and decides in onDismiss whether
 * to stop composing the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    state: SheetState,
    onDismiss: () -> Unit
) {
    YmModalBottomSheet(
        state = state,
        onDismiss = onDismiss
    ) {
        // When phone is null the title is skipped entirely. The body text then becomes the first
        // item and keeps only its smaller spaceS top padding.
        data.phone?.let {
            // The phone is passed as the format argument of the title string resource, and the
            // test tag lets UI tests locate this title.
            Text(
                text = stringResource(id = R.string.auth_change_phone_success_title, it),
                modifier = Modifier
                    .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(
                        start = YooTheme.Instance.dimens.spaceM,
                        top = YooTheme.Instance.dimens.spaceM,
                        end = YooTheme.Instance.dimens.spaceM
                    ),
                style = YooTheme.Instance.typography.title
            )
        }

        // Always shown; copy replaces only the colour of the body typography and keeps its other
        // style attributes.
        Text(
            text = stringResource(id = R.string.auth_change_phone_success_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceS,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            style = YooTheme.Instance.typography.body.copy(color = YmTheme.bodyTextColor())
        )

        // Reuses onDismiss, so tapping the button and dismissing the sheet any other way run the
        // same callback.
        YmButton(
            text = stringResource(id = R.string.auth_change_phone_success_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            onClick = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChangePhoneSuccessBottomSheetPreview() {
    // The sheet is composed only while this is true; it starts false, so the preview first shows
    // just the button.
    var showSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    YooTheme(darkTheme = true) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YmTheme.backgroundColor()),
                contentAlignment = Alignment.Center
            ) {
                YmButton(
                    text = "Показать шторку",
                    onClick = { showSheet = true }
                )
            }
        }

        if (showSheet) {
            // Uses a non-null phone so that the title branch is rendered in the preview.
            val data = ChangePhoneSuccessBottomSheetData(phone = "+79000000000")
            // onDismiss hands the sheet state and scope to dismiss, whose callback sets showSheet
            // to false and removes the sheet from composition.
            ChangePhoneSuccessBottomSheet(
                data = data,
                state = sheetState,
                onDismiss = { dismiss(sheetState, scope) { showSheet = false } },
            )
        }
    }
}
