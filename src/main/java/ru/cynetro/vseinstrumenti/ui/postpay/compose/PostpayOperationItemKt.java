/*
 * Draws one postpay contract operation as a rounded card, plus a skeleton card of matching shape
 * for the loading state, by driving the Compose `Composer` directly rather than through Kotlin
 * composable syntax. `OperationItem` nests a card column, a header row and a footer row, each
 * built as a reusable layout node, and fills them from the `PostpayContractOperation`. The status
 * chip and amount colours come from hex strings with theme fallbacks and are remembered per
 * string. A tap on the card sends a `PaymentClicked` action carrying the order id to the caller's
 * handler. `OperationItemPlaceholder` emits the same nesting with `Skeleton` blocks instead of
 * text, and both functions register a restart lambda that calls them again with the force flag
 * set.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import app.ui.modifier.ClickableModifiers;

import app.ui.skeleton.SkeletonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;


import ru.cynetro.vseinstrumenti.data.model.PostpayContractOperation;
import ru.cynetro.vseinstrumenti.data.model.SimpleLabel;
import ru.cynetro.vseinstrumenti.extensions.DateTimeExtensionsKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.DpKt;

import theme.AppColors;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;


import typography.AppTypography;

import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.ComposeJava;

/**
 * Static holder for the two card composables and their lambda targets; it has no state, and every
 * call threads the caller's `Composer` through.
 */
public abstract class PostpayOperationItemKt {

    /**
     * Emits the operation card into `composer`; `key1` carries the caller's changed flags and
     * `key2` marks defaulted parameters (bit 1 for `modifier`, bit 4 for `onAction`). The body
     * never reads `key1` to skip, so every recomposition re-runs all of it, including the remember
     * checks for the three colours.
     */
    public static final void OperationItem(Modifier modifier, PostpayContractOperation operation, Function1<? super PostpayContractAction, Unit> onAction, Composer composer, int key1, int key2) {
        // Opens a restart group with a fixed key; it must be balanced by the `endRestartGroup` at
        // the end so the runtime can re-invoke just this card.
        Composer group = composer.startRestartGroup(1493311033);
        Modifier itemModifier;
        // Bit 1 of `key2` set means the caller omitted `modifier`, so the empty
        // `Modifier.Companion` chain is used, e.g. `key2 = 5` defaults both `modifier` and
        // `onAction`.
        if ((key2 & 1) != 0) {
            itemModifier = Modifier.Companion;
        } else {
            itemModifier = modifier;
        }
        Function1<? super PostpayContractAction, Unit> actionHandler;
        // Bit 4 of `key2` means no handler was given; the no-op lambda lets the click path call
        // `invoke` without a null check.
        if ((key2 & 4) != 0) {
            actionHandler = action -> noOpAction(action);
        } else {
            actionHandler = onAction;
        }
        // Full width is applied before the clip and background, so the rounded card always spans
        // the width the parent offers.
        Modifier filledModifier = SizeKt.fillMaxWidth(itemModifier, 1.0F);
        // The 20 value serves twice: as the card's corner radius here and as the start padding of
        // the repay-date column further down.
        float cornerRadius = 20;
        // Modifier order matters: clip, then background, then clickable, then 16 dp padding, so
        // the fill and the touch area follow the rounded shape and cover the whole card, while
        // only the content is inset.
        Modifier cardModifier = ComposeJava.padding(ClickableModifiers.clickable(ComposeJava.background(ClipKt.clip(filledModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(cornerRadius))), AppColors.Card.INSTANCE.getBackground()), true, () -> onOperationClick(actionHandler, operation)), DpKt.getDp(16));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical topArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;

        // Card column
        MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(topArrangement, alignment.getStart(), group, 0);
        // Each layout node repeats one sequence: resolve the measure policy, composite key hash,
        // composition locals and materialized modifier, then start a reusable node, and finally
        // write those four values into it.
        int cardKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap cardLocals = group.getCurrentCompositionLocalMap();
        Modifier cardMaterialized = ComposedModifierKt.materializeModifier(group, cardModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 cardFactory = node.getConstructor();
        // A composer with no applier cannot create UI nodes, so `invalidApplier` raises an error
        // instead of building an orphan tree.
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        // On first composition (`getInserting` true) a fresh `ComposeUiNode` is created from the
        // factory; on later passes the existing node at this slot is reused.
        if (group.getInserting()) {
            group.createNode(cardFactory);
        } else {
            group.useNode();
        }
        Composer cardUpdater = group;
        // The `set` calls store each value on the node and re-apply it only when it differs from
        // what was stored before, so a recomposition with the same policy, locals, key hash and
        // modifier leaves the node untouched.
        ComposeJava.set(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(cardUpdater, cardKeyHash, node.getSetCompositeKeyHash());
        // Runs the deactivated-node assertion from `ComposeUiNode` before the modifier is set,
        // keeping the same step order as every other node in this file.
        ComposeJava.reconcile(cardUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(cardUpdater, cardMaterialized, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Modifier.Companion modifierCompanion = Modifier.Companion;

        // Header row: status and order number on the left, amount on the right
        Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), group, 0);
        int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap headerLocals = group.getCurrentCompositionLocalMap();
        Modifier headerMaterialized = ComposedModifierKt.materializeModifier(group, headerModifier);
        Function0 headerFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(headerFactory);
        } else {
            group.useNode();
        }
        Composer headerUpdater = group;
        ComposeJava.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(headerUpdater, headerKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(headerUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(headerUpdater, headerMaterialized, node.getSetModifier());

        // Weight 1 with fill true makes the status and order-number column take all width left
        // after the amount column, which pushes the amount to the row's right edge at its natural
        // width.
        Modifier infoModifier = RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true);
        MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
        int infoKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap infoLocals = group.getCurrentCompositionLocalMap();
        Modifier infoMaterialized = ComposedModifierKt.materializeModifier(group, infoModifier);
        Function0 infoFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(infoFactory);
        } else {
            group.useNode();
        }
        Composer infoUpdater = group;
        ComposeJava.set(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(infoUpdater, infoLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(infoUpdater, infoKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(infoUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(infoUpdater, infoMaterialized, node.getSetModifier());

        // Status colors are parsed once per color string
        SimpleLabel status = operation.getStatus();
        String textColor = status.getTextColor();
        // Each colour gets its own replace group with a distinct key so its remembered slot stays
        // separate from the other two colours, even though the three blocks look alike.
        group.startReplaceGroup(422672831);
        boolean textColorChanged = group.changed(textColor);
        Object rememberedTextColor = group.rememberedValue();
        // The colour is parsed again only when the hex string changed or nothing is remembered
        // yet; otherwise the cached `Color` is reused, e.g. the same status colour on every
        // recomposition parses once.
        if (textColorChanged || rememberedTextColor == Composer.Companion.getEmpty()) {
            long fallbackTextColor = AppColors.INSTANCE.getTextPrimary();
            // A null string goes straight to the primary text colour; a non-null string is handed
            // to `parseHexColor` with that same colour as its fallback.
            rememberedTextColor = ComposeJava.boxColor(textColor != null ? StringExtKt.parseHexColor(textColor,
                    fallbackTextColor) : fallbackTextColor);
            group.updateRememberedValue(rememberedTextColor);
        }
        // The remembered slot holds a boxed `Color`, so it is unboxed back to the packed long that
        // the `Text` call expects.
        long statusTextColor = ComposeJava.unboxColor(((Color) rememberedTextColor));
        group.endReplaceGroup();
        String backgroundColor = status.getBackgroundColor();
        group.startReplaceGroup(422682004);
        boolean backgroundColorChanged = group.changed(backgroundColor);
        Object rememberedBackgroundColor = group.rememberedValue();
        if (backgroundColorChanged || rememberedBackgroundColor == Composer.Companion.getEmpty()) {
            long fallbackBackgroundColor = AppColors.INSTANCE.getSurface();
            // The chip background falls back to the theme surface colour, not the primary text
            // colour, when the status has no background string.
            rememberedBackgroundColor = ComposeJava.boxColor(backgroundColor != null ? StringExtKt.parseHexColor(backgroundColor, fallbackBackgroundColor) : fallbackBackgroundColor);
            group.updateRememberedValue(rememberedBackgroundColor);
        }
        long statusBackgroundColor = ComposeJava.unboxColor(((Color) rememberedBackgroundColor));
        group.endReplaceGroup();
        // The 6 dp clip is applied before the background so the chip fill gets rounded corners,
        // and the padding afterwards insets the status text inside the fill.
        Modifier statusBackground = ComposeJava.background(ClipKt.clip(modifierCompanion,
                ComposeJava.RoundedCornerShape(DpKt.getDp(6))), statusBackgroundColor);
        float spacing = 8;
        // With a single padding call of two values, 8 dp spacing and 1 dp give the chip a wide,
        // low shape around the status text.
        Modifier statusModifier = ComposeJava.padding(statusBackground, DpKt.getDp(spacing), DpKt.getDp(1));
        String statusText = operation.getStatus().getText();
        TextStyle statusStyle = AppTypography.Body.INSTANCE.getMedium();
        ComposeJava.Text(statusText, statusModifier, statusTextColor, null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, statusStyle, group, 0, 0, 131064);
        Modifier orderNumberModifier = ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F);
        // The order number is shown with a fixed prefix symbol and a space before it;
        // `getOrderNumber` is concatenated as it is, so a null value would appear as the text
        // "null".
        String orderNumberText = "\u2116 " + operation.getOrderNumber();
        AppTypography.Caption caption = AppTypography.Caption.INSTANCE;
        TextStyle orderNumberStyle = caption.getRegular();
        AppColors.Text textColors = AppColors.Text.INSTANCE;
        ComposeJava.Text(orderNumberText, orderNumberModifier, textColors.getPrimary(), null, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, orderNumberStyle, group, 48, 0, 131064);
        // Closes the weighted info column; the amount `Text` that follows is therefore a sibling
        // inside the header row, not part of that column.
        group.endNode();

        // Only the difference's text colour is remembered; the amount text itself is rendered
        // fresh on each pass via `render()`.
        String differenceTextColor = operation.getDifference().getTextColor();
        group.startReplaceGroup(-540480204);
        boolean differenceColorChanged = group.changed(differenceTextColor);
        Object rememberedDifferenceColor = group.rememberedValue();
        if (differenceColorChanged || rememberedDifferenceColor == Composer.Companion.getEmpty()) {
            long fallbackDifferenceColor = AppColors.INSTANCE.getTextPrimary();
            rememberedDifferenceColor = ComposeJava.boxColor(differenceTextColor != null ? StringExtKt.parseHexColor(differenceTextColor, fallbackDifferenceColor) : fallbackDifferenceColor);
            group.updateRememberedValue(rememberedDifferenceColor);
        }
        long differenceColor = ComposeJava.unboxColor(((Color) rememberedDifferenceColor));
        group.endReplaceGroup();
        // The amount uses the small title style and no modifier, so its width is its own content
        // and the weighted info column keeps the rest of the row.
        ComposeJava.Text(operation.getDifference().getAmount().render(), null, differenceColor, null, 0L, null, null,
                null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Title.INSTANCE.getSmall(), group, 0, 0, 131066);
        // Closes the header row; the footer that follows is the card column's second child, placed
        // below the header.
        group.endNode();

        // Footer row: order date and repay date
        Modifier footerModifier = ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F);
        // The footer row is inset from the header by the same 8 value used for the chip's spacing.
        MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), group, 0);
        int footerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap footerLocals = group.getCurrentCompositionLocalMap();
        Modifier footerMaterialized = ComposedModifierKt.materializeModifier(group, footerModifier);
        Function0 footerFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(footerFactory);
        } else {
            group.useNode();
        }
        Composer footerUpdater = group;
        ComposeJava.set(footerUpdater, footerPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(footerUpdater, footerLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(footerUpdater, footerKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(footerUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(footerUpdater, footerMaterialized, node.getSetModifier());

        // Order-date column: a label over the formatted order date, with no modifier of its own,
        // so it takes only the width its text needs.
        MeasurePolicy orderDatePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
        int orderDateKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap orderDateLocals = group.getCurrentCompositionLocalMap();
        Modifier orderDateMaterialized = ComposedModifierKt.materializeModifier(group, modifierCompanion);
        Function0 orderDateFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(orderDateFactory);
        } else {
            group.useNode();
        }
        Composer orderDateUpdater = group;
        ComposeJava.set(orderDateUpdater, orderDatePolicy, node.getSetMeasurePolicy());
        ComposeJava.set(orderDateUpdater, orderDateLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(orderDateUpdater, orderDateKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(orderDateUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(orderDateUpdater, orderDateMaterialized, node.getSetModifier());
        // The label text comes from a string resource id, resolved through the composer so it
        // follows the current configuration; it is drawn in the secondary text colour and caption
        // label style.
        String orderDateLabel = StringResources_androidKt.stringResource(2132019016, group, 0);
        TextStyle orderDateLabelStyle = caption.getLabel();
        ComposeJava.Text(orderDateLabel, null, textColors.getSecondary(), null, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, orderDateLabelStyle, group, 0, 0, 131066);
        // `formatFullDate` turns the operation's order date into display text, shown in the
        // primary text colour below the label.
        String orderDateText = DateTimeExtensionsKt.formatFullDate(operation.getOrderDate());
        TextStyle orderDateStyle = caption.getRegular();
        ComposeJava.Text(orderDateText, null, textColors.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, orderDateStyle, group, 0, 0, 131066);
        group.endNode();

        // Start padding of the 20 value (the `cornerRadius` variable) separates the repay-date
        // column from the order-date column to its left.
        Modifier repayDateModifier = ComposeJava.padding(modifierCompanion, DpKt.getDp(cornerRadius), 0.0F, 0.0F, 0.0F);
        MeasurePolicy repayDatePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
        int repayDateKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap repayDateLocals = group.getCurrentCompositionLocalMap();
        Modifier repayDateMaterialized = ComposedModifierKt.materializeModifier(group, repayDateModifier);
        Function0 repayDateFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(repayDateFactory);
        } else {
            group.useNode();
        }
        Composer repayDateUpdater = group;
        ComposeJava.set(repayDateUpdater, repayDatePolicy, node.getSetMeasurePolicy());
        ComposeJava.set(repayDateUpdater, repayDateLocals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(repayDateUpdater, repayDateKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(repayDateUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(repayDateUpdater, repayDateMaterialized, node.getSetModifier());
        String repayDateLabel = StringResources_androidKt.stringResource(2132019008, group, 0);
        TextStyle repayDateLabelStyle = caption.getLabel();
        ComposeJava.Text(repayDateLabel, null, textColors.getSecondary(), null, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, repayDateLabelStyle, group, 0, 0, 131066);
        String repayDateText = DateTimeExtensionsKt.formatFullDate(operation.getRepayDate());
        TextStyle repayDateStyle = caption.getRegular();
        ComposeJava.Text(repayDateText, null, textColors.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, repayDateStyle, group, 0, 0, 131066);
        // The three `endNode` calls close, in order, the repay-date column, the footer row and the
        // card column; each must match a `startReusableNode` above, or the node tree is left
        // unbalanced.
        group.endNode();
        group.endNode();
        group.endNode();
        // `endRestartGroup` returns null when nothing in the body read state that could trigger a
        // recomposition, in which case no restart lambda is stored.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The lambda captures the already-resolved modifier and handler and passes `key2` on
            // unchanged, so the defaults resolve to the same values on restart.
            scope.updateScope((nextComposer, nextChanged) -> restartOperationItem(itemModifier, operation, actionHandler, key1, key2, nextComposer, nextChanged));
        }
    }

    /**
     * Target of the default handler: it ignores every action and returns `Unit`.
     */
    private static final Unit noOpAction(PostpayContractAction action) {
        return Unit.INSTANCE;
    }

    /**
     * Click target: wraps the operation's order id in a `PaymentClicked` action and sends it to
     * the handler that was resolved when the card was composed.
     */
    private static final Unit onOperationClick(Function1<? super PostpayContractAction, Unit> onAction, PostpayContractOperation operation) {
        onAction.invoke(new PostpayContractAction.PaymentClicked(operation.getOrderId()));
        return Unit.INSTANCE;
    }

    /**
     * Restart target kept by the recompose scope; `changed` is not read, and the call goes
     * straight back into `OperationItem` with the same composer.
     */
    private static final Unit restartOperationItem(Modifier modifier, PostpayContractOperation operation, Function1<? super PostpayContractAction, Unit> onAction, int key1, int key2, Composer composer, int changed) {
        // OR-ing bit 1 into `key1` marks the call as forced, and `updateChangedFlags` adjusts the
        // other flags for a restarted call.
        OperationItem(modifier, operation, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(key1 | 1), key2);
        return Unit.INSTANCE;
    }

    /**
     * Emits the skeleton card; unlike `OperationItem` it tracks whether `modifier` changed and can
     * skip its whole body when nothing did.
     */
    public static final void OperationItemPlaceholder(Modifier modifier, Composer composer, int key1, int key2) {
        // `dirty` starts as the caller's flags and gains the modifier's changed state in bits 2
        // and 4 below.
        int dirty = key1;
        Composer group = composer.startRestartGroup(-1134539770);
        // Bit 1 of `key2` set means the caller omitted `modifier`.
        int modifierDefault = key2 & 1;
        Modifier placeholderModifier;
        // A defaulted modifier counts as static: OR-ing 6 makes `dirty & 0xb` equal 2 when `key1`
        // is 0, so such a call can still be skipped.
        if (modifierDefault != 0) {
            dirty = key1 | 6;
            placeholderModifier = modifier;
        } else if ((key1 & 0xe) == 0) {
            placeholderModifier = modifier;
            // `changed` returns true for a new modifier, giving 4 (changed), or false, giving 2
            // (same), e.g. an equal modifier with `key1 = 0` gives `dirty = 2`.
            dirty = (group.changed(modifier) ? 4 : 2) | key1;
        } else {
            placeholderModifier = modifier;
        }
        // Skips only when the modifier is known unchanged and the force bit 1 is clear: `dirty =
        // 2` skips, while a restart with `key1 | 1` gives 3 and always re-runs the body.
        if ((dirty & 0xb) == 2 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            // The defaulted modifier is swapped for `Modifier.Companion` only on the path that
            // actually builds nodes; the skip path leaves `placeholderModifier` as the argument
            // that was passed in.
            if (modifierDefault != 0) {
                placeholderModifier = Modifier.Companion;
            }
            Modifier filledModifier = SizeKt.fillMaxWidth(placeholderModifier, 1.0F);
            // The 20 value is reused as the card's corner radius, as most skeleton block heights
            // and as the right footer column's start padding.
            float blockHeight = 20;
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(filledModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockHeight))), AppColors.INSTANCE.getSurface()), DpKt.getDp(16));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical topArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;

            // Card column
            MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(topArrangement, alignment.getStart(), group, 0);
            int cardKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap cardLocals = group.getCurrentCompositionLocalMap();
            Modifier cardMaterialized = ComposedModifierKt.materializeModifier(group, cardModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 cardFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(cardFactory);
            } else {
                group.useNode();
            }
            Composer cardUpdater = group;
            ComposeJava.set(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(cardUpdater, cardKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(cardUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(cardUpdater, cardMaterialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;

            // Header row
            Modifier headerModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            MeasurePolicy headerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), group, 0);
            int headerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap headerLocals = group.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(group, headerModifier);
            Function0 headerFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(headerFactory);
            } else {
                group.useNode();
            }
            Composer headerUpdater = group;
            ComposeJava.set(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(headerUpdater, headerKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(headerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(headerUpdater, headerMaterialized, node.getSetModifier());

            // Same weighted column as the real header, so the two wide left blocks take the free
            // width and the short blocks sit at the right edge.
            Modifier infoModifier = RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true);
            MeasurePolicy infoPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
            int infoKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap infoLocals = group.getCurrentCompositionLocalMap();
            Modifier infoMaterialized = ComposedModifierKt.materializeModifier(group, infoModifier);
            Function0 infoFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(infoFactory);
            } else {
                group.useNode();
            }
            Composer infoUpdater = group;
            ComposeJava.set(infoUpdater, infoPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(infoUpdater, infoLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(infoUpdater, infoKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(infoUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(infoUpdater, infoMaterialized, node.getSetModifier());
            float blockCorner = 6;
            // Left header blocks: 91 dp and 152 dp wide, 20 dp high, each clipped to 6 dp corners;
            // the second has a 4 dp top gap.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(modifierCompanion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(91)),
                    null, group, 0, 2);
            float topGap = 4;
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(topGap), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(152)), null, group, 0, 2);
            // Closes the left header column; the next column is its sibling on the right.
            group.endNode();

            Alignment.Horizontal sideAlignment = alignment.getEnd();
            // The right column aligns its children to the end, so the 51 dp and 42 dp blocks line
            // up on the right like the amount text; 48 is the changed-flag value passed with that
            // alignment.
            MeasurePolicy sidePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), sideAlignment, group, 48);
            int sideKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap sideLocals = group.getCurrentCompositionLocalMap();
            Modifier sideMaterialized = ComposedModifierKt.materializeModifier(group, modifierCompanion);
            Function0 sideFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(sideFactory);
            } else {
                group.useNode();
            }
            Composer sideUpdater = group;
            ComposeJava.set(sideUpdater, sidePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(sideUpdater, sideLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(sideUpdater, sideKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(sideUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(sideUpdater, sideMaterialized, node.getSetModifier());
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(modifierCompanion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(51)),
                    null, group, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(topGap), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(42)), null, group, 0, 2);
            // Closes the right column, and the next `endNode` closes the header row.
            group.endNode();
            group.endNode();

            // Footer row
            Modifier footerModifier = ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            MeasurePolicy footerPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), group, 0);
            int footerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap footerLocals = group.getCurrentCompositionLocalMap();
            Modifier footerMaterialized = ComposedModifierKt.materializeModifier(group, footerModifier);
            Function0 footerFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(footerFactory);
            } else {
                group.useNode();
            }
            Composer footerUpdater = group;
            ComposeJava.set(footerUpdater, footerPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(footerUpdater, footerLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(footerUpdater, footerKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(footerUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(footerUpdater, footerMaterialized, node.getSetModifier());

            MeasurePolicy leftPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
            int leftKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap leftLocals = group.getCurrentCompositionLocalMap();
            Modifier leftMaterialized = ComposedModifierKt.materializeModifier(group, modifierCompanion);
            Function0 leftFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(leftFactory);
            } else {
                group.useNode();
            }
            Composer leftUpdater = group;
            ComposeJava.set(leftUpdater, leftPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(leftUpdater, leftLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(leftUpdater, leftKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(leftUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(leftUpdater, leftMaterialized, node.getSetModifier());
            // Footer label blocks are 18 dp high with a 2 dp gap before a 20 dp value block, a
            // shorter shape than the header pairs.
            Modifier labelClip = ClipKt.clip(modifierCompanion, ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner)));
            float labelHeight = 18;
            // Left footer skeleton: a 28 dp label block over a 50 dp value block.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(labelClip, DpKt.getDp(labelHeight)),
                    DpKt.getDp(28)), null, group, 0, 2);
            float labelGap = 2;
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(labelGap), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(50)), null, group, 0, 2);
            group.endNode();

            // Start padding of 20 dp puts the right footer column at the same offset as the
            // repay-date column in the real card.
            Modifier rightModifier = ComposeJava.padding(modifierCompanion, DpKt.getDp(blockHeight), 0.0F, 0.0F, 0.0F);
            MeasurePolicy rightPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
            int rightKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap rightLocals = group.getCurrentCompositionLocalMap();
            Modifier rightMaterialized = ComposedModifierKt.materializeModifier(group, rightModifier);
            Function0 rightFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(rightFactory);
            } else {
                group.useNode();
            }
            Composer rightUpdater = group;
            ComposeJava.set(rightUpdater, rightPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rightUpdater, rightLocals, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rightUpdater, rightKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rightUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rightUpdater, rightMaterialized, node.getSetModifier());
            // Right footer skeleton: a 58 dp label block over a 54 dp value block.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(modifierCompanion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(labelHeight)), DpKt.getDp(58)),
                    null, group, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(labelGap), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(blockCorner))), DpKt.getDp(blockHeight)), DpKt.getDp(54)), null, group, 0, 2);
            // Closes the right footer column, then the footer row, then the card column, matching
            // the three open nodes in reverse order.
            group.endNode();
            group.endNode();
            group.endNode();
        }
        // Reached on both the skip and the build path, so the restart group is closed either way.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // A separate local is needed because the lambda may only capture a variable that is
            // not reassigned, and `placeholderModifier` is reassigned above.
            Modifier restartModifier = placeholderModifier;
            scope.updateScope((nextComposer, nextChanged) -> restartOperationItemPlaceholder(restartModifier, key1, key2, nextComposer, nextChanged));
        }
    }

    /**
     * Restart target for the skeleton: forces re-execution through bit 1 and keeps `key2`, so a
     * defaulted modifier is still treated as default.
     */
    private static final Unit restartOperationItemPlaceholder(Modifier modifier, int key1, int key2, Composer composer, int changed) {
        OperationItemPlaceholder(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(key1 | 1), key2);
        return Unit.INSTANCE;
    }
}
