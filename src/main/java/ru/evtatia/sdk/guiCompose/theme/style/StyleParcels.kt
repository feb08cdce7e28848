/*
 * Builders of the theme's colour sets from packed colour values, for the Java parcelers (Java
 * can't call the constructors, which take Compose colours).
 */
@file:JvmName("StyleParcels")

package ru.evtatia.sdk.guiCompose.theme.style

import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.ColorPalette
import ru.evtatia.sdk.guiCompose.theme.DimensSet
import ru.evtatia.sdk.guiCompose.theme.TypographySet
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

private fun c(value: Long) = Color(value.toULong())

fun colorPalette(
    black: Long, white: Long, gray: Long, cyan: Long, indigo: Long, lime: Long, navy: Long, blue: Long,
    pink: Long, brown: Long, green: Long, orange: Long, purple: Long, grey: Long, red: Long, teal: Long
) = ColorPalette(
    c(black), c(white), c(gray), c(cyan), c(indigo), c(lime), c(navy), c(blue),
    c(pink), c(brown), c(green), c(orange), c(purple), c(grey), c(red), c(teal)
)

fun dimensSet(xxxxs: Long, xxxs: Long, xs: Long, sm: Long, lg: Long, xxl: Long, xxxl: Long, xxxxl: Long, md: Long, xl: Long) =
    DimensSet(c(xxxxs), c(xxxs), c(xs), c(sm), c(lg), c(xxl), c(xxxl), c(xxxxl), c(md), c(xl))

fun typographySet(
    headline: Long, title: Long, subtitle: Long, body: Long, caption: Long, overline: Long, footnote: Long,
    buttonColors: ButtonColors, iconColors: IconColors
) = TypographySet(c(headline), c(title), c(subtitle), c(body), c(caption), c(overline), c(footnote), buttonColors, iconColors)

fun buttonColors(surfaceTint: Long, surfaceFade: Long, surfaceGhost: Long, surfaceInverse: Long, textAction: Long, textInverse: Long, textLink: Long) =
    ButtonColors(c(surfaceTint), c(surfaceFade), c(surfaceGhost), c(surfaceInverse), c(textAction), c(textInverse), c(textLink))

fun iconColors(
    surfaceTint: Long, surfaceFade: Long, surfaceGhost: Long, surfaceInverse: Long,
    symbolDefault: Long, symbolTint: Long, symbolFade: Long, symbolInverse: Long
) = IconColors(
    c(surfaceTint), c(surfaceFade), c(surfaceGhost), c(surfaceInverse),
    c(symbolDefault), c(symbolTint), c(symbolFade), c(symbolInverse)
)
