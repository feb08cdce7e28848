/*
 * Renders the screen in Compose previews, once for each UI state. Every preview passes no-op
 * callbacks and a remembered channel that is never sent to, so each state can be looked at without
 * a running flow. Content is shown both idle and while a token is being issued.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.AvatarInfo
import ru.evtatia.sdk.auth.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.ui.compose.getApplicationInfo
import ru.evtatia.sdk.auth.ui.compose.getUserAccount

@Composable
@Preview
private fun AuxTokenIssueScreenContentPreview() {
    // The sample account's display name and avatar are set to null here, to show the screen for an
    // account with neither.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Content(
            account = getUserAccount().copy(
                displayNameInfo = DisplayNameInfo(null, false),
                avatarInfo = AvatarInfo(null)
            ),
            applicationInfo = getApplicationInfo(),
            isIssuingToken = false
        ),
        events = remember { Channel() },
        authorize = {},
        login = {},
        onSignUp = {}
    )
}

@Composable
@Preview
private fun AuxTokenIssueScreenProgressPreview() {
    // Progress carries no data, so only the shared stub arguments are passed.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Progress,
        events = remember { Channel() },
        authorize = {},
        login = {},
        onSignUp = {}
    )
}

@Composable
@Preview
private fun AuxTokenIssueScreenErrorPreview() {
    // The failure text is read from the default error string resource.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Error(
            failure = stringResource(R.string.auth_default_error)
        ),
        events = remember { Channel() },
        authorize = {},
        login = {},
        onSignUp = {}
    )
}

@Composable
@Preview
private fun AuxTokenIssueScreenIssuingTokenPreview() {
    // This preview keeps the sample account as it is and sets isIssuingToken to show how the
    // screen looks while a token is being issued.
    AuxTokenIssueScreen(
        state = AuxTokenIssueUiState.Content(
            account = getUserAccount(),
            applicationInfo = getApplicationInfo(),
            isIssuingToken = true
        ),
        events = remember { Channel() },
        authorize = {},
        login = {},
        onSignUp = {}
    )
}
