package ru.evtatia.sdk.auth.acceptTerms.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.theme.colors

/** The background of the SDK's screens and dialogs, from the current theme. */
internal object ThemeColorProvider {
    @Composable
    fun get(): Color = YooTheme.Instance.colors.background

    val backgroundColor: Color
        @Composable get() = get()
}

/** The color of the screens' secondary (description) texts, from the current theme. */
internal object ThemeTextStyleProvider {
    @Composable
    fun get(): Color = YooTheme.Instance.colors.text.secondary
}
