/*
 * Builds ripple configurations for Compose UI, each pairing one theme color with a ripple alpha
 * computed from the same fixed inputs. Three getters take their color from the YooColors that
 * YooTheme.getColors reads from the current composition, so they follow whatever theme is provided
 * there. The always-white and always-black getters read from ButtonColors.Companion.getPrimary()
 * instead. Every getter opens and closes a replaceable group on the Composer it is passed, so each
 * one may only be called while composing.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.ripple.RippleTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import app.compose.ComposeJava;
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors;
import app.compose.MaterialJava;

public final class YooRippleTheme {

    /**
     * Stateless singleton; callers reach the getters through this instance.
     */
    public static final YooRippleTheme Instance = new YooRippleTheme();

    private YooRippleTheme() {
    }

    /**
     * Ripple in the palette's green. The group opened here is closed just before the return, which
     * keeps start and end paired for the composer. The tracing calls run only while a trace is
     * recording, and the changed flags are passed on only to that trace.
     */
    public final RippleConfiguration getDefaultTheme(Composer composer, int changed) {
        composer.startReplaceableGroup(256706420);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(256706420, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-defaultTheme> (RippleTheme.kt:15)");
        }
        // Passes 6 as the changed flags to YooTheme.getColors, which returns the YooColors
        // provided to this composition; the green comes from its color palette.
        long green = YooTheme.Instance.getColors(composer, 6).getColors().getGreen();
        // The alpha is computed from black content with the flag true. All five getters pass these
        // same arguments, so their configurations differ only in color.
        RippleConfiguration rippleConfiguration = MaterialJava.RippleConfiguration(green, MaterialJava.defaultRippleAlpha(RippleTheme.Companion, ComposeJava.getBlack(Color.Companion), true));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleConfiguration;
    }

    /**
     * Same steps as getDefaultTheme, but with the palette's orange.
     */
    public final RippleConfiguration getInverseTheme(Composer composer, int changed) {
        composer.startReplaceableGroup(603988692);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(603988692, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-inverseTheme> (RippleTheme.kt:22)");
        }
        long orange = YooTheme.Instance.getColors(composer, 6).getColors().getOrange();
        RippleConfiguration rippleConfiguration = MaterialJava.RippleConfiguration(orange, MaterialJava.defaultRippleAlpha(RippleTheme.Companion, ComposeJava.getBlack(Color.Companion), true));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleConfiguration;
    }

    /**
     * Takes the title color from the typography set of the provided YooColors, not from its color
     * palette.
     */
    public final RippleConfiguration getColoredTheme(Composer composer, int changed) {
        composer.startReplaceableGroup(-1806499308);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1806499308, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-coloredTheme> (RippleTheme.kt:29)");
        }
        long title = YooTheme.Instance.getColors(composer, 6).getTypography().getTitle();
        RippleConfiguration rippleConfiguration = MaterialJava.RippleConfiguration(title, MaterialJava.defaultRippleAlpha(RippleTheme.Companion, ComposeJava.getBlack(Color.Companion), true));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleConfiguration;
    }

    /**
     * Consumes nothing from composition, unlike the first three getters: the color comes from
     * ButtonColors.Companion.getPrimary(), so a theme provided higher in the tree does not change
     * it. The group and tracing still follow the same pattern.
     */
    public final RippleConfiguration getAlwaysWhiteTheme(Composer composer, int changed) {
        composer.startReplaceableGroup(-1304556524);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1304556524, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-alwaysWhiteTheme> (RippleTheme.kt:37)");
        }
        long surfaceInverse = ButtonColors.Companion.getPrimary().getSurfaceInverse();
        RippleConfiguration rippleConfiguration = MaterialJava.RippleConfiguration(surfaceInverse, MaterialJava.defaultRippleAlpha(RippleTheme.Companion, ComposeJava.getBlack(Color.Companion), true));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleConfiguration;
    }

    /**
     * Same as getAlwaysWhiteTheme, but uses the surface tint of the primary button colors.
     */
    public final RippleConfiguration getAlwaysBlackTheme(Composer composer, int changed) {
        composer.startReplaceableGroup(-1336077612);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1336077612, changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-alwaysBlackTheme> (RippleTheme.kt:45)");
        }
        long surfaceTint = ButtonColors.Companion.getPrimary().getSurfaceTint();
        RippleConfiguration rippleConfiguration = MaterialJava.RippleConfiguration(surfaceTint, MaterialJava.defaultRippleAlpha(RippleTheme.Companion, ComposeJava.getBlack(Color.Companion), true));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return rippleConfiguration;
    }
}
