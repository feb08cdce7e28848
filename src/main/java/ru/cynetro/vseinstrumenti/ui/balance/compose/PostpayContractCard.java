/*
 * Draws a postpay contract card with Jetpack Compose, along with two skeleton placeholders shown
 * while data loads. PostpayContractItem builds a clickable rounded column. From top to bottom it
 * holds an optional status nameplate, a row with the contract number and an arrow, and the period.
 * Below that come either a limit line (active contracts) or LimitProgress (inactive ones), an
 * optional debt block from DebtPaymentsText, and a due-date flow row. LimitProgress keeps the
 * track's measured pixel width in a remembered int state that an onSizeChanged listener fills, and
 * derives the filled bar width from the used share of the limit. Each composable opens a restart
 * group, emits nodes between startReusableNode and endNode, and registers a restart lambda that
 * calls it again with the force bit set.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.modifier.ClickableModifiers;

import com.zenderia.ui.controls.nameplate.NameplateControl;

import app.ui.skeleton.SkeletonKt;

import app.ui.skeleton.SkeletonDefaults;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.controls.nameplate.ViNameplateSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;



import ru.cynetro.vseinstrumenti.data.model.PaymentDay;
import ru.cynetro.vseinstrumenti.data.model.PostpayContract;
import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.extensions.DateTimeExtensionsKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountKt;


import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Every member is static, so the class works only as a namespace for the card composables, their
 * restart helpers and their colour helpers.
 */
public abstract class PostpayContractCard {
    /**
     * Picks the colour of the period text. An inactive contract gets secondary. An active contract
     * with no debt count, no next payment day and no due date also gets secondary. An active
     * contract with any one of those three gets accent. Example: active, debt count 2, other two
     * null, gives accent.
     */
    private static final long stateTextColor(PostpayContract contract) {
        if (contract.isActive()) {
            if (contract.getNumOfDebtPayments() == null && contract.getNextPaymentDay() == null
                    && contract.getDueDate() == null) {
                return AppColors.Text.INSTANCE.secondary();
            }
            return AppColors.Text.INSTANCE.accent();
        }
        return AppColors.Text.INSTANCE.secondary();
    }

    /**
     * Composable for one contract card. In `defaults`, bit 1 marks the modifier as omitted and bit
     * 4 marks onClick as omitted. There is no skip check on `changed`, so the body runs on every
     * call, and `changed` is only carried into the restart lambda.
     */
    public static final void PostpayContractItem(Modifier modifier, PostpayContract contract, Function1 onClick,
            Composer composer, int changed, int defaults) {
        // The key opens the restart group that endRestartGroup closes at the end of the method.
        // Anything emitted in between must stay balanced, with every replace group and node it
        // opens also closed.
        Composer group = composer.startRestartGroup(-644425436);
        Modifier cardModifier;
        if ((defaults & 1) != 0) {
            cardModifier = Modifier.Companion;
        } else {
            cardModifier = modifier;
        }
        Function1 clickHandler;
        // With no handler given, the card still reacts to taps, but the guid goes to ignoreGuid,
        // which does nothing.
        if ((defaults & 4) != 0) {
            clickHandler = guid -> ignoreGuid((String) guid);
        } else {
            clickHandler = onClick;
        }
        // Order matters. The width is filled first, then the shape is clipped to 20 dp corners, so
        // the background drawn next is rounded as well.
        Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(cardModifier, 1.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(20)));
        AppColors.Background backgrounds = AppColors.Background.INSTANCE;
        Modifier withBackground = ComposeJava.background(clipped, backgrounds.primary());
        float padding = 16;
        // The lambda below needs an effectively final local. clickHandler is assigned in two
        // branches, so it is copied here first.
        Function1 clickListener = clickHandler;
        // The click modifier comes after the 16 dp padding in the chain, so it covers the inset
        // content area. A tap calls onContractClick with the resolved handler and this contract.
        Modifier columnModifier = ClickableModifiers.clickable(ComposeJava.padding(withBackground, DpKt.getDp(padding)), true,
                () -> onContractClick(clickListener, contract));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // A column with top arrangement and start alignment; the trailing 0 is the changed mask
        // for this call.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), group, 0);
        // The key hash, the current composition locals and the materialized modifier are gathered
        // before the node is opened, then written onto it right after.
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(group, columnModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = node.getConstructor();
        // invalidApplier throws when the composer has no applier; nodes cannot be emitted without
        // one.
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Opens the column node, which endNode closes after all card content. The first
        // composition creates the node from the factory, and later compositions reuse the existing
        // one.
        group.startReusableNode();
        if (group.getInserting()) {
            group.createNode(factory);
        } else {
            group.useNode();
        }
        Composer updater = group;
        // The measure policy, locals, key hash and modifier are written onto the node in this
        // order, with the modifier last. The node-opening block, the property writes and the final
        // endNode are repeated for every layout in this file.
        ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Wraps the optional nameplate in its own replace group, so later slots keep stable
        // positions whether or not the branch runs.
        group.startReplaceGroup(2040288445);
        // Only active contracts show the nameplate. It has an 8 dp bottom gap, a secondary
        // background, accent text and a text from string resources; 54 and 96 are the changed and
        // defaults masks for that call.
        if (contract.isActive()) {
            ViNameplateSize size = ViNameplateSize.SmallSale;
            long nameplateBackground = backgrounds.secondary();
            long nameplateText = AppColors.Text.INSTANCE.accent();
            NameplateControl.Nameplate(ComposeJava.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, DpKt.getDp(8)), size,
                    nameplateBackground, nameplateText, androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019017, group, 0), null, null, group, 54, 96);
        }
        group.endReplaceGroup();
        group.startReplaceGroup(2040301635);
        // The remembered number colour is recomputed only when the composer reports the contract
        // as changed, or on first composition when the slot still holds the Empty sentinel.
        boolean contractChanged = group.changed(contract);
        Object cachedNumberColor = group.rememberedValue();
        if (contractChanged || cachedNumberColor == Composer.Companion.getEmpty()) {
            // The long colour value is boxed into a Color object so it can be kept in the
            // remembered slot, then unboxed below.
            cachedNumberColor = ComposeJava.boxColor(stateBackgroundColor(contract));
            group.updateRememberedValue(cachedNumberColor);
        }
        long numberColor = ComposeJava.unboxColor(((Color) cachedNumberColor));
        group.endReplaceGroup();
        // Caches the period colour the same way, in its own replace group so the two remembered
        // slots stay separate.
        group.startReplaceGroup(2040305157);
        boolean contractChangedForPeriod = group.changed(contract);
        Object cachedPeriodColor = group.rememberedValue();
        if (contractChangedForPeriod || cachedPeriodColor == Composer.Companion.getEmpty()) {
            cachedPeriodColor = ComposeJava.boxColor(stateTextColor(contract));
            group.updateRememberedValue(cachedPeriodColor);
        }
        long periodColor = ComposeJava.unboxColor(((Color) cachedPeriodColor));
        group.endReplaceGroup();
        Modifier.Companion companion = Modifier.Companion;
        // A full-width row for the number and the arrow, with start arrangement and items centred
        // vertically.
        Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
        Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, group, 48);
        int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
        CompositionLocalMap rowLocalMap = group.getCurrentCompositionLocalMap();
        Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, rowModifier);
        kotlin.jvm.functions.Function0 rowFactory = node.getConstructor();
        if (group.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        group.startReusableNode();
        // On first composition a new row node is created; afterwards the existing one is reused.
        // It stays open until the endNode after the arrow icon.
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
        // Weight 1 with fill set to true gives the number all the width the arrow leaves over, so
        // a long number is cut with the ellipsis passed below rather than pushing the icon off the
        // row.
        Modifier numberModifier = RowScopeInstance.INSTANCE.weight(companion, 1.0F, true);
        // The number is formatted into a string resource, with contract.getNumber() as its only
        // argument.
        String number = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019014,
                new Object[]{contract.getNumber()}, group, 64);
        AppTypography.Heading.Emphasis emphasis = AppTypography.Heading.Emphasis.INSTANCE;
        TextStyle numberStyle = emphasis.primary();
        ComposeJava.Text(number, numberModifier, numberColor, null, 0L, null, null, null, 0L, null, null, 0L,
                ComposeJava.getEllipsis(TextOverflow.Companion), false, 2, 0, null, numberStyle, group, 0, 24960, 110584);
        // An 8 dp start padding keeps the arrow apart from the number text.
        Modifier arrowModifier = ComposeJava.padding(companion, DpKt.getDp(8), 0.0F, 0.0F, 0.0F);
        Icons arrowIcon = Icons.SmallArrowRight;
        long arrowTint = AppColors.Icon.INSTANCE.primary();
        IconView.renderIcon(arrowModifier, arrowIcon, IconSize.Small, arrowTint, group, 438, 0);
        // Closes the row node only; the card's column stays open for the remaining children.
        group.endNode();
        group.startReplaceGroup(2040331156);
        // The period shows only when both start and end exist; a contract with just one of them
        // shows no period line. Both dates use formatShortDate, and the line sits 4 dp below the
        // row.
        if (contract.getStart() != null && contract.getEnd() != null) {
            Modifier periodModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F);
            ComposeJava.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019019,
                    new Object[]{DateTimeExtensionsKt.formatShortDate(contract.getStart()),
                    DateTimeExtensionsKt.formatShortDate(contract.getEnd())}, group, 64), periodModifier, periodColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Body.INSTANCE.getSecondary(), group, 48, 0, 131064);
        }
        group.endReplaceGroup();
        // Active contracts get a plain limit line; inactive ones get LimitProgress. Each branch
        // has its own replace-group key, so switching isActive swaps whole groups instead of
        // mixing their slots.
        if (contract.isActive()) {
            group.startReplaceGroup(-1173774386);
            Price limit = contract.getLimit();
            // With no limit, nothing is drawn, but the replace group is still opened and closed.
            if (limit != null) {
                Modifier limitModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(12), 0.0F, 0.0F), 1.0F);
                String limitText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019010,
                        new Object[]{limit.render()}, group, 64);
                TextStyle limitStyle = emphasis.primary();
                ComposeJava.Text(limitText, limitModifier, AppColors.Text.INSTANCE.secondary(), null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, limitStyle, group, 48, 0, 131064);
                Unit unit = Unit.INSTANCE;
            }
            group.endReplaceGroup();
        } else {
            group.startReplaceGroup(-1173337100);
            // Reuses the card's 16 dp value as the top gap. LimitProgress draws nothing unless
            // limit, used limit and available amount are all present.
            LimitProgress(ComposeJava.padding(companion, 0.0F, DpKt.getDp(padding), 0.0F, 0.0F), contract, group, 70, 0);
            group.endReplaceGroup();
            Unit unit = Unit.INSTANCE;
        }
        // Only null hides the debt block. A count of 0 still renders DebtPaymentsText, and
        // intValue truncates any fractional Number.
        Number numOfDebtPayments = contract.getNumOfDebtPayments();
        group.startReplaceGroup(2040366327);
        if (numOfDebtPayments != null) {
            int count = numOfDebtPayments.intValue();
            DebtPaymentsText(ComposeJava.padding(companion, 0.0F, DpKt.getDp(12), 0.0F, 0.0F), count, group, 6, 0);
            Unit unit = Unit.INSTANCE;
        }
        group.endReplaceGroup();
        group.startReplaceGroup(2040373735);
        // The due-date row is built only when a due date exists. The next payment day alone never
        // shows a nameplate.
        if (contract.getDueDate() != null) {
            // FlowRow with space-evenly arrangement, a 16 dp top gap and full width. Its content
            // lambda is remembered under its own key and reads contract each time it runs.
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(padding), 0.0F, 0.0F), 1.0F),
                    arrangement.getSpaceEvenly(), null, null, 0, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(914254165, true, new kotlin.jvm.functions.Function3() {
                public final void invoke(FlowRowScope flowScope, Composer content, int flags) {
                    // Skips the lambda body when its flags masked by 0x51 equal 16 and the
                    // composer is currently skipping; otherwise the items are emitted.
                    if ((flags & 0x51) == 16 && content.getSkipping()) {
                        content.skipToGroupEnd();
                        return;
                    }
                    Modifier.Companion itemModifier = Modifier.Companion;
                    // formatFullDate is safe to call here without a null check, because the
                    // enclosing branch only runs when getDueDate() is non-null.
                    String dueDateText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019011,
                            new Object[]{DateTimeExtensionsKt.formatFullDate(contract.getDueDate())}, content, 64);
                    TextStyle dueDateStyle = AppTypography.Body.INSTANCE.getRegular();
                    AppColors.Text textColors = AppColors.Text.INSTANCE;
                    ComposeJava.Text(dueDateText, itemModifier, textColors.primary(), null, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, dueDateStyle, content, 48, 0, 131064);
                    PaymentDay nextPaymentDay = contract.getNextPaymentDay();
                    // Without a next payment day the row holds only the due-date text.
                    if (nextPaymentDay == null) {
                        return;
                    }
                    // The nameplate text and colours come from the payment day. Each hex colour
                    // string is handed to parseHexColor together with a theme colour, accent
                    // nameplate for the background and inverse text for the label.
                    NameplateControl.Nameplate(itemModifier, ViNameplateSize.SmallSale,
                            StringExtKt.parseHexColor(nextPaymentDay.getBackgroundColor(),
                                    AppColors.Accent.INSTANCE.nameplate()),
                            StringExtKt.parseHexColor(nextPaymentDay.getTextColor(), textColors.inverse()),
                            nextPaymentDay.getText(), null, null, content, 54, 96);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    // Bridges the generic Function3 call to the typed invoke; the flags arrive
                    // boxed as a Number.
                    invoke((FlowRowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, group, 54), group, 1572918, 60);
        }
        group.endReplaceGroup();
        // Closes the column node opened at the top, the last node this method emits.
        group.endNode();
        // endRestartGroup returns null when this group needs no restart scope; only a non-null
        // scope gets the restart lambda.
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = cardModifier;
            Function1 restartClick = clickHandler;
            // The restart captures the already resolved modifier and handler but also passes the
            // original defaults mask, so the defaults are resolved again on restart. nextChanged
            // is not passed on to the composable.
            scope.updateScope((nextComposer, nextChanged) -> restartPostpayContractItem(restartModifier, contract, restartClick,
                    changed, defaults, (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * The default click handler: it takes the guid and returns Unit without doing anything.
     */
    private static final Unit ignoreGuid(String guid) {
        return Unit.INSTANCE;
    }

    /**
     * Sends the contract's guid to the handler. There is no null check here, so the handler
     * receives whatever getGuid returns.
     */
    private static final Unit onContractClick(Function1 onClick, PostpayContract contract) {
        onClick.invoke(contract.getGuid());
        return Unit.INSTANCE;
    }

    /**
     * Runs PostpayContractItem again with the captured arguments. updateChangedFlags is applied to
     * changed with bit 0 set, the force bit, so the restarted call is treated as forced.
     */
    private static final Unit restartPostpayContractItem(Modifier modifier, PostpayContract contract, Function1 onClick,
            int changed, int defaults, Composer composer, int force) {
        PostpayContractItem(modifier, contract, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Loading placeholder with the same outer shape as the card: full width, 20 dp corners and 16
     * dp padding. It uses the placeholder background and fixed skeleton bars instead of data.
     */
    public static final void PlaceholderItem(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(827868124);
        int modifierDefault = defaults & 1;
        Modifier itemModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier is marked Static (6) in slot 1. An explicit modifier with
            // unknown state (changed & 0xe == 0) is compared: Different gives 4, Same gives 2.
            // Otherwise the caller's state bits stand as given.
            dirty = changed | 6;
            itemModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            itemModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            itemModifier = modifier;
        }
        // The body is skipped only when the force bit is clear and the modifier state is Same or
        // Static. Example: changed 0 and an equal modifier give dirty 2, 2 & 0xb = 2, so it skips.
        // A new modifier gives 4, 4 & 0xb = 0, so it redraws.
        if ((dirty & 0xb) == 2 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // The default Modifier is resolved only on the path that draws, since a skipped
                // body needs no modifier.
                itemModifier = Modifier.Companion;
            }
            // Same clip and fill order as the real card, but with the placeholder background
            // colour.
            Modifier background = ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(itemModifier, 1.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(20))), AppColors.INSTANCE.placeholderBackground());
            float padding = 16;
            Modifier columnModifier = ComposeJava.padding(background, DpKt.getDp(padding));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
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
            // Three text-like bars, each 18 dp tall with 6 dp corners and 4 dp gaps, at widths
            // 149, 258 and 113 dp. They are followed by a full-width 82 dp block.
            float lineRadius = 6;
            Modifier firstLine = ClipKt.clip(companion, ComposeJava.RoundedCornerShape(DpKt.getDp(lineRadius)));
            float lineHeight = 18;
            // The null second argument with defaults mask 2 marks Skeleton's second parameter as
            // omitted.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(firstLine, DpKt.getDp(lineHeight)),
                    DpKt.getDp(149)), null, group, 0, 2);
            float lineSpacing = 4;
            // The top padding is applied before the clip, so the 4 dp gap sits outside the rounded
            // bar.
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(companion, 0.0F,
                    DpKt.getDp(lineSpacing), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(lineRadius))), DpKt.getDp(lineHeight)), DpKt.getDp(258)), null, group, 0, 2);
            SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(ComposeJava.padding(companion, 0.0F,
                    DpKt.getDp(lineSpacing), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(lineRadius))), DpKt.getDp(lineHeight)), DpKt.getDp(113)), null, group, 0, 2);
            // The last block stands in for the limit area. It has a 16 dp gap above it and 16 dp
            // corners.
            SkeletonKt.Skeleton(SizeKt.fillMaxWidth(ComposeJava.height(ClipKt.clip(ComposeJava.padding(companion,
                    0.0F, DpKt.getDp(padding), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(padding))), DpKt.getDp(82)), 1.0F), null, group, 0, 2);
            // Closes the placeholder column node.
            group.endNode();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            // When the body was skipped with a defaulted modifier, itemModifier still holds the
            // passed argument. The defaults bit makes the restarted call resolve it again.
            Modifier restartModifier = itemModifier;
            scope.updateScope((nextComposer, nextChanged) -> restartPlaceholderItem(restartModifier, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Runs PlaceholderItem again with the force bit set in the changed mask.
     */
    private static final Unit restartPlaceholderItem(Modifier modifier, int changed, int defaults, Composer composer,
            int force) {
        PlaceholderItem(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Limit block with a progress bar for one contract. It draws only when limit, used limit and
     * available amount are all non-null. There is no skip check, so it recomputes on every call.
     */
    public static final void LimitProgress(Modifier modifier, PostpayContract contract, Composer composer, int changed,
            int defaults) {
        Composer group = composer.startRestartGroup(-326664840);
        Modifier progressModifier;
        if ((defaults & 1) != 0) {
            progressModifier = Modifier.Companion;
        } else {
            progressModifier = modifier;
        }
        if (contract.getLimit() != null && contract.getUsedLimit() != null && contract.getAvailable() != null) {
            group.startReplaceGroup(49232133);
            Object cachedState = group.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The width state is remembered once with no key, so it survives contract changes. It
            // holds 0 until the first size callback arrives.
            if (cachedState == composerCompanion.getEmpty()) {
                cachedState = SnapshotIntStateKt.mutableIntStateOf(0);
                group.updateRememberedValue(cachedState);
            }
            MutableIntState widthState = (MutableIntState) cachedState;
            group.endReplaceGroup();
            // Reading the state during composition subscribes this restart scope, so each new
            // width written by onProgressSizeChanged recomposes LimitProgress.
            int width = currentValue(widthState);
            group.startReplaceGroup(49234615);
            // The filled width is recomputed only when the measured width or the contract changes.
            boolean widthChanged = group.changed(width) | group.changed(contract);
            Object cachedFilledWidth = group.rememberedValue();
            if (widthChanged || cachedFilledWidth == composerCompanion.getEmpty()) {
                // All integer maths. Example: limit 50000 and used 12500 give onePercent 500 and
                // usedPercent 25. A track 640 px wide gives 640 / 100 = 6, times 25 = 150 px,
                // since the width is divided before multiplying.
                int onePercent = contract.getLimit().getPrice() / 100;
                // A limit below one hundred gives no percentage step, so nothing is drawn as used
                int usedPercent = onePercent == 0 ? 0 : contract.getUsedLimit().getPrice() / onePercent;
                cachedFilledWidth = currentValue(widthState) / 100 * usedPercent;
                group.updateRememberedValue(cachedFilledWidth);
            }
            // On the first frame the width is still 0, so the filled width is 0 until the track
            // has been measured.
            int filledWidth = ((Number) cachedFilledWidth).intValue();
            group.endReplaceGroup();
            // Outer box: full width, 16 dp corners, secondary background and 12 dp inner padding.
            Modifier boxModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(SizeKt.fillMaxWidth(progressModifier, 1.0F),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(16))), AppColors.Background.INSTANCE.secondary()), DpKt.getDp(12));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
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
            // Limit amount as the block heading, using limit.render() as the format argument, in
            // primary text colour.
            String limitText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019010,
                    new Object[]{contract.getLimit().render()}, group, 64);
            TextStyle limitStyle = AppTypography.Heading.INSTANCE.medium();
            long limitColor = AppColors.Text.INSTANCE.primary();
            // Copies for the listener and restart lambdas, which need effectively final locals.
            MutableIntState measuredWidth = widthState;
            Modifier restartModifier = progressModifier;
            ComposeJava.Text(limitText, companion, limitColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, limitStyle, group, 48, 0, 131064);
            float spacing = 8;
            // A full-width track 8 dp below the heading. It is 4 dp tall with 8 dp corners and
            // uses the primary track colour.
            Modifier trackModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F), 1.0F);
            float barHeight = 4;
            Modifier track = ComposeJava.background(ClipKt.clip(ComposeJava.height(trackModifier,
                    DpKt.getDp(barHeight)), ComposeJava.RoundedCornerShape(DpKt.getDp(spacing))), AppColors.Track.INSTANCE.primary());
            group.startReplaceGroup(520304964);
            Object cachedListener = group.rememberedValue();
            // The listener is remembered once. It only captures the remembered state object, which
            // never changes, so it never needs replacing.
            if (cachedListener == composerCompanion.getEmpty()) {
                cachedListener = (Function1) size -> onProgressSizeChanged(measuredWidth, (androidx.compose.ui.unit.IntSize) size);
                group.updateRememberedValue(cachedListener);
            }
            Function1 sizeListener = (Function1) cachedListener;
            group.endReplaceGroup();
            // Watches the track's own size, so the width stored in the state is the track width
            // inside the outer padding.
            Modifier measuredTrack = OnRemeasuredModifierKt.onSizeChanged(track, sizeListener);
            // Box policy aligned to centre-start, so the fill grows from the left edge and stays
            // vertically centred in the track.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenterStart(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap boxLocalMap = group.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(group, measuredTrack);
            kotlin.jvm.functions.Function0 boxFactory = node.getConstructor();
            if (group.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            group.startReusableNode();
            if (group.getInserting()) {
                group.createNode(boxFactory);
            } else {
                group.useNode();
            }
            Composer boxUpdater = group;
            ComposeJava.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxMaterialized, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The filled part of the bar: same height and corners as the track, in the accent
            // progress colour. Its pixel width passes through intToDp to size the Spacer.
            SpacerKt.Spacer(ComposeJava.background(ComposeJava.width(ComposeJava.height(ClipKt.clip(companion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(spacing))), DpKt.getDp(barHeight)), WholesaleDiscountKt.intToDp(filledWidth, group, 0)), AppColors.Accent.INSTANCE.progress()), group, 0);
            // Closes the track box; the outer column stays open for the amounts row.
            group.endNode();
            // A row of the available and used amounts under the bar, spread evenly over the full
            // width with an 8 dp top gap.
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F), 1.0F),
                    arrangement.getSpaceEvenly(), null, null, 2, 0, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1278487939, true, new kotlin.jvm.functions.Function3() {
                public final void invoke(FlowRowScope flowScope, Composer content, int flags) {
                    if ((flags & 0x51) == 16 && content.getSkipping()) {
                        content.skipToGroupEnd();
                        return;
                    }
                    Modifier.Companion itemModifier = Modifier.Companion;
                    // getAvailable() is dereferenced without a check; the enclosing branch already
                    // required it to be non-null.
                    String availableText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019004,
                            new Object[]{contract.getAvailable().render()},
                            content, 64);
                    AppTypography.Body body = AppTypography.Body.INSTANCE;
                    TextStyle availableStyle = body.secondary();
                    AppColors.Text textColors = AppColors.Text.INSTANCE;
                    ComposeJava.Text(availableText, itemModifier, textColors.primary(), null, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, availableStyle, content, 48, 0, 131064);
                    // The used amount comes from the same used-limit value that drove the bar
                    // width.
                    String usedText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019021,
                            new Object[]{contract.getUsedLimit().render()}, content,
                            64);
                    TextStyle usedStyle = body.secondary();
                    ComposeJava.Text(usedText, itemModifier, textColors.primary(), null, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, usedStyle, content, 48, 0, 131064);
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    invoke((FlowRowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, group, 54), group, 1597494, 44);
            // Closes the outer column node that holds the heading, the track and the amounts.
            group.endNode();
            ScopeUpdateScope scope = group.endRestartGroup();
            if (scope != null) {
                scope.updateScope((nextComposer, nextChanged) -> restartLimitProgress(restartModifier, contract, changed,
                        defaults, (Composer) nextComposer, (Integer) nextChanged));
                // Returns so the no-data branch below, with its own endRestartGroup, is not
                // reached.
                return;
            }
        } else {
            // No data to draw. The restart group is still ended and a restart registered, keeping
            // the group balanced.
            Modifier restartModifier = progressModifier;
            ScopeUpdateScope scope = group.endRestartGroup();
            if (scope != null) {
                scope.updateScope((nextComposer, nextChanged) -> restartSkippedLimitProgress(restartModifier, contract, changed,
                        defaults, (Composer) nextComposer, (Integer) nextChanged));
            }
        }
    }

    /**
     * Restart path for a call that drew nothing; it calls LimitProgress with the force bit set.
     */
    private static final Unit restartSkippedLimitProgress(Modifier modifier, PostpayContract contract, int changed,
            int defaults, Composer composer, int force) {
        LimitProgress(modifier, contract, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Reads the stored track width in pixels.
     */
    private static final int currentValue(MutableIntState state) {
        return state.getIntValue();
    }

    /**
     * Writes a new track width; readers of the state then recompose.
     */
    private static final void updateValue(MutableIntState state, int value) {
        state.setIntValue(value);
    }

    /**
     * Size callback for the track. The width it stores drives the recomputation of the filled
     * width in LimitProgress.
     */
    private static final Unit onProgressSizeChanged(MutableIntState state, androidx.compose.ui.unit.IntSize size) {
        // The width sits in the upper 32 bits of the packed size
        updateValue(state, (int) (ComposeJava.unboxIntSize(size) >> 32));
        return Unit.INSTANCE;
    }

    /**
     * Restart path after a full draw; it calls LimitProgress with the force bit set.
     */
    private static final Unit restartLimitProgress(Modifier modifier, PostpayContract contract, int changed,
            int defaults, Composer composer, int force) {
        LimitProgress(modifier, contract, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Skeleton version of the limit block, with the same 16 dp corners, secondary background and
     * 12 dp padding as LimitProgress. The skip logic for its modifier works exactly as in
     * PlaceholderItem.
     */
    public static final void RublePriceRow(Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(1577901629);
        int modifierDefault = defaults & 1;
        Modifier rowModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            rowModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            rowModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            rowModifier = modifier;
        }
        // Skips when the force bit is clear and the modifier is Same or Static; example, a
        // defaulted modifier gives dirty 6, and 6 & 0xb = 2.
        if ((dirty & 0xb) == 2 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                rowModifier = Modifier.Companion;
            }
            Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(rowModifier, 1.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(16)));
            AppColors.Background backgrounds = AppColors.Background.INSTANCE;
            Modifier columnModifier = ComposeJava.padding(ComposeJava.background(clipped, backgrounds.secondary()), DpKt.getDp(12));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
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
            float spacing = 8;
            // A title placeholder 88 by 22 dp with 8 dp corners. Its primary background stands out
            // against the block's secondary background.
            Modifier titleBlock = ComposeJava.background(ComposeJava.width(ComposeJava.height(ClipKt.clip(companion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(spacing))), DpKt.getDp(22)), DpKt.getDp(88)), backgrounds.primary());
            SkeletonDefaults skeletonDefaults = SkeletonDefaults.INSTANCE;
            // Uses the default shimmer effect from SkeletonDefaults; flag 64 is the changed mask
            // passed with it.
            SkeletonKt.Skeleton(titleBlock, skeletonDefaults.shimmer(), group, 64, 0);
            // A full-width 4 dp bar 8 dp below the title, standing in for the progress track.
            SkeletonKt.Skeleton(ComposeJava.height(SizeKt.fillMaxWidth(ClipKt.clip(ComposeJava.padding(companion,
                    0.0F, DpKt.getDp(spacing), 0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(spacing))), 1.0F), DpKt.getDp(4)), skeletonDefaults.shimmer(), group, 64,
                    0);
            Modifier priceRowModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F), 1.0F);
            // A row spreading the two labels evenly across the width, aligned to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getSpaceEvenly(), alignment.getTop(), group, 6);
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap rowLocalMap = group.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(group, priceRowModifier);
            kotlin.jvm.functions.Function0 rowFactory = node.getConstructor();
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
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The same string resources as the available and used lines of LimitProgress, but
            // filled with the ruble sign instead of amounts, so only the labels show while data
            // loads.
            String availableText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019004,
                    new Object[]{"₽"}, group, 64);
            AppTypography.Body body = AppTypography.Body.INSTANCE;
            TextStyle availableStyle = body.secondary();
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            ComposeJava.Text(availableText, companion, textColors.primary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, availableStyle, group, 48, 0, 131064);
            String usedText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019021, new Object[]{"₽"}, group, 64);
            TextStyle usedStyle = body.secondary();
            ComposeJava.Text(usedText, companion, textColors.primary(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, usedStyle, group, 48, 0, 131064);
            // The first endNode closes the labels row and the second closes the outer column.
            group.endNode();
            group.endNode();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = rowModifier;
            scope.updateScope((nextComposer, nextChanged) -> restartRublePriceRow(restartModifier, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Runs RublePriceRow again with the force bit set in the changed mask.
     */
    private static final Unit restartRublePriceRow(Modifier modifier, int changed, int defaults, Composer composer,
            int force) {
        RublePriceRow(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Debt block: a plural count line with a caption under it, both in the debt accent colour.
     * Slot 1 of the dirty mask tracks the modifier and slot 2, bits 4 to 6, tracks count.
     */
    public static final void DebtPaymentsText(Modifier modifier, int count, Composer composer, int changed,
            int defaults) {
        int dirty = changed;
        Composer group = composer.startRestartGroup(-1606597503);
        int modifierDefault = defaults & 1;
        Modifier textModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            textModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            textModifier = modifier;
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            textModifier = modifier;
        }
        // A defaulted count is marked Static (0x30). An uncertain count is compared: Different
        // gives 32, Same gives 16.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= group.changed(count) ? 32 : 16;
        }
        // The mask 0x5b checks the force bit and the Same and Different bits of both slots.
        // Example: a defaulted modifier (6) and an unchanged count (16) give 22, 22 & 0x5b = 18,
        // so the call is skipped.
        if ((dirty & 0x5b) == 18 && group.getSkipping()) {
            group.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                textModifier = Modifier.Companion;
            }
            // The column fills the width and stacks the count line over the caption.
            Modifier columnModifier = SizeKt.fillMaxWidth(textModifier, 1.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), group, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(group, 0));
            CompositionLocalMap localMap = group.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(group, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 factory = node.getConstructor();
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
            // The count selects the plural form and is also the format argument. The count's state
            // bits (dirty & 0x70) are passed along.
            String quantityString = androidx.compose.ui.res.StringResources_androidKt.pluralStringResource(2131886097,
                    count, new Object[]{count}, group, dirty & 0x70 | 0x200);
            TextStyle countStyle = AppTypography.Heading.Small.INSTANCE.regular();
            AppColors.Accent accent = AppColors.Accent.INSTANCE;
            // The count line uses the small heading style and the debt accent colour.
            ComposeJava.Text(quantityString, null, accent.debt(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, countStyle, group, 0, 0, 131066);
            // The caption is a fixed string resource set 2 dp below the count, in the same debt
            // colour.
            Modifier captionModifier = ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(2), 0.0F, 0.0F);
            String caption = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019007, group, 0);
            TextStyle captionStyle = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(caption, captionModifier, accent.debt(), null, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, captionStyle, group, 48, 0, 131064);
            group.endNode();
        }
        ScopeUpdateScope scope = group.endRestartGroup();
        if (scope != null) {
            Modifier restartModifier = textModifier;
            scope.updateScope((nextComposer, nextChanged) -> restartDebtPaymentsText(restartModifier, count, changed, defaults,
                    (Composer) nextComposer, (Integer) nextChanged));
        }
    }

    /**
     * Runs DebtPaymentsText again with the same count and the force bit set.
     */
    private static final Unit restartDebtPaymentsText(Modifier modifier, int count, int changed, int defaults,
            Composer composer, int force) {
        DebtPaymentsText(modifier, count, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Picks the colour of the contract number. It returns secondary only for an active contract
     * with no debt count, no next payment day and no due date; every other case gets primary.
     * Example: an inactive contract with a due date gets primary.
     */
    private static final long stateBackgroundColor(PostpayContract contract) {
        if (contract.isActive()) {
            if (contract.getNumOfDebtPayments() == null && contract.getNextPaymentDay() == null
                    && contract.getDueDate() == null) {
                return AppColors.Text.INSTANCE.secondary();
            }
            return AppColors.Text.INSTANCE.primary();
        }
        return AppColors.Text.INSTANCE.primary();
    }
}
