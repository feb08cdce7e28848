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

/**
 * Reinterprets a Long as the packed bits of a Color, undoing Color.value.toLong(). A plain ARGB
 * integer is not that packed form.
 */
private fun colorOf(value: Long) = Color(value.toULong())

/**
 * Arguments go to ColorPalette by position in its declared order, black first and teal last. All
 * sixteen are Long, so a swapped pair compiles and swaps those two colours.
 */
fun colorPalette(
    black: Long, white: Long, gray: Long, cyan: Long, indigo: Long, lime: Long, navy: Long, blue: Long,
    pink: Long, brown: Long, green: Long, orange: Long, purple: Long, grey: Long, red: Long, teal: Long
) = ColorPalette(
    colorOf(black), colorOf(white), colorOf(gray), colorOf(cyan), colorOf(indigo), colorOf(lime), colorOf(navy), colorOf(blue),
    colorOf(pink), colorOf(brown), colorOf(green), colorOf(orange), colorOf(purple), colorOf(grey), colorOf(red), colorOf(teal)
)

/**
 * Uses the same positional order as DimensSet, where md and xl come after xxxxl rather than among
 * the smaller and larger steps.
 */
fun dimensSet(xxxxs: Long, xxxs: Long, xs: Long, sm: Long, lg: Long, xxl: Long, xxxl: Long, xxxxl: Long, md: Long, xl: Long) =
    DimensSet(colorOf(xxxxs), colorOf(xxxs), colorOf(xs), colorOf(sm), colorOf(lg), colorOf(xxl), colorOf(xxxl), colorOf(xxxxl), colorOf(md), colorOf(xl))

/**
 * Converts the seven text colours; the button and icon colour objects pass through unchanged.
 */
fun typographySet(
    headline: Long, title: Long, subtitle: Long, body: Long, caption: Long, overline: Long, footnote: Long,
    buttonColors: ButtonColors, iconColors: IconColors
) = TypographySet(colorOf(headline), colorOf(title), colorOf(subtitle), colorOf(body), colorOf(caption), colorOf(overline), colorOf(footnote), buttonColors, iconColors)

/**
 * Hands seven colours to ButtonColors by position, in the listed order.
 */
fun buttonColors(surfaceTint: Long, surfaceFade: Long, surfaceGhost: Long, surfaceInverse: Long, textAction: Long, textInverse: Long, textLink: Long) =
    ButtonColors(colorOf(surfaceTint), colorOf(surfaceFade), colorOf(surfaceGhost), colorOf(surfaceInverse), colorOf(textAction), colorOf(textInverse), colorOf(textLink))

/**
 * Hands eight colours to IconColors by position: the four surfaces, then the four symbols.
 */
fun iconColors(
    surfaceTint: Long, surfaceFade: Long, surfaceGhost: Long, surfaceInverse: Long,
    symbolDefault: Long, symbolTint: Long, symbolFade: Long, symbolInverse: Long
) = IconColors(
    colorOf(surfaceTint), colorOf(surfaceFade), colorOf(surfaceGhost), colorOf(surfaceInverse),
    colorOf(symbolDefault), colorOf(symbolTint), colorOf(symbolFade), colorOf(symbolInverse)
)
