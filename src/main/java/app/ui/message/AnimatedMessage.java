/*
 * Draws a message block in a column over the palette background with 24dp padding: a Lottie
 * animation centered at 100dp, a title, an optional subtitle and one button. ShowAnimatedMessage
 * first records per-parameter change flags in dirty and skips the whole body when the composer
 * allows it and nothing differs. Otherwise it resolves defaults, builds the column node and emits
 * its children. The private helpers supply the Lottie composition and progress, forward the click,
 * and let the restart scope call ShowAnimatedMessage again with the resolved arguments.
 */
package app.ui.message;

import text.UiText;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.airbnb.lottie.compose.AnimateLottieCompositionAsStateKt;
import com.airbnb.lottie.compose.LottieAnimationKt;
import com.airbnb.lottie.compose.RememberLottieCompositionKt;
import com.airbnb.lottie.compose.LottieAnimationState;
import com.airbnb.lottie.compose.LottieCompositionResult;
import app.compose.LottieJava;
import ru.cynetro.vseinstrumenti.R;
import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt;
import theme.AppColors;
import typography.AppTypography;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Abstract and holding only static members, so it acts as a namespace and is not instantiated.
 */
public abstract class AnimatedMessage {
    /**
     * $default has one bit per parameter in order: 1 modifier, 2 animation, 4 title, 8 subtitle,
     * 16 buttonText, 32 onButtonClick. changed keeps bit 0 for forced restarts and a 3-bit group
     * per parameter from bit 1 on.
     */
    public static final void ShowAnimatedMessage(Modifier modifier, int animation, final UiText title, UiText subtitle, final UiText buttonText, final Function0 onButtonClick, Composer $composer, final int changed, final int $default) {
        // dirty starts as the caller's flags. Each parameter's group then gains 2 when the
        // argument equals the last one, 4 when it differs, or 6 when the parameter is defaulted; a
        // group the caller already filled is left as is.
        int dirty = changed;
        Modifier modifier_;
        UiText subtitle_;
        Composer $composer2 = $composer.startRestartGroup(1324307064);
        // i is kept because the defaults step below must know whether modifier was omitted.
        int i = $default & 1;
        if (i != 0) {
            dirty = changed | 6;
            modifier_ = modifier;
        } else if ((changed & 14) == 0) {
            modifier_ = modifier;
            dirty = ($composer2.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier_ = modifier;
        }
        // A defaulted animation records 16 (same) rather than the static 48; the defaults step
        // later clears this group again.
        if ((changed & 112) == 0) {
            dirty |= (($default & 2) == 0 && $composer2.changed(animation)) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= $composer2.changed(title) ? 256 : 128;
        }
        int $dirty4 = $default & 8;
        if ($dirty4 != 0) {
            dirty |= 3072;
            subtitle_ = subtitle;
        } else {
            if ((changed & 7168) == 0) {
                subtitle_ = subtitle;
                dirty |= $composer2.changed(subtitle_) ? 2048 : 1024;
            } else {
                subtitle_ = subtitle;
            }
        }
        if (($default & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= $composer2.changed(buttonText) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            dirty |= 196608;
        } else if ((changed & 458752) == 0) {
            dirty |= $composer2.changedInstance(onButtonClick) ? 131072 : 65536;
        }
        // 374491 keeps bit 0 plus the same bit and the unstable bit of each of the six groups;
        // 74898 is the same bit in every group. So the body is skipped only when nothing changed,
        // the call is not a forced restart, and the composer permits skipping. Example: a
        // defaulted modifier (6) with unchanged others (2) still matches.
        if ((374491 & dirty) == 74898 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            $composer2.startDefaults();
            // On a restart with valid defaults the defaults group is skipped, because the restart
            // scope hands back values that were already resolved; only the animation flags still
            // need clearing.
            if ((changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 2) != 0) {
                    // -113 clears bits 4 to 6, dropping the change state recorded for a defaulted
                    // animation.
                    dirty &= -113;
                }
            } else {
                // A fresh call resolves omitted arguments: Modifier.Companion for modifier,
                // R.raw.warn for animation and null for subtitle.
                modifier_ = (i != 0 ? Modifier.Companion : modifier_);
                if (($default & 2) != 0) {
                    dirty &= -113;
                    animation = R.raw.warn;
                }
                if ($dirty4 != 0) {
                    subtitle_ = null;
                }
            }
            $composer2.endDefaults();
            // Background is applied before padding, so the 24dp inset is also filled with the
            // palette background.
            Modifier modifier3 = ComposeJava.background(modifier_, AppColors.Palette.INSTANCE.getBackground());
            Modifier modifierN = ComposeJava.padding(modifier3, DpKt.getDp(24));
            Arrangement.Vertical arrangementVertical = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Children stack from the top with start alignment; the animation and the button
            // override this with align.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(arrangementVertical, alignmentCompanion.getStart(), $composer2, 0);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifierF = ComposedModifierKt.materializeModifier($composer2, modifierN);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            // invalidApplier throws when there is no applier, so no node is created without one.
            if ($composer2.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // While inserting, the column node is created; otherwise the existing node in this
            // slot is reused and only updated by the setters below.
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer composerB = $composer2;
            ComposeJava.set(composerB, measurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerB, localMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerB, hashCode, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerB, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerB, modifierF, companion.getSetModifier());
            ColumnScope columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // Loads the raw resource id held in animation as a Lottie composition; the mask 62
            // leaves the five arguments after it at their defaults.
            LottieCompositionResult compositionResult = RememberLottieCompositionKt.rememberLottieComposition(LottieJava.rawRes(animation), null, null, null, null, null, $composer2, 0, 62);
            // Progress is driven from the loaded composition; the mask 1022 leaves all nine
            // arguments after it at their defaults.
            final LottieAnimationState progressState = AnimateLottieCompositionAsStateKt.animateLottieCompositionAsState(getComposition(compositionResult), false, false, false, null, 0.0f, 0, null, false, false, $composer2, 8, 1022);
            Modifier modifierC = columnScopeInstance.align(ComposeJava.size(Modifier.Companion, DpKt.getDp(100)),
                    alignmentCompanion.getCenterHorizontally());
            com.airbnb.lottie.LottieComposition composition = getComposition(compositionResult);
            // The progress provider is remembered in its own group and rebuilt only when
            // progressState changes, so LottieAnimation gets the same lambda across
            // recompositions. Reading the state inside the lambda keeps frame updates out of this
            // function's body.
            $composer2.startReplaceGroup(-308985058);
            boolean progressChanged = $composer2.changed(progressState);
            Object cachedProgress = $composer2.rememberedValue();
            if (progressChanged || cachedProgress == Composer.Companion.getEmpty()) {
                cachedProgress = (Function0) () -> currentProgress(progressState);
                $composer2.updateRememberedValue(cachedProgress);
            }
            $composer2.endReplaceGroup();
            LottieAnimationKt.LottieAnimation(composition, (Function0) cachedProgress, modifierC, false, false, false, true, null, false,
                    null, null, null, false, false, null, null, false, $composer2, 8, 0, 131064);
            // (dirty >> 6) & 14 moves title's group from bits 7 to 9 down to bits 1 to 3, the
            // lowest slot, before it is passed to text.
            ComposeJava.Text(title.text($composer2, (dirty >> 6) & 14),
                    SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(12), 0.0F, 0.0F),
                    1.0F), AppColors.ContentColors.INSTANCE.primary(), null, 0L, null, null, null, 0L, null, ComposeJava.boxTextAlign(ComposeJava.getCenter(androidx.compose.ui.text.style.TextAlign.Companion)), 0L, 0, false, 0, 0, null, AppTypography.Title.INSTANCE.getRegular(), $composer2, 48, 0, 130040);
            // The subtitle is optional and only shown when one was passed.
            $composer2.startReplaceGroup(-308973970);
            if (subtitle_ != null) {
                // The subtitle's flags are passed as 0, so its change state is not forwarded to
                // text.
                ComposeJava.Text(subtitle_.text($composer2, 0),
                        SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F),
                        1.0F), AppColors.ContentColors.INSTANCE.secondary(), null, 0L, null, null, null, 0L, null, ComposeJava.boxTextAlign(ComposeJava.getCenter(androidx.compose.ui.text.style.TextAlign.Companion)), 0L, 0, false, 0, 0, null, AppTypography.Body.INSTANCE.getRegular(), $composer2, 48, 0, 130040);
            }
            $composer2.endReplaceGroup();
            // Padding comes before height, so the 20dp gap sits outside the 36dp button height,
            // taking 56dp in the column.
            Modifier modifierC2 = columnScopeInstance.align(ComposeJava.height(ComposeJava.padding(Modifier.Companion,
                    0.0F, DpKt.getDp(20), 0.0F, 0.0F), DpKt.getDp(36)), alignmentCompanion.getCenterHorizontally());
            ButtonStyle style = ButtonStyle.Fill;
            ButtonColorScheme.MonochromeScheme colors = new ButtonColorScheme.MonochromeScheme();
            ButtonSize size = ButtonSize.Small;
            // (dirty >> 12) & 14 brings buttonText's group down from bits 13 to 15 to bits 1 to 3.
            String strText = buttonText.text($composer2, (dirty >> 12) & 14);
            $composer2.startReplaceGroup(-308951256);
            // 458752 isolates onButtonClick's group and 131072 is its differs value, so the
            // wrapper is rebuilt only when a new instance arrived or nothing is remembered yet.
            boolean clickChanged = (dirty & 458752) == 131072;
            Object cachedClick = $composer2.rememberedValue();
            if (clickChanged || cachedClick == Composer.Companion.getEmpty()) {
                cachedClick = (Function0) () -> clickButton(onButtonClick);
                $composer2.updateRememberedValue(cachedClick);
            }
            $composer2.endReplaceGroup();
            // 432 marks style and size as static, and 2016 leaves the six arguments after strText
            // at their defaults.
            ButtonKt.Button(modifierC2, style, size, colors, strText, null, null, false, false, null, null,
                    (Function0) cachedClick, $composer2, (ButtonColorScheme.MonochromeScheme.$stable << 9) | 432, 0, 2016);
            // Closes the column node opened by startReusableNode; every child emitted above
            // belongs to it.
            $composer2.endNode();
        }
        // endRestartGroup returns null when nothing in this scope read state, and then no restart
        // is registered.
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            // The resolved modifier, animation and subtitle are captured, so a restart reuses the
            // defaults chosen on this pass. For example, an omitted animation comes back as
            // R.raw.warn.
            final Modifier modifier2 = modifier_;
            final int animation2 = animation;
            final UiText subtitle2 = subtitle_;
            // Restarts this composable with the same arguments on recomposition.
            scope.updateScope((composer, force) -> recompose(modifier2, animation2, title, subtitle2, buttonText, onButtonClick, changed, $default, composer, force));
        }
    }

    /**
     * The value can be null while the composition is still loading, and LottieAnimation receives
     * that null unchanged.
     */
    private static final com.airbnb.lottie.LottieComposition getComposition(LottieCompositionResult result) {
        return result.getValue();
    }

    /**
     * The state holds progress as a boxed number; floatValue unboxes it each time the provider
     * runs.
     */
    private static final float getProgress(LottieAnimationState state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final float currentProgress(LottieAnimationState state) {
        return getProgress(state);
    }

    /**
     * Adapts the caller's handler to the Unit-returning lambda the button expects.
     */
    private static final Unit clickButton(Function0 $onButtonClick) {
        $onButtonClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * OR-ing 1 into changed marks the call as a restart. $default is passed unchanged, so
     * defaults resolve the same way.
     */
    private static final Unit recompose(Modifier modifier, int animation, UiText title, UiText subtitle, UiText buttonText, Function0 onButtonClick, int changed, int $default, Composer $composer, int $force) {
        ShowAnimatedMessage(modifier, animation, title, subtitle, buttonText, onButtonClick, $composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), $default);
        return Unit.INSTANCE;
    }
}
