package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

import E.g_2;

import S.k_2;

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
import androidx.compose.ui.platform.z0_2;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import colors.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import i9.s_2;

import app.ui.compose.IconView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import m0.d_2;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.data.model.TurnoverInterval;
import ru.cynetro.vseinstrumenti.data.model.WholesaleDiscountType;
import ru.cynetro.vseinstrumenti.data.model.WholesaleSetting;
import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo;

import sheet.TransparentBottomSheetKt;

import v9.l_2;

/**
 * Compose UI for the wholesale discount sheet. Every composable here reads its card radius or
 * sheet radius from dimensLocal, so a provider of that local changes all cards at once.
 */
public abstract class WholesaleDiscountComposables {
    /**
     * When no value is provided higher up the tree, the lambda builds the default dimens with
     * createDefaultDimens.
     */
    private static final ProvidableCompositionLocal dimensLocal = CompositionLocalKt.h(null, () -> createDefaultDimens(), 1, null);

    /**
     * Bit 0x1 of $default selects the default modifier and bit 0x4 the default onEvent; bit 0x2
     * has no default because info is required.
     */
    public static final void WholesaleDiscountCard(Modifier modifier, final WholesaleDiscountInfo info, l_2 onEvent, Composer $composer, final int $changed, final int $default) {
        Composer $composer3 = $composer.j(381413662);
        Modifier modifier2 = ($default & 1) != 0 ? Modifier.v1 : modifier;
        // The default handler drops every event, so closing the sheet does nothing unless a caller
        // passes onEvent.
        l_2 onEvent3 = ($default & 4) != 0 ? event -> ignoreEvent((WholesaleDiscountEvent) event) : onEvent;
        NestedScrollConnection nestedScrollConnection = z0_2.i(null, $composer3, 0, 1);
        Modifier modifier3 = SizeKt.h(IntrinsicKt.a(modifier2, IntrinsicSize.Max), 0.0F, 1, null);
        // The bottom sheet radius is applied to the first two corners only, with 0.0F for the last
        // two. The background is chained after the clip so it fills the rounded shape, and the
        // nested scroll connection wraps both.
        Modifier sheetModifier = NestedScrollModifierKt.b(BackgroundKt.d(ClipKt.a(modifier3, g_2.e(((WholesaleDiscountInfoDimens) $composer3.o(dimensLocal)).getBottomSheetTopCornerRadius(), ((WholesaleDiscountInfoDimens) $composer3.o(dimensLocal)).getBottomSheetTopCornerRadius(), 0.0F, 0.0F, 12, null)), AppColors.INSTANCE.sheetBackground(), null, 2, null), nestedScrollConnection, null, 2, null);
        // The close callback is remembered and rebuilt only when onEvent changes
        $composer3.X(465746927);
        // A callback built for an earlier onEvent would still send CloseClicked to the old
        // handler, so the cached lambda must be replaced whenever onEvent is seen as changed.
        boolean invalid = (($changed & 0x380) ^ 0x180) > 256 && $composer3.W(onEvent3) || ($changed & 0x180) == 256;
        Object cachedCallback = $composer3.C();
        if (invalid || cachedCallback == Composer.a.a()) {
            // The handler is copied to a final local so the lambda captures the value current at
            // this composition.
            final l_2 onEvent4 = onEvent3;
            cachedCallback = (v9.a_2) () -> sendCloseClicked(onEvent4);
            $composer3.u(cachedCallback);
        }
        v9.a_2 onClose = (v9.a_2) cachedCallback;
        $composer3.R();
        // Dismissing the sheet goes through onClose, which sends CloseClicked to onEvent.
        TransparentBottomSheetKt.TransparentBottomSheet(sheetModifier, true, false, 0.0F, onClose, null, k_2.e(-819741386, true, new v9.p_2() {
            public final void invoke(Composer sheetComposer, int changed) {
                if ((changed & 0xb) == 2 && sheetComposer.k()) {
                    sheetComposer.N();
                    return;
                }
                Modifier contentModifier = SizeKt.h(SizeKt.A(Modifier.v1, null, false, 3, null), 0.0F, 1, null);
                WholesaleDiscountInfo wholesaleDiscountInfo = info;
                MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), sheetComposer, 0);
                int compositeKeyHash = Long.hashCode(ComposablesKt.b(sheetComposer, 0));
                CompositionLocalMap localMap = sheetComposer.s();
                Modifier materialized = ComposedModifierKt.f(sheetComposer, contentModifier);
                ComposeUiNode.Companion companion = ComposeUiNode.z1;
                v9.a_2 factory = companion.b();
                if (sheetComposer.l() == null) {
                    ComposablesKt.d();
                }
                sheetComposer.H();
                if (sheetComposer.g()) {
                    sheetComposer.M(factory);
                } else {
                    sheetComposer.t();
                }
                Composer updater = Updater.b(sheetComposer);
                Updater.f(updater, columnPolicy, companion.f());
                Updater.f(updater, localMap, companion.h());
                Updater.c(updater, compositeKeyHash, companion.c());
                Updater.d(updater, companion.a());
                Updater.f(updater, materialized, companion.g());
                ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
                // Only the block above the tooltips depends on the discount type. FIXED shows the
                // current percent card, GENERIC the next percent card and COMPUTED the full
                // summary. UNKNOWN shows no block, but the sheet still opens with both tooltip
                // rows.
                WholesaleDiscountType discountType = wholesaleDiscountInfo.getDiscountType();
                switch (discountType) {
                    case FIXED:
                        sheetComposer.X(62447449);
                        WholesaleDiscountComposables.showCurrentDiscountPercent(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.R();
                        break;
                    case GENERIC:
                        sheetComposer.X(62573495);
                        WholesaleDiscountComposables.showNextDiscountPercent(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.R();
                        break;
                    case COMPUTED:
                        sheetComposer.X(62702486);
                        WholesaleDiscountComposables.WholesaleDiscountSummary(wholesaleDiscountInfo, sheetComposer, 8);
                        sheetComposer.R();
                        break;
                    case UNKNOWN:
                        sheetComposer.X(62829586);
                        sheetComposer.R();
                        break;
                    // An enum constant added later without a case here fails at runtime with
                    // NoWhenBranchMatchedException instead of showing an empty block.
                    default:
                        sheetComposer.X(-829271354);
                        sheetComposer.R();
                        throw new NoWhenBranchMatchedException();
                }
                // The two tooltip rows are drawn for every discount type. The first row sits 16
                // below the block above it, and the second sits 8 below the first.
                Modifier firstRowModifier = PaddingKt.r(Modifier.v1, 0.0F, z0.i_2.h(16), 0.0F, 0.0F, 13, null);
                MeasurePolicy firstRowPolicy = RowKt.b(Arrangement.a.i(), Alignment.a.l(), sheetComposer, 48);
                int compositeKeyHash2 = Long.hashCode(ComposablesKt.b(sheetComposer, 0));
                CompositionLocalMap localMap2 = sheetComposer.s();
                Modifier materialized2 = ComposedModifierKt.f(sheetComposer, firstRowModifier);
                ComposeUiNode.Companion companion2 = ComposeUiNode.z1;
                v9.a_2 factory2 = companion2.b();
                if (sheetComposer.l() == null) {
                    ComposablesKt.d();
                }
                sheetComposer.H();
                if (sheetComposer.g()) {
                    sheetComposer.M(factory2);
                } else {
                    sheetComposer.t();
                }
                Composer updater2 = Updater.b(sheetComposer);
                Updater.f(updater2, firstRowPolicy, companion2.f());
                Updater.f(updater2, localMap2, companion2.h());
                Updater.c(updater2, compositeKeyHash2, companion2.c());
                Updater.d(updater2, companion2.a());
                Updater.f(updater2, materialized2, companion2.g());
                RowScopeInstance rowScopeInstance = RowScopeInstance.a;
                IconView.renderIcon(Modifier.v1, Icons.InfoOutline, IconSize.XSmall, AppColors.INSTANCE.secondary(), sheetComposer, 438, 0);
                // The text starts 4 after the info icon in both rows.
                Modifier firstTextModifier = PaddingKt.r(Modifier.v1, z0.i_2.h(4), 0.0F, 0.0F, 0.0F, 14, null);
                String currentTooltip = m0.g_2.b(R.string.wholesale_discount_current_tooltip_text, sheetComposer, 0);
                FontWeight fontWeight = FontWeight.b.g();
                FontFamily fontFamily = FontFamily.b.d();
                long fontSize = z0.w_2.e(12);
                long lineHeight = z0.w_2.e(18);
                AppColors appColors = AppColors.INSTANCE;
                TextKt.l(currentTooltip, firstTextModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextStyle(appColors.tooltipText(), fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight,
                        null, null, null, 0, 0, null, 16646104, null), sheetComposer, 48, 0, 131068);
                sheetComposer.w();
                Modifier secondRowModifier = PaddingKt.r(Modifier.v1, 0.0F, z0.i_2.h(8), 0.0F, 0.0F, 13, null);
                MeasurePolicy secondRowPolicy = RowKt.b(Arrangement.a.i(), Alignment.a.l(), sheetComposer, 48);
                int compositeKeyHash3 = Long.hashCode(ComposablesKt.b(sheetComposer, 0));
                CompositionLocalMap localMap3 = sheetComposer.s();
                Modifier materialized3 = ComposedModifierKt.f(sheetComposer, secondRowModifier);
                ComposeUiNode.Companion companion3 = ComposeUiNode.z1;
                v9.a_2 factory3 = companion3.b();
                if (sheetComposer.l() == null) {
                    ComposablesKt.d();
                }
                sheetComposer.H();
                if (sheetComposer.g()) {
                    sheetComposer.M(factory3);
                } else {
                    sheetComposer.t();
                }
                Composer updater3 = Updater.b(sheetComposer);
                Updater.f(updater3, secondRowPolicy, companion3.f());
                Updater.f(updater3, localMap3, companion3.h());
                Updater.c(updater3, compositeKeyHash3, companion3.c());
                Updater.d(updater3, companion3.a());
                Updater.f(updater3, materialized3, companion3.g());
                IconView.renderIcon(null, Icons.InfoOutline, IconSize.XSmall, AppColors.INSTANCE.secondary(), sheetComposer, 432, 1);
                Modifier secondTextModifier = PaddingKt.r(Modifier.v1, z0.i_2.h(4), 0.0F, 0.0F, 0.0F, 14, null);
                String nextTooltip = m0.g_2.b(R.string.wholesale_discount_next_tooltip_text, sheetComposer, 0);
                FontWeight fontWeight2 = FontWeight.b.g();
                FontFamily fontFamily2 = FontFamily.b.d();
                long fontSize2 = z0.w_2.e(12);
                long lineHeight2 = z0.w_2.e(18);
                AppColors appColors2 = AppColors.INSTANCE;
                TextKt.l(nextTooltip, secondTextModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        new TextStyle(appColors2.tooltipText(), fontSize2, fontWeight2, null, null, fontFamily2, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight2,
                        null, null, null, 0, 0, null, 16646104, null), sheetComposer, 48, 0, 131068);
                sheetComposer.w();
                sheetComposer.w();
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return s_2.a;
            }
        }, $composer3, 54), $composer3, 1572912, 44);
        ScopeUpdateScope scopeUpdateScope = $composer3.m();
        if (scopeUpdateScope != null) {
            // The resolved defaults are captured together with the original $default, so a later
            // re-run applies the same defaults again.
            final Modifier modifier5 = modifier2;
            final l_2 onEvent5 = onEvent3;
            scopeUpdateScope.a((scopeComposer, scopeChanged) -> recomposeCard(modifier5, info, onEvent5, $changed, $default, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Accepts any event and returns without acting; used only as the default onEvent.
     */
    private static final s_2 ignoreEvent(WholesaleDiscountEvent event) {
        return s_2.a;
    }

    /**
     * The only event this file sends.
     */
    private static final s_2 sendCloseClicked(l_2 $onEvent) {
        $onEvent.invoke(WholesaleDiscountEvent.CloseClicked.INSTANCE);
        return s_2.a;
    }

    /**
     * Re-runs WholesaleDiscountCard with the arguments of the first call; the int parameter is not
     * used.
     */
    private static final s_2 recomposeCard(Modifier $modifier, WholesaleDiscountInfo $info, l_2 $onEvent, int $changed, int $default, Composer $composer, int i) {
        WholesaleDiscountCard($modifier, $info, $onEvent, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return s_2.a;
    }

    /**
     * Summary for COMPUTED discounts: a title, a card with the turnover bar, and a row showing
     * turnover plus either a party emoji card or the amount left. The choice between the last two
     * depends only on whether info has a next level.
     */
    public static final void WholesaleDiscountSummary(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Integer price;
        Composer $composer3 = $composer.j(-327912956);
        // A null next level switches the row layout in three places: bottom padding, end padding
        // of the turnover column and the block shown on the right.
        final boolean noNextLevels = info.getNextLevel() == null;
        Modifier summaryModifier = SizeKt.h(SizeKt.A(Modifier.v1, null, false, 3, null), 0.0F, 1, null);
        MeasurePolicy summaryPolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), $composer3, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.b($composer3, 0));
        CompositionLocalMap localMap = $composer3.s();
        Modifier materialized = ComposedModifierKt.f($composer3, summaryModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        v9.a_2 factory = companion.b();
        if ($composer3.l() == null) {
            ComposablesKt.d();
        }
        $composer3.H();
        if ($composer3.g()) {
            $composer3.M(factory);
        } else {
            $composer3.t();
        }
        Composer updater = Updater.b($composer3);
        Updater.f(updater, summaryPolicy, companion.f());
        Updater.f(updater, localMap, companion.h());
        Updater.c(updater, compositeKeyHash, companion.c());
        Updater.d(updater, companion.a());
        Updater.f(updater, materialized, companion.g());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
        String title = m0.g_2.b(R.string.wholesale_discount_summary_title, $composer3, 0);
        FontWeight fontWeight = FontWeight.b.i();
        FontFamily fontFamily = FontFamily.b.d();
        long fontSize = z0.w_2.e(19);
        long lineHeight = z0.w_2.e(24);
        AppColors appColors = AppColors.INSTANCE;
        TextKt.l(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(appColors.textPrimary(), fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null,
                null, null, 0, 0, null, 16646104, null), $composer3, 0, 0, 131070);
        Modifier boxModifier = PaddingKt.n(BackgroundKt.d(ClipKt.a(SizeKt.h(SizeKt.A(PaddingKt.r(Modifier.v1, 0.0F, z0.i_2.h(16), 0.0F, 0.0F, 13, null), null, false, 3, null), 0.0F, 1, null), g_2.c(((WholesaleDiscountInfoDimens) $composer3.o(dimensLocal)).getCardCornerRadius())), appColors.cardBackground(), null, 2, null), z0.i_2.h(16));
        MeasurePolicy boxPolicy = BoxKt.i(Alignment.a.o(), false);
        int compositeKeyHash2 = Long.hashCode(ComposablesKt.b($composer3, 0));
        CompositionLocalMap localMap2 = $composer3.s();
        Modifier materialized2 = ComposedModifierKt.f($composer3, boxModifier);
        ComposeUiNode.Companion companion2 = ComposeUiNode.z1;
        v9.a_2 factory2 = companion2.b();
        if ($composer3.l() == null) {
            ComposablesKt.d();
        }
        $composer3.H();
        if ($composer3.g()) {
            $composer3.M(factory2);
        } else {
            $composer3.t();
        }
        Composer updater2 = Updater.b($composer3);
        Updater.f(updater2, boxPolicy, companion2.f());
        Updater.f(updater2, localMap2, companion2.h());
        Updater.c(updater2, compositeKeyHash2, companion2.c());
        Updater.d(updater2, companion2.a());
        Updater.f(updater2, materialized2, companion2.g());
        BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
        Price turnover = info.getTurnover();
        // The bar needs a number, so a missing turnover or missing price counts as 0; for example,
        // turnover without a price draws the bar at 0. The text label further down shows "NaN"
        // instead when turnover itself is null.
        if (turnover == null || (price = turnover.getPrice()) == null) {
            price = 0;
        }
        int turnover2 = price.intValue();
        // Parallel lists: index i of thresholdsPrices and index i of discountPercent always come
        // from the same setting.
        ArrayList thresholdsPrices = new ArrayList();
        ArrayList discountPercent = new ArrayList();
        // With null settings both lists stay empty and wholesaleDiscountContent gets two empty
        // arrays.
        ArrayList<WholesaleSetting> settings = info.getSettings();
        if (settings != null) {
            // Thresholds and percents follow the level order
            List sortedSettings = kotlin.collections.CollectionsKt.d1(settings, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    // The comparator looks only at getLevel(), so the server order of settings
                    // does not matter.
                    return l9.a_2.d(((WholesaleSetting) first).getLevel(), ((WholesaleSetting) second).getLevel());
                }
            });
            if (sortedSettings != null) {
                for (WholesaleSetting setting : (List<WholesaleSetting>) sortedSettings) {
                    TurnoverInterval turnoverInterval = setting.getTurnoverInterval();
                    Price from = turnoverInterval != null ? turnoverInterval.getFrom() : null;
                    // A setting without an interval or without a lower bound still adds an entry,
                    // here zero rubles, so the two lists never differ in length. Three settings,
                    // one of them with no interval, give three thresholds and three percents.
                    if (from == null) {
                        from = Price.Companion.zeroRubles();
                    }
                    thresholdsPrices.add(from);
                    discountPercent.add(Integer.valueOf(setting.getDiscountPercent()));
                }
            }
        }
        // The arrays are passed in the sorted level order built above, and the turnover value is
        // the plain int from the price.
        WholesaleDiscountKt.wholesaleDiscountContent(SizeKt.h(Modifier.v1, 0.0F, 1, null), turnover2, (Price[]) thresholdsPrices.toArray(new Price[0]), (Integer[]) discountPercent.toArray(new Integer[0]), 0.0F, $composer3, 4614, 16);
        $composer3.w();
        // Bottom padding is 0 when there is no next level and 12 otherwise; the top padding is
        // always 16.
        Modifier rowModifier = SizeKt.h(PaddingKt.r(Modifier.v1, 0.0F, z0.i_2.h(16), 0.0F, z0.i_2.h(noNextLevels ? (float) 0 : 12), 5, null), 0.0F, 1, null);
        MeasurePolicy rowPolicy = RowKt.b(Arrangement.a.i(), Alignment.a.l(), $composer3, 0);
        int compositeKeyHash3 = Long.hashCode(ComposablesKt.b($composer3, 0));
        CompositionLocalMap localMap3 = $composer3.s();
        Modifier materialized3 = ComposedModifierKt.f($composer3, rowModifier);
        ComposeUiNode.Companion companion3 = ComposeUiNode.z1;
        v9.a_2 factory3 = companion3.b();
        if ($composer3.l() == null) {
            ComposablesKt.d();
        }
        $composer3.H();
        if ($composer3.g()) {
            $composer3.M(factory3);
        } else {
            $composer3.t();
        }
        Composer updater3 = Updater.b($composer3);
        Updater.f(updater3, rowPolicy, companion3.f());
        Updater.f(updater3, localMap3, companion3.h());
        Updater.c(updater3, compositeKeyHash3, companion3.c());
        Updater.d(updater3, companion3.a());
        Updater.f(updater3, materialized3, companion3.g());
        RowScope rowScope = RowScopeInstance.a;
        Modifier weighted = rowScope.a(Modifier.v1, 1.0F, true);
        // With no next level the turnover column ends 12 before the emoji card; otherwise it has
        // no end padding, because the amount-left column adds its own start padding of 16.
        Modifier turnoverModifier = PaddingKt.r(SizeKt.w(weighted, z0.i_2.h(0)), 0.0F, 0.0F, noNextLevels ? z0.i_2.h(12) : z0.i_2.h(0), 0.0F, 11, null);
        MeasurePolicy turnoverPolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), $composer3, 0);
        int compositeKeyHash4 = Long.hashCode(ComposablesKt.b($composer3, 0));
        CompositionLocalMap localMap4 = $composer3.s();
        Modifier materialized4 = ComposedModifierKt.f($composer3, turnoverModifier);
        ComposeUiNode.Companion companion4 = ComposeUiNode.z1;
        v9.a_2 factory4 = companion4.b();
        if ($composer3.l() == null) {
            ComposablesKt.d();
        }
        $composer3.H();
        if ($composer3.g()) {
            $composer3.M(factory4);
        } else {
            $composer3.t();
        }
        Composer updater4 = Updater.b($composer3);
        Updater.f(updater4, turnoverPolicy, companion4.f());
        Updater.f(updater4, localMap4, companion4.h());
        Updater.c(updater4, compositeKeyHash4, companion4.c());
        Updater.d(updater4, companion4.a());
        Updater.f(updater4, materialized4, companion4.g());
        ColumnScopeInstance columnScopeInstance3 = ColumnScopeInstance.a;
        Price turnover3 = info.getTurnover();
        String renderedTurnover = turnover3 != null ? turnover3.render() : null;
        // A missing turnover or a null rendering shows the literal text "NaN".
        if (renderedTurnover == null) {
            renderedTurnover = "NaN";
        }
        FontWeight fontWeight2 = FontWeight.b.i();
        FontFamily fontFamily2 = FontFamily.b.d();
        long fontSize2 = z0.w_2.e(19);
        long lineHeight2 = z0.w_2.e(24);
        AppColors appColors2 = AppColors.INSTANCE;
        TextKt.l(renderedTurnover, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(appColors2.textPrimary(), fontSize2, fontWeight2, null, null, fontFamily2, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight2, null,
                null, null, 0, 0, null, 16646104, null), $composer3, 0, 0, 131070);
        $composer3.X(-824226587);
        String turnoverPeriod2 = info.getTurnoverPeriod();
        // The period from info is shown when present and accepted by the check. Otherwise the
        // wholesale_discount_summary_nearest_result string is shown.
        String turnoverPeriod = turnoverPeriod2 != null && !kotlin.text.StringsKt.D(turnoverPeriod2) ? info.getTurnoverPeriod()
                : m0.g_2.b(R.string.wholesale_discount_summary_nearest_result, $composer3, 0);
        $composer3.R();
        FontWeight fontWeight3 = FontWeight.b.g();
        FontFamily fontFamily3 = FontFamily.b.d();
        long fontSize3 = z0.w_2.e(12);
        long lineHeight3 = z0.w_2.e(18);
        long periodColor = appColors2.secondary();
        TextKt.l(turnoverPeriod, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(periodColor, fontSize3, fontWeight3, null, null, fontFamily3, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight3, null,
                null, null, 0, 0, null, 16646104, null), $composer3, 0, 0, 131070);
        $composer3.w();
        // No next level: a rounded card with the party popper image and the next-level tooltip
        // text.
        if (noNextLevels) {
            $composer3.X(1163784648);
            Modifier emojiWidth = SizeKt.w(rowScope.a(Modifier.v1, 1.0F, true), z0.i_2.h(0));
            Modifier emojiModifier = PaddingKt.n(BackgroundKt.d(ClipKt.a(emojiWidth, g_2.c(z0.i_2.h(12))), appColors2.cardBackground(), null, 2,
                    null), z0.i_2.h(12));
            MeasurePolicy emojiPolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), $composer3, 0);
            int compositeKeyHash5 = Long.hashCode(ComposablesKt.b($composer3, 0));
            CompositionLocalMap localMap5 = $composer3.s();
            Modifier materialized5 = ComposedModifierKt.f($composer3, emojiModifier);
            ComposeUiNode.Companion companion5 = ComposeUiNode.z1;
            v9.a_2 factory5 = companion5.b();
            if ($composer3.l() == null) {
                ComposablesKt.d();
            }
            $composer3.H();
            if ($composer3.g()) {
                $composer3.M(factory5);
            } else {
                $composer3.t();
            }
            Composer updater5 = Updater.b($composer3);
            Updater.f(updater5, emojiPolicy, companion5.f());
            Updater.f(updater5, localMap5, companion5.h());
            Updater.c(updater5, compositeKeyHash5, companion5.c());
            Updater.d(updater5, companion5.a());
            Updater.f(updater5, materialized5, companion5.g());
            // The second argument is the content description used for accessibility.
            ImageKt.c(d_2.c(R.drawable.ee_ic_party_popper_emoji, $composer3, 0), "Emoji party popper", null, null, null, 0.0F, null, $composer3, Painter.g | 0x30, 124);
            Modifier tooltipModifier = PaddingKt.r(Modifier.v1, 0.0F, z0.i_2.h(4), 0.0F, 0.0F, 13, null);
            String nextLevelTooltip = m0.g_2.b(R.string.wholesale_discount_next_level_tooltip_text, $composer3, 0);
            FontWeight fontWeight4 = FontWeight.b.g();
            FontFamily fontFamily4 = FontFamily.b.d();
            long fontSize4 = z0.w_2.e(12);
            long lineHeight4 = z0.w_2.e(18);
            long tooltipColor = appColors2.textPrimary();
            TextKt.l(nextLevelTooltip, tooltipModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(tooltipColor, fontSize4, fontWeight4, null, null, fontFamily4, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight4,
                    null, null, null, 0, 0, null, 16646104, null), $composer3, 48, 0, 131068);
            $composer3.w();
            $composer3.R();
        } else {
            $composer3.X(1165284242);
            Modifier turnoverLeftModifier = PaddingKt.r(Modifier.v1, z0.i_2.h(16), 0.0F, 0.0F, 0.0F, 14, null);
            MeasurePolicy turnoverLeftPolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), $composer3, 0);
            int compositeKeyHash6 = Long.hashCode(ComposablesKt.b($composer3, 0));
            CompositionLocalMap localMap6 = $composer3.s();
            Modifier materialized6 = ComposedModifierKt.f($composer3, turnoverLeftModifier);
            ComposeUiNode.Companion companion6 = ComposeUiNode.z1;
            v9.a_2 factory6 = companion6.b();
            if ($composer3.l() == null) {
                ComposablesKt.d();
            }
            $composer3.H();
            if ($composer3.g()) {
                $composer3.M(factory6);
            } else {
                $composer3.t();
            }
            Composer updater6 = Updater.b($composer3);
            Updater.f(updater6, turnoverLeftPolicy, companion6.f());
            Updater.f(updater6, localMap6, companion6.h());
            Updater.c(updater6, compositeKeyHash6, companion6.c());
            Updater.d(updater6, companion6.a());
            Updater.f(updater6, materialized6, companion6.g());
            Price turnoverLeft = info.getTurnoverLeft();
            String renderedTurnoverLeft = turnoverLeft != null ? turnoverLeft.render() : null;
            // Like the turnover label, a missing amount shows "NaN".
            if (renderedTurnoverLeft == null) {
                renderedTurnoverLeft = "NaN";
            }
            FontWeight fontWeight5 = FontWeight.b.i();
            FontFamily fontFamily5 = FontFamily.b.d();
            long fontSize5 = z0.w_2.e(19);
            long lineHeight5 = z0.w_2.e(24);
            long turnoverLeftColor = appColors2.accent();
            TextKt.l(renderedTurnoverLeft, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(turnoverLeftColor, fontSize5, fontWeight5, null, null, fontFamily5, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight5,
                    null, null, null, 0, 0, null, 16646104, null), $composer3, 0, 0, 131070);
            String orderTotal = m0.g_2.b(R.string.order_total, $composer3, 0);
            FontWeight fontWeight6 = FontWeight.b.g();
            FontFamily fontFamily6 = FontFamily.b.d();
            long fontSize6 = z0.w_2.e(12);
            long lineHeight6 = z0.w_2.e(18);
            long orderTotalColor = appColors2.accent();
            TextKt.l(orderTotal, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    new TextStyle(orderTotalColor, fontSize6, fontWeight6, null, null, fontFamily6, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight6,
                    null, null, null, 0, 0, null, 16646104, null), $composer3, 0, 0, 131070);
            $composer3.w();
            $composer3.R();
        }
        $composer3.w();
        $composer3.w();
        ScopeUpdateScope scopeUpdateScope = $composer3.m();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((scopeComposer, scopeChanged) -> recomposeSummary(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Re-runs WholesaleDiscountSummary with the same info; the int parameter is not used.
     */
    private static final s_2 recomposeSummary(WholesaleDiscountInfo $info, int $changed, Composer composer, int i) {
        WholesaleDiscountSummary($info, composer, RecomposeScopeImplKt.a($changed | 1));
        return s_2.a;
    }

    /**
     * Card with the discount percent formatted into wholesale_discount_current_percent_text,
     * followed by a caption.
     */
    private static final void currentDiscountPercent(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Composer composer = $composer.j(-116123355);
        Modifier clipped = ClipKt.a(SizeKt.h(SizeKt.A(Modifier.v1, null, false, 3, null), 0.0F, 1, null), g_2.c(((WholesaleDiscountInfoDimens) composer.o(dimensLocal)).getCardCornerRadius()));
        AppColors appColors = AppColors.INSTANCE;
        Modifier cardModifier = PaddingKt.n(BackgroundKt.d(clipped, appColors.cardBackground(), null, 2, null), z0.i_2.h(16));
        MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), composer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
        CompositionLocalMap localMap = composer.s();
        Modifier materialized = ComposedModifierKt.f(composer, cardModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        v9.a_2 factory = companion.b();
        if (composer.l() == null) {
            ComposablesKt.d();
        }
        composer.H();
        if (composer.g()) {
            composer.M(factory);
        } else {
            composer.t();
        }
        Composer updater = Updater.b(composer);
        Updater.f(updater, measurePolicy, companion.f());
        Updater.f(updater, localMap, companion.h());
        Updater.c(updater, compositeKeyHash, companion.c());
        Updater.d(updater, companion.a());
        Updater.f(updater, materialized, companion.g());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
        Object discountPercentCurrent = info.getDiscountPercentCurrent();
        // A null percent is passed to the format as the string "NaN", so the string resource still
        // gets one argument.
        String percentText = m0.g_2.c(R.string.wholesale_discount_current_percent_text, new Object[]{discountPercentCurrent == null ? "NaN" : discountPercentCurrent}, composer, 64);
        FontWeight fontWeight = FontWeight.b.j();
        FontFamily fontFamily = FontFamily.b.d();
        long fontSize = z0.w_2.e(20);
        long lineHeight = z0.w_2.e(25);
        long percentColor = appColors.textPrimary();
        TextKt.l(percentText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(percentColor, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null,
                null, null, 0, 0, null, 16646104, null), composer, 0, 0, 131070);
        String caption = m0.g_2.b(R.string.wholesale_discount_current_percent_caption_text, composer, 0);
        FontWeight fontWeight2 = FontWeight.b.g();
        FontFamily fontFamily2 = FontFamily.b.d();
        long fontSize2 = z0.w_2.e(14);
        long lineHeight2 = z0.w_2.e(20);
        long captionColor = appColors.textPrimary();
        TextKt.l(caption, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(captionColor, fontSize2, fontWeight2, null, null, fontFamily2, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight2, null,
                null, null, 0, 0, null, 16646104, null), composer, 0, 0, 131070);
        composer.w();
        ScopeUpdateScope scopeUpdateScope = composer.m();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((scopeComposer, scopeChanged) -> recomposeCurrentDiscountPercent(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Re-runs currentDiscountPercent with the same info; the int parameter is not used.
     */
    private static final s_2 recomposeCurrentDiscountPercent(WholesaleDiscountInfo $info, int $changed, Composer composer, int i) {
        currentDiscountPercent($info, composer, RecomposeScopeImplKt.a($changed | 1));
        return s_2.a;
    }

    /**
     * Card that formats getDiscountPercentCurrent() into wholesale_discount_next_percent_text,
     * followed by the same caption string as currentDiscountPercent.
     */
    private static final void nextDiscountPercent(final WholesaleDiscountInfo info, Composer $composer, final int $changed) {
        Composer composer = $composer.j(-1490385016);
        Modifier clipped = ClipKt.a(SizeKt.h(SizeKt.A(Modifier.v1, null, false, 3, null), 0.0F, 1, null), g_2.c(((WholesaleDiscountInfoDimens) composer.o(dimensLocal)).getCardCornerRadius()));
        AppColors appColors = AppColors.INSTANCE;
        Modifier cardModifier = PaddingKt.n(BackgroundKt.d(clipped, appColors.cardBackground(), null, 2, null), z0.i_2.h(16));
        MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), composer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
        CompositionLocalMap localMap = composer.s();
        Modifier materialized = ComposedModifierKt.f(composer, cardModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        v9.a_2 factory = companion.b();
        if (composer.l() == null) {
            ComposablesKt.d();
        }
        composer.H();
        if (composer.g()) {
            composer.M(factory);
        } else {
            composer.t();
        }
        Composer updater = Updater.b(composer);
        Updater.f(updater, measurePolicy, companion.f());
        Updater.f(updater, localMap, companion.h());
        Updater.c(updater, compositeKeyHash, companion.c());
        Updater.d(updater, companion.a());
        Updater.f(updater, materialized, companion.g());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
        Object discountPercentCurrent = info.getDiscountPercentCurrent();
        // A null percent is passed to the format as the string "NaN".
        String percentText = m0.g_2.c(R.string.wholesale_discount_next_percent_text, new Object[]{discountPercentCurrent == null ? "NaN" : discountPercentCurrent}, composer, 64);
        FontWeight fontWeight = FontWeight.b.j();
        FontFamily fontFamily = FontFamily.b.d();
        long fontSize = z0.w_2.e(20);
        long lineHeight = z0.w_2.e(25);
        long percentColor = appColors.textPrimary();
        TextKt.l(percentText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(percentColor, fontSize, fontWeight, null, null, fontFamily, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null,
                null, null, 0, 0, null, 16646104, null), composer, 0, 0, 131070);
        String caption = m0.g_2.b(R.string.wholesale_discount_current_percent_caption_text, composer, 0);
        FontWeight fontWeight2 = FontWeight.b.g();
        FontFamily fontFamily2 = FontFamily.b.d();
        long fontSize2 = z0.w_2.e(14);
        long lineHeight2 = z0.w_2.e(20);
        long captionColor = appColors.textPrimary();
        TextKt.l(caption, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                new TextStyle(captionColor, fontSize2, fontWeight2, null, null, fontFamily2, null, 0L, null, null, null, 0L, null, null, null, 0, 0, lineHeight2, null,
                null, null, 0, 0, null, 16646104, null), composer, 0, 0, 131070);
        composer.w();
        ScopeUpdateScope scopeUpdateScope = composer.m();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.a((scopeComposer, scopeChanged) -> recomposeNextDiscountPercent(info, $changed, (Composer) scopeComposer, (Integer) scopeChanged));
        }
    }

    /**
     * Re-runs nextDiscountPercent with the same info; the int parameter is not used.
     */
    private static final s_2 recomposeNextDiscountPercent(WholesaleDiscountInfo $info, int $changed, Composer composer, int i) {
        nextDiscountPercent($info, composer, RecomposeScopeImplKt.a($changed | 1));
        return s_2.a;
    }

    /**
     * Public entry for the FIXED branch of WholesaleDiscountCard; forwards $changed unchanged.
     */
    public static final void showCurrentDiscountPercent(final WholesaleDiscountInfo stateInfo, Composer $composer, final int $changed) {
        currentDiscountPercent(stateInfo, $composer, $changed);
    }

    /**
     * Public entry for the GENERIC branch of WholesaleDiscountCard; forwards $changed unchanged.
     */
    public static final void showNextDiscountPercent(final WholesaleDiscountInfo stateInfo, Composer $composer, final int $changed) {
        nextDiscountPercent(stateInfo, $composer, $changed);
    }

    /**
     * The mask 3 marks both constructor arguments as defaulted, so the 0.0F values passed here are
     * not used and the class's own default radii apply.
     */
    private static final WholesaleDiscountInfoDimens createDefaultDimens() {
        return new WholesaleDiscountInfoDimens(0.0F, 0.0F, 3, null);
    }
}
