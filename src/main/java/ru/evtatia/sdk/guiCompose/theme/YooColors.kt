/*
 * Holds the SDK's colour sets as immutable values and derives from them the roles that screens
 * draw with. YooColors bundles three parts: a neutral scale (DimensSet), named colours
 * (ColorPalette), and text, button and icon colours (TypographySet). Its role getters read from
 * those parts on every access instead of storing copies. The ready-made light and dark sets share
 * ColorPalette.default and differ in their scale, their text colours, and the button and icon
 * colours they take. YooPalette pairs a light and a dark set, and YooThemePair carries two sets
 * for parcelling.
 */
package ru.evtatia.sdk.guiCompose.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

/**
 * The SDK's colours: a ten-step neutral scale from the screen's background ([DimensSet.xxxxs]) to
 * the strongest neutral ([DimensSet.xxxxl]), a palette of named colours and the text, button and
 * icon colours. The roles the screens draw with are read from these.
 */
@Immutable
class YooColors(
    val dimens: DimensSet,
    val colors: ColorPalette,
    val typography: TypographySet
) {
    @get:JvmName("getBackground") val background: Color get() = dimens.xxxxs
    @get:JvmName("getBackgroundSecondary") val backgroundSecondary: Color get() = dimens.xxxs
    /**
     * divider reads sm, the fourth DimensSet argument, and disabled reads lg, the fifth.
     */
    @get:JvmName("getDivider") val divider: Color get() = dimens.sm
    @get:JvmName("getDisabled") val disabled: Color get() = dimens.lg
    /**
     * tint and onTint come from the button colours, so they follow ButtonColors.primary in light
     * and ButtonColors.secondary in dark.
     */
    @get:JvmName("getTint") val tint: Color get() = typography.buttonColors.surfaceTint
    @get:JvmName("getOnTint") val onTint: Color get() = typography.buttonColors.textInverse
    @get:JvmName("getIcon") val icon: Color get() = typography.iconColors.symbolDefault
    /**
     * error, success and neutral read the shared palette, so they are the same in light and dark:
     * the red, green and orange of ColorPalette.default.
     */
    @get:JvmName("getError") val error: Color get() = colors.red
    @get:JvmName("getSuccess") val success: Color get() = colors.green
    @get:JvmName("getNeutral") val neutral: Color get() = colors.orange
    /**
     * Builds a new TextColors on each read. primary is the title colour, secondary is the caption
     * colour, headline is the headline colour, disabled is the scale's lg and inverse is the
     * palette's white.
     */
    val text: TextColors get() = TextColors(typography.title, typography.caption, typography.headline, dimens.lg, colors.white)

    companion object {
        // DimensSet takes its colours by position in declaration order. The last two arguments
        // therefore fill md and xl, not the end of the scale, so to change a step you must count
        // to its declared position.
        val light = YooColors(
            DimensSet(
                Color(0xFFFFFFFF), Color(0xFFF5F5F7), Color(0xFFEBEBF0), Color(0xFFE0E0E6), Color(0xFFB8B8C2),
                Color(0xFF8E8E99), Color(0xFF6B6B75), Color(0xFF45454D), Color(0xFFD1D1D9), Color(0xFF2E2E33)
            ),
            ColorPalette.default,
            TypographySet(
                headline = Color(0xFF000000), title = Color(0xFF1A1A1F), subtitle = Color(0xFF45454D),
                body = Color(0xFF1A1A1F), caption = Color(0xFF6B6B75), overline = Color(0xFF8E8E99),
                footnote = Color(0xFF8E8E99), buttonColors = ButtonColors.primary, iconColors = IconColors.primary
            )
        )
        // Matches light position for position, so every role reads the same slot. Only the values
        // differ, along with the secondary button and icon colours.
        val dark = YooColors(
            DimensSet(
                Color(0xFF121214), Color(0xFF1E1E22), Color(0xFF2A2A30), Color(0xFF34343B), Color(0xFF55555E),
                Color(0xFF8E8E99), Color(0xFFB8B8C2), Color(0xFFE0E0E6), Color(0xFF45454D), Color(0xFFF5F5F7)
            ),
            ColorPalette.default,
            TypographySet(
                headline = Color(0xFFFFFFFF), title = Color(0xFFF5F5F7), subtitle = Color(0xFFD1D1D9),
                body = Color(0xFFF5F5F7), caption = Color(0xFFB8B8C2), overline = Color(0xFF8E8E99),
                footnote = Color(0xFF8E8E99), buttonColors = ButtonColors.secondary, iconColors = IconColors.secondary
            )
        )
    }
}

/** Text colours by role. */
@Immutable
class TextColors(
    @get:JvmName("getPrimary") val primary: Color,
    @get:JvmName("getSecondary") val secondary: Color,
    @get:JvmName("getHeadline") val headline: Color,
    @get:JvmName("getDisabled") val disabled: Color,
    @get:JvmName("getInverse") val inverse: Color
)

/** The neutral scale, lightest ([xxxxs]) to strongest ([xxxxl]) in a light theme. */
@Immutable
class DimensSet(
    @get:JvmName("getXxxxs") val xxxxs: Color,
    @get:JvmName("getXxxs") val xxxs: Color,
    @get:JvmName("getXs") val xs: Color,
    @get:JvmName("getSm") val sm: Color,
    @get:JvmName("getLg") val lg: Color,
    @get:JvmName("getXxl") val xxl: Color,
    @get:JvmName("getXxxl") val xxxl: Color,
    @get:JvmName("getXxxxl") val xxxxl: Color,
    @get:JvmName("getMd") val md: Color,
    @get:JvmName("getXl") val xl: Color
)

/** Named colours. */
@Immutable
class ColorPalette(
    @get:JvmName("getBlack") val black: Color,
    @get:JvmName("getWhite") val white: Color,
    @get:JvmName("getGray") val gray: Color,
    @get:JvmName("getCyan") val cyan: Color,
    @get:JvmName("getIndigo") val indigo: Color,
    @get:JvmName("getLime") val lime: Color,
    @get:JvmName("getNavy") val navy: Color,
    @get:JvmName("getBlue") val blue: Color,
    @get:JvmName("getPink") val pink: Color,
    @get:JvmName("getBrown") val brown: Color,
    @get:JvmName("getGreen") val green: Color,
    @get:JvmName("getOrange") val orange: Color,
    @get:JvmName("getPurple") val purple: Color,
    @get:JvmName("getGrey") val grey: Color,
    @get:JvmName("getRed") val red: Color,
    @get:JvmName("getTeal") val teal: Color
) {
    companion object {
        /**
         * Sixteen colours by position, black first and teal last, in the order ColorPalette
         * declares them. Every parameter is a Color, so swapping two arguments compiles and
         * silently swaps those two named colours.
         */
        val default = ColorPalette(
            Color(0xFF000000), Color(0xFFFFFFFF), Color(0xFF8E8E99), Color(0xFF00B8D9), Color(0xFF3F51B5),
            Color(0xFFCDDC39), Color(0xFF1A237E), Color(0xFF2979FF), Color(0xFFE91E63), Color(0xFF795548),
            Color(0xFF00A86B), Color(0xFFFF9800), Color(0xFF8B3FFD), Color(0xFF9E9E9E), Color(0xFFE53935), Color(0xFF009688)
        )
    }
}

/** Text colours by text style, and the button and icon colours. */
@Immutable
class TypographySet(
    @get:JvmName("getHeadline") val headline: Color,
    @get:JvmName("getTitle") val title: Color,
    @get:JvmName("getSubtitle") val subtitle: Color,
    @get:JvmName("getBody") val body: Color,
    @get:JvmName("getCaption") val caption: Color,
    @get:JvmName("getOverline") val overline: Color,
    @get:JvmName("getFootnote") val footnote: Color,
    val buttonColors: ButtonColors,
    val iconColors: IconColors
)

/** A light and a dark set of colours; the theme takes the one of the system's mode. */
@Immutable
class YooPalette(val light: YooColors, val dark: YooColors)

/** Two colour sets as they travel in a parcel. */
class YooThemePair(val first: YooColors, val second: YooColors)
