/*
 * Shows a BottomDialog whose content is a single column holding the level string as body text in
 * the primary color, at 16sp with a 24sp line height. TextButtonBlock asks the composer about
 * modifier, level and onClick, and skips when all three are reported unchanged. Otherwise it fills
 * in the defaults, wraps the content in a remembered composable lambda and passes that lambda, the
 * modifier and onClick to BottomDialog. When the caller leaves onClick to its default, a lambda
 * that does nothing is used instead. A restart lambda re-enters through a private helper with the
 * captured arguments.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import app.ui.components.BottomDialogKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;


import kotlin.Unit;

import theme.AppColors;

import typography.AppTypography;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly.
 */
public abstract class LandingTextButtonBlock {
    /**
     * Bits 0, 1 and 2 of defaultMask mark the modifier, level and onClick as defaulted. In dirty
     * they occupy bits 1–3, 4–6 and 7–9.
     */
    public static final void TextButtonBlock(Modifier modifier, String level, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed, int defaultMask) {
        int dirty = changed;
        Composer composerStartRestartGroup = composer.startRestartGroup(1142544727);
        int modifierDefault = defaultMask & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // The composer is asked only when the caller left the modifier's bits clear. The
            // answer is 4 if the modifier changed and 2 if it did not.
            dirty = (composerStartRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // level is compared the same way: 32 means changed and 16 means unchanged.
            dirty |= composerStartRestartGroup.changed(level) ? 32 : 16;
        }
        int onClickDefault = defaultMask & 4;
        kotlin.jvm.functions.Function0 resolvedOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x180;
            resolvedOnClick = onClick;
        } else if ((changed & 0x380) == 0) {
            resolvedOnClick = onClick;
            // onClick is checked with changedInstance: 256 means it changed and 128 means it did
            // not. A defaulted onClick gets 0x180, which counts as 128 under the mask.
            dirty |= composerStartRestartGroup.changedInstance(onClick) ? 256 : 128;
        } else {
            resolvedOnClick = onClick;
        }
        Modifier modifier3;
        // The body is skipped only when all three arguments read as unchanged (2 | 16 | 128 =
        // 146), bit 0 is clear and the composer allows skipping.
        if ((dirty & 0x2db) == 146 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
            modifier3 = modifier;
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (onClickDefault != 0) {
                // The default lambda is created only when the body runs. On a restart bit 2 of
                // defaultMask is still set, so the lambda is replaced again.
                resolvedOnClick = () -> defaultOnClick();
            }
            // The content lambda reads the level captured by this call. 54 is the flag value
            // passed to rememberComposableLambda.
            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(-507985857, true, new kotlin.jvm.functions.Function2() {
                public final void content(Composer composer2, int changed2) {
                    // The content's body is skipped when its flags, masked with 0xb, equal 2 and
                    // the composer allows skipping.
                    if ((changed2 & 0xb) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    Modifier.Companion companion3 = Modifier.Companion;
                    // The column wraps its content's height, centered vertically, and takes the
                    // full width.
                    Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(companion3,
                            Alignment.Companion.getCenterVertically(), false), 1.0F);
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                            Alignment.Companion.getStart(), composer2, 0);
                    int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composer2, modifierFillMaxWidth);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    kotlin.jvm.functions.Function0 constructor = companion.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer updater = composer2;
                    ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
                    ComposeJava.set(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
                    ComposeJava.set(updater, compoundKeyHash, companion.getSetCompositeKeyHash());
                    ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeJava.set(updater, modifierMaterializeModifier, companion.getSetModifier());
                    ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                    float padding = 4;
                    // The padding is 4dp at the start and end and 20dp at the bottom, which leaves
                    // space below the text.
                    Modifier modifierPadding = ComposeJava.padding(companion3, DpKt.getDp(padding), 0.0F,
                            DpKt.getDp(padding), DpKt.getDp(20));
                    TextStyle style = AppTypography.Body.INSTANCE.getRegular();
                    // These sizes override the font size and line height of the regular body
                    // style, and the copy also sets the primary text color.
                    long fontSize = TextUnitKt.getSp(16);
                    long lineHeight = TextUnitKt.getSp(24);
                    // 48 covers the modifier that is passed in. The mask 131068 defaults every
                    // argument from the third onward except the style.
                    ComposeJava.Text(level, modifierPadding, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, ComposeJava.copy(style, AppColors.INSTANCE.getTextPrimary(), fontSize,
                            lineHeight), composer2, 48, 0, 131068);
                    composer2.endNode();
                }

                @Override
                public Object invoke(Object rawComposer, Object rawChanged) {
                    // The generic invoke unboxes the flags and runs content.
                    content((Composer) rawComposer, ((Number) rawChanged).intValue());
                    return Unit.INSTANCE;
                }
            }, composerStartRestartGroup, 54);
            modifier3 = modifier;
            // dirty & 0xe forwards the modifier's bits. dirty << 6 & 0xe000 moves onClick's bits
            // 7–9 into bits 13–15, the slot of BottomDialog's fifth argument. The default mask 44
            // sets bits 2, 3 and 5, so the false, 0.0F and null arguments take BottomDialog's
            // defaults.
            BottomDialogKt.BottomDialog(modifier3, true, false, 0.0F, resolvedOnClick, null, (kotlin.jvm.functions.Function2) content, composerStartRestartGroup, 0x180030 | dirty & 0xe | dirty << 6 & 0xe000, 44);
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // modifier3 is the modifier that was passed in on the skip path, or Modifier.Companion
            // after the body applied the default. The restart also gets resolvedOnClick.
            Modifier modifier5 = modifier3;
            kotlin.jvm.functions.Function0 restartOnClick = resolvedOnClick;
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> renderTextButtonBlock(modifier5, level, restartOnClick, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * The default click handler has no effect and only returns Unit.
     */
    private static final Unit defaultOnClick() {
        return Unit.INSTANCE;
    }

    /**
     * recomposeChanged is not read. The helper re-enters with the first call's changed value, with
     * bit 0 set, and the same defaultMask.
     */
    private static final Unit renderTextButtonBlock(Modifier modifier, String level, kotlin.jvm.functions.Function0 onClick, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        TextButtonBlock(modifier, level, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
