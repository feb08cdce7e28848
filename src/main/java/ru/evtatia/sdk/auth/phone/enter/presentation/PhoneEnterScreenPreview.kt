/*
 * Two design-time previews render PhoneEnterScreen with no-op callbacks, one in the PreLoad state
 * and one in the Content state. The Content preview fixes a Russian "+7" country, a copied default
 * config with SberId enabled, the REGISTRATION process type and the ACCOUNT_CREATED link status.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

@Preview
@Composable
private fun PhoneEnterScreenPreLoadPreview() {
    // remember keeps the same Channel across recompositions; a new instance on each pass would
    // hand the screen a different channel every time.
    val channel = remember { Channel<Unit>() }
    PhoneEnterScreen(
        PhoneEnterUiState.PreLoad,
        channel,
        null,
        ProcessType.CHANGE_EMAIL,
        null,
        false,
        { },
        { },
        { },
        { },
        { },
    )
}

@Preview
@Composable
private fun PhoneEnterScreenPreview() {
    val channel = remember { Channel<Unit>() }
    PhoneEnterScreen(
        PhoneEnterUiState.Content(
            selectedCountry = CountryCallingCode("+7", "RU", "Россия"),
            isProgress = false,
        ),
        channel,
        previewConfigDefault.copy(
            processType = Config.ProcessType.LOGIN_SBER,
            isSberIdEnabled = true,
        ),
        ProcessType.REGISTRATION,
        OauthResult.OauthLinkStatus.ACCOUNT_CREATED,
        false,
        { },
        { },
        { },
        { },
        { },
    )
}
