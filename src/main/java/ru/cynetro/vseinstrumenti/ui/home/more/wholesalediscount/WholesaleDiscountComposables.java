/*
 * Draws a wholesale-discount bottom sheet with Jetpack Compose. WholesaleDiscountCard builds a
 * sheet with rounded top corners. It chooses one content block from the parsed discount type: a
 * current-percent card, a next-percent card, or a turnover summary. It then adds two fixed tooltip
 * rows. Closing the sheet sends CloseClicked through the caller's onEvent. Corner radii come from
 * the dimensLocal composition local. Each composable registers a restart lambda that re-invokes it
 * with the same arguments, so the runtime can recompose it on its own.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.data.model.TurnoverInterval;
import ru.cynetro.vseinstrumenti.data.model.WholesaleDiscountType;
import ru.cynetro.vseinstrumenti.data.model.WholesaleSetting;
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo;

import app.ui.components.BottomDialogKt;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class WholesaleDiscountComposables {
    /**
     * Composition local that holds the corner radii used by the sheet and the cards. Because it
     * uses structural equality, readers are invalidated only when a provided value differs by
     * equals, not by reference. When no provider sits above the caller, createDefaultDimens
     * supplies a fresh WholesaleDiscountInfoDimens.
     */
    private static final ProvidableCompositionLocal dimensLocal = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> createDefaultDimens());

    /**
     * Shows the whole discount sheet for info. Bit 0 of $default replaces modifier with
     * Modifier.Companion, and bit 2 replaces onEvent with a handler that drops every event. For
     * example, $default = 5 defaults both. The body is split between the restart group here and
     * the remembered composable lambda that BottomDialog invokes, so the sheet content recomposes
     * separately from the outer call.
     */
    public static final void WholesaleDiscountCard(Modifier modifier, final WholesaleDiscountInfo info, Function1 onEvent, Composer $composer, final int $changed, final int $default) {
        // Every start must be matched by endRestartGroup at the bottom; otherwise the composer's
        // group stack gets out of balance.
        Composer startedComposer = $composer.startRestartGroup(381413662);
        Modifier modifier2 = ($default & 1) != 0 ? Modifier.Companion : modifier;
        Function1 resolvedOnEvent = ($default & 4) != 0 ? event -> ignoreEvent((WholesaleDiscountEvent) event) : onEvent;
        // Interop connection that lets the sheet take part in nested scrolling with an Android
        // View host; the trailing 0, 1 are the runtime's changed and default masks for that call.
        NestedScrollConnection nestedScrollConnection = NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, startedComposer, 0, 1);
        // The intrinsic Max height is applied before fillMaxWidth. The sheet therefore sizes its
        // height from the tallest intrinsic measurement of its content while spanning the full
        // width.
        Modifier modifier3 = SizeKt.fillMaxWidth(IntrinsicKt.height(modifier2, IntrinsicSize.Max), 1.0F);
        // Clips to a shape whose two top corners use the bottom-sheet radius from dimensLocal and
        // whose bottom corners are 0, then paints the sheet background and attaches the
        // nested-scroll connection. Clipping before background keeps the fill inside the rounded
        // corners.
        Modifier sheetModifier = NestedScrollModifierKt.nestedScroll(ComposeJava.background(ClipKt.clip(modifier3,
                ComposeJava.RoundedCornerShape(((WholesaleDiscountInfoDimens) startedComposer.consume(dimensLocal)).getBottomSheetTopCornerRadius(), ((WholesaleDiscountInfoDimens) startedComposer.consume(dimensLocal)).getBottomSheetTopCornerRadius(), 0.0F, 0.0F)), AppColors.INSTANCE.sheetBackground()), nestedScrollConnection, null);
        // The close callback is remembered and rebuilt only when onEvent changes
        startedComposer.startReplaceGroup(465746927);
        // Decides whether the cached close callback must be rebuilt. For example, if the onEvent
        // bits ($changed & 0x380) are 0x100, the XOR gives 0x80 = 128, which fails the first test,
        // but the second test matches 256, so invalid is true. If they are 0x180, both tests fail
        // and the cached lambda is reused. If they are 0, the composer is asked whether
        // resolvedOnEvent changed.
        boolean invalid = (($changed & 0x380) ^ 0x180) > 256 && startedComposer.changed(resolvedOnEvent) || ($changed & 0x180) == 256;
        Object cachedCallback = startedComposer.rememberedValue();
        // Composer.Companion.getEmpty() marks a slot that has never been written, so the callback
        // is always created on first composition even when invalid is false.
        if (invalid || cachedCallback == Composer.Companion.getEmpty()) {
            final Function1 closeHandler = resolvedOnEvent;
            // Captures the resolved handler rather than the raw parameter, so the default no-op
            // handler is used when the caller omitted onEvent.
            cachedCallback = (kotlin.jvm.functions.Function0) () -> sendCloseClicked(closeHandler);
            startedComposer.updateRememberedValue(cachedCallback);
        }
        kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) cachedCallback;
        // Closes the replace group opened for the remember block. Both the group and the single
        // remembered slot must stay in this exact order on every composition.
        startedComposer.endReplaceGroup();
        // Hands the styled modifier, the remembered close callback and the content lambda to
        // BottomDialog. The trailing integers are the runtime's changed and default masks for that
        // call, and they must match its parameter list.
        BottomDialogKt.BottomDialog(sheetModifier, true, false, 0.0F, onClose, null,
                (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-819741386, true, new kotlin.jvm.functions.Function2() {
            public final void invoke(Composer sheetComposer, int changed) {
                // Skips the whole sheet body when the incoming mask reports no changed inputs and
                // the composer allows skipping. The slot table then keeps the previous output as
                // it is.
                if ((changed & 0xb) == 2 && sheetComposer.getSkipping()) {
                    sheetComposer.skipToGroupEnd();
                    return;
                }
                // Full width and wrap-content height, centred vertically, for the outer column
                // that stacks the discount block above the two tooltip rows.
                Modifier contentModifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion,
                        Alignment.Companion.getCenterVertically(), false), 1.0F);
                WholesaleDiscountInfo wholesaleDiscountInfo = info;
                // Column measure policy: children are stacked from the top and aligned to the
                // start edge.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                        Alignment.Companion.getStart(), sheetComposer, 0);
                // The composite key hash, the current locals and the materialized modifier are
                // gathered before the node is emitted. Each value is then written into the layout
                // node after it is created or reused.
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(sheetComposer, 0));
                CompositionLocalMap localMap = sheetComposer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(sheetComposer, contentModifier);
                ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 factory = companion.getConstructor();
                // Emitting a layout node needs an applier; invalidApplier fails fast when none is
                // attached.
                if (sheetComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // On first composition a new layout node is created from the factory. On later
                // passes the existing node is reused, so the set calls below update it in place.
                sheetComposer.startReusableNode();
                if (sheetComposer.getInserting()) {
                    sheetComposer.createNode(factory);
                } else {
                    sheetComposer.useNode();
                }
                Composer updater = sheetComposer;
                // The set calls write measure policy, locals, key hash and modifier into the node.
                // Set normally writes only when the value differs, so a reused node is not
                // needlessly remeasured.
                ComposeJava.set(updater, columnPolicy, companion.getSetMeasurePolicy());
                ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
                ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater, materialized, companion.getSetModifier());
                ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                // The branch is chosen from the parsed type, not from raw fields. The same info
                // can therefore show a fixed card, a next-level card or the turnover summary.
                WholesaleDiscountType discountType = wholesaleDiscountInfo.parsedDiscountType();
                // Each branch opens and closes its own replace group with a distinct key.
                // Switching type between compositions then discards the old branch's slots instead
                // of misreading them.
                switch (discountType) {
                    case FIXED:
                        sheetComposer.startReplaceGroup(62447449);
                        WholesaleDiscountComposables.showCurrentDiscountPercent(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.endReplaceGroup();
                        break;
                    case GENERIC:
                        sheetComposer.startReplaceGroup(62573495);
                        WholesaleDiscountComposables.showNextDiscountPercent(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.endReplaceGroup();
                        break;
                    case COMPUTED:
                        sheetComposer.startReplaceGroup(62702486);
                        WholesaleDiscountComposables.WholesaleDiscountSummary(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.endReplaceGroup();
                        break;
                    // UNKNOWN renders nothing but still opens and closes a group, so the group
                    // structure stays the same shape as in the other branches.
                    case UNKNOWN:
                        sheetComposer.startReplaceGroup(62829586);
                        sheetComposer.endReplaceGroup();
                        break;
                    default:
                        // Any enum constant outside the four cases ends its group and then throws
                        // NoWhenBranchMatchedException, so a newly added type fails loudly instead
                        // of rendering silently.
                        sheetComposer.startReplaceGroup(-829271354);
                        sheetComposer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                }
                // The first tooltip row sits 16dp below the discount block; its children are
                // aligned to the row's top.
                Modifier firstRowModifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(16), 0.0F, 0.0F);
                MeasurePolicy firstRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                        Alignment.Companion.getTop(), sheetComposer, 48);
                int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(sheetComposer, 0));
                CompositionLocalMap localMap2 = sheetComposer.getCurrentCompositionLocalMap();
                Modifier materialized2 = ComposedModifierKt.materializeModifier(sheetComposer, firstRowModifier);
                ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 factory2 = companion2.getConstructor();
                if (sheetComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                sheetComposer.startReusableNode();
                if (sheetComposer.getInserting()) {
                    sheetComposer.createNode(factory2);
                } else {
                    sheetComposer.useNode();
                }
                Composer updater2 = sheetComposer;
                ComposeJava.set(updater2, firstRowPolicy, companion2.getSetMeasurePolicy());
                ComposeJava.set(updater2, localMap2, companion2.getSetResolvedCompositionLocals());
                ComposeJava.set(updater2, compositeKeyHash2, companion2.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater2, materialized2, companion2.getSetModifier());
                RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
                // Small info icon in the secondary colour, placed before the current-level tooltip
                // text.
                IconView.renderIcon(Modifier.Companion, Icons.InfoOutline, IconSize.XSmall,
                        AppColors.INSTANCE.secondary(), sheetComposer, 438, 0);
                // 4dp start padding separates the text from the icon. Text is 12sp on an 18sp line
                // height in the tooltip colour.
                Modifier firstTextModifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(4), 0.0F, 0.0F, 0.0F);
                String currentTooltip = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_current_tooltip_text, sheetComposer, 0);
                FontWeight fontWeight = FontWeight.Companion.getNormal();
                FontFamily fontFamily = FontFamily.Companion.getSansSerif();
                long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(18);
                AppColors appColors = AppColors.INSTANCE;
                // The long argument list keeps every Text parameter at its default except the
                // modifier and the style. The final masks tell Text which parameters were
                // defaulted, so they must change whenever an argument here is filled in.
                ComposeJava.Text(currentTooltip, firstTextModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, ComposeJava.TextStyle(appColors.tooltipText(), fontSize, fontWeight, fontFamily, lineHeight), sheetComposer, 48, 0, 131068);
                // Closes the first row node. Each endNode pairs with the last unclosed
                // startReusableNode, so the nesting order here mirrors the layout tree.
                sheetComposer.endNode();
                // The second row is 8dp below the first and otherwise copies its structure, with
                // the next-level tooltip string.
                Modifier secondRowModifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
                MeasurePolicy secondRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                        Alignment.Companion.getTop(), sheetComposer, 48);
                int compositeKeyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(sheetComposer, 0));
                CompositionLocalMap localMap3 = sheetComposer.getCurrentCompositionLocalMap();
                Modifier materialized3 = ComposedModifierKt.materializeModifier(sheetComposer, secondRowModifier);
                ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 factory3 = companion3.getConstructor();
                if (sheetComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                sheetComposer.startReusableNode();
                if (sheetComposer.getInserting()) {
                    sheetComposer.createNode(factory3);
                } else {
                    sheetComposer.useNode();
                }
                Composer updater3 = sheetComposer;
                ComposeJava.set(updater3, secondRowPolicy, companion3.getSetMeasurePolicy());
                ComposeJava.set(updater3, localMap3, companion3.getSetResolvedCompositionLocals());
                ComposeJava.set(updater3, compositeKeyHash3, companion3.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater3, companion3.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater3, materialized3, companion3.getSetModifier());
                // Unlike the first row, the icon gets a null modifier and a default mask of 1, so
                // IconView chooses its own modifier default here.
                IconView.renderIcon(null, Icons.InfoOutline, IconSize.XSmall, AppColors.INSTANCE.secondary(), sheetComposer, 432, 1);
                Modifier secondTextModifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(4), 0.0F, 0.0F, 0.0F);
                String nextTooltip = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_next_tooltip_text, sheetComposer, 0);
                FontWeight fontWeight2 = FontWeight.Companion.getNormal();
                FontFamily fontFamily2 = FontFamily.Companion.getSansSerif();
                long fontSize2 = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                long lineHeight2 = androidx.compose.ui.unit.TextUnitKt.getSp(18);
                AppColors appColors2 = AppColors.INSTANCE;
                ComposeJava.Text(nextTooltip, secondTextModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, ComposeJava.TextStyle(appColors2.tooltipText(), fontSize2, fontWeight2, fontFamily2, lineHeight2), sheetComposer, 48, 0, 131068);
                // The first endNode closes the second row; the following one closes the outer
                // column opened before the switch.
                sheetComposer.endNode();
                sheetComposer.endNode();
            }

            // Generic bridge used by callers that see the lambda as Function2 of Objects. It
            // unboxes the changed mask, forwards to the typed invoke and returns Unit.
            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }
        }, startedComposer, 54), startedComposer, 1572912, 44);
        // endRestartGroup returns null when nothing in this body can trigger a recomposition on
        // its own. In that case no restart lambda is stored.
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier modifier5 = modifier2;
            final Function1 restartOnEvent = resolvedOnEvent;
            // Captures the resolved modifier and handler together with the original masks. A
            // restart then rebuilds the card exactly as the last full call did.
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> recomposeCard(modifier5, info, restartOnEvent, $changed, $default, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Default onEvent used when the caller passes none: it accepts any event and returns Unit
     * without side effects.
     */
    private static final Unit ignoreEvent(WholesaleDiscountEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Body of the remembered close callback: sends the single CloseClicked event to the handler in
     * use when the callback was built.
     */
    private static final Unit sendCloseClicked(Function1 $onEvent) {
        $onEvent.invoke(WholesaleDiscountEvent.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point for the card. It ORs bit 0 into the saved changed mask and passes it
     * through updateChangedFlags, which forces the call to re-execute instead of skipping. The
     * $default mask is unchanged, so omitted parameters stay omitted.
     */
    private static final Unit recomposeCard(Modifier $modifier, WholesaleDiscountInfo $info, Function1 $onEvent, int $changed, int $default, Composer $composer, int force) {
        WholesaleDiscountCard($modifier, $info, $onEvent, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Renders the COMPUTED case: a title, a card holding the turnover/threshold graphic, and a row
     * showing current turnover on the left. On the right is either a celebration card when no next
     * level exists or the turnover still needed.
     */
    public static final void WholesaleDiscountSummary(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Integer price;
        Composer startedComposer = $composer.startRestartGroup(-327912956);
        // Evaluated once per composition, this flag drives both the row's bottom padding and the
        // choice of right-hand block further down.
        final boolean noNextLevels = info.getNextLevel() == null;
        // Full-width column, wrap-content height; all summary blocks stack from the top.
        Modifier summaryModifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion,
                Alignment.Companion.getCenterVertically(), false), 1.0F);
        MeasurePolicy summaryPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), startedComposer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
        CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(startedComposer, summaryModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = companion.getConstructor();
        if (startedComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(factory);
        } else {
            startedComposer.useNode();
        }
        Composer updater = startedComposer;
        ComposeJava.set(updater, summaryPolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, companion.getSetModifier());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // Summary title: 19sp thin sans-serif on a 24sp line, primary text colour.
        String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_summary_title, startedComposer, 0);
        FontWeight fontWeight = FontWeight.Companion.getThin();
        FontFamily fontFamily = FontFamily.Companion.getSansSerif();
        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(19);
        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(24);
        AppColors appColors = AppColors.INSTANCE;
        ComposeJava.Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeJava.TextStyle(appColors.textPrimary(), fontSize, fontWeight, fontFamily, lineHeight), startedComposer, 0, 0, 131070);
        // Modifier order sets the look. 16dp top padding applied first becomes outer spacing above
        // the card. The box then takes full width and wraps its height, is clipped to the card
        // radius from dimensLocal, and gets the card background. The trailing 16dp padding is
        // inside the background, so the content sits inset within the card.
        Modifier boxModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(16), 0.0F, 0.0F), Alignment.Companion.getCenterVertically(), false), 1.0F), ComposeJava.RoundedCornerShape(((WholesaleDiscountInfoDimens) startedComposer.consume(dimensLocal)).getCardCornerRadius())), appColors.cardBackground()), DpKt.getDp(16));
        // Top-start box policy; the shared cached instance is reused, so no new policy is
        // allocated per composition.
        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
        int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
        CompositionLocalMap localMap2 = startedComposer.getCurrentCompositionLocalMap();
        Modifier materialized2 = ComposedModifierKt.materializeModifier(startedComposer, boxModifier);
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory2 = companion2.getConstructor();
        if (startedComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(factory2);
        } else {
            startedComposer.useNode();
        }
        Composer updater2 = startedComposer;
        ComposeJava.set(updater2, boxPolicy, companion2.getSetMeasurePolicy());
        ComposeJava.set(updater2, localMap2, companion2.getSetResolvedCompositionLocals());
        ComposeJava.set(updater2, compositeKeyHash2, companion2.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater2, materialized2, companion2.getSetModifier());
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
        // Missing turnover or a missing price inside it falls back to 0. For example, a turnover
        // of null yields turnover2 = 0 and the graphic starts from an empty position.
        Price turnover = info.getTurnover();
        if (turnover == null || (price = turnover.getPrice()) == null) {
            price = 0;
        }
        int turnover2 = price.intValue();
        // Parallel lists filled in step. Index i of thresholdsPrices and index i of
        // discountPercent always describe the same setting.
        ArrayList thresholdsPrices = new ArrayList();
        ArrayList discountPercent = new ArrayList();
        ArrayList<WholesaleSetting> settings = info.getSettings();
        // With no settings both lists stay empty, and wholesaleDiscountContent receives two
        // zero-length arrays.
        if (settings != null) {
            // Thresholds and percents follow the level order
            List sortedSettings = kotlin.collections.CollectionsKt.sortedWith(settings, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    return kotlin.comparisons.ComparisonsKt.compareValues(((WholesaleSetting) first).getLevel(),
                            ((WholesaleSetting) second).getLevel());
                }
            });
            if (sortedSettings != null) {
                for (WholesaleSetting setting : (List<WholesaleSetting>) sortedSettings) {
                    TurnoverInterval turnoverInterval = setting.getTurnoverInterval();
                    Price from = turnoverInterval != null ? turnoverInterval.getFrom() : null;
                    // A setting without an interval or a lower bound counts as starting at zero
                    // roubles, so it still contributes one threshold and one percent instead of
                    // shifting the two lists out of step.
                    if (from == null) {
                        from = Price.Companion.zeroRubles();
                    }
                    thresholdsPrices.add(from);
                    discountPercent.add(Integer.valueOf(setting.getDiscountPercent()));
                }
            }
        }
        // Passes full width, the integer turnover and the sorted arrays to the shared discount
        // graphic. The last two integers are the runtime's changed and default masks for that
        // call.
        WholesaleDiscountKt.wholesaleDiscountContent(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), turnover2,
                (Price[]) thresholdsPrices.toArray(new Price[0]), (Integer[]) discountPercent.toArray(new Integer[0]), 0.0F, startedComposer, 4614, 16);
        // Closes the card box, so the turnover row below is a sibling of the card rather than
        // inside it.
        startedComposer.endNode();
        // Row 16dp below the card. Its bottom padding is 12dp when further levels exist and 0dp
        // when none do.
        Modifier rowModifier = SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(16), 0.0F,
                DpKt.getDp(noNextLevels ? (float) 0 : 12)), 1.0F);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), startedComposer, 0);
        int compositeKeyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
        CompositionLocalMap localMap3 = startedComposer.getCurrentCompositionLocalMap();
        Modifier materialized3 = ComposedModifierKt.materializeModifier(startedComposer, rowModifier);
        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory3 = companion3.getConstructor();
        if (startedComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(factory3);
        } else {
            startedComposer.useNode();
        }
        Composer updater3 = startedComposer;
        ComposeJava.set(updater3, rowPolicy, companion3.getSetMeasurePolicy());
        ComposeJava.set(updater3, localMap3, companion3.getSetResolvedCompositionLocals());
        ComposeJava.set(updater3, compositeKeyHash3, companion3.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater3, companion3.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater3, materialized3, companion3.getSetModifier());
        RowScope rowScope = RowScopeInstance.INSTANCE;
        // Weight 1 with fill true and width 0 lets the weight alone decide width. With two
        // weighted children the row splits evenly; with one it takes all remaining space.
        Modifier weighted = rowScope.weight(Modifier.Companion, 1.0F, true);
        // When no next level exists, 12dp end padding separates the turnover column from the
        // celebration card that follows.
        Modifier turnoverModifier = ComposeJava.padding(ComposeJava.width(weighted, DpKt.getDp(0)), 0.0F, 0.0F,
                noNextLevels ? DpKt.getDp(12) : DpKt.getDp(0), 0.0F);
        MeasurePolicy turnoverPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), startedComposer, 0);
        int compositeKeyHash4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
        CompositionLocalMap localMap4 = startedComposer.getCurrentCompositionLocalMap();
        Modifier materialized4 = ComposedModifierKt.materializeModifier(startedComposer, turnoverModifier);
        ComposeUiNode.Companion companion4 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory4 = companion4.getConstructor();
        if (startedComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(factory4);
        } else {
            startedComposer.useNode();
        }
        Composer updater4 = startedComposer;
        ComposeJava.set(updater4, turnoverPolicy, companion4.getSetMeasurePolicy());
        ComposeJava.set(updater4, localMap4, companion4.getSetResolvedCompositionLocals());
        ComposeJava.set(updater4, compositeKeyHash4, companion4.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater4, companion4.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater4, materialized4, companion4.getSetModifier());
        ColumnScopeInstance columnScopeInstance3 = ColumnScopeInstance.INSTANCE;
        Price turnover3 = info.getTurnover();
        // Without a turnover the literal text NaN is shown instead of a formatted price.
        String renderedTurnover = turnover3 != null ? turnover3.render() : null;
        if (renderedTurnover == null) {
            renderedTurnover = "NaN";
        }
        FontWeight fontWeight2 = FontWeight.Companion.getThin();
        FontFamily fontFamily2 = FontFamily.Companion.getSansSerif();
        long fontSize2 = androidx.compose.ui.unit.TextUnitKt.getSp(19);
        long lineHeight2 = androidx.compose.ui.unit.TextUnitKt.getSp(24);
        AppColors appColors2 = AppColors.INSTANCE;
        ComposeJava.Text(renderedTurnover, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, ComposeJava.TextStyle(appColors2.textPrimary(), fontSize2, fontWeight2, fontFamily2, lineHeight2), startedComposer, 0, 0, 131070);
        // The replace group wraps the conditional stringResource call. Whether or not that
        // composable call runs, the slot layout stays consistent between compositions.
        startedComposer.startReplaceGroup(-824226587);
        String turnoverPeriod2 = info.getTurnoverPeriod();
        // A period that is null or only whitespace is replaced by the nearest-result resource
        // string; otherwise the server text is shown as given.
        String turnoverPeriod = turnoverPeriod2 != null && !kotlin.text.StringsKt.isBlank(turnoverPeriod2) ? info.getTurnoverPeriod()
                : androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_summary_nearest_result, startedComposer, 0);
        startedComposer.endReplaceGroup();
        // Period caption: 12sp regular on an 18sp line in the secondary colour.
        FontWeight fontWeight3 = FontWeight.Companion.getNormal();
        FontFamily fontFamily3 = FontFamily.Companion.getSansSerif();
        long fontSize3 = androidx.compose.ui.unit.TextUnitKt.getSp(12);
        long lineHeight3 = androidx.compose.ui.unit.TextUnitKt.getSp(18);
        long periodColor = appColors2.secondary();
        ComposeJava.Text(turnoverPeriod, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, ComposeJava.TextStyle(periodColor, fontSize3, fontWeight3, fontFamily3,
                lineHeight3), startedComposer, 0, 0, 131070);
        // Closes the left turnover column; the row stays open for the right-hand block.
        startedComposer.endNode();
        // The two branches use different replace-group keys. Toggling between them therefore
        // replaces the whole right-hand subtree instead of reusing slots of the wrong shape.
        if (noNextLevels) {
            startedComposer.startReplaceGroup(1163784648);
            // The celebration card gets the same weight-1, zero-width setup as the turnover
            // column, so the two share the row width equally.
            Modifier emojiWidth = ComposeJava.width(rowScope.weight(Modifier.Companion, 1.0F, true), DpKt.getDp(0));
            // Clipped to 12dp rounded corners before the card background is painted, then padded
            // 12dp inside.
            Modifier emojiModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(emojiWidth,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(12))), appColors2.cardBackground()), DpKt.getDp(12));
            MeasurePolicy emojiPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), startedComposer, 0);
            int compositeKeyHash5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap5 = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized5 = ComposedModifierKt.materializeModifier(startedComposer, emojiModifier);
            ComposeUiNode.Companion companion5 = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory5 = companion5.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory5);
            } else {
                startedComposer.useNode();
            }
            Composer updater5 = startedComposer;
            ComposeJava.set(updater5, emojiPolicy, companion5.getSetMeasurePolicy());
            ComposeJava.set(updater5, localMap5, companion5.getSetResolvedCompositionLocals());
            ComposeJava.set(updater5, compositeKeyHash5, companion5.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater5, companion5.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater5, materialized5, companion5.getSetModifier());
            // Party-popper image with a content description for accessibility, followed 4dp lower
            // by the next-level tooltip text.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ee_ic_party_popper_emoji, startedComposer,
                    0), "Emoji party popper", null, null, null, 0.0F, null, startedComposer, Painter.$stable | 0x30, 124);
            Modifier tooltipModifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F);
            String nextLevelTooltip = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_next_level_tooltip_text, startedComposer, 0);
            FontWeight fontWeight4 = FontWeight.Companion.getNormal();
            FontFamily fontFamily4 = FontFamily.Companion.getSansSerif();
            long fontSize4 = androidx.compose.ui.unit.TextUnitKt.getSp(12);
            long lineHeight4 = androidx.compose.ui.unit.TextUnitKt.getSp(18);
            long tooltipColor = appColors2.textPrimary();
            ComposeJava.Text(nextLevelTooltip, tooltipModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, ComposeJava.TextStyle(tooltipColor, fontSize4, fontWeight4, fontFamily4,
                    lineHeight4), startedComposer, 48, 0, 131068);
            // endNode closes the card column and endReplaceGroup closes the branch group; both
            // must run before the row is closed.
            startedComposer.endNode();
            startedComposer.endReplaceGroup();
        } else {
            // When a next level exists, a column with 16dp start padding shows how much turnover
            // is still needed, in the accent colour.
            startedComposer.startReplaceGroup(1165284242);
            Modifier turnoverLeftModifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(16), 0.0F, 0.0F, 0.0F);
            MeasurePolicy turnoverLeftPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), startedComposer, 0);
            int compositeKeyHash6 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap6 = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized6 = ComposedModifierKt.materializeModifier(startedComposer, turnoverLeftModifier);
            ComposeUiNode.Companion companion6 = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory6 = companion6.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory6);
            } else {
                startedComposer.useNode();
            }
            Composer updater6 = startedComposer;
            ComposeJava.set(updater6, turnoverLeftPolicy, companion6.getSetMeasurePolicy());
            ComposeJava.set(updater6, localMap6, companion6.getSetResolvedCompositionLocals());
            ComposeJava.set(updater6, compositeKeyHash6, companion6.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater6, companion6.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater6, materialized6, companion6.getSetModifier());
            // Same NaN fallback as the current turnover when the remaining amount is missing.
            Price turnoverLeft = info.getTurnoverLeft();
            String renderedTurnoverLeft = turnoverLeft != null ? turnoverLeft.render() : null;
            if (renderedTurnoverLeft == null) {
                renderedTurnoverLeft = "NaN";
            }
            FontWeight fontWeight5 = FontWeight.Companion.getThin();
            FontFamily fontFamily5 = FontFamily.Companion.getSansSerif();
            long fontSize5 = androidx.compose.ui.unit.TextUnitKt.getSp(19);
            long lineHeight5 = androidx.compose.ui.unit.TextUnitKt.getSp(24);
            long turnoverLeftColor = appColors2.accent();
            ComposeJava.Text(renderedTurnoverLeft, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, ComposeJava.TextStyle(turnoverLeftColor, fontSize5, fontWeight5, fontFamily5,
                    lineHeight5), startedComposer, 0, 0, 131070);
            // order_total caption in 12sp regular, also in the accent colour, under the remaining
            // amount.
            String orderTotal = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.order_total, startedComposer, 0);
            FontWeight fontWeight6 = FontWeight.Companion.getNormal();
            FontFamily fontFamily6 = FontFamily.Companion.getSansSerif();
            long fontSize6 = androidx.compose.ui.unit.TextUnitKt.getSp(12);
            long lineHeight6 = androidx.compose.ui.unit.TextUnitKt.getSp(18);
            long orderTotalColor = appColors2.accent();
            ComposeJava.Text(orderTotal, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, ComposeJava.TextStyle(orderTotalColor, fontSize6, fontWeight6, fontFamily6,
                    lineHeight6), startedComposer, 0, 0, 131070);
            startedComposer.endNode();
            startedComposer.endReplaceGroup();
        }
        // The two closing calls end the turnover row and then the outer summary column, in that
        // order.
        startedComposer.endNode();
        startedComposer.endNode();
        ScopeUpdateScope scopeUpdateScope = startedComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Restart lambda captures info and the original mask, so the summary can be recomposed
            // alone when state it read changes.
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> recomposeSummary(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Restart entry for the summary: sets bit 0 of the mask via updateChangedFlags so the body
     * runs again with the same info.
     */
    private static final Unit recomposeSummary(WholesaleDiscountInfo $info, int $changed, Composer composer, int force) {
        WholesaleDiscountSummary($info, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Card for the FIXED case. A bold 20sp headline formats the current discount percent into a
     * string resource, and a 14sp caption sits below it; both are in the primary colour inside a
     * rounded, padded card.
     */
    private static final void currentDiscountPercent(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Composer composer = $composer.startRestartGroup(-116123355);
        // Full width, wrap-content height, clipped to the card radius from dimensLocal before
        // background and 16dp inner padding are applied.
        Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion,
                Alignment.Companion.getCenterVertically(), false), 1.0F), ComposeJava.RoundedCornerShape(((WholesaleDiscountInfoDimens) composer.consume(dimensLocal)).getCardCornerRadius()));
        AppColors appColors = AppColors.INSTANCE;
        Modifier cardModifier = ComposeJava.padding(ComposeJava.background(clipped, appColors.cardBackground()), DpKt.getDp(16));
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), composer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, companion.getSetModifier());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        // The value is passed as a format argument. When it is null the literal NaN is
        // substituted, so the formatted headline is still produced.
        Object discountPercentCurrent = info.getDiscountPercentCurrent();
        String percentText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_current_percent_text, new Object[]{discountPercentCurrent == null ? "NaN" : discountPercentCurrent}, composer, 64);
        FontWeight fontWeight = FontWeight.Companion.getBold();
        FontFamily fontFamily = FontFamily.Companion.getSansSerif();
        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(20);
        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(25);
        long percentColor = appColors.textPrimary();
        ComposeJava.Text(percentText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeJava.TextStyle(percentColor, fontSize, fontWeight, fontFamily,
                lineHeight), composer, 0, 0, 131070);
        // Fixed caption resource shown under the headline without format arguments.
        String caption = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_current_percent_caption_text, composer, 0);
        FontWeight fontWeight2 = FontWeight.Companion.getNormal();
        FontFamily fontFamily2 = FontFamily.Companion.getSansSerif();
        long fontSize2 = androidx.compose.ui.unit.TextUnitKt.getSp(14);
        long lineHeight2 = androidx.compose.ui.unit.TextUnitKt.getSp(20);
        long captionColor = appColors.textPrimary();
        ComposeJava.Text(caption, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeJava.TextStyle(captionColor, fontSize2, fontWeight2, fontFamily2,
                lineHeight2), composer, 0, 0, 131070);
        // Closes the card column before the restart group ends, matching the single
        // startReusableNode above.
        composer.endNode();
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> recomposeCurrentDiscountPercent(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Restart entry for the current-percent card: re-invokes it with the saved info and a mask
     * with bit 0 forced on.
     */
    private static final Unit recomposeCurrentDiscountPercent(WholesaleDiscountInfo $info, int $changed, Composer composer, int force) {
        currentDiscountPercent($info, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Card for the GENERIC case. It has the same layout, padding and styles as the current-percent
     * card; only the headline resource differs.
     */
    private static final void nextDiscountPercent(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Composer composer = $composer.startRestartGroup(-1490385016);
        Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion,
                Alignment.Companion.getCenterVertically(), false), 1.0F), ComposeJava.RoundedCornerShape(((WholesaleDiscountInfoDimens) composer.consume(dimensLocal)).getCardCornerRadius()));
        AppColors appColors = AppColors.INSTANCE;
        Modifier cardModifier = ComposeJava.padding(ComposeJava.background(clipped, appColors.cardBackground()), DpKt.getDp(16));
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), composer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(composer, cardModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = companion.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, companion.getSetModifier());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        Object discountPercentCurrent = info.getDiscountPercentCurrent();
        // Same getter and NaN fallback as the current-percent card, formatted into the
        // next-percent resource string.
        String percentText = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_next_percent_text, new Object[]{discountPercentCurrent == null ? "NaN" : discountPercentCurrent}, composer, 64);
        FontWeight fontWeight = FontWeight.Companion.getBold();
        FontFamily fontFamily = FontFamily.Companion.getSansSerif();
        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(20);
        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(25);
        long percentColor = appColors.textPrimary();
        ComposeJava.Text(percentText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeJava.TextStyle(percentColor, fontSize, fontWeight, fontFamily,
                lineHeight), composer, 0, 0, 131070);
        // Caption resource shown below the headline, in 14sp regular text.
        String caption = androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.wholesale_discount_current_percent_caption_text, composer, 0);
        FontWeight fontWeight2 = FontWeight.Companion.getNormal();
        FontFamily fontFamily2 = FontFamily.Companion.getSansSerif();
        long fontSize2 = androidx.compose.ui.unit.TextUnitKt.getSp(14);
        long lineHeight2 = androidx.compose.ui.unit.TextUnitKt.getSp(20);
        long captionColor = appColors.textPrimary();
        ComposeJava.Text(caption, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                ComposeJava.TextStyle(captionColor, fontSize2, fontWeight2, fontFamily2,
                lineHeight2), composer, 0, 0, 131070);
        composer.endNode();
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((scopeComposer, scopeChanged) -> recomposeNextDiscountPercent(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Restart entry for the next-percent card, built the same way as the other restart helpers.
     */
    private static final Unit recomposeNextDiscountPercent(WholesaleDiscountInfo $info, int $changed, Composer composer, int force) {
        nextDiscountPercent($info, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry used by the FIXED branch; forwards the composer and mask unchanged to the
     * private card.
     */
    public static final void showCurrentDiscountPercent(final WholesaleDiscountInfo stateInfo, Composer $composer, final int $changed) {
        currentDiscountPercent(stateInfo, $composer, $changed);
    }

    /**
     * Public entry used by the GENERIC branch; forwards unchanged to the private next-percent
     * card.
     */
    public static final void showNextDiscountPercent(final WholesaleDiscountInfo stateInfo, Composer $composer, final int $changed) {
        nextDiscountPercent(stateInfo, $composer, $changed);
    }

    /**
     * Default factory for dimensLocal. It builds a new instance each time it is called, and it
     * runs only when a reader finds no provided value.
     */
    private static final WholesaleDiscountInfoDimens createDefaultDimens() {
        return new WholesaleDiscountInfoDimens();
    }
}
