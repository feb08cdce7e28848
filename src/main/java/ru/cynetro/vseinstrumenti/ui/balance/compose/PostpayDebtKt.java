/*
 * Compose UI for postpay debts. PriceSummary draws a rounded panel in the error background colour
 * with an info icon, a title, the rendered total price and a hint. Under these it shows either one
 * full-width PostpayDebtCard or a horizontally scrolling row of fixed-width cards. Each card shows
 * a nameplate coloured from hex strings on the debt, plus the postpay number, and reports the
 * debt's guid through onDebtSelected when tapped. Both composables follow the compiled Compose
 * protocol: open a restart group, emit layout nodes as nested startReusableNode/endNode pairs,
 * then register a lambda that re-runs the call with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.modifier.ClickableModifiers;

import com.zenderia.ui.controls.nameplate.NameplateControl;

import typography.AppTypography;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.controls.nameplate.ViNameplateSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import java.util.List;

import app.ui.compose.IconView;

import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt;
import ru.cynetro.vseinstrumenti.extensions.CollectionExtKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Dp;

import theme.AppColors;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static composables and their private lambda bodies; it is never instantiated.
 */
public abstract class PostpayDebtKt {
    /**
     * Bit 1 of defaults stands for an omitted modifier and bit 8 for an omitted onDebtSelected.
     * Unlike PostpayDebtCard, it never compares its parameters and never calls skipToGroupEnd, so
     * its body runs on every recomposition.
     */
    public static final void PriceSummary(Modifier modifier, Price price, List<PostpayWithDebt> postpayWithDebts, Function1 onDebtSelected, Composer composer, int changed, int defaults) {
        Composer composerH = composer.startRestartGroup(1186504371);
        Modifier modifier2;
        if ((defaults & 1) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        Function1 onDebtSelected2;
        if ((defaults & 8) != 0) {
            // Without a handler a selected debt is ignored
            onDebtSelected2 = guid -> ignoreDebtSelection((String) guid);
        } else {
            onDebtSelected2 = onDebtSelected;
        }
        // The panel is clipped to 20dp corners before the background is drawn, so the error colour
        // stays inside the rounded shape.
        Modifier clipped = ClipKt.clip(SizeKt.fillMaxWidth(modifier2, 1.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(20)));
        AppColors.Status summaryColors = AppColors.Status.INSTANCE;
        Modifier background = ComposeJava.background(clipped, summaryColors.getErrorBackground());
        float padding = 12;
        // Only vertical padding is set here. The header, hint and single card each add their own
        // 12dp horizontal inset, which lets the scrolling list run to the panel's edges.
        Modifier columnModifier = ComposeJava.padding(background, 0.0F, DpKt.getDp(padding));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical top = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composerH, 0);
        // Each node below follows the same steps: get the key hash, locals and materialized
        // modifier; check the applier; create a node on first insertion or reuse the existing one;
        // then set measure policy, locals, key hash and modifier.
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
        CompositionLocalMap localMap = composerH.getCurrentCompositionLocalMap();
        Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerH, columnModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 columnFactory = companion.getConstructor();
        if (composerH.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // Opens the outer column node. It stays open until the final endNode before
        // endRestartGroup, so every child below is emitted inside it.
        composerH.startReusableNode();
        if (composerH.getInserting()) {
            composerH.createNode(columnFactory);
        } else {
            composerH.useNode();
        }
        Composer composerA = composerH;
        ComposeJava.set(composerA, columnMeasurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(composerA, localMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(composerA, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerA, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerA, materializedColumn, companion.getSetModifier());
        Modifier.Companion companionModifier = Modifier.Companion;
        // The header row is a child of the column and holds the icon and the title/total column.
        Modifier headerModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companionModifier, DpKt.getDp(padding), 0.0F), 1.0F);
        MeasurePolicy headerMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composerH, 0);
        int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
        CompositionLocalMap localMap2 = composerH.getCurrentCompositionLocalMap();
        Modifier materializedHeader = ComposedModifierKt.materializeModifier(composerH, headerModifier);
        kotlin.jvm.functions.Function0 headerFactory = companion.getConstructor();
        if (composerH.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerH.startReusableNode();
        if (composerH.getInserting()) {
            composerH.createNode(headerFactory);
        } else {
            composerH.useNode();
        }
        Composer composerA2 = composerH;
        ComposeJava.set(composerA2, headerMeasurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(composerA2, localMap2, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(composerA2, compositeKeyHash2, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerA2, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerA2, materializedHeader, companion.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // A 48dp square with 16dp corners, filled with the accent colour and padded by 12dp on
        // every side. That leaves 48 - 2*12 = 24dp for the info icon, which is tinted with the
        // error content colour.
        IconView.renderIcon(ComposeJava.padding(ComposeJava.background(ComposeJava.size(ClipKt.clip(companionModifier,
                ComposeJava.RoundedCornerShape(DpKt.getDp(16))), DpKt.getDp(48)), AppColors.Accent.INSTANCE.getPrimary()), DpKt.getDp(padding)), Icons.Info, IconSize.Normal, summaryColors.getErrorContent(), composerH, 432, 0);
        // The weight makes the text column take all width left after the 48dp icon; the 12dp start
        // padding separates it from the icon.
        Modifier totalModifier = ComposeJava.padding(rowScope.weight(companionModifier, 1.0F, true), DpKt.getDp(padding), 0.0F, 0.0F, 0.0F);
        MeasurePolicy totalMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composerH, 0);
        int compositeKeyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
        CompositionLocalMap localMap3 = composerH.getCurrentCompositionLocalMap();
        Modifier materializedTotal = ComposedModifierKt.materializeModifier(composerH, totalModifier);
        kotlin.jvm.functions.Function0 totalFactory = companion.getConstructor();
        if (composerH.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerH.startReusableNode();
        if (composerH.getInserting()) {
            composerH.createNode(totalFactory);
        } else {
            composerH.useNode();
        }
        Composer composerA3 = composerH;
        ComposeJava.set(composerA3, totalMeasurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(composerA3, localMap3, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(composerA3, compositeKeyHash3, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerA3, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerA3, materializedTotal, companion.getSetModifier());
        // The title comes from a string resource and is drawn in the error content colour,
        // matching the icon tint.
        String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019006, composerH, 0);
        TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
        ComposeJava.Text(title, null, summaryColors.getErrorContent(), null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, titleStyle, composerH, 0, 0, 131066);
        // The total is shown exactly as Price.render formats it.
        String total = price.render();
        TextStyle totalStyle = AppTypography.Title.INSTANCE.getMedium();
        ComposeJava.Text(total, null, summaryColors.getErrorContent(), null, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, null, totalStyle, composerH, 0, 0, 131066);
        // Closes the title/total column; the next endNode closes the header row.
        composerH.endNode();
        composerH.endNode();
        float hintTop = DpKt.getDp(padding);
        // The hint sits below the header, inset 12dp on the start, top and end, in the primary
        // text colour rather than the error colour.
        Modifier hintModifier = ComposeJava.padding(companionModifier, DpKt.getDp(padding), hintTop, DpKt.getDp(padding), 0.0F);
        String hint = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019022, composerH, 0);
        TextStyle hintStyle = AppTypography.Caption.INSTANCE.getRegular();
        ComposeJava.Text(hint, hintModifier, AppColors.Text.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, hintStyle, composerH, 0, 0, 131064);
        // This check chooses between the single full-width card and the scrolling list.
        boolean zHasSingleItem = CollectionExtKt.hasSingleItem(postpayWithDebts);
        // The scroll state is remembered before the branch, so its slot has the same position
        // whichever branch runs; it is used only by the list branch.
        ScrollState scrollState = ScrollKt.rememberScrollState(0, composerH, 0, 1);
        // The two branches use different replace-group keys. Switching between one debt and
        // several therefore replaces that part of the tree instead of reusing nodes built for the
        // other layout.
        if (zHasSingleItem) {
            composerH.startReplaceGroup(-2022616077);
            // If firstOrNull returns null, nothing is drawn here and the group is still closed.
            PostpayWithDebt postpayWithDebt = (PostpayWithDebt) kotlin.collections.CollectionsKt.firstOrNull(postpayWithDebts);
            if (postpayWithDebt != null) {
                float cardTop = DpKt.getDp(padding);
                // fullCard is true here, so the card fills the width and shows the arrow icon.
                // changed & 0x1c00 passes on this call's change state for onDebtSelected, which is
                // parameter 3 in both functions. The 0x180 marks fullCard as static, so the card
                // never compares it.
                PostpayDebtCard(ComposeJava.padding(companionModifier, DpKt.getDp(padding), cardTop,
                        DpKt.getDp(padding), 0.0F), postpayWithDebt, true, onDebtSelected2, composerH, changed & 0x1c00 | 0x180, 0);
            }
            composerH.endReplaceGroup();
        } else {
            composerH.startReplaceGroup(-2022098904);
            // The row fills the width under 12dp of top padding and scrolls horizontally when the
            // cards do not fit.
            Modifier listModifier = ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(ComposeJava.padding(companionModifier, 0.0F, DpKt.getDp(padding), 0.0F, 0.0F), 1.0F), scrollState, true, null, false);
            // Cards are spaced 8dp apart.
            MeasurePolicy listMeasurePolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(arrangement, DpKt.getDp(8)),
                    alignment.getTop(), composerH, 6);
            int compositeKeyHash4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
            CompositionLocalMap localMap4 = composerH.getCurrentCompositionLocalMap();
            Modifier materializedList = ComposedModifierKt.materializeModifier(composerH, listModifier);
            kotlin.jvm.functions.Function0 listFactory = companion.getConstructor();
            if (composerH.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerH.startReusableNode();
            if (composerH.getInserting()) {
                composerH.createNode(listFactory);
            } else {
                composerH.useNode();
            }
            Composer composerA4 = composerH;
            ComposeJava.set(composerA4, listMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerA4, localMap4, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerA4, compositeKeyHash4, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerA4, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerA4, materializedList, companion.getSetModifier());
            // A 4dp spacer is placed at each end of the row, so an empty list still emits the two
            // spacers and no cards.
            float edgeSpace = 4;
            SpacerKt.Spacer(ComposeJava.size(companionModifier, DpKt.getDp(edgeSpace)), composerH, 6);
            // The loop gets its own replace group, so a change in the number of cards stays inside
            // this group.
            composerH.startReplaceGroup(1534142611);
            for (PostpayWithDebt postpayWithDebt2 : postpayWithDebts) {
                // Passing defaults 1 with a null modifier makes the card use Modifier.Companion
                // and its fixed 257dp width; fullCard false also hides the arrow.
                PostpayDebtCard(null, postpayWithDebt2, false, onDebtSelected2, composerH, changed & 0x1c00 | 0x180, 1);
            }
            composerH.endReplaceGroup();
            SpacerKt.Spacer(ComposeJava.size(Modifier.Companion, DpKt.getDp(edgeSpace)), composerH, 6);
            // Closes the scrolling row; the group end after it closes the list branch.
            composerH.endNode();
            composerH.endReplaceGroup();
        }
        // Closes the outer column opened for the panel; the node calls must balance exactly, or
        // the composer's tree gets out of step.
        composerH.endNode();
        // endRestartGroup returns null when nothing read during this call can invalidate it;
        // otherwise the lambda re-runs the summary with the resolved modifier and callback.
        ScopeUpdateScope scope = composerH.endRestartGroup();
        if (scope != null) {
            final Modifier modifier3 = modifier2;
            final Function1 onDebtSelected3 = onDebtSelected2;
            // The lambda gets the original changed and defaults, so defaults are applied again on
            // restart; the composer and its flags are passed as boxed values.
            scope.updateScope((composer1, changed1) -> restartPriceSummary(modifier3, price, postpayWithDebts, onDebtSelected3, changed, defaults, (Composer) composer1, (Integer) changed1));
        }
    }

    /**
     * The no-op callback used when onDebtSelected is omitted; the guid is dropped.
     */
    private static final Unit ignoreDebtSelection(String guid) {
        return Unit.INSTANCE;
    }

    /**
     * Re-runs PriceSummary from the restart scope. changed | 1 sets bit 0 before
     * updateChangedFlags processes the flags.
     */
    private static final Unit restartPriceSummary(Modifier modifier, Price price, List<PostpayWithDebt> list, Function1 onDebtSelected, int changed, int defaults, Composer composer, int changed1) {
        PriceSummary(modifier, price, list, onDebtSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Each parameter owns a three-bit group of changed starting at bit 3*i+1: modifier 0xe,
     * postpayWithDebt 0x70, fullCard 0x380, onDebtSelected 0x1c00. In each group, 2 means compared
     * and unchanged, 4 means compared and changed, and 6 means static. A zero group means the
     * caller did not know, so this function compares that value itself.
     */
    public static final void PostpayDebtCard(Modifier modifier, PostpayWithDebt postpayWithDebt, boolean fullCard, Function1 onDebtSelected, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerH = composer.startRestartGroup(2096637603);
        int defaultModifier = defaults & 1;
        Modifier modifier2;
        // A defaulted modifier is marked static (6) without comparison. The real default is put in
        // only if the body runs, so a skipped call keeps the value passed in.
        if (defaultModifier != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (composerH.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        // Each later parameter follows the same rule: defaulted means static, and an unknown group
        // is decided by comparing against the composer's stored value.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerH.changed(postpayWithDebt) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerH.changed(fullCard) ? 256 : 128;
        }
        // changedInstance compares the callback by identity, so a new lambda instance counts as
        // changed even if it does the same thing.
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerH.changedInstance(onDebtSelected) ? 2048 : 1024;
        }
        // Nothing changed since the last composition
        if ((dirty & 0x16db) == 1170 && composerH.getSkipping()) {
            composerH.skipToGroupEnd();
        } else {
            // The default modifier is resolved only on the path that draws.
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            String textColor = postpayWithDebt.getPostpayInfo().getTextColor();
            composerH.startReplaceGroup(1230564033);
            // The parsed text colour is remembered and recomputed only when the hex string
            // changes. A null string, or one parseHexColor rejects, falls back to the inverse text
            // colour.
            boolean textColorChanged = composerH.changed(textColor);
            Object textColorValue = composerH.rememberedValue();
            if (textColorChanged || textColorValue == Composer.Companion.getEmpty()) {
                long defaultTextColor = AppColors.Text.INSTANCE.getInverse();
                textColorValue = ComposeJava.boxColor(textColor != null ? StringExtKt.parseHexColor(textColor,
                        defaultTextColor) : defaultTextColor);
                composerH.updateRememberedValue(textColorValue);
            }
            long nameplateTextColor = ComposeJava.unboxColor(((Color) textColorValue));
            composerH.endReplaceGroup();
            String backgroundColor = postpayWithDebt.getPostpayInfo().getBackgroundColor();
            composerH.startReplaceGroup(1230571257);
            boolean backgroundColorChanged = composerH.changed(backgroundColor);
            Object backgroundColorValue = composerH.rememberedValue();
            if (backgroundColorChanged || backgroundColorValue == Composer.Companion.getEmpty()) {
                // The background uses the same cache rule, with the status error content colour as
                // its fallback.
                long defaultBackground = AppColors.Status.INSTANCE.getErrorContent();
                backgroundColorValue = ComposeJava.boxColor(backgroundColor != null ? StringExtKt.parseHexColor(backgroundColor, defaultBackground)
                        : defaultBackground);
                composerH.updateRememberedValue(backgroundColorValue);
            }
            long nameplateBackground = ComposeJava.unboxColor(((Color) backgroundColorValue));
            composerH.endReplaceGroup();
            Modifier widthModifier;
            // fullCard decides the width: it fills the parent for the single card, and is 257dp in
            // the list, so the cards can overflow and scroll.
            if (fullCard) {
                widthModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            } else {
                widthModifier = ComposeJava.width(Modifier.Companion, DpKt.getDp(257));
            }
            Modifier cardModifier = modifier2.then(widthModifier == null ? Modifier.Companion : widthModifier);
            float padding = 12;
            // Clipping to 12dp corners comes before the background and the click modifier, so both
            // the fill and the touch ripple follow the rounded shape.
            Modifier cardBackground = ComposeJava.background(ClipKt.clip(cardModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(padding))), AppColors.Background.INSTANCE.getPrimary());
            composerH.startReplaceGroup(1230589616);
            // The click lambda is rebuilt only when the debt or the callback was flagged as
            // changed (32 or 2048). Unchanged or static flags reuse the cached lambda, so it keeps
            // the values it captured when it was built.
            int clickInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object clickValue = composerH.rememberedValue();
            if (clickInvalid != 0 || clickValue == Composer.Companion.getEmpty()) {
                // On tap, selectDebt passes this debt's guid to onDebtSelected.
                clickValue = (kotlin.jvm.functions.Function0) () -> selectDebt(onDebtSelected, postpayWithDebt);
                composerH.updateRememberedValue(clickValue);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) clickValue;
            composerH.endReplaceGroup();
            // The 12dp padding comes after clickable, so the padded border is part of the touch
            // target.
            Modifier rowModifier = ComposeJava.padding(ClickableModifiers.clickable(cardBackground, true, onClick), DpKt.getDp(padding));
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            // Children are centred vertically, which keeps the 16dp arrow level with the two-line
            // text column.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composerH, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
            CompositionLocalMap localMap = composerH.getCurrentCompositionLocalMap();
            Modifier materializedRow = ComposedModifierKt.materializeModifier(composerH, rowModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 rowFactory = companion.getConstructor();
            if (composerH.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerH.startReusableNode();
            if (composerH.getInserting()) {
                composerH.createNode(rowFactory);
            } else {
                composerH.useNode();
            }
            Composer composerA = composerH;
            ComposeJava.set(composerA, rowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerA, localMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerA, compositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerA, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerA, materializedRow, companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companionModifier = Modifier.Companion;
            // The weighted column takes all width left after the arrow, and the whole card width
            // when the arrow is absent.
            Modifier columnModifier = rowScope.weight(companionModifier, 1.0F, true);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composerH, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerH, 0));
            CompositionLocalMap localMap2 = composerH.getCurrentCompositionLocalMap();
            Modifier materializedColumn = ComposedModifierKt.materializeModifier(composerH, columnModifier);
            kotlin.jvm.functions.Function0 columnFactory = companion.getConstructor();
            if (composerH.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerH.startReusableNode();
            if (composerH.getInserting()) {
                composerH.createNode(columnFactory);
            } else {
                composerH.useNode();
            }
            Composer composerA2 = composerH;
            ComposeJava.set(composerA2, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerA2, localMap2, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerA2, compositeKeyHash2, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerA2, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerA2, materializedColumn, companion.getSetModifier());
            // The compact nameplate shows the postpay info text in the remembered background and
            // text colours.
            NameplateControl.Nameplate(companionModifier, ViNameplateSize.Compact, nameplateBackground, nameplateTextColor, postpayWithDebt.getPostpayInfo().getText(), null, null, composerH, 54, 96);
            Modifier numberModifier = ComposeJava.padding(companionModifier, 0.0F, DpKt.getDp(8), 0.0F, 0.0F);
            String postpayNumber = postpayWithDebt.getPostpayNumber();
            // The postpay number is cut with an ellipsis rather than widening the fixed-width
            // card.
            int overflow = ComposeJava.getEllipsis(TextOverflow.Companion);
            TextStyle numberStyle = AppTypography.Body.INSTANCE.getRegular();
            ComposeJava.Text(postpayNumber, numberModifier, AppColors.Text.INSTANCE.getPrimary(), null, 0L, null, null,
                    null, 0L, null, null, 0L, overflow, false, 1, 0, null, numberStyle, composerH, 48, 24960, 110584);
            composerH.endNode();
            // The arrow gets its own replace group, so showing or hiding it does not shift the
            // slots that come after it.
            composerH.startReplaceGroup(-209243209);
            // Only the full-width card shows a trailing arrow.
            if (fullCard) {
                Modifier arrowModifier = ComposeJava.size(companionModifier, DpKt.getDp(16));
                Icons arrowIcon = Icons.ArrowRight;
                long arrowColor = AppColors.Icon.INSTANCE.getPrimary();
                IconView.renderIcon(arrowModifier, arrowIcon, IconSize.XSmall, arrowColor, composerH, 438, 0);
            }
            composerH.endReplaceGroup();
            // Closes the card row; the text column was closed before the arrow group.
            composerH.endNode();
        }
        ScopeUpdateScope scope = composerH.endRestartGroup();
        if (scope != null) {
            final Modifier modifier3 = modifier2;
            // The restart lambda captures modifier3, which is still the caller's value when the
            // body was skipped. defaults goes along unchanged, so the default modifier is applied
            // again on the next run.
            scope.updateScope((composer1, changed1) -> restartPostpayDebtCard(modifier3, postpayWithDebt, fullCard, onDebtSelected, changed, defaults, (Composer) composer1, (Integer) changed1));
        }
    }

    /**
     * Only the guid is passed to the callback, never the whole debt object.
     */
    private static final Unit selectDebt(Function1 onDebtSelected, PostpayWithDebt postpayWithDebt) {
        onDebtSelected.invoke(postpayWithDebt.getPostpayGuid());
        return Unit.INSTANCE;
    }

    /**
     * Re-runs the card from its restart scope with the same arguments, ORing 1 into changed before
     * updateChangedFlags. That bit sits outside every parameter group and must be clear for the
     * skip check to pass.
     */
    private static final Unit restartPostpayDebtCard(Modifier modifier, PostpayWithDebt postpayWithDebt, boolean fullCard, Function1 onDebtSelected, int changed, int defaults, Composer composer, int changed1) {
        PostpayDebtCard(modifier, postpayWithDebt, fullCard, onDebtSelected, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
