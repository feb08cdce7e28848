/*
 * Renders a labeled row whose content is a medium link-style button. LinkButtonSample folds the
 * flags of its four parameters into $dirty and skips when all are unchanged. Otherwise it passes
 * modifier and label to LabelComposables.LabeledRow with a remembered lambda that draws the
 * button. The button shows BUTTON_TEXT in the link color and calls onClick; a null BUTTON_TEXT
 * leaves the row content empty. A restart scope replays the call with the same arguments.
 */
package app.ui.samples;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;


import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;



import labels.LabelComposables;

import theme.AppColors;

public abstract class LinkButtonSamples {

    /**
     * Slots in $changed are modifier at bits 1-3 (mask 14), label at 4-6 (112), BUTTON_TEXT at 7-9
     * (896) and onClick at 10-12 (7168). $default uses bits 0-3 in the same order.
     */
    public static final void LinkButtonSample(Modifier modifier, String label, String BUTTON_TEXT, Function0 onClick, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(1390579432);
        int defaultModifier = $default & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 14) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(label) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(BUTTON_TEXT) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changedInstance(onClick) ? 2048 : 1024;
        }
        // 0x16db keeps bit 0 and the low and high bits of each slot; 1170 (0x492) is value 1 in
        // all four. Example: a changed label puts 2 in bits 4-6, the mask drops it, 16 goes
        // missing and 1154 fails the test.
        if (($dirty & 0x16db) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            LabelComposables.LabeledRow(modifier2, null, null, label, null, 0L, ComposableLambdaKt.rememberComposableLambda(-2044143021, true, new Function2() {
                public final void renderContent(Composer $composer3, int $changed2) {
                    if (($changed2 & 0x0b) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    String str = BUTTON_TEXT;
                    // When BUTTON_TEXT is null, no button is drawn and the row has no content.
                    if (str != null) {
                        AppColors appColors = AppColors.INSTANCE;
                        long j = appColors.getLinkColor();
                        long j2 = appColors.getLinkColor();
                        // Both scheme colors are the link color, so the order of j and j2 does not
                        // matter.
                        ButtonColorScheme.CustomScheme customScheme = ButtonColorScheme.CustomScheme.of(j2, j);
                        ButtonKt.Button(null, ButtonStyle.Link, ButtonSize.Medium, customScheme, str, null, null, false, false, null, null, onClick, $composer3, 432 | (ButtonColorScheme.CustomScheme.$stable << 9), 0, 2017);
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderContent((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54), $composer2, 0x180000 | ($dirty & 14) | (($dirty << 6) & 7168), 54);
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // modifier2 is reassigned above, so it is copied into the effectively final modifier3
            // for capture.
            endRestartGroup.updateScope((composer, i3) -> LinkButtonSample$lambda$3(modifier3, label, BUTTON_TEXT, onClick, $changed, $default, (Composer) composer, (Integer) i3));
        }
    }

    private static final Unit LinkButtonSample$lambda$3(Modifier $noName_0, String $label, String $BUTTON_TEXT, Function0 $onClick, int $changed, int $default, Composer $composer, int i) {
        // Sets bit 0 of the original flags before updateChangedFlags and re-enters with the same
        // arguments and $default.
        LinkButtonSample($noName_0, $label, $BUTTON_TEXT, $onClick, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

}
