/*
 * Draws a bell button in Jetpack Compose in one of three layouts picked by the flags: a text-only
 * button, a row with a text button beside an icon button, or one button carrying both a label and
 * the bell icon. isWatched picks Icons.BellFilled or Icons.Bell and, in the combined layout, one
 * of two labels. BellButton packs which arguments changed into a bitmask so it can skip its body
 * when nothing changed. It also registers bellButtonInternal to run it again with the same
 * arguments when invalidated.
 */
package app.ui.notification;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.button.ButtonColorScheme;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class BellButtonKt {
    /**
     * changed packs three flag bits per argument, with argument i in bits 3i+1 to 3i+3 and bit 0
     * acting as a force flag. onClick is used only in the text-only layout.
     */
    public static final void BellButton(boolean onlyText, boolean showTextButton, boolean isWatched, boolean matchParentWidth, Function0 onClick, Function0 onClickText, Function0 onClickIcon, Composer composer, int changed) {
        int dirty = changed;
        // The restartable group opened here is closed by endRestartGroup on every path; the early
        // return comes only after it.
        Composer current = composer.startRestartGroup(1096262909);
        // Record which parameters changed since the last composition
        if ((changed & 14) == 0) {
            // This runs only when the caller left the argument's bits at zero. 4 marks the
            // argument changed and 2 unchanged, and later arguments use the same values shifted
            // three bits per slot, e.g. 32/16 for showTextButton and 256/128 for isWatched.
            dirty |= current.changed(onlyText) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= current.changed(showTextButton) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= current.changed(isWatched) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= current.changed(matchParentWidth) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= current.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= current.changedInstance(onClickText) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= current.changedInstance(onClickIcon) ? 1048576 : 524288;
        }
        // 599186 is the sum of every unchanged flag (2+16+128+1024+8192+65536+524288), and the
        // mask also keeps bit 0. So the body is skipped only when all seven arguments are
        // unchanged, the force bit is clear and the composer allows skipping.
        if ((dirty & 2995931) == 599186 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else if (onlyText) {
            // Each layout sits in its own replace group with a distinct key, so switching layouts
            // replaces the emitted content instead of reusing slots laid out for another branch.
            current.startReplaceGroup(-1781553939);
            Modifier.Companion companion = Modifier.Companion;
            Modifier widthModifier;
            if (matchParentWidth) {
                widthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            } else {
                widthModifier = companion;
            }
            // The button has a fixed 32 dp height. (dirty >> 9) & 112 moves onClick's bits 13-15
            // down to bits 4-6 of Button's second flag word. 2016 sets bits 5-10, marking the six
            // arguments after the label as left at their defaults.
            ButtonKt.Button(ComposeJava.height(companion.then(widthModifier), DpKt.getDp(32)), ButtonStyle.Fill,
                    ButtonSize.XSmall, new ButtonColorScheme.MonochromeScheme(), StringResources_androidKt.stringResource(2132019172, current, 0), null, null, false, false, null, null, onClick, current, (ButtonColorScheme.MonochromeScheme.$stable << 9) | 432, (dirty >> 9) & 112, 2016);
            current.endReplaceGroup();
        } else if (showTextButton) {
            current.startReplaceGroup(-1781049073);
            Icons icons = isWatched ? Icons.BellFilled : Icons.Bell;
            // Row children are spaced 8 dp apart and centred vertically. The flags 54 put value 3
            // in the slots of both measure-policy arguments.
            Arrangement.HorizontalOrVertical spacing = ComposeJava.spacedBy(Arrangement.INSTANCE, DpKt.getDp(8));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier.Companion companion2 = Modifier.Companion;
            Modifier rowModifier = companion2.then(matchParentWidth ? SizeKt.fillMaxWidth(companion2, 1.0F) : companion2);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacing, verticalAlignment, current, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(current, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 nodeFactory = node.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The row's layout node is emitted inline: a node is created only while inserting,
            // otherwise the existing one is reused. Its measure policy, locals, key hash and
            // modifier are then applied before any child is emitted.
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(nodeFactory);
            } else {
                current.useNode();
            }
            Composer updater = current;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier weightModifier;
            // With matchParentWidth, the text button gets weight 1 with fill, taking the width the
            // icon button leaves; otherwise no weight is applied.
            if (matchParentWidth) {
                weightModifier = rowScope.weight(companion2, 1.0f, true);
            } else {
                weightModifier = companion2;
            }
            Modifier textModifier = companion2.then(weightModifier);
            float buttonHeight = 32;
            ButtonStyle buttonStyle = ButtonStyle.Fill;
            ButtonSize buttonSize = ButtonSize.XSmall;
            ButtonColorScheme.MonochromeScheme monochromeScheme = new ButtonColorScheme.MonochromeScheme();
            String text = StringResources_androidKt.stringResource(2132017251, current, 0);
            int stable = ButtonColorScheme.MonochromeScheme.$stable;
            ButtonKt.Button(ComposeJava.height(textModifier, DpKt.getDp(buttonHeight)), buttonStyle, buttonSize,
                    monochromeScheme, text, null, null, false, false, null, null, onClickText, current, (stable << 9) | 432, (dirty >> 12) & 112, 2016);
            // This is the icon-only button with an empty label and the icon passed as argument 5,
            // so its default mask 1984 (bits 6-10) leaves bit 5 clear. 25014 adds value 3 for the
            // modifier and label slots.
            ButtonKt.Button(ComposeJava.height(companion2, DpKt.getDp(buttonHeight)), buttonStyle, buttonSize,
                    new ButtonColorScheme.MonochromeScheme(), "", icons, null, false, false, null, null, onClickIcon, current, (stable << 9) | 25014, (dirty >> 15) & 112, 1984);
            // This closes the row node opened by startReusableNode and must come before
            // endReplaceGroup.
            current.endNode();
            current.endReplaceGroup();
        } else {
            current.startReplaceGroup(-1779828820);
            Icons icons2 = isWatched ? Icons.BellFilled : Icons.Bell;
            String label;
            // Each label lookup sits in its own nested group, so the two stringResource calls keep
            // separate slots when isWatched flips.
            if (isWatched) {
                current.startReplaceGroup(-1779732317);
                label = StringResources_androidKt.stringResource(2132019539, current, 0);
                current.endReplaceGroup();
            } else {
                current.startReplaceGroup(-1779640402);
                label = StringResources_androidKt.stringResource(2132019538, current, 0);
                current.endReplaceGroup();
            }
            Modifier.Companion companion3 = Modifier.Companion;
            Modifier fullModifier = companion3.then(matchParentWidth ? SizeKt.fillMaxWidth(companion3, 1.0F) : companion3);
            ButtonStyle buttonStyle2 = ButtonStyle.Fill;
            ButtonSize buttonSize2 = ButtonSize.XSmall;
            ButtonColorScheme.MonochromeScheme monochromeScheme2 = new ButtonColorScheme.MonochromeScheme();
            int stable2 = ButtonColorScheme.MonochromeScheme.$stable;
            // Here the icon is argument 6, hence mask 1952 with bit 6 clear, and clicks go to
            // onClickIcon.
            ButtonKt.Button(ComposeJava.height(fullModifier, DpKt.getDp(32)), buttonStyle2, buttonSize2, monochromeScheme2,
                    label, null, icons2, false, false, null, null, onClickIcon, current, (stable2 << 9) | 432, (dirty >> 15) & 112, 1952);
            current.endReplaceGroup();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        // A null scope leaves no restart lambda to register.
        if (scope == null) {
            return;
        }
        // Re-run this composable when it is invalidated
        scope.updateScope((restartComposer, restartChanged) -> bellButtonInternal(onlyText, showTextButton, isWatched, matchParentWidth, onClick, onClickText, onClickIcon, changed, restartComposer, restartChanged));
    }

    /**
     * This is the restart entry point. It ORs bit 0, the force flag tested by the skip check, into
     * the first-call changed flags before handing them to updateChangedFlags.
     */
    private static final Unit bellButtonInternal(boolean onlyText, boolean showTextButton, boolean isWatched, boolean matchParentWidth, Function0 onClick, Function0 onClickText, Function0 onClickIcon, int changed, Composer composer, int restartChanged) {
        BellButton(onlyText, showTextButton, isWatched, matchParentWidth, onClick, onClickText, onClickIcon, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
