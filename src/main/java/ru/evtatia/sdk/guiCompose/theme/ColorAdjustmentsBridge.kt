/*
 * Kotlin view of the top-level functions that ColorAdjustments.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.ui.graphics.Color

fun Color.darken(): Color = Color(ColorAdjustments.darken(value.toLong()).toULong())
