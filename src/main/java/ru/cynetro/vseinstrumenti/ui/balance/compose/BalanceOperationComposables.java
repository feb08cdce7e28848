/*
 * Draws one balance-operation card and a loading placeholder of the same shape by calling the
 * Compose runtime directly. Each public function opens a restart group and packs per-argument
 * change state into one dirty word. If nothing changed it skips; otherwise it emits nested column
 * and row nodes and registers a lambda that can re-run it later. The card reads an operation's
 * status, order number, difference, date, paid amount and shipment amount, parses hex colours with
 * theme fallbacks and caches them per hex string. Every startReusableNode must be matched by an
 * endNode in the same order, or the node tree and slot table go out of step.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.skeleton.SkeletonKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.model.BalanceOperation;
import ru.cynetro.vseinstrumenti.data.model.BalanceOperationStatus;
import ru.cynetro.vseinstrumenti.extensions.DateExtKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;


import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Serves only as a holder for static composable functions. It keeps no state of its own, so
 * everything a card shows comes in through the parameters and the Composer.
 */
public abstract class BalanceOperationComposables {
    /**
     * Draws one operation card. Tapping the card passes the operation's order id to onOrderClick.
     * The last two ints are flag words: changedFlags carries per-argument change state and
     * defaultMask marks which arguments the caller left out.
     */
    public static final void OperationItem(Modifier modifier, BalanceOperation item, Function1 onOrderClick, Composer composer, int changedFlags, int defaultMask) {
        // dirty starts from the caller's flags, and each three-bit slot is then filled with what
        // this pass learns about one argument. The later skip test and the handler cache then read
        // one word instead of repeating the comparisons.
        int dirty = changedFlags;
        // The restart group spans the whole body and is closed by endRestartGroup on both the skip
        // path and the compose path. That closing call is what lets the runtime hand back a scope
        // for re-running just this function.
        Composer startedComposer = composer.startRestartGroup(-2052302003);
        // Bit 1 of defaultMask means the modifier was omitted, bit 2 the item, and bit 4 the
        // click callback.
        int modifierDefaulted = defaultMask & 1;
        Modifier modifier2;
        if (modifierDefaulted != 0) {
            // An omitted modifier sets slot bits 1 and 2 (value 6). Under the skip mask this reads
            // as 2, the same as "unchanged", so leaving an argument out never forces recomposition
            // by itself.
            dirty = changedFlags | 6;
            modifier2 = modifier;
        } else if ((changedFlags & 14) == 0) {
            modifier2 = modifier;
            // The composer is asked only when the caller left bits 1 to 3 (mask 14) at zero.
            // changed() yields 4 when the modifier differs from the remembered one and 2 when it
            // is equal.
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            modifier2 = modifier;
        }
        if ((defaultMask & 2) != 0) {
            // The item slot is bits 4 to 6 (mask 112), so 48, 32 and 16 are the modifier-slot
            // codes 6, 4 and 2 shifted left by three. The same layout repeats for the callback
            // slot at bits 7 to 9 (mask 896).
            dirty |= 48;
        } else if ((changedFlags & 112) == 0) {
            dirty |= startedComposer.changed(item) ? 32 : 16;
        }
        int onOrderClickDefaulted = defaultMask & 4;
        Function1 orderClick;
        if (onOrderClickDefaulted != 0) {
            dirty |= 384;
            orderClick = onOrderClick;
        } else if ((changedFlags & 896) == 0) {
            orderClick = onOrderClick;
            // changedInstance compares the callback object, and the result lands as 256 (differs)
            // or 128 (same), the codes 4 and 2 shifted left by six.
            dirty |= startedComposer.changedInstance(onOrderClick) ? 256 : 128;
        } else {
            orderClick = onOrderClick;
        }
        // Mask 731 keeps bit 0 plus the low and high bit of each slot, and 146 is 2+16+128: every
        // slot reads "unchanged" and the force bit is clear. Example: a new item makes the item
        // slot 32, which masks to 0, giving 130 instead of 146, so the body runs. A defaulted slot
        // (6, 48 or 384) masks to the same value as an unchanged one.
        if ((dirty & 731) == 146 && startedComposer.getSkipping()) {
            // Skipping keeps the nodes and remembered values from the previous pass untouched.
            // modifier2 and orderClick keep the raw arguments, which the restart lambda below
            // captures.
            startedComposer.skipToGroupEnd();
        } else {
            // Defaults are filled in only after the skip test. A skipped pass therefore keeps the
            // values as passed, and the restart below re-applies the defaults from defaultMask.
            if (modifierDefaulted != 0) {
                modifier2 = Modifier.Companion;
            }
            if (onOrderClickDefaulted != 0) {
                // The fallback callback accepts the order id and does nothing with it, so a card
                // without a handler still responds to taps without effect.
                orderClick = it -> OperationItem$lambda$0((String) it);
            }
            // Clip is applied before background so the card fill follows the 20dp rounded shape.
            // fillMaxWidth comes first so the card spans whatever width the caller's modifier
            // leaves.
            Modifier modifierD = ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(modifier2, 1.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(20))), AppColors.Backgrounds.INSTANCE.card());
            // The replace group gives the cached click handler its own slot region, so the
            // remembered value read below is always the handler and never a colour cached later in
            // the body.
            startedComposer.startReplaceGroup(-967329808);
            // The handler is rebuilt only when the item slot reads 32 or the callback slot reads
            // 256, meaning the composer saw a different value. Example: same callback but a new
            // item gives (dirty & 112) == 32, so a new closure is built and taps report the new
            // order id. Codes 16, 48, 128 and 384 all keep the cached handler.
            boolean handlerInputsChanged = ((dirty & 112) == 32) | ((dirty & 896) == 256);
            Object cachedHandler = startedComposer.rememberedValue();
            // getEmpty marks a slot that has never been written, which is the case on first
            // composition. Without this check the cast below would fail on the empty marker.
            if (handlerInputsChanged || cachedHandler == Composer.Companion.getEmpty()) {
                Function1 clickCallback = orderClick;
                // clickCallback is a final local copy so the lambda can capture it, since
                // orderClick is reassigned above.
                cachedHandler = (Function0) () -> OperationItem$lambda$1$lambda$0(clickCallback, item);
                startedComposer.updateRememberedValue(cachedHandler);
            }
            Function0 onClick = (Function0) cachedHandler;
            startedComposer.endReplaceGroup();
            // clickable sits after clip and background but before padding, so the whole rounded
            // card, including its 16dp inner padding, receives taps. The padding then insets the
            // content from the card edge.
            Modifier modifierQ = ComposeJava.padding(ComposeJava.clickable(modifierD, true, null, null, null, onClick), DpKt.getDp(16));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical arrangementTop = arrangement.getTop();
            androidx.compose.ui.Alignment.Companion companion = androidx.compose.ui.Alignment.Companion;
            // The outer column stacks the top row and the bottom row, aligned to the top and
            // start.
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(arrangementTop, companion.getStart(), startedComposer, 0);
            // The composite key hash identifies this position in the tree. It is folded from long
            // to int because the node setter takes an int.
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
            // materializeModifier resolves any composed modifier parts against the current
            // composition locals before the result is stored on the node.
            Modifier modifierF = ComposedModifierKt.materializeModifier(startedComposer, modifierQ);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            // Nodes can only be created when a UI applier is installed; invalidApplier stops with
            // an error otherwise.
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new layout node is created with the constructor;
            // on later passes the existing node at this position is reused. This outer node stays
            // open until the last endNode of the method.
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            // The new node receives its measure policy, resolved locals, key hash and modifier in
            // this order, with the deactivated-node assertion reconciled just before the modifier.
            // The same five steps repeat for every node below.
            ComposeJava.set(updater, measurePolicyA, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, modifierF, companion2.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion baseModifier = Modifier.Companion;
            // The top row spans the full card width and holds the status and order column on the
            // left and the difference text on the right.
            Modifier modifierH = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), startedComposer, 0);
            int keyHash2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF2 = ComposedModifierKt.materializeModifier(startedComposer, modifierH);
            Function0 constructor2 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            Composer updater2 = startedComposer;
            ComposeJava.set(updater2, measurePolicyB, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater2, keyHash2, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater2, modifierF2, companion2.getSetModifier());
            // A weight of 1 with fill set to true makes this column take all row width left over
            // after the difference text is measured. That pushes the difference text to the row's
            // end.
            Modifier weightModifier = RowScopeInstance.INSTANCE.weight(baseModifier, 1.0f, true);
            MeasurePolicy measurePolicyA2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash3 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF3 = ComposedModifierKt.materializeModifier(startedComposer, weightModifier);
            Function0 constructor3 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor3);
            } else {
                startedComposer.useNode();
            }
            Composer updater3 = startedComposer;
            ComposeJava.set(updater3, measurePolicyA2, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater3, currentCompositionLocalMap3, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater3, keyHash3, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater3, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater3, modifierF3, companion2.getSetModifier());
            BalanceOperationStatus status = item.getStatus();
            String textColor = status.getTextColor();
            // The status text colour is cached under the hex string, so parsing runs only when the
            // string changes between passes. The replace group keeps this slot separate from the
            // handler cache and the other colour caches.
            startedComposer.startReplaceGroup(1311170537);
            boolean textColorChanged = startedComposer.changed(textColor);
            Object rememberedTextColor = startedComposer.rememberedValue();
            if (textColorChanged || rememberedTextColor == Composer.Companion.getEmpty()) {
                long fallbackTextColor = AppColors.INSTANCE.textDefault();
                // A null hex string goes straight to the textDefault theme colour. A non-null one
                // is parsed with the same colour passed as its fallback.
                rememberedTextColor = ComposeJava.boxColor(textColor != null ? StringExtKt.parseHexColor(textColor,
                        fallbackTextColor) : fallbackTextColor);
                startedComposer.updateRememberedValue(rememberedTextColor);
            }
            // The colour is stored boxed because remembered values are plain Objects, and it is
            // unboxed here to a packed long for the Text call.
            long statusTextColor = ComposeJava.unboxColor(((Color) rememberedTextColor));
            startedComposer.endReplaceGroup();
            String backgroundColor = status.getBackgroundColor();
            startedComposer.startReplaceGroup(1311179710);
            boolean backgroundColorChanged = startedComposer.changed(backgroundColor);
            Object rememberedBackgroundColor = startedComposer.rememberedValue();
            if (backgroundColorChanged || rememberedBackgroundColor == Composer.Companion.getEmpty()) {
                // The status background uses the same scheme as the text colour, but falls back to
                // backgroundSecondary.
                long fallbackBackgroundColor = AppColors.INSTANCE.backgroundSecondary();
                rememberedBackgroundColor = ComposeJava.boxColor(backgroundColor != null ? StringExtKt.parseHexColor(backgroundColor, fallbackBackgroundColor) : fallbackBackgroundColor);
                startedComposer.updateRememberedValue(rememberedBackgroundColor);
            }
            long statusBackgroundColor = ComposeJava.unboxColor(((Color) rememberedBackgroundColor));
            startedComposer.endReplaceGroup();
            // The status chip is clipped to 6dp corners and filled before padding is added. The
            // 8dp horizontal and 1dp vertical padding therefore lies inside the coloured area
            // around the label.
            Modifier modifierD2 = ComposeJava.background(ClipKt.clip(baseModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(6))), statusBackgroundColor);
            Modifier modifierO = ComposeJava.padding(modifierD2, DpKt.getDp(8), DpKt.getDp(1));
            // The final argument is the default mask for Text's optional parameters. It is 131064
            // where a modifier is passed and 131066 where the modifier is null, so the two differ
            // only in bit 2.
            ComposeJava.Text(item.getStatus().getText(), modifierO, statusTextColor, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, AppTypography.Label.INSTANCE.small(), startedComposer, 0, 0, 131064);
            // A 4dp top padding separates the order line from the status chip above it.
            Modifier modifierR = ComposeJava.padding(baseModifier, 0.0F, DpKt.getDp(4), 0.0F, 0.0F);
            // The order number is passed as the single format argument of a string resource, so
            // the wording around the number comes from resources and not from this code.
            String orderLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018899,
                    new Object[]{item.getOrderNumber()}, startedComposer, 64);
            AppTypography.Body body = AppTypography.Body.INSTANCE;
            TextStyle orderStyle = body.regular();
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            ComposeJava.Text(orderLabel, modifierR, textColors.primary(), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, orderStyle, startedComposer, 48, 0, 131064);
            // Closes the weighted status and order column; the next child is added to the top row.
            startedComposer.endNode();
            // The difference amount is rendered by its own renderBalanceDiff and coloured from the
            // difference's hex string. It uses the same cache-by-string scheme and the textDefault
            // fallback as the status text.
            String strRenderBalanceDiff = item.getDifference().getAmount().renderBalanceDiff();
            String textColor2 = item.getDifference().getTextColor();
            startedComposer.startReplaceGroup(-1353138146);
            boolean diffColorChanged = startedComposer.changed(textColor2);
            Object rememberedDiffColor = startedComposer.rememberedValue();
            if (diffColorChanged || rememberedDiffColor == Composer.Companion.getEmpty()) {
                long fallbackDiffColor = AppColors.INSTANCE.textDefault();
                rememberedDiffColor = ComposeJava.boxColor(textColor2 != null ? StringExtKt.parseHexColor(textColor2,
                        fallbackDiffColor) : fallbackDiffColor);
                startedComposer.updateRememberedValue(rememberedDiffColor);
            }
            long diffColor = ComposeJava.unboxColor(((Color) rememberedDiffColor));
            startedComposer.endReplaceGroup();
            ComposeJava.Text(strRenderBalanceDiff, null, diffColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, AppTypography.Caption.INSTANCE.getAccent(), startedComposer, 0, 0, 131066);
            // Closes the top row; the following row becomes the outer column's second child.
            startedComposer.endNode();
            // The bottom row sits 8dp below the top row and holds three label-over-value columns:
            // date, paid amount and shipment amount.
            Modifier modifierR2 = ComposeJava.padding(baseModifier, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            MeasurePolicy measurePolicyB2 = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), startedComposer, 0);
            int keyHash4 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap4 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF4 = ComposedModifierKt.materializeModifier(startedComposer, modifierR2);
            Function0 constructor4 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor4);
            } else {
                startedComposer.useNode();
            }
            Composer updater4 = startedComposer;
            ComposeJava.set(updater4, measurePolicyB2, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater4, currentCompositionLocalMap4, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater4, keyHash4, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater4, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater4, modifierF4, companion2.getSetModifier());
            MeasurePolicy measurePolicyA5 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash5 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap5 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF5 = ComposedModifierKt.materializeModifier(startedComposer, baseModifier);
            Function0 constructor5 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor5);
            } else {
                startedComposer.useNode();
            }
            Composer updater5 = startedComposer;
            ComposeJava.set(updater5, measurePolicyA5, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater5, currentCompositionLocalMap5, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater5, keyHash5, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater5, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater5, modifierF5, companion2.getSetModifier());
            // Each bottom column shows a resource label in small secondary text above a value in
            // regular primary text.
            String dateLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017541, startedComposer, 0);
            TextStyle dateLabelStyle = body.small();
            ComposeJava.Text(dateLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, dateLabelStyle, startedComposer, 0, 0, 131066);
            // The operation's date string is parsed as an ISO date and then re-formatted in a
            // short dotted form for display.
            String formattedDate = DateExtKt.formatDotDateShortYear(StringExtKt.parseIsoDate(item.getDate()));
            TextStyle dateStyle = body.regular();
            ComposeJava.Text(formattedDate, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, dateStyle, startedComposer, 0, 0, 131066);
            startedComposer.endNode();
            // A 20dp start padding separates the paid-amount column from the date column; the
            // shipment column below repeats the same gap.
            Modifier modifierR3 = ComposeJava.padding(baseModifier, DpKt.getDp(20), 0.0F, 0.0F, 0.0F);
            MeasurePolicy measurePolicyA7 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash6 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap6 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF6 = ComposedModifierKt.materializeModifier(startedComposer, modifierR3);
            Function0 constructor6 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor6);
            } else {
                startedComposer.useNode();
            }
            Composer updater6 = startedComposer;
            ComposeJava.set(updater6, measurePolicyA7, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater6, currentCompositionLocalMap6, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater6, keyHash6, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater6, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater6, modifierF6, companion2.getSetModifier());
            String paidLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017542, startedComposer, 0);
            TextStyle paidLabelStyle = body.small();
            ComposeJava.Text(paidLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, paidLabelStyle, startedComposer, 0, 0, 131066);
            // The paid amount formats itself through render(), so currency and number formatting
            // are outside this code.
            String strRender = item.getPaidAmount().render();
            TextStyle paidStyle = body.regular();
            ComposeJava.Text(strRender, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, paidStyle, startedComposer, 0, 0, 131066);
            startedComposer.endNode();
            Modifier modifierR4 = ComposeJava.padding(baseModifier, DpKt.getDp(20), 0.0F, 0.0F, 0.0F);
            MeasurePolicy measurePolicyA9 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash7 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap7 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF7 = ComposedModifierKt.materializeModifier(startedComposer, modifierR4);
            Function0 constructor7 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor7);
            } else {
                startedComposer.useNode();
            }
            Composer updater7 = startedComposer;
            ComposeJava.set(updater7, measurePolicyA9, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater7, currentCompositionLocalMap7, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater7, keyHash7, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater7, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater7, modifierF7, companion2.getSetModifier());
            String shipmentLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017543, startedComposer, 0);
            TextStyle shipmentLabelStyle = body.small();
            ComposeJava.Text(shipmentLabel, null, textColors.secondary(), null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, shipmentLabelStyle, startedComposer, 0, 0, 131066);
            // The shipment amount uses the same render() formatting as the paid amount.
            String strRender2 = item.getShipmentAmount().render();
            TextStyle shipmentStyle = body.regular();
            ComposeJava.Text(strRender2, null, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, shipmentStyle, startedComposer, 0, 0, 131066);
            // Closes the shipment column.
            startedComposer.endNode();
            // Closes the bottom row.
            startedComposer.endNode();
            // Closes the outer card column. Seven nodes are opened in this body and seven endNode
            // calls close them in reverse order.
            startedComposer.endNode();
        }
        // endRestartGroup runs on both branches. A non-null scope means the runtime may call this
        // function again later, and the lambda registered here is what it will invoke.
        ScopeUpdateScope scopeUpdate = startedComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // These are copied into final locals so the restart lambda can capture them, since
            // modifier2 and orderClick are reassigned above.
            Modifier restartModifier = modifier2;
            Function1 restartOrderClick = orderClick;
            // The captured values are the ones after defaults for this pass. changedFlags and
            // defaultMask are passed unchanged so the restart repeats the same default handling.
            scopeUpdate.updateScope((restartComposer, restartChanged) -> OperationItem$lambda$2(restartModifier, item, restartOrderClick, changedFlags, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Default tap handler: it takes the order id and returns Unit without any other effect.
     */
    private static final Unit OperationItem$lambda$0(String it) {
        return Unit.INSTANCE;
    }

    private static final Unit OperationItem$lambda$2(Modifier modifier, BalanceOperation balanceOperation, Function1 onOrderClick, int changedFlags, int defaultMask, Composer composer, int restartChanged) {
        // This sets the force bit on the caller's original flags, not on the computed dirty. Every
        // slot that came in as 0 is therefore compared again on restart.
        OperationItem(modifier, balanceOperation, onOrderClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * The handler passes the operation's order id, not the order number shown on the card, to the
     * callback.
     */
    private static final Unit OperationItem$lambda$1$lambda$0(Function1 onOrderClick, BalanceOperation balanceOperation) {
        onOrderClick.invoke(balanceOperation.getOrderId());
        return Unit.INSTANCE;
    }

    /**
     * Draws the card's loading state: the same rounded outline and row and column layout, with
     * skeleton bars in place of text. It has no item or click argument, so its only flag slot is
     * the modifier at bits 1 to 3.
     */
    public static final void OperationItemPlaceholder(Modifier modifier, Composer composer, int changedFlags, int defaultMask) {
        int dirty = changedFlags;
        Composer startedComposer = composer.startRestartGroup(-1302892044);
        int modifierDefaulted = defaultMask & 1;
        Modifier modifier2;
        if (modifierDefaulted != 0) {
            dirty = changedFlags | 6;
            modifier2 = modifier;
        } else if ((changedFlags & 14) == 0) {
            modifier2 = modifier;
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            modifier2 = modifier;
        }
        // 11 is 1+2+8, the force bit plus the low and high bits of the single slot. The body is
        // skipped when the slot reads 2 or 6 (unchanged or defaulted) and no restart forced it.
        if ((dirty & 11) == 2 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if (modifierDefaulted != 0) {
                modifier2 = Modifier.Companion;
            }
            // Unlike the data card, the placeholder fills with backgroundSecondary and has no
            // clickable. The padding is still applied last, so the 16dp inset matches the data
            // card.
            Modifier modifierQ = ComposeJava.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(modifier2,
                    1.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(20))), AppColors.INSTANCE.backgroundSecondary()), DpKt.getDp(16));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical arrangementTop = arrangement.getTop();
            androidx.compose.ui.Alignment.Companion companion = androidx.compose.ui.Alignment.Companion;
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(arrangementTop, companion.getStart(), startedComposer, 0);
            int keyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF = ComposedModifierKt.materializeModifier(startedComposer, modifierQ);
            ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
            Function0 constructor = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeJava.set(updater, measurePolicyA, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, modifierF, companion2.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion baseModifier = Modifier.Companion;
            Modifier modifierH = SizeKt.fillMaxWidth(baseModifier, 1.0F);
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), startedComposer, 0);
            int keyHash2 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap2 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF2 = ComposedModifierKt.materializeModifier(startedComposer, modifierH);
            Function0 constructor2 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor2);
            } else {
                startedComposer.useNode();
            }
            Composer updater2 = startedComposer;
            ComposeJava.set(updater2, measurePolicyB, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater2, keyHash2, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater2, modifierF2, companion2.getSetModifier());
            Modifier weightModifier = RowScopeInstance.INSTANCE.weight(baseModifier, 1.0f, true);
            MeasurePolicy measurePolicyA2 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash3 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF3 = ComposedModifierKt.materializeModifier(startedComposer, weightModifier);
            Function0 constructor3 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor3);
            } else {
                startedComposer.useNode();
            }
            Composer updater3 = startedComposer;
            ComposeJava.set(updater3, measurePolicyA2, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater3, currentCompositionLocalMap3, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater3, keyHash3, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater3, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater3, modifierF3, companion2.getSetModifier());
            // Two 20dp-tall bars stand in for the status chip and the order line: 91dp and 152dp
            // wide, the second with the same 4dp top gap as the order text. The trailing 2 leaves
            // Skeleton's second argument at its default.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(baseModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(91)), null, startedComposer, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(baseModifier,
                    0.0F, DpKt.getDp(4), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(152)), null, startedComposer, 0, 2);
            startedComposer.endNode();
            // The column uses End alignment. Because it has no weight, it is measured at its
            // widest child (51dp), and the 42dp bar below lines up with its right edge, like the
            // difference text on the data card.
            androidx.compose.ui.Alignment.Horizontal alignmentCenterHorizontally = companion.getEnd();
            MeasurePolicy measurePolicyA4 = ColumnKt.columnMeasurePolicy(arrangement.getTop(),
                    alignmentCenterHorizontally, startedComposer, 48);
            int keyHash4 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap4 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF4 = ComposedModifierKt.materializeModifier(startedComposer, baseModifier);
            Function0 constructor4 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor4);
            } else {
                startedComposer.useNode();
            }
            Composer updater4 = startedComposer;
            ComposeJava.set(updater4, measurePolicyA4, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater4, currentCompositionLocalMap4, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater4, keyHash4, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater4, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater4, modifierF4, companion2.getSetModifier());
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(baseModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(51)), null, startedComposer, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(baseModifier,
                    0.0F, DpKt.getDp(4), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(42)), null, startedComposer, 0, 2);
            startedComposer.endNode();
            startedComposer.endNode();
            // The bottom placeholder row repeats the data card's 8dp gap below the top row.
            Modifier modifierR = ComposeJava.padding(baseModifier, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            MeasurePolicy measurePolicyB2 = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), startedComposer, 0);
            int keyHash5 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap5 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF5 = ComposedModifierKt.materializeModifier(startedComposer, modifierR);
            Function0 constructor5 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor5);
            } else {
                startedComposer.useNode();
            }
            Composer updater5 = startedComposer;
            ComposeJava.set(updater5, measurePolicyB2, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater5, currentCompositionLocalMap5, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater5, keyHash5, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater5, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater5, modifierF5, companion2.getSetModifier());
            MeasurePolicy measurePolicyA6 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash6 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap6 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF6 = ComposedModifierKt.materializeModifier(startedComposer, baseModifier);
            Function0 constructor6 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor6);
            } else {
                startedComposer.useNode();
            }
            Composer updater6 = startedComposer;
            ComposeJava.set(updater6, measurePolicyA6, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater6, currentCompositionLocalMap6, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater6, keyHash6, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater6, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater6, modifierF6, companion2.getSetModifier());
            Modifier clippedModifier = ClipKt.clip(baseModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(6)));
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(clippedModifier, DpKt.getDp(18)),
                    DpKt.getDp(28)), null, startedComposer, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(baseModifier,
                    0.0F, DpKt.getDp(2), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(50)), null, startedComposer, 0, 2);
            startedComposer.endNode();
            // The 20dp start padding matches the spacing between the data card's bottom columns.
            Modifier modifierR2 = ComposeJava.padding(baseModifier, DpKt.getDp(20), 0.0F, 0.0F, 0.0F);
            MeasurePolicy measurePolicyA7 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash7 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap7 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF7 = ComposedModifierKt.materializeModifier(startedComposer, modifierR2);
            Function0 constructor7 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor7);
            } else {
                startedComposer.useNode();
            }
            Composer updater7 = startedComposer;
            ComposeJava.set(updater7, measurePolicyA7, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater7, currentCompositionLocalMap7, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater7, keyHash7, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater7, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater7, modifierF7, companion2.getSetModifier());
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(baseModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(18)), DpKt.getDp(58)), null, startedComposer, 0, 2);
            Modifier modifierI = ComposeJava.height(ClipKt.clip(ComposeJava.padding(baseModifier, 0.0F, DpKt.getDp(2),
                    0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20));
            SkeletonKt.Skeleton(ComposeJava.width(modifierI, DpKt.getDp(54)), null, startedComposer, 0, 2);
            startedComposer.endNode();
            Modifier modifierR3 = ComposeJava.padding(baseModifier, DpKt.getDp(20), 0.0F, 0.0F, 0.0F);
            MeasurePolicy measurePolicyA8 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), startedComposer, 0);
            int keyHash8 = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap8 = startedComposer.getCurrentCompositionLocalMap();
            Modifier modifierF8 = ComposedModifierKt.materializeModifier(startedComposer, modifierR3);
            Function0 constructor8 = companion2.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(constructor8);
            } else {
                startedComposer.useNode();
            }
            Composer updater8 = startedComposer;
            ComposeJava.set(updater8, measurePolicyA8, companion2.getSetMeasurePolicy());
            ComposeJava.set(updater8, currentCompositionLocalMap8, companion2.getSetResolvedCompositionLocals());
            ComposeJava.set(updater8, keyHash8, companion2.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater8, companion2.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater8, modifierF8, companion2.getSetModifier());
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(baseModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(18)), DpKt.getDp(95)), null, startedComposer, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(baseModifier,
                    0.0F, DpKt.getDp(2), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(6))), DpKt.getDp(20)), DpKt.getDp(54)), null, startedComposer, 0, 2);
            // Closes the shipment column.
            startedComposer.endNode();
            // Closes the bottom row.
            startedComposer.endNode();
            // Closes the outer card column. Eight nodes are opened in this method and eight
            // endNode calls close them.
            startedComposer.endNode();
        }
        // As in the data card, a non-null scope receives a lambda that re-runs the placeholder
        // with the captured modifier and the caller's original flags.
        ScopeUpdateScope scopeUpdate = startedComposer.endRestartGroup();
        if (scopeUpdate != null) {
            Modifier restartModifier = modifier2;
            scopeUpdate.updateScope((restartComposer, restartChanged) -> OperationItemPlaceholder$lambda$3(restartModifier, changedFlags, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit OperationItemPlaceholder$lambda$3(Modifier modifier, int changedFlags, int defaultMask, Composer composer, int restartChanged) {
        // The force bit is added to the caller's original flags, so the restarted pass runs the
        // body even if the modifier is unchanged.
        OperationItemPlaceholder(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
