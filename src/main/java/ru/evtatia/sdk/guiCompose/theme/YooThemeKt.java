/*
 * Publishes theme values through three static composition locals for colors, dimensions and
 * typography. Their default factories supply light colors, default dimensions and the YooFontsKt
 * text style wherever no theme encloses the reader. YooTheme fills in defaulted arguments, picks
 * light or dark colors, picks large or default dimensions from the screen width, and builds
 * typography from the font family and primary text color. It then provides all three around
 * content, and its restart lambda calls it again through restartYooTheme with the resolved
 * arguments.
 */
package ru.evtatia.sdk.guiCompose.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class YooThemeKt {
    /**
     * A static local does not track its readers, so providing a different value recomposes the
     * whole provided subtree.
     */
    private static final ProvidableCompositionLocal colorsLocal = CompositionLocalKt.staticCompositionLocalOf(() -> lightColors());

    private static final ProvidableCompositionLocal dimensionsLocal = CompositionLocalKt.staticCompositionLocalOf(() -> dimensions());

    private static final ProvidableCompositionLocal typographyLocal = CompositionLocalKt.staticCompositionLocalOf(() -> typography());

    private static final YooColors lightColors() {
        YooColors.Companion companion = YooColors.Companion;
        return companion.getLight();
    }

    private static final YooDimens dimensions() {
        return YooDimensKt.getDefaultDimens();
    }

    private static final YooTypography typography() {
        YooTypography textStyle = YooFontsKt.getTextStyle();
        return textStyle;
    }

    /**
     * defaults bits: 1 is palette, 2 darkTheme, 4 fontFamily, 8 content. dirty slots: palette 2
     * or 4, darkTheme 16 or 32, fontFamily 128 or 256, content 1024 or 2048.
     */
    public static final void YooTheme(YooPalette palette, boolean darkTheme, androidx.compose.ui.text.font.FontFamily fontFamily, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Every path, including the skip, reaches the endRestartGroup call below, which must pair
        // with this one.
        androidx.compose.runtime.Composer startedComposer = composer.startRestartGroup(61575573);
        int dirty = changed;
        YooPalette colors = palette;
        if ((changed & 6) == 0) {
            // A defaulted palette is recorded as unchanged (2) without comparing it; a passed
            // palette is compared through changed.
            if ((defaults & 1) != 0) {
                dirty |= 2;
            } else {
                dirty |= startedComposer.changed(palette) ? 4 : 2;
            }
        }
        if ((changed & 48) == 0) {
            // A defaulted darkTheme also counts as unchanged, giving 16.
            dirty |= ((defaults & 2) != 0 || !startedComposer.changed(darkTheme)) ? 16 : 32;
        }
        androidx.compose.ui.text.font.FontFamily fontFamily2 = fontFamily;
        if ((defaults & 4) != 0) {
            // Unlike palette and darkTheme, a defaulted font family sets both bits of its slot
            // (384).
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(fontFamily) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= startedComposer.changedInstance(content) ? 2048 : 1024;
        }
        // 1171 is 1 + 2 + 16 + 128 + 1024, and a result of 1170 means bit 0 is clear and every
        // slot holds its lower flag. Example: all four unchanged gives 2 | 16 | 128 | 1024 = 1170.
        // A defaulted font family (384) or content (3072) still matches.
        if ((dirty & 1171) == 1170 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            // startDefaults and endDefaults bracket the default computation so the composer can
            // tell whether defaults must be computed again.
            startedComposer.startDefaults();
            // Defaults are computed only when bit 0 of changed is clear or getDefaultsInvalid() is
            // true. Otherwise skipToGroupEnd() is called and only the dirty bits of defaulted
            // parameters are cleared.
            if ((changed & 1) == 0 || startedComposer.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    YooColors.Companion companion = YooColors.Companion;
                    colors = new YooPalette(companion.getLight(), companion.getDark());
                    // -15 clears mask 14, which removes the palette slot bits 2 and 4 and also bit
                    // 8.
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    darkTheme = androidx.compose.foundation.DarkThemeKt.isSystemInDarkTheme(startedComposer, 0);
                    // -113 clears mask 112: the darkTheme bits 16 and 32, and also 64.
                    dirty &= -113;
                }
                if ((defaults & 4) != 0) {
                    // null is resolved below to the YooFontsKt family.
                    fontFamily2 = null;
                }
            } else {
                // On a restart with valid defaults, the arguments captured by the lambda are used
                // as passed, and the composer skips the defaults group.
                startedComposer.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            }
            startedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(61575573, dirty, -1, "ru.evtatia.sdk.guiCompose.theme.YooTheme (Themes.kt:21)");
            }
            YooColors colors2 = darkTheme ? colors.getDark() : colors.getLight();
            // The threshold is strict: a width of 600 dp gets default dimensions and 601 dp gets
            // large ones. Reading LocalConfiguration ties this choice to configuration changes.
            YooDimens dimensions = ((Configuration) startedComposer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp > 600 ? YooDimensKt.getLargeDimens() : YooDimensKt.getDefaultDimens();
            androidx.compose.ui.text.font.FontFamily resolvedFontFamily = fontFamily2 == null ? YooFontsKt.getFontFamily() : fontFamily2;
            // The typography takes the font family and the primary text color. Shifting dirty by 6
            // and masking with 112 moves the content slot from 1024 or 2048 to 16 or 32.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{getColorsLocal().provides(colors2),
                    getDimensionsLocal().provides(dimensions), getTypographyLocal().provides(YooTypography.create(resolvedFontFamily,
                    colors2.getText().getPrimary()))}, content, startedComposer, ProvidedValue.$stable | ((dirty >> 6) & 112));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // These effectively final copies let the restart lambda capture the resolved palette,
        // darkTheme and font family.
        YooPalette colors3 = colors;
        boolean darkTheme3 = darkTheme;
        androidx.compose.ui.text.font.FontFamily fontFamily3 = fontFamily2;
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope((nextComposer, nextChanged) -> restartYooTheme(colors3, darkTheme3, fontFamily3, content, changed, defaults,
                    nextComposer, nextChanged));
        }
    }

    private static final kotlin.Unit restartYooTheme(YooPalette palette, boolean darkTheme, androidx.compose.ui.text.font.FontFamily fontFamily, kotlin.jvm.functions.Function2 content, int changed, int defaults,
            androidx.compose.runtime.Composer nextComposer, int nextChanged) {
        // Setting bit 0 of changed sends the next pass down the branch that skips defaults, unless
        // defaults are invalid.
        YooTheme(palette, darkTheme, fontFamily, content, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    public static final ProvidableCompositionLocal getColorsLocal() {
        return colorsLocal;
    }

    public static final ProvidableCompositionLocal getDimensionsLocal() {
        return dimensionsLocal;
    }

    public static final ProvidableCompositionLocal getTypographyLocal() {
        return typographyLocal;
    }
}
