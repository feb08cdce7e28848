/*
 * Renders PasswordEnterScreen for the IDE preview with fixed sample input: a content state with an
 * empty password, the enrollment process, no account, and recovery and services turned off. All
 * callbacks do nothing.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import kotlinx.coroutines.channels.Channel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.getRemoteConfigWebbankir
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.notice.Notice

@Preview
@Composable
private fun PasswordEnterScreenPreview() {
    // Nothing sends to this channel, so the preview never shows a notice.
    val channel = remember { Channel<Notice>() }
    val context = LocalContext.current
    // The ResourceMapper is built from the preview's own context so that resources resolve the
    // same way as at runtime.
    PasswordEnterScreen(
        uiState = PasswordEnterUiState.Content(false, ""),
        notices = channel,
        remoteConfig = getRemoteConfigWebbankir(),
        isRecoveryEnabled = false,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.WEBBANKIR,
        account = null,
        showServices = false,
        mapper = ResourceMapper(context),
        onBack = {},
        onNextClicked = {},
        onRestorePassword = {},
        onPasswordChanged = {}
    )
}
