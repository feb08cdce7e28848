/*
 * Gives composables access to theme values provided through composition locals: colors, dimensions
 * and typography each come from their own local, obtained from YooThemeKt. Each accessor wraps the
 * read in a replaceable group with optional tracing. Because of that, it may only be called while
 * composing with a live Composer.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class YooTheme {

    public static final int $stable = 0;
    public static final YooTheme Instance = new YooTheme();

    private YooTheme() {
    }

    /**
     * Returns the YooColors bundle, which holds a dimens set, a color palette and a typography
     * set. The cast expects the local to hold a YooColors.
     */
    public final YooColors getColors(Composer composer, int changed) {
        composer.startReplaceableGroup(688974506);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(688974506, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooTheme.<get-colors> (Themes.kt:36)");
        }
        YooColors yooColors = (YooColors) composer.consume(YooThemeKt.getColorsLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return yooColors;
    }

    /**
     * Reads its own local and returns a YooDimens, which is a different type from the DimensSet
     * held inside YooColors.
     */
    public final YooDimens getDimens(Composer composer, int changed) {
        composer.startReplaceableGroup(-943981937);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-943981937, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooTheme.<get-dimens> (Themes.kt:39)");
        }
        YooDimens yooDimens = (YooDimens) composer.consume(YooThemeKt.getDimensionsLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return yooDimens;
    }

    /**
     * Same pattern as getColors, but with the typography local; the result is a YooTypography, not
     * the TypographySet inside YooColors.
     */
    public final YooTypography getTypography(Composer composer, int changed) {
        composer.startReplaceableGroup(-1883904958);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1883904958, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooTheme.<get-typography> (Themes.kt:42)");
        }
        YooTypography yooTypography = (YooTypography) composer.consume(YooThemeKt.getTypographyLocal());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return yooTypography;
    }
}
