/*
 * Draws a full-width rounded card with a title, an optional description and a full-width button
 * labelled from the configure string resource, and passes button taps to the caller's callback.
 * BalanceMessageWithButton works out which arguments changed and skips its body when none did.
 * Otherwise it fills in defaults, emits one column layout node with its children, and registers a
 * restart lambda. emptyButtonClick, performButtonClick and restartBalanceMessageWithButton are the
 * small functions that those lambdas call.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.button.ButtonColorScheme;

import app.ui.button.ButtonKt;

import typography.AppTypography;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import kotlin.Unit;


import ru.cynetro.vseinstrumenti.R;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import theme.AppColors;

public abstract class BalanceButtonKt {
    /**
     * The bits of defaults choose which arguments fall back: 1 for modifier, 2 for title, 4 for
     * description and 8 for onButtonClick. changed holds three bits per argument from bit 1
     * upward, and a set bit 0 keeps the body from being skipped.
     */
    public static final void BalanceMessageWithButton(Modifier modifier, String title, String description, Function0 onButtonClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        // The group key must stay the same on every composition so the runtime can match this call
        // to its stored slots. Every path through the method reaches endRestartGroup below.
        Composer restartComposer = composer.startRestartGroup(2016554933);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        // A defaulted argument counts as static (slot value 3, which is 6 for the modifier). An
        // argument the caller has not already rated is compared with its last value and recorded
        // as changed (2, which is 4 here) or same (1, which is 2 here).
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        int titleDefault = defaults & 2;
        String title2;
        if (titleDefault != 0) {
            dirty |= 0x30;
            title2 = title;
        } else if ((changed & 0x70) == 0) {
            title2 = title;
            dirty |= restartComposer.changed(title) ? 32 : 16;
        } else {
            title2 = title;
        }
        int descriptionDefault = defaults & 4;
        String description2;
        if (descriptionDefault != 0) {
            dirty |= 0x180;
            description2 = description;
        } else if ((changed & 0x380) == 0) {
            description2 = description;
            dirty |= restartComposer.changed(description) ? 256 : 128;
        } else {
            description2 = description;
        }
        int clickDefault = defaults & 8;
        Function0 onButtonClick2;
        if (clickDefault != 0) {
            dirty |= 0xc00;
            onButtonClick2 = onButtonClick;
        } else if ((changed & 0x1c00) == 0) {
            onButtonClick2 = onButtonClick;
            dirty |= restartComposer.changedInstance(onButtonClick) ? 2048 : 1024;
        } else {
            onButtonClick2 = onButtonClick;
        }
        // The mask keeps bit 0 and the lowest and highest bit of each argument's slot. 1170
        // (0x492) sets only the lowest bit of all four slots, so the body is skipped only when
        // every argument is same or static, no rerun is forced and the composer allows skipping.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved only when the body runs. A skipped pass leaves the passed-in
            // values alone, and the restart lambda sends the same defaults mask again.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            title2 = titleDefault != 0 ? "" : title2;
            if (descriptionDefault != 0) {
                // A null description removes the description text below, and a missing callback
                // becomes a no-op.
                description2 = null;
            }
            if (clickDefault != 0) {
                onButtonClick2 = () -> emptyButtonClick();
            }
            // Modifier order matters. The width is fixed first. The clip to a 20 dp rounded shape
            // comes before the background, so the colour stays inside the corners. The 16 dp and
            // 24 dp padding comes last, so the content sits inside the painted area.
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(modifier2, 1.0F);
            float largeSpacing = 20;
            Modifier backgroundModifier = ComposeJava.background(ClipKt.clip(fillWidthModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(largeSpacing))), AppColors.INSTANCE.getBackground());
            float verticalPadding = DpKt.getDp(24);
            Modifier paddedModifier = ComposeJava.padding(backgroundModifier, DpKt.getDp(16), verticalPadding);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), restartComposer, 0);
            int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 nodeFactory = uiNode.getConstructor();
            // With no applier, no node can be created, so invalidApplier fails the composition
            // here.
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On the first pass the node is created from the factory, and on later passes the
            // existing node is reused. Its measure policy, locals, key hash and modifier must be
            // set before the children are emitted, and endNode closes the node after them.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeJava.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            TextStyle titleStyle = AppTypography.Heading.INSTANCE.medium();
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            long titleColor = textColors.getPrimary();
            Function0 clickAction = onButtonClick2;
            // dirty >> 3 & 0xe moves the title's state from bits 4-6 into bits 1-3, which is the
            // slot of Text's first argument, so Text learns whether the title changed.
            ComposeJava.Text(title2, null, titleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restartComposer, dirty >> 3 & 0xe, 0, 131066);
            // The replace group keeps the optional description in its own slot range. Adding or
            // dropping it therefore does not shift the slots of the button that follows.
            restartComposer.startReplaceGroup(477317182);
            if (description2 != null) {
                TextStyle descriptionStyle = AppTypography.Body.INSTANCE.getRegular();
                ComposeJava.Text(description2, null, textColors.getSecondary(), null, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, descriptionStyle, restartComposer, 0, 0, 131066);
            }
            restartComposer.endReplaceGroup();
            // A 20 dp top padding separates the button from the text. The button fills the width
            // at a fixed height of 44 dp.
            Modifier buttonModifier = ComposeJava.height(SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion,
                    0.0F, DpKt.getDp(largeSpacing), 0.0F, 0.0F), 1.0F), DpKt.getDp(44));
            ButtonStyle style = ButtonStyle.Fill;
            ButtonColorScheme.LightScheme colorScheme = new ButtonColorScheme.LightScheme();
            ButtonSize size = ButtonSize.Large;
            String buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.configure, restartComposer, 0);
            restartComposer.startReplaceGroup(477334776);
            // This is true only when the click slot reads changed (2048). A static callback (for
            // example, the default) or a same callback keeps the lambda remembered earlier.
            int clickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object remembered = restartComposer.rememberedValue();
            if (clickChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                // The remembered lambda captures clickAction. It must be rebuilt when the callback
                // instance changes, or taps would reach the old callback.
                remembered = (Function0) () -> performButtonClick(clickAction);
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            restartComposer.endReplaceGroup();
            // 0x1b6 sets static (3) in the first three slots: modifier, style and size. The colour
            // scheme's stability is shifted by 9 into the fourth slot.
            ButtonKt.Button(buttonModifier, style, size, colorScheme, buttonText, null, null, false, false, null, null, onClick,
                    restartComposer, ButtonColorScheme.LightScheme.$stable << 9 | 0x1b6, 0, 2016);
            restartComposer.endNode();
            onButtonClick2 = clickAction;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // These are the values resolved in this pass. Together with the original changed and
            // defaults, they let a restart rebuild the same call.
            Modifier finalModifier = modifier2;
            String finalTitle = title2;
            String finalDescription = description2;
            Function0 finalOnButtonClick = onButtonClick2;
            scope.updateScope((nextComposer, force) -> restartBalanceMessageWithButton(finalModifier, finalTitle, finalDescription,
                    finalOnButtonClick, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit emptyButtonClick() {
        return Unit.INSTANCE;
    }

    private static final Unit performButtonClick(Function0 onButtonClick) {
        onButtonClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * The runtime calls this when it restarts the scope. Setting bit 0 of changed before
     * updateChangedFlags makes the skip check fail, so the body reruns with the saved arguments.
     * force is not read.
     */
    private static final Unit restartBalanceMessageWithButton(Modifier modifier, String title, String description, Function0 onButtonClick,
            int changed, int defaults, Composer composer, int force) {
        BalanceMessageWithButton(modifier, title, description, onButtonClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
