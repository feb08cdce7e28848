/*
 * Kotlin view of RippleThemeKt.java (decompiled Kotlin): Kotlin callers use this name, and it
 * hands on to the static with the current composer.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The ripple of [rippleType] for the clickables in [content]. */
@Composable
fun RippleTheme(rippleType: RippleType = RippleType.Colored, content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    RippleThemeKt.RippleTheme(rippleType, content as Function2<Any?, Any?, Any?>, currentComposer, 0, 0)
}
