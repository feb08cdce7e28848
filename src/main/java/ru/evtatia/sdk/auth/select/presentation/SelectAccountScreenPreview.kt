/*
 * Renders SelectAccountScreen at design time in three fixed setups, passing a Content state,
 * sample account lists and empty callbacks so that no handlers run. Each preview remembers its own
 * Unit channel as the effects source. The first two previews differ only in the account list
 * (accounts versus accountsMax), with loading on and the default product type. The third turns
 * loading off, switches to the WEBBANKIR product with its preview remote config, and wraps the
 * screen in YooTheme with webbankirPalette.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview() {
    // remember keeps one channel instance across recompositions, and the preview itself never
    // sends to it.
    val channel = remember { Channel<Unit>() }
    SelectAccountScreen(
        scState = SelectAccountUiState.Content,
        effects = channel,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        remoteConfig = null,
        availableAccounts = accounts.toTypedArray(),
        canRegister = true,
        isLoading = true,
        onRegister = {},
        onDone = {},
        onCreateAccountEvent = {}
    )
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview2() {
    val channel = remember { Channel<Unit>() }
    SelectAccountScreen(
        scState = SelectAccountUiState.Content,
        effects = channel,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        remoteConfig = null,
        availableAccounts = accountsMax.toTypedArray(),
        canRegister = true,
        isLoading = true,
        onRegister = {},
        onDone = {},
        onCreateAccountEvent = {}
    )
}

@Preview
@Composable
private fun SelectAccountScreenContentWebbankirPreview() {
    val channel = remember { Channel<Unit>() }
    // The palette applies only inside this block, so the other two previews render without a
    // YooTheme wrapper.
    YooTheme(palette = webbankirPalette) {
        SelectAccountScreen(
            scState = SelectAccountUiState.Content,
            effects = channel,
            processType = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            remoteConfig = previewConfigWebbankir.remoteConfig,
            availableAccounts = accountsMax.toTypedArray(),
            canRegister = true,
            isLoading = false,
            onRegister = {},
            onDone = {},
            onCreateAccountEvent = {}
        )
    }
}
