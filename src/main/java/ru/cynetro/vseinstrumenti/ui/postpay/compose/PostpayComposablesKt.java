/*
 * Builds the Jetpack Compose UI pieces of a post-payment (deferred payment) contract screen: a
 * contract card, a skeleton placeholder shown in its place, a clickable payment row, and a group
 * of such rows under one payment day. The static composables are written against the raw Composer
 * API. Each opens a restart group, emits layout nodes by hand, closes every node it opens in
 * reverse order, and registers a lambda that re-invokes it for recomposition. User actions go only
 * through the supplied Function1 as PostpayContractAction objects: copying a contract number or
 * opening a payment's order.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import com.zenderia.ui.controls.nameplate.NameplateControl;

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
import androidx.compose.foundation.layout.SpacerKt;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;

import app.ui.modifier.ClickableModifiers;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.controls.nameplate.ViNameplateSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.compose.IconView;

import java.time.OffsetDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.PaymentDay;
import ru.cynetro.vseinstrumenti.data.model.PostpayContract;
import ru.cynetro.vseinstrumenti.data.model.PostpayPayment;
import ru.cynetro.vseinstrumenti.extensions.DateTimeExtensionsKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.ui.balance.compose.PostpayContractCard;

import typography.AppTypography;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members, so nothing is shared between calls except what the Composer itself
 * keeps in its slot table.
 */
public abstract class PostpayComposablesKt {
    /**
     * Draws a contract as one column: an "active" nameplate when the contract is active, an
     * optional date range, a tappable number row with a copy icon, and the limit progress block.
     * The defaults mask tells which optional arguments to replace: bit 0 for modifier and bit 2
     * (value 4) for onAction. This composable never checks whether it may skip, so each
     * recomposition rebuilds its content.
     */
    public static final void ContractCard(
            Modifier modifier,
            PostpayContract contract,
            Function1 onAction,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Compose matches groups in the slot table by key, so each
        // startRestartGroup/startReplaceGroup key here must stay unique at its call site and the
        // same between compositions.
        Composer group = composer.startRestartGroup(12543350);
        Modifier actualModifier;
        // Bit 0 of defaults belongs to the first parameter; when it is set, the passed modifier is
        // ignored and Modifier.Companion is used instead.
        if ((defaults & 1) != 0) {
            actualModifier = Modifier.Companion;
        } else {
            actualModifier = modifier;
        }
        Function1 actionHandler;
        // With bit 2 set, no handler was supplied, so actions from this card are discarded through
        // ignoreContractEvent.
        if ((defaults & 4) != 0) {
            actionHandler = action -> ignoreContractEvent((PostpayContractAction) action);
        } else {
            actionHandler = onAction;
        }
        Modifier fillWidth = SizeKt.fillMaxWidth(actualModifier, 1.0F);
        float cornerRadius = 20;
        // The card fills the width and is clipped before its background is drawn, so the
        // background follows the rounded shape. Only the last two radii are 20 dp, so only those
        // corners are rounded.
        Modifier clipped = ClipKt.clip(fillWidth, ComposeJava.RoundedCornerShape(0.0F, 0.0F, DpKt.getDp(cornerRadius),
                DpKt.getDp(cornerRadius)));
        AppColors.AppTheme appTheme = AppColors.AppTheme.INSTANCE;
        Modifier background = ComposeJava.background(clipped, appTheme.getPrimaryBackground());
        float padding = 16;
        Modifier padded = ComposeJava.padding(background, 0.0F, DpKt.getDp(padding));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // The column measure policy stacks children from the top and aligns them to the start
        // edge; it is handed to the node below.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), group, 0);
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(group, padded);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 factory = node.getConstructor();
        // Node emission sequence: check that an applier exists, start a reusable node, then either
        // create it (first composition) or reuse the existing one. Every node opened this way must
        // be closed with exactly one endNode, in reverse order of opening.
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(factory);
        } else {
            group.useNode();
        }
        Composer updater = group;
        // The measure policy, the resolved composition locals, the composite key hash and the
        // modifier are pushed into the node. The key hash is derived from the group position and
        // lets saved state be tied to this node.
        ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // A replace group wraps each conditional block, so turning the block on or off only
        // replaces that group and does not shift the slots of the content after it.
        group.startReplaceGroup(787577088);
        // The nameplate appears only for an active contract and uses the fixed success background
        // with the primary text color.
        if (contract.isActive()) {
            ViNameplateSize size = ViNameplateSize.SmallSale;
            long nameplateBackground = AppColors.Status.INSTANCE.getSuccessBackground();
            long nameplateText = AppColors.TextColorSet.INSTANCE.getPrimary();
            NameplateControl.Nameplate(ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F,
                    DpKt.getDp(padding), DpKt.getDp(8)), size, nameplateBackground, nameplateText,
                    StringResources_androidKt.stringResource(R.string.contract_state_active, group, 0), null, null, group, 54, 96);
        }
        group.endReplaceGroup();
        group.startReplaceGroup(787593564);
        // The number color is cached in the slot table. It is recomputed only when the contract
        // argument changes (Composer.changed compares with the stored value) or when nothing has
        // been stored yet, as on first composition.
        boolean contractChanged = group.changed(contract);
        Object remembered = group.rememberedValue();
        if (contractChanged || remembered == Composer.Companion.getEmpty()) {
            // The color is a primitive long, so it is boxed into a Color object before storing,
            // and unboxed again when read back.
            remembered = ComposeJava.boxColor(contractStatusColor(contract));
            group.updateRememberedValue(remembered);
        }
        long numberColor = ComposeJava.unboxColor(((Color) remembered));
        group.endReplaceGroup();
        group.startReplaceGroup(787596684);
        // The date range line is shown only when both start and end exist; with either missing,
        // nothing is emitted and the number row moves up.
        if (contract.getStart() != null && contract.getEnd() != null) {
            Modifier rangeModifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F);
            String range = StringResources_androidKt.stringResource(R.string.service_contract_range,
                    new Object[]{DateTimeExtensionsKt.formatShortDate(contract.getStart()),
                    DateTimeExtensionsKt.formatShortDate(contract.getEnd())}, group, 64);
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
            ComposeJava.Text(range, rangeModifier, AppColors.TextColorSet.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, titleStyle, group, 48, 0, 131064);
        }
        group.endReplaceGroup();
        Modifier.Companion companion = Modifier.Companion;
        // The row is clipped to a 16 dp rounded shape before the clickable modifier is applied, so
        // the press feedback stays inside the rounded area.
        Modifier clippedRow = ClipKt.clip(SizeKt.fillMaxWidth(companion, 1.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(padding)));
        // Tapping the number row copies the contract number
        Modifier rowModifier = ComposeJava.padding(ClickableModifiers.clickable(clippedRow, true,
                () -> copyContractNumber(actionHandler, contract)), DpKt.getDp(padding), 0.0F);
        Alignment.Vertical rowAlignment = alignment.getTop();
        // The second column node is a row whose children are laid out from the start edge,
        // top-aligned.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, group, 48);
        int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap rowLocalMap = group.getCurrentCompositionLocalMap();
        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
        Function0 rowFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(rowFactory);
        } else {
            group.useNode();
        }
        Composer rowUpdater = group;
        ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
        // weight(1, fill = true) gives the number text all the row width left after the copy icon,
        // minus 12 dp of padding at its end, so long numbers never push the icon off screen.
        Modifier numberModifier = ComposeJava.padding(RowScopeInstance.INSTANCE.weight(companion, 1.0F, true), 0.0F,
                0.0F, DpKt.getDp(12), 0.0F);
        String number = contract.getNumber();
        TextStyle bodyStyle = AppTypography.Body.INSTANCE.getRegular();
        int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
        // The number uses the color chosen by contractStatusColor and is limited to two lines, cut
        // off with an ellipsis.
        ComposeJava.Text(number, numberModifier, numberColor, null, 0L, null, null, null, 0L, null, null, 0L, overflow,
                false, 2, 0, null, bodyStyle, group, 0, 24960, 110584);
        Icons icon = Icons.Copy;
        long iconColor = AppColors.AppColorSet.INSTANCE.getIcon();
        // The copy icon is only drawn; the tap itself is handled by the clickable row, which
        // covers the icon as well.
        IconView.renderIcon(null, icon, IconSize.Normal, iconColor, group, 432, 1);
        // Closes the row node opened above; the following LimitProgress therefore becomes a child
        // of the outer column, not of the row.
        group.endNode();
        PostpayContractCard.LimitProgress(ComposeJava.padding(companion, DpKt.getDp(padding), DpKt.getDp(padding),
                DpKt.getDp(padding), 0.0F), contract, group, 70, 0);
        // Closes the outer column node; it must come after all children have been emitted.
        group.endNode();
        // endRestartGroup returns null when nothing in this group read observable state, in which
        // case there is nothing to register.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the already resolved modifier and handler, so a
            // recomposition triggered by this scope calls ContractCard again with them and the
            // same defaults mask.
            scope.updateScope((nextComposer, force) -> recomposeContractCard(actualModifier, contract, actionHandler, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Draws skeleton bars sized like the contract card's content, for use while the data loads. It
     * is the only composable here whose sole parameter can let it skip recomposition.
     */
    public static final void LoadingPlaceholder(
            Modifier modifier,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Bit flags telling which parameters changed since the last composition
        int dirty = changed;
        Composer group = composer.startRestartGroup(1893756142);
        // A defaulted modifier is marked static (6), which the skip test below treats as
        // unchanged.
        int modifierDefault = defaults & 1;
        Modifier actualModifier = modifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        }
        // The mask 0xb keeps the force bit and the "same" and "different" bits of the modifier.
        // The result equals 2 only when the modifier is the same and no force is requested; then,
        // if the Composer allows skipping, the whole body is skipped. For example, changed = 2
        // passes; changed = 4 or 3 does not.
        if ((dirty & 0xb) == 2 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            Modifier fillWidth = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            float cornerRadius = 20;
            float bottomRadius = DpKt.getDp(cornerRadius);
            // The same clipping and background as ContractCard, with 16 dp padding all round, so
            // the placeholder lines up with the card it stands in for.
            Modifier padded = ComposeJava.padding(ComposeJava.background(ClipKt.clip(fillWidth,
                    ComposeJava.RoundedCornerShape(0.0F, 0.0F, DpKt.getDp(cornerRadius),
                            bottomRadius)), AppColors.AppTheme.INSTANCE.getPrimaryBackground()), DpKt.getDp(16));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            float placeholderRadius = 6;
            // Three skeleton bars follow, each clipped to 6 dp corners: 72×12 dp, then 297×22 dp
            // after 12 dp of top space, then 149×22 dp after 4 dp of top space.
            Modifier titleModifier = ComposeJava.width(ClipKt.clip(companion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(placeholderRadius))), DpKt.getDp(72));
            float smallSize = 12;
            SkeletonKt.Skeleton(ComposeJava.height(titleModifier, DpKt.getDp(smallSize)), null, group, 0, 2);
            Modifier numberModifier = ComposeJava.width(ClipKt.clip(ComposeJava.padding(companion, 0.0F, DpKt.getDp(smallSize), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(placeholderRadius))), DpKt.getDp(297));
            float lineHeight = 22;
            SkeletonKt.Skeleton(ComposeJava.height(numberModifier, DpKt.getDp(lineHeight)), null, group, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.height(ComposeJava.width(ClipKt.clip(ComposeJava.padding(companion,
                    0.0F, DpKt.getDp(4), 0.0F, 0.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(placeholderRadius))), DpKt.getDp(149)), DpKt.getDp(lineHeight)), null, group, 0, 2);
            // The cornerRadius value (20) is reused here as the top padding before the placeholder
            // item.
            PostpayContractCard.PlaceholderItem(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F,
                    DpKt.getDp(cornerRadius), 0.0F, 0.0F), 1.0F), group, 6, 0);
            group.endNode();
        }
        // The restart lambda captures the resolved modifier, so a restart does not need the
        // default to be applied again.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier scopeModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> recomposeLoadingPlaceholder(scopeModifier, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Draws one payment as a clickable rounded row: the order number and the unpaid amount on two
     * single-line texts, with a small arrow at the end. Clicking reports the payment's order GUID.
     * It can skip recomposition when none of its three parameters changed.
     */
    public static final void PaymentItem(
            Modifier modifier,
            PostpayPayment payment,
            Function1 onAction,
            Composer composer,
            int changed,
            int defaults
    ) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(1547025856);
        int modifierDefault = defaults & 1;
        Modifier actualModifier = modifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        }
        // Bit 1 of defaults marks payment as defaulted; its slot in dirty is then set to static
        // (0x30).
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= group.changed(payment) ? 32 : 16;
        }
        // onAction uses bits 7 to 9. For lambdas, changedInstance compares by identity: 256 means
        // a new instance, 128 the same one.
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= group.changedInstance(onAction) ? 256 : 128;
        }
        // 0x2db keeps the force bit and the "same"/"different" bits of all three parameters; 146
        // is "same" for each (2 + 16 + 128). For example, with the modifier same (2), payment
        // different (32) and onAction same (128), dirty is 162, masked to 130, which is not 146,
        // so the body runs.
        if ((dirty & 0x2db) == 146 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            Modifier fillWidth = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            float padding = 16;
            Modifier background = ComposeJava.background(ClipKt.clip(fillWidth,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(padding))), AppColors.AppTheme.INSTANCE.getPrimaryBackground());
            group.startReplaceGroup(1363618919);
            // The cached click lambda is rebuilt only when payment or onAction is marked
            // different, so an unchanged row keeps the same lambda instance across recompositions.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object remembered = group.rememberedValue();
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> onPaymentClick(onAction, payment);
                group.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            group.endReplaceGroup();
            // The clickable is applied after clipping and background, so the whole rounded surface
            // reacts to taps before the inner padding is added.
            Modifier clickable = ClickableModifiers.clickable(background, true, onClick);
            float horizontalPadding = DpKt.getDp(padding);
            float smallPadding = 8;
            Modifier padded = ComposeJava.padding(clickable, horizontalPadding, DpKt.getDp(smallPadding));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, padded);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 factory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(factory);
            } else {
                group.useNode();
            }
            Composer updater = group;
            ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The inner row centers its children vertically, so the arrow stays centered against
            // the two text lines.
            Alignment.Vertical rowAlignment = alignment.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, group, 48);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap rowLocalMap = group.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
            Function0 rowFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(rowFactory);
            } else {
                group.useNode();
            }
            Composer rowUpdater = group;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            // The text column takes all the remaining width, minus 8 dp of padding at its end,
            // leaving the icon its natural size.
            Modifier textsModifier = ComposeJava.padding(RowScopeInstance.INSTANCE.weight(companion, 1.0F, true), 0.0F,
                    0.0F, DpKt.getDp(smallPadding), 0.0F);
            MeasurePolicy textsPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), group, 0);
            int textsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap textsLocalMap = group.getCurrentCompositionLocalMap();
            Modifier textsMaterialized = ComposedModifierKt.materializeModifier(group, textsModifier);
            Function0 textsFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(textsFactory);
            } else {
                group.useNode();
            }
            Composer textsUpdater = group;
            ComposeJava.set(textsUpdater, textsPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(textsUpdater, textsLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(textsUpdater, textsKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(textsUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(textsUpdater, textsMaterialized, node.getSetModifier());
            // The order number and the amount are each limited to one line with an ellipsis, so
            // every row keeps a fixed height.
            String orderNumber = payment.getOrderNumber();
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
            AppColors.TextColorSet textColorSet = AppColors.TextColorSet.INSTANCE;
            long numberColor = textColorSet.getPrimary();
            TextOverflow.Companion overflow = TextOverflow.Companion;
            ComposeJava.Text(orderNumber, companion, numberColor, null, 0L, null, null, null, 0L, null, null, 0L,
                    ComposeJava.getEllipsis(overflow), false, 1, 0, null, titleStyle, group, 48, 24960, 110584);
            // The unpaid amount is shown through its render() string and the secondary text color.
            String render = payment.getOrderUnpaidAmount().render();
            TextStyle amountStyle = AppTypography.Body.INSTANCE.getMedium();
            ComposeJava.Text(render, companion, textColorSet.getSecondary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    ComposeJava.getEllipsis(overflow), false, 1, 0, null, amountStyle, group, 48, 24960, 110584);
            group.endNode();
            Icons icon = Icons.SmallArrowRight;
            long iconColor = AppColors.AppColorSet.INSTANCE.getIcon();
            // The arrow sits inside the row, after the text column has been closed.
            IconView.renderIcon(companion, icon, IconSize.Small, iconColor, group, 438, 0);
            // These two endNode calls close the row and then the outer column; with the text
            // column's endNode above, they match the three nodes opened in this method.
            group.endNode();
            group.endNode();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier scopeModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> recomposePaymentItem(scopeModifier, payment, onAction, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Draws the payments due on one day in a rounded column: an optional payment count, an
     * optional day nameplate, an optional date header, then each payment with dividers between
     * them. Bit 0 of defaults replaces the modifier; bit 5 replaces onAction, the sixth parameter.
     */
    public static final void PaymentDayGroup(
            Modifier modifier,
            boolean showCount,
            PaymentDay paymentDay,
            OffsetDateTime offsetDateTime,
            List list,
            Function1 onAction,
            Composer composer,
            int changed,
            int defaults
    ) {
        Composer group = composer.startRestartGroup(-1053747131);
        Modifier actualModifier;
        if ((defaults & 1) != 0) {
            actualModifier = Modifier.Companion;
        } else {
            actualModifier = modifier;
        }
        Function1 actionHandler;
        if ((defaults & 0x20) != 0) {
            // Without a handler, clicks on payments in this group are dropped through
            // ignorePaymentEvent.
            actionHandler = action -> ignorePaymentEvent((PostpayContractAction) action);
        } else {
            actionHandler = onAction;
        }
        Modifier background = ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(actualModifier, 1.0F),
                ComposeJava.RoundedCornerShape(DpKt.getDp(20))), AppColors.AppTheme.INSTANCE.getPrimaryBackground());
        float padding = 16;
        float topPadding = DpKt.getDp(padding);
        float smallPadding = 8;
        // Padding is 16 dp on top and 8 dp at the bottom, with no side padding, so dividers and
        // rows can reach the full inner width.
        Modifier padded = ComposeJava.padding(background, 0.0F, topPadding, 0.0F, DpKt.getDp(smallPadding));
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), group, 0);
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(group, padded);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 factory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(factory);
        } else {
            group.useNode();
        }
        Composer updater = group;
        ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        group.startReplaceGroup(505105719);
        if (showCount) {
            // The count needs both showCount and a non-null list; an empty list still shows a
            // count of 0.
            Integer count = list != null ? Integer.valueOf(list.size()) : null;
            if (count != null) {
                PostpayContractCard.DebtPaymentsText(ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F),
                        count.intValue(), group, 6, 0);
            }
        }
        group.endReplaceGroup();
        group.startReplaceGroup(505115830);
        if (paymentDay != null) {
            ViNameplateSize size = ViNameplateSize.SmallSale;
            // Both nameplate colors come from hex strings on the payment day, with a theme color
            // passed alongside each: surface for the background and primary text for the text.
            long backgroundColor = StringExtKt.parseHexColor(paymentDay.getBackgroundColor(), AppColors.Background.INSTANCE.getSurface());
            long textColor = StringExtKt.parseHexColor(paymentDay.getTextColor(), AppColors.TextColorSet.INSTANCE.getPrimary());
            NameplateControl.Nameplate(ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F,
                    DpKt.getDp(padding), DpKt.getDp(smallPadding)), size, backgroundColor, textColor, paymentDay.getText(), null,
                    null, group, 54, 96);
        }
        group.endReplaceGroup();
        group.startReplaceGroup(505134474);
        if (offsetDateTime != null) {
            Modifier headerModifier = ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F);
            // The plural form follows the list size, or 1 when the list is null, so the header is
            // still formatted when there are no payments. The full date is the only format
            // argument.
            String header = StringResources_androidKt.pluralStringResource(R.plurals.payments_day_group_header,
                    list != null ? list.size() : 1, new Object[]{DateTimeExtensionsKt.formatFullDate(offsetDateTime)}, group, 512);
            TextStyle bodyStyle = AppTypography.Body.INSTANCE.getSecondary();
            ComposeJava.Text(header, headerModifier, AppColors.TextColorSet.INSTANCE.getSecondary(), null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, bodyStyle, group, 48, 0, 131064);
        }
        group.endReplaceGroup();
        group.startReplaceGroup(505148891);
        if (list != null) {
            int index = 0;
            // The index is tracked by hand. The overflow check stops an index that wrapped to a
            // negative value from reaching the divider test.
            for (Object item : list) {
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Each row is drawn with its default modifier (defaults = 1) and the group's
                // handler. Its changed flags come from bits of this group's own changed value,
                // shifted into onAction's slot (0x380).
                PaymentItem(null, (PostpayPayment) item, actionHandler, group, changed >> 9 & 0x380, 1);
                group.startReplaceGroup(505154151);
                // Divider between payments, none after the last one
                if (index < list.size() - 1) {
                    SpacerKt.Spacer(ComposeJava.background(ComposeJava.height(SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, DpKt.getDp(padding), 0.0F), 1.0F), DpKt.getDp(1)), AppColors.Palette.INSTANCE.getDivider()), group, 0);
                }
                // Each item's divider has its own replace group, so removing the last item changes
                // only that group.
                group.endReplaceGroup();
                index = nextIndex;
            }
        }
        group.endReplaceGroup();
        group.endNode();
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> recomposePaymentDayGroup(actualModifier, showCount, paymentDay, offsetDateTime, list, actionHandler, changed, defaults, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    /**
     * Sends the contract number through onAction as a CopyContractNumber action; this is what the
     * number row's click runs.
     */
    private static final Unit copyContractNumber(Function1 onAction, PostpayContract contract) {
        onAction.invoke(new PostpayContractAction.CopyContractNumber(contract.getNumber()));
        return Unit.INSTANCE;
    }

    /**
     * Default contract handler: accepts any action and does nothing.
     */
    private static final Unit ignoreContractEvent(PostpayContractAction action) {
        return Unit.INSTANCE;
    }

    /**
     * Picks the contract number color. An inactive contract gets the secondary color. An active
     * one gets the success color only when it has no payments (null or empty list), no next
     * payment day and no due date. For example, an active contract with one payment stays
     * secondary.
     */
    private static final long contractStatusColor(PostpayContract contract) {
        if (!contract.isActive()) {
            return AppColors.TextColorSet.INSTANCE.getSecondary();
        }
        List payments = contract.getPayments();
        return (payments == null || payments.isEmpty()) && contract.getNextPaymentDay() == null && contract.getDueDate() == null ? AppColors.TextColorSet.INSTANCE.getSuccess() : AppColors.TextColorSet.INSTANCE.getSecondary();
    }

    /**
     * Default handler for payment groups; it ignores every action.
     */
    private static final Unit ignorePaymentEvent(PostpayContractAction action) {
        return Unit.INSTANCE;
    }

    /**
     * Reports a tap on a payment row as PaymentClicked carrying the order GUID, not the order
     * number shown in the row.
     */
    private static final Unit onPaymentClick(Function1 onAction, PostpayPayment payment) {
        onAction.invoke(new PostpayContractAction.PaymentClicked(payment.getOrderGuid()));
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ContractCard. Setting bit 0 of changed forces the call not to skip, and
     * updateChangedFlags rewrites the flags for a restarted call; the force argument is not read.
     */
    private static final Unit recomposeContractCard(Modifier modifier, PostpayContract contract, Function1 onAction, int changed, int defaults, Composer composer, int force) {
        ContractCard(modifier, contract, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for LoadingPlaceholder; with the force bit set, the skip test fails, so the
     * placeholder is redrawn.
     */
    private static final Unit recomposeLoadingPlaceholder(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        LoadingPlaceholder(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PaymentItem; the forced flag overrides the skip test even if every
     * argument is unchanged.
     */
    private static final Unit recomposePaymentItem(Modifier modifier, PostpayPayment payment, Function1 onAction, int changed, int defaults, Composer composer, int force) {
        PaymentItem(modifier, payment, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for PaymentDayGroup; it passes through every captured argument, including the
     * resolved handler, together with the original defaults mask.
     */
    private static final Unit recomposePaymentDayGroup(Modifier modifier, boolean showCount, PaymentDay paymentDay, OffsetDateTime offsetDateTime, List list, Function1 onAction, int changed, int defaults, Composer composer, int force) {
        PaymentDayGroup(modifier, showCount, paymentDay, offsetDateTime, list, onAction, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
