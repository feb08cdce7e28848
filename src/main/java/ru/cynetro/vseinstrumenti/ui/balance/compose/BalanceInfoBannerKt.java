/*
 * Draws a rounded information banner by calling the Composer directly. The banner holds an info
 * icon, a line of text from resources and a close icon. drawInfoBanner merges the caller's changed
 * mask with its own change checks into a dirty mask. It skips the body when both arguments count
 * as unchanged; otherwise it resolves defaults and emits a box node containing a row node. The
 * close icon's remembered handler calls the supplied callback, or a no-op when the callback was
 * defaulted. A restart lambda redraws with the resolved arguments.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.modifier.ClickableModifiers;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.compose.IconView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import typography.AppTypography;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class BalanceInfoBannerKt {
    /**
     * dirty keeps per-argument state. Bits 1 to 3 hold the modifier state: 2 means same, 4 means
     * changed, 6 means defaulted. Bits 4 to 6 hold the callback state: 16 means same, 32 means
     * changed, 0x30 means defaulted. Bit 0 arrives through the restart path as changed | 1 after
     * updateChangedFlags.
     */
    public static final void drawInfoBanner(Modifier modifier, Function0 callback, Composer composer, int changed, int defaults) {
        Composer currentComposer = composer.startRestartGroup(1904996745);
        // Bit 0 of defaults means the modifier was left out; bit 1, read below, means the same for
        // the callback.
        int defaultModifier = defaults & 1;
        int dirty;
        Modifier actualModifier;
        if (defaultModifier != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            // With no caller bits for the modifier, the composer compares it with its stored
            // value: 4 if it differs, 2 if it is equal.
            dirty = changed | (currentComposer.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        int defaultCallback = defaults & 2;
        Function0 onClose;
        if (defaultCallback != 0) {
            dirty |= 0x30;
            onClose = callback;
        } else if ((changed & 0x70) == 0) {
            onClose = callback;
            // changedInstance compares by identity: 32 for a different callback object, 16 for the
            // same one.
            dirty |= currentComposer.changedInstance(callback) ? 32 : 16;
        } else {
            onClose = callback;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirty & 0x5b) == 18 && currentComposer.getSkipping()) {
            // Example: an unchanged modifier (2) plus an unchanged callback (16) gives 18, and 18
            // & 0x5b = 18, so the body is skipped. Defaulted arguments give 6 | 0x30 = 54, which
            // also reduces to 18. A new modifier gives 20, and 20 & 0x5b = 16, so the banner is
            // drawn. A set bit 0 likewise prevents the skip.
            currentComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only on the drawing path. The skip path keeps the raw
            // arguments, and defaults travels with them so a restart substitutes again.
            if (defaultModifier != 0) {
                actualModifier = Modifier.Companion;
            }
            // A defaulted callback becomes a no-op, so the close icon always has a handler.
            onClose = defaultCallback != 0 ? (() -> emptyAction()) : onClose;
            Modifier fillModifier = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            // 20 dp is the banner's corner radius and also the close box's width and height.
            float size = 20;
            // Full width, then the rounded clip, then the background, then 16 dp padding. So the
            // background fills the rounded shape and the content sits 16 dp inside its edge.
            Modifier boxModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(fillModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(size))), AppColors.INSTANCE.bannerBackground()), DpKt.getDp(16));
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0));
            CompositionLocalMap boxLocals = currentComposer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(currentComposer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // The outer box node is created on first composition and reused afterwards. Its
            // properties are set before the row starts, so the row becomes its child.
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(boxFactory);
            } else {
                currentComposer.useNode();
            }
            Composer boxUpdater = currentComposer;
            ComposeJava.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // The row starts from a fresh Modifier.Companion, because the caller's modifier is
            // already applied to the box.
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getTop(), currentComposer, 0);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0));
            CompositionLocalMap rowLocals = currentComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(currentComposer, rowModifier);
            Function0 rowFactory = node.getConstructor();
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(rowFactory);
            } else {
                currentComposer.useNode();
            }
            Composer rowUpdater = currentComposer;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Icons infoIcon = Icons.InfoOutline;
            AppColors.AppColorSet iconColors = AppColors.AppColorSet.INSTANCE;
            long infoTint = iconColors.iconTint();
            IconView.renderIcon(null, infoIcon, IconSize.XSmall, infoTint, currentComposer, 432, 1);
            // Weight 1 with fill gives the text all the width left after both icons, minus its 4
            // dp start padding. This keeps the close icon at the row's end.
            Modifier textModifier = rowScope.weight(ComposeJava.padding(companion, DpKt.getDp(4), 0.0F, 0.0F, 0.0F), 1.0F, true);
            String text = StringResources_androidKt.stringResource(2132017540, currentComposer, 0);
            TextStyle textStyle = AppTypography.Styles.INSTANCE.getRegular();
            ComposeJava.Text(text, textModifier, AppColors.TextColors.INSTANCE.bannerText(), null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, currentComposer, 0, 0, 131064);
            // The close target is a fixed 20 by 20 dp box, while the icon inside it is drawn at
            // Small size.
            Modifier closeModifier = ComposeJava.width(ComposeJava.height(companion, DpKt.getDp(size)), DpKt.getDp(size));
            currentComposer.startReplaceGroup(1512483565);
            // Only 32 (a new callback object) rebuilds the wrapper. 16 (same) and 48 (defaulted,
            // 0x30) keep the remembered wrapper, which still calls the callback it captured.
            int callbackChanged = (dirty & 0x70) == 32 ? 1 : 0;
            Object remembered = currentComposer.rememberedValue();
            if (callbackChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                Function0 rememberedCallback = onClose;
                remembered = (Function0) () -> invokeCallback(rememberedCallback);
                currentComposer.updateRememberedValue(remembered);
            }
            Function0 onCloseClick = (Function0) remembered;
            currentComposer.endReplaceGroup();
            Modifier clickableClose = ClickableModifiers.clickable(closeModifier, true, onCloseClick);
            Icons closeIcon = Icons.Cross;
            long closeTint = iconColors.iconTint();
            IconView.renderIcon(clickableClose, closeIcon, IconSize.Small, closeTint, currentComposer, 432, 0);
            // The two endNode calls close the row first and then the box, in reverse of their
            // start calls.
            currentComposer.endNode();
            currentComposer.endNode();
        }
        // Reached on both the skip path and the drawing path, so the restart group is always
        // closed.
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            // On the drawing path these hold the resolved arguments. On the skip path they hold
            // the raw ones, which a restart resolves again.
            Modifier restartModifier = actualModifier;
            Function0 restartCallback = onClose;
            scope.updateScope((nextComposer, ignored) -> drawInfoBanner$lambda$13(restartModifier, restartCallback, changed, defaults, (Composer) nextComposer, (Integer) ignored));
        }
    }

    /**
     * The no-op close handler used when the callback is defaulted.
     */
    private static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    /**
     * Runs the callback and returns Unit to fit the Function0 shape.
     */
    private static final Unit invokeCallback(Function0 callback) {
        callback.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. It redraws with the captured arguments, passing changed | 1 through
     * updateChangedFlags; the last int is unused.
     */
    private static final Unit drawInfoBanner$lambda$13(Modifier modifier, Function0 callback, int changed, int defaults, Composer composer, int ignored) {
        drawInfoBanner(modifier, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
