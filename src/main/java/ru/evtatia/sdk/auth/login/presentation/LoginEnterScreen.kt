/*
 * Builds the login entry screen: a top bar with back navigation, a scrollable phone-number field,
 * an action button below it, and a snackbar slot for notices. Notices read from the channel are
 * shown through a notice service tied to the same SnackbarHostState that NoticeHost draws. Typed
 * text updates local field state and is also reported through onLoginChanged. The progress flags
 * and the button's enabled flag come only from content, so they change only when the caller passes
 * a new content.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors
import ru.evtatia.sdk.guiCompose.theme.dimens
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun LoginEnterScreen(
    content: LoginEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    onNavigationClick: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit,
) {
    // Remembered so the same host state survives recomposition, and shared by the notice service
    // and NoticeHost so shown notices appear in this Scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Each notice taken from the channel is shown through the service.
    notices.observe { notice ->
        notice.show(noticeService)
    }
    // Field text is kept locally so typing is shown at once, changes are also passed upward
    val login = remember { mutableStateOf(content.login) }
    // systemBarsPadding keeps the whole screen clear of the status and navigation bars.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                titleText = stringResource(
                    R.string.auth_login_enter_screen_title
                ),
                navigationClick = onNavigationClick,
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.Instance.colors.background,
    ) { paddingValues ->
        Column(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Spacing values come from the theme so margins match other screens.
            val defaultMargin = YooTheme.Instance.dimens.spaceM
            val buttonMarginTop = YooTheme.Instance.dimens.spaceXL
            val buttonMarginBottom = YooTheme.Instance.dimens.spaceM
            // weight(1f) gives this column all height left over by the button, keeping the button
            // at the bottom; the scroll lets the field stay reachable when that height is small.
            Column(
                modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Keyed on the callback so a new callback from the caller gets a new wrapper; the
                // local name hides the parameter, so the field below receives this wrapper.
                val onLoginChanged = remember(onLoginChanged) { { value: String ->
                    login.value = value
                    // Inside its own initializer the local val is not yet in scope, so this calls
                    // the parameter callback and does not recurse.
                    onLoginChanged(value)
                } }

                // Field is inactive while progress runs, so the number cannot change mid-request.
                TextInputView(
                    value = login.value,
                    onValueChange = onLoginChanged,
                    modifier = Modifier.padding(
                        start = defaultMargin,
                        end = defaultMargin,
                    ),
                    label = stringResource(R.string.auth_login_enter_input_label),
                    active = content.isProgress.not(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                    ),
                )
            }

            // Enabled reads content.login, not the local field text: with content.login "" the
            // button is off, with "7" it is on, so it follows typing only once the caller sends
            // back the new value.
            PrimaryButton(
                text = stringResource(R.string.auth_login_enter_action_text),
                loading = content.isProgress,
                enabled = content.login.isNotEmpty(),
                onClick = onActionClick,
                modifier = Modifier.padding(
                    start = defaultMargin,
                    top = buttonMarginTop,
                    end = defaultMargin,
                    bottom = buttonMarginBottom
                ).fillMaxWidth()
            )
        }
    }
}
