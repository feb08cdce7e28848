/*
 * Renders PasswordCreateScreen in three static preview setups, each with empty passwords, progress
 * off and callbacks that do nothing. The setups differ in remote config, process type, product
 * type and theme palette. Default config with password recovery; webbankir config with
 * registration under the default palette; webbankir config, palette and product type with
 * enrollment. Each preview keeps its own event channel.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/**
 * Password recovery flow, using the default remote config and the default theme palette.
 */
@Preview(showSystemUi = true)
@Composable
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    // remember keeps the same Channel across recompositions, so the screen is not given a new
    // events source each time the preview redraws.
    val events = remember { Channel<Any>() }

    YooTheme {
        // The Content fields left out keep their defaults: all three rule checks are false and
        // both password fields are marked valid.
        PasswordCreateScreen(
            content = PasswordCreateUiState.Content(
                isProgress = false,
                firstPassword = "",
                secondPassword = ""
            ),
            events = events,
            isWysiwygEnabled = false,
            remoteConfig = remoteConfigDefault,
            process = ProcessType.PASSWORD_RECOVERY,
            productType = Config.ProductType.DEFAULT,
            onSubmit = {},
            onTextChanged = {},
            onTextChangedConfirm = {},
            onClickDisplayText = {},
            onClickDisplayTextConfirm = {},
            onClickTermOfUse = {},
            onBack = {}
        )
    }
}

/**
 * Registration flow, using the default palette and product type but the webbankir remote config.
 */
@Preview(showSystemUi = true)
@Composable
private fun PasswordCreateScreenDefaultPreview() {
    val events = remember { Channel<Any>() }

    YooTheme {
        PasswordCreateScreen(
            content = PasswordCreateUiState.Content(
                isProgress = false,
                firstPassword = "",
                secondPassword = ""
            ),
            events = events,
            isWysiwygEnabled = false,
            remoteConfig = remoteConfigWebbankir,
            process = ProcessType.REGISTRATION,
            productType = Config.ProductType.DEFAULT,
            onSubmit = {},
            onTextChanged = {},
            onTextChangedConfirm = {},
            onClickDisplayText = {},
            onClickDisplayTextConfirm = {},
            onClickTermOfUse = {},
            onBack = {}
        )
    }
}

/**
 * Enrollment flow, using the webbankir palette, remote config and product type together.
 */
@Preview(showSystemUi = true)
@Composable
private fun PasswordCreateScreenWebbankirPreview() {
    val events = remember { Channel<Any>() }

    YooTheme(palette = webbankirPalette) {
        PasswordCreateScreen(
            content = PasswordCreateUiState.Content(
                isProgress = false,
                firstPassword = "",
                secondPassword = ""
            ),
            events = events,
            isWysiwygEnabled = false,
            remoteConfig = remoteConfigWebbankir,
            process = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            onSubmit = {},
            onTextChanged = {},
            onTextChangedConfirm = {},
            onClickDisplayText = {},
            onClickDisplayTextConfirm = {},
            onClickTermOfUse = {},
            onBack = {}
        )
    }
}
