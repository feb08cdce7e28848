/*
 * Shows a modal bottom sheet with an explanation text and one button that closes the sheet and
 * opens a feedback form in an external app through an ACTION_VIEW intent. The caller controls how
 * the sheet is shown: it owns the SheetState and the onDismiss callback, and it receives error
 * notices through the Channel it passes in. A preview composable wires these pieces together with
 * a local boolean flag, a remembered sheet state and a coroutine scope. It hides the sheet through
 * launchHideSheet and resetPreviewFlag.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.theme.typography
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.notice.Notice

/**
 * Evaluated once, when this file's top-level properties are first initialized, so getBaseHost is
 * called a single time and not on each click.
 */
private val FEEDBACK_URL = "https://forms.${getBaseHost()}/form/novyj-centr-avtorizacii-reshenie-problem"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    state: SheetState,
    notices: Channel<Notice>,
    onDismiss: () -> Unit,
) {
    // The context is captured during composition because the onClick lambda is not composable and
    // cannot read LocalContext itself; it is used both to start the activity and to load the error
    // string.
    val context = LocalContext.current
    YmModalBottomSheet(state = state, onDismiss = onDismiss) {
        Text(
            text = data.explanationText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = YooTheme.Instance.dimens.spaceM,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            style = YooTheme.Instance.typography.body.copy(color = YooTheme.Instance.colors.text.secondary)
        )
        PrimaryButton(
            text = stringResource(R.string.auth_email_confirm_support_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = YooTheme.Instance.dimens.spaceM,
                    top = 0.dp,
                    end = YooTheme.Instance.dimens.spaceM,
                    bottom = YooTheme.Instance.dimens.spaceM
                ),
            onClick = {
                onDismiss.invoke()
                try {
                    // onDismiss has already run at this point, so the sheet closes whether or not
                    // an app handles the link; if no activity resolves ACTION_VIEW for this URI,
                    // startActivity throws ActivityNotFoundException and control moves to the
                    // catch.
                    context.startActivity(Intent(Intent.ACTION_VIEW).apply {
                        this.data = Uri.parse(FEEDBACK_URL)
                    })
                } catch (e: ActivityNotFoundException) {
                    // trySend is used because onClick is not a suspend context; it returns at
                    // once, and the notice reaches the caller only if the channel can accept it at
                    // that moment, since the returned result is not checked.
                    notices.trySend(
                        Notice.error(context.getString(R.string.auth_error_no_browser))
                    )
                }
            }
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun EmailTechnicalSupportBottomSheetPreview() {
    // While this flag is true the sheet below is in composition; the centre button sets it and the
    // dismiss callback clears it.
    val previewState = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // A Channel built with no arguments is rendezvous, and nothing in the preview receives from
    // it, so a no-browser notice sent here is not delivered.
    val notices = remember { Channel<Notice>() }

    YooTheme(darkTheme = false) {
        Scaffold { paddingValues: PaddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(YooTheme.Instance.colors.background),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    "Показать шторку",
                    onClick = { previewState.value = true }
                )
            }
        }

        if (previewState.value) {
            val data = EmailTechnicalSupportBottomSheetData(
                stringResource(R.string.auth_password_recovery_dialog_title)
            )
            EmailTechnicalSupportBottomSheet(
                data = data,
                state = sheetState,
                notices = notices,
                onDismiss = {
                    launchHideSheet(sheetState, scope, previewState)
                }
            )
        }
    }
}

/**
 * Takes the same SheetState and scope that the preview remembered, so the dismissal acts on the
 * sheet actually shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun launchHideSheet(
    state: SheetState,
    scope: CoroutineScope,
    previewState: MutableState<Boolean>
) {
    // The flag is reset from the callback handed to dismiss rather than straight away, so the
    // sheet leaves composition only once dismiss runs that callback.
    state.dismiss(scope) {
        resetPreviewFlag(previewState)
    }
}

/**
 * Setting false recomposes the preview, and the if block then stops composing the sheet.
 */
private fun resetPreviewFlag(previewState: MutableState<Boolean>) {
    previewState.value = false
}
