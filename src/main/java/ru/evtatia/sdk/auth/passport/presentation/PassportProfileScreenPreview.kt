/*
 * Renders PassportProfileScreen in the IDE preview in three UI states: content, error and
 * progress. Each preview passes the same three available providers and no-op callbacks, so only
 * uiState differs between them.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.SocialAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.ui.compose.getUserAccount

@Preview()
@Composable
private fun PassportProfileScreenContentPreview() {
    // The channel is remembered so recomposition keeps one instance; nothing sends to it, so the
    // header-open signal never fires in the preview.
    val openHeader = remember { Channel<Unit>() }
    // The sample account from getUserAccount gets its social accounts replaced with a single SBER
    // link, so one linked provider appears next to the unlinked VK and ESIA.
    PassportProfileScreen(
        uiState = PassportProfileUiState.Content(
            account = getUserAccount().copy(
                socialAccounts = listOf(SocialAccount("SBER", provider = OauthServiceProvider.SBER))
            )
        ),
        openHeader = openHeader,
        availableServices = listOf(OauthServiceProvider.SBER, OauthServiceProvider.VK, OauthServiceProvider.ESIA),
        onLogoutClick = {},
        onChangeAvatar = {},
        onBackPressed = {},
        onHelpClick = {},
        onRetryRefreshUserData = {},
        onProviderClick = { _, _ -> },
        onSavePhoto = {}
    )
}

@Preview()
@Composable
private fun PassportProfileScreenErrorPreview() {
    val openHeader = remember { Channel<Unit>() }
    // The failure text comes from stringResource, which is composable, so it is resolved here
    // during composition.
    PassportProfileScreen(
        uiState = PassportProfileUiState.Error(
            failure = stringResource(R.string.auth_default_error)
        ),
        openHeader = openHeader,
        availableServices = listOf(OauthServiceProvider.SBER, OauthServiceProvider.VK, OauthServiceProvider.ESIA),
        onLogoutClick = {},
        onChangeAvatar = {},
        onBackPressed = {},
        onHelpClick = {},
        onRetryRefreshUserData = {},
        onProviderClick = { _, _ -> },
        onSavePhoto = {}
    )
}

@Preview()
@Composable
private fun PassportProfileScreenProgressPreview() {
    val openHeader = remember { Channel<Unit>() }
    // Progress takes no arguments, so neither the account nor the failure text plays any part in
    // this preview.
    PassportProfileScreen(
        uiState = PassportProfileUiState.Progress,
        openHeader = openHeader,
        availableServices = listOf(OauthServiceProvider.SBER, OauthServiceProvider.VK, OauthServiceProvider.ESIA),
        onLogoutClick = {},
        onChangeAvatar = {},
        onBackPressed = {},
        onHelpClick = {},
        onRetryRefreshUserData = {},
        onProviderClick = { _, _ -> },
        onSavePhoto = {}
    )
}
