/*
 * Draws a top app bar. Its title is a padded toggle label built from label and toggleOnClick, its
 * navigation slot is a left-arrow icon button, and its actions row holds comparison, like and
 * share icon buttons. renderLikeButton first folds $changed and $default into $dirty. It then
 * either skips the group or builds the colors, insets and three remembered lambdas and hands them
 * to ComposeJava.TopAppBar. The restart scope registered at the end lets the runtime call it again
 * with the same arguments.
 */
package app.ui.samples;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import textinput.ContentSlot;


import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.compose.IconView;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;


import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.unit.DpKt;


import toggles.ToggleLabels;

import theme.AppColors;
import app.compose.ComposeJava;

public abstract class LikeButtonSample {

    /**
     * $changed gives each parameter a three-bit slot, starting at bits 1-3 for modifier and moving
     * up three bits per parameter to bits 25-27 for shareOnClick. $default has one bit per
     * parameter, from bit 0 to bit 8. In a slot, the code writes 1 for unchanged, 2 for changed
     * and 3 for defaulted.
     */
    public static final void renderLikeButton(Modifier modifier, boolean highlightable, boolean isLike, ContentSlot label, Function0 arrowOnClick, Function0 toggleOnClick, Function0 comparisonOnClick, Function0 likeOnClick, Function0 shareOnClick, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Composer $composer2 = $composer.startRestartGroup(-1921332176);
        int defaultModifier = $default & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            // A defaulted modifier gets slot value 3 (6 at bits 1-3) without asking the composer,
            // so it never counts as a change.
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 0xe) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        // Each later parameter repeats this pattern in the next slot. For highlightable, 0x30 is 3
        // << 4, and 32 and 16 are the changed and unchanged values.
        if (($default & 2) != 0) {
            $dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            $dirty |= $composer2.changed(highlightable) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            $dirty |= $composer2.changed(isLike) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            $dirty |= $composer2.changed(label) ? 2048 : 1024;
        }
        if (($default & 0x10) != 0) {
            $dirty |= 0x6000;
        } else if ((0xe000 & $changed) == 0) {
            // Callbacks are compared as instances rather than by value.
            $dirty |= $composer2.changedInstance(arrowOnClick) ? 16384 : 8192;
        }
        if (($default & 0x20) != 0) {
            $dirty |= 196608;
        } else if ((0x70000 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(toggleOnClick) ? 131072 : 65536;
        }
        if (($default & 0x40) != 0) {
            $dirty |= 0x180000;
        } else if ((0x380000 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(comparisonOnClick) ? 1048576 : 524288;
        }
        if (($default & 0x80) != 0) {
            $dirty |= 0xc00000;
        } else if ((0x1c00000 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(likeOnClick) ? 8388608 : 4194304;
        }
        if (($default & 0x100) != 0) {
            $dirty |= 0x6000000;
        } else if ((0xe000000 & $changed) == 0) {
            $dirty |= $composer2.changedInstance(shareOnClick) ? 67108864 : 33554432;
        }
        // The mask keeps bit 0 plus the low and high bit of each slot. 38347922 (0x2492492) is
        // value 1 in all nine slots with bit 0 clear. So the group is skipped only when every
        // argument is unchanged or defaulted and the composer is skipping. A changed isLike puts 2
        // in its slot and fails the test.
        if ((0xb6db6db & $dirty) == 38347922 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // The default modifier is resolved only on this path, so the skip branch never needs
            // it.
            modifier2 = defaultModifier != 0 ? Modifier.Companion : modifier2;
            // isLike chooses between a filled heart in the accent color and an outline heart in
            // the icon color. highlightable only sets the tint of the comparison icon.
            Icons heartIcon = isLike ? Icons.Heart : Icons.HeartOutline;
            long heartColor = isLike ? AppColors.INSTANCE.getAccentColor() : AppColors.AppColorSet.INSTANCE.getIconColor();
            long hugIconColor = highlightable ? AppColors.INSTANCE.getAccentColor() : AppColors.AppColorSet.INSTANCE.getIconColor();
            // A fixed 48 dp touch area, passed to AppBarKt.n.
            float ICON_TOUCH_AREA_SIZE = DpKt.getDp(48);
            // The insets are zero on every side.
            WindowInsets CONTENT_PADDING = ComposeJava.WindowInsets(DpKt.getDp(0), 0.0F, 0.0F, 0.0F);
            // The background color is the only non-zero color given to TopAppBarDefaults.a.e. Its other color
            // arguments are 0L.
            long jTextColor = AppColors.AppTheme.INSTANCE.getBackgroundColor();
            int $changed$iv = TopAppBarDefaults.$stable << 18;
            TopAppBarColors colors$iv = ComposeJava.topAppBarColors(TopAppBarDefaults.INSTANCE, jTextColor, 0L, 0L, 0L,
                    0L, 0L, $composer2, $changed$iv, 62);
            // The title lambda pads the toggle label by 4 dp above and below and passes
            // toggleOnClick in two argument positions.
            ComposableLambda label$iv = ComposableLambdaKt.rememberComposableLambda(-588593676, true, new Function2() {
                public final void renderContent(Composer $composer3, int $changed) {
                    // 0x0b keeps bit 0 and the low and high bits of the first slot; 2 means
                    // unchanged and not forced, so drawing can be skipped.
                    if (($changed & 0x0b) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    String toggleLabel = StringResources_androidKt.stringResource(2132017831, $composer3, 0);
                    ToggleLabels.render(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(4), 0.0F,
                            DpKt.getDp(4)), label, true, toggleOnClick, null, toggleLabel, toggleOnClick, $composer3, 390, 16);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderContent((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54);
            // The navigation button calls arrowOnClick and reuses the shared left-arrow lambda
            // from PreviewSamples as its content.
            ComposableLambda arrowButtonContent = ComposableLambdaKt.rememberComposableLambda(187653878, true, new Function2() {
                public final void renderContent(Composer $composer3, int $changed) {
                    if (($changed & 0x0b) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    IconButtonKt.IconButton(arrowOnClick, null, false, null, null, null,
                            PreviewSamples.INSTANCE.getArrowLeftIcon(), $composer3, 1572864, 62);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderContent((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54);
            // Builds the action buttons in fixed order: comparison, like, share. The nested icon
            // lambdas capture hugIconColor, heartIcon and heartColor from this composition.
            ComposableLambda rowContent$iv = ComposableLambdaKt.rememberComposableLambda(-728392929, true, new Function3() {
                public final void renderContent(RowScope $this$troubleButtonContainer, Composer $composer3, int $changed) {
                    // 0x51 tests bit 0 and the low and high bits of the second slot (bits 4 and 6)
                    // and leaves the RowScope slot out; 16 is value 1 there.
                    if (($changed & 0x51) == 16 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }

                    IconButtonKt.IconButton(comparisonOnClick, null, false, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1345127745, true, new Function2() {
                        public final void renderContent(Composer $composer4, int $changed) {
                            if (($changed & 0xb) == 2 && $composer4.getSkipping()) {
                                $composer4.skipToGroupEnd();
                                return;
                            }
                            IconView.renderIcon(null, Icons.Comparison, IconSize.Normal, hugIconColor, $composer4, 432, 1);
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                            renderContent((Composer) o, ((Number) o1).intValue());
                            return Unit.INSTANCE;
                        }
                    }, $composer3, 54), $composer3, 1572864, 62);
                    IconButtonKt.IconButton(likeOnClick, null, false, null, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1069290538, true, new Function2() {
                        public final void renderContent(Composer $composer4, int $changed) {
                            if (($changed & 0x0b) == 2 && $composer4.getSkipping()) {
                                $composer4.skipToGroupEnd();
                                return;
                            }
                            IconView.renderIcon(null, heartIcon, IconSize.Normal, heartColor, $composer4, 384, 1);
                        }

                        @Override
                        public Object invoke(Object o, Object o1) {
                            renderContent((Composer) o, ((Number) o1).intValue());
                            return Unit.INSTANCE;
                        }
                    }, $composer3, 54), $composer3, 1572864, 62);
                    IconButtonKt.IconButton(shareOnClick, null, false, null, null, null,
                            PreviewSamples.INSTANCE.getShareIcon(), $composer3, 1572864, 62);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    renderContent((RowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54);
            // modifier2 is the second argument, so ($dirty << 3) & 112 moves its slot from bits
            // 1-3 to bits 4-6. The remaining flag bits are fixed constants.
            ComposeJava.TopAppBar(label$iv, modifier2, arrowButtonContent, rowContent$iv, ICON_TOUCH_AREA_SIZE,
                    CONTENT_PADDING, colors$iv, null, $composer2, (($dirty << 3) & 112) | 0x6d86, 128);
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier3 = modifier2;
            // modifier2 is reassigned above, so it is copied into modifier3, which is effectively
            // final and can be captured by the lambda.
            endRestartGroup.updateScope((composer, i) -> renderLikeButton$lambda$2(modifier3, highlightable, isLike, label, arrowOnClick, toggleOnClick, comparisonOnClick, likeOnClick, shareOnClick, $changed, $default, (Composer) composer, (Integer) i));
        }
    }

    /**
     * Replays renderLikeButton with the arguments captured at registration and the composer of the
     * restarted call.
     */
    private static final Unit renderLikeButton$lambda$2(Modifier $noName_0, boolean $likable, boolean $like, ContentSlot $label, Function0 $arrowOnClick, Function0 $toggleOnClick, Function0 $comparisonOnClick, Function0 $likeOnClick, Function0 $shareOnClick, int $changed, int $default, Composer $composer, int i) {
        // Sets bit 0 of the original flags, then passes them through updateChangedFlags before
        // re-entering.
        renderLikeButton($noName_0, $likable, $like, $label, $arrowOnClick, $toggleOnClick, $comparisonOnClick,
                $likeOnClick, $shareOnClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

}
