/*
 * Runs the aux token issue screen. Feature states are mapped by mapToUiState and shown by
 * AuxTokenIssueScreen, and button presses send IssueAuxToken actions built from the same clientId,
 * scopes and deviceId back to the feature. Failure effects and exceptions become error notices on
 * one Channel that the screen receives, while other effects go to onEffect. A saveable flag
 * decides whether the access dialog is drawn over the screen.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.g
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

@Composable
internal fun AuxTokenIssueController(
    feature: RuntimeViewModel<AuxTokenIssue.Action, AuxTokenIssue.State, AuxTokenIssue.Effect>,
    clientId: String,
    scopes: List<AuxTokenScope>,
    deviceId: String,
    mapper: ResourceMapper,
    onEffect: (AuxTokenIssue.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so both handlers and the screen share one channel; a default Channel has no
    // buffer, so send suspends until the screen receives the notice.
    val notices = remember { Channel<Notice>() }
    // The keys rebuild the lambda when notices, mapper or onEffect change; only
    // AuxTokenIssueFailed is kept here and mapped to an error notice.
    val effectHandler = remember<suspend (AuxTokenIssue.Effect) -> Unit>(notices, mapper, onEffect) {
        { effect ->
            when (effect) {
                is AuxTokenIssue.Effect.AuxTokenIssueFailed -> noticeError(notices, mapper.map(effect.failure))
                else -> onEffect(effect)
            }
        }
    }
    feature.effects.a(effectHandler)
    // Every exception yields the same generic error text; the throwable itself is ignored.
    val errorHandler = remember<suspend (Throwable) -> Unit>(notices, context) {
        { _ -> notices.send(Notice.error(context.getString(R.string.auth_default_error))) }
    }
    feature.exceptions.a(errorHandler)

    // Progress is shown until the feature emits its first state.
    val state = feature.states.observeAsState(AuxTokenIssueUiState.Progress) { state ->
        mapToUiState(state, mapper)
    }.value
    // Saveable, so an open dialog survives configuration changes such as rotation.
    var showDialog by rememberSaveable {
        mutableStateOf(false)
    }
    AuxTokenIssueScreen(
        state = state,
        noticeChannel = notices,
        onBack = onBack,
        onPrimaryClicked = {
            feature.accept(
                AuxTokenIssue.Action.IssueAuxToken(
                    clientId = clientId,
                    requiredScopes = scopes,
                    deviceId = deviceId
                )
            )
        },
        onBackClicked = { showDialog = true },
    )
    if (showDialog) {
        // Dismissing calls onBack instead of only hiding the dialog; the positive action repeats
        // the primary button's request.
        ShowAccessDialog(
            onDismiss = onBack,
            onPositive = {
                feature.accept(
                    AuxTokenIssue.Action.IssueAuxToken(
                        clientId = clientId,
                        requiredScopes = scopes,
                        deviceId = deviceId
                    )
                )
            },
            onNegative = { showDialog = false }
        )
    }
}

/**
 * Texts come from string resources, and the positive button's loading flag is fixed at false.
 */
@Composable
private fun ShowAccessDialog(
    onDismiss: () -> Unit,
    onPositive: () -> Unit,
    onNegative: () -> Unit
) {
    g(
        title = stringResource(R.string.auth_allow_access_dialog_title),
        message = stringResource(R.string.auth_allow_access_dialog_message),
        negativeButtonText = stringResource(R.string.auth_allow_access_dialog_negative_action),
        positiveButtonText = stringResource(R.string.auth_allow_access_dialog_positive_action),
        isPositiveButtonLoading = false,
        onDismissRequest = onDismiss,
        onPositiveButtonPressed = onPositive,
        onNegativeButtonPressed = onNegative
    )
}
