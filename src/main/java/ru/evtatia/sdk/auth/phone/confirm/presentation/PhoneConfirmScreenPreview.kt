/*
 * Shows PhoneConfirmScreen in the Compose preview with a fixed Content state that includes a
 * failure message. It wraps the screen in YooTheme with the Webbankir palette and passes no-op
 * callbacks for every user action.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.getWebbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme

@Composable
@Preview
private fun PhoneConfirmScreenPreview() {
    // remember keeps one Channel across recompositions of the preview, and nothing sends to it
    // here.
    val confirmViewEvent = remember { Channel<Unit>() }
    // Not remembered, so this is read again on each recomposition and the resend time is always
    // the current moment.
    val nextAvailableFrom = OffsetDateTime.now()
    YooTheme(palette = getWebbankirPalette()) {
        PhoneConfirmScreen(
            content = PhoneConfirmUiState.Content(
                confirmCode = "",
                phone = "79001234567",
                codeLength = 6,
                nextAvailableFrom = nextAvailableFrom,
                isProgress = false,
                failure = "Это не тот код. Осталось 2 попытки"
            ),
            confirmViewEvent = confirmViewEvent,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.WEBBANKIR,
            onBackClick = {},
            onHelpClick = {},
            onCheckToken = {},
            onResendCode = {},
            onLoginAnother = {}
        )
    }
}
