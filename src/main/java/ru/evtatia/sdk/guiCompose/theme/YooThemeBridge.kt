/*
 * Kotlin view of YooTheme.java and YooThemeKt.java, decompiled Kotlin whose composable getters
 * and theme function take the composer as a parameter: Kotlin callers read the theme through
 * these names, and each one hands on to the Java member with the current composer.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontFamily

val YooTheme.colors: YooColors
    @Composable @ReadOnlyComposable get() = getColors(currentComposer, 0)

val YooTheme.dimens: YooDimens
    @Composable @ReadOnlyComposable get() = getDimens(currentComposer, 0)

val YooTheme.typography: YooTypography
    @Composable @ReadOnlyComposable get() = getTypography(currentComposer, 0)

/** The SDK's theme around [content]; a null argument takes the parameter's default. */
@Composable
fun YooTheme(
    palette: YooPalette? = null,
    darkTheme: Boolean? = null,
    fontFamily: FontFamily? = null,
    content: @Composable () -> Unit
) {
    val defaults = (if (palette == null) 1 else 0) or (if (darkTheme == null) 2 else 0) or (if (fontFamily == null) 4 else 0)
    @Suppress("UNCHECKED_CAST")
    YooThemeKt.YooTheme(
        palette, darkTheme ?: false, fontFamily,
        content as Function2<Any?, Any?, Any?>, currentComposer, 0, defaults
    )
}
