package ru.cynetro.vseinstrumenti.ui.balance.compose;

import E.g_2;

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

import i9.s_2;

import java.util.List;

import app.ui.compose.b_2;

import ru.cynetro.vseinstrumenti.data.model.Price;
import ru.cynetro.vseinstrumenti.data.remote.response.PostpayWithDebt;
import ru.cynetro.vseinstrumenti.extensions.CollectionExtKt;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;

import v9.l_2;

import x0.r_2;

import units.i_2;

import z7.a_2;

public abstract class PostpayDebtKt {
    /**
     * Draws the summary block: an info icon next to a title and price.render(), a hint text, then
     * the postpay debt cards. Defaults bit 1 stands for modifier and bit 8 for onDebtSelected.
     * Price and the list have no default, and price is dereferenced. There is no skip check, so
     * every call lays out the whole block again.
     */
    public static final void PriceSummary(Modifier modifier, Price price, List<PostpayWithDebt> postpayWithDebts, l_2 onDebtSelected, Composer composer, int changed, int defaults) {
        Composer composerH = composer.j(1186504371);
        Modifier modifier2;
        if ((defaults & 1) != 0) {
            modifier2 = Modifier.v1;
        } else {
            modifier2 = modifier;
        }
        l_2 onDebtSelected2;
        if ((defaults & 8) != 0) {
            // Without a handler a selected debt is ignored
            onDebtSelected2 = guid -> ignoreDebtSelection((String) guid);
        } else {
            onDebtSelected2 = onDebtSelected;
        }
        Modifier clipped = ClipKt.a(SizeKt.h(modifier2, 0.0F, 1, null), g_2.c(i_2.h(20)));
        a_2.c_2 summaryColors = a_2.c_2.a;
        Modifier background = BackgroundKt.d(clipped, summaryColors.e(), null, 2, null);
        float padding = 12;
        Modifier columnModifier = PaddingKt.p(background, 0.0F, i_2.h(padding), 1, null);
        Arrangement arrangement = Arrangement.a;
        Arrangement.Vertical top = arrangement.j();
        Alignment.Companion alignment = Alignment.a;
        MeasurePolicy columnMeasurePolicy = ColumnKt.a(top, alignment.k(), composerH, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.b(composerH, 0));
        CompositionLocalMap localMap = composerH.s();
        Modifier materializedColumn = ComposedModifierKt.f(composerH, columnModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        v9.a_2 columnFactory = companion.b();
        if (composerH.l() == null) {
            ComposablesKt.d();
        }
        composerH.H();
        if (composerH.g()) {
            composerH.M(columnFactory);
        } else {
            composerH.t();
        }
        Composer composerA = Updater.b(composerH);
        Updater.f(composerA, columnMeasurePolicy, companion.f());
        Updater.f(composerA, localMap, companion.h());
        Updater.c(composerA, compositeKeyHash, companion.c());
        Updater.d(composerA, companion.a());
        Updater.f(composerA, materializedColumn, companion.g());
        Modifier.Companion companionModifier = Modifier.v1;
        Modifier headerModifier = SizeKt.h(PaddingKt.p(companionModifier, i_2.h(padding), 0.0F, 2, null), 0.0F, 1, null);
        MeasurePolicy headerMeasurePolicy = RowKt.b(arrangement.i(), alignment.l(), composerH, 0);
        int compositeKeyHash2 = Long.hashCode(ComposablesKt.b(composerH, 0));
        CompositionLocalMap localMap2 = composerH.s();
        Modifier materializedHeader = ComposedModifierKt.f(composerH, headerModifier);
        v9.a_2 headerFactory = companion.b();
        if (composerH.l() == null) {
            ComposablesKt.d();
        }
        composerH.H();
        if (composerH.g()) {
            composerH.M(headerFactory);
        } else {
            composerH.t();
        }
        Composer composerA2 = Updater.b(composerH);
        Updater.f(composerA2, headerMeasurePolicy, companion.f());
        Updater.f(composerA2, localMap2, companion.h());
        Updater.c(composerA2, compositeKeyHash2, companion.c());
        Updater.d(composerA2, companion.a());
        Updater.f(composerA2, materializedHeader, companion.g());
        RowScopeInstance rowScope = RowScopeInstance.a;
        b_2.b(PaddingKt.n(BackgroundKt.d(SizeKt.r(ClipKt.a(companionModifier, g_2.c(i_2.h(16))), i_2.h(48)), a_2.d_2.a.a(), null, 2, null),
                i_2.h(padding)), Icons.Info, IconSize.Normal, summaryColors.d(), composerH, 432, 0);
        Modifier totalModifier = PaddingKt.r(RowScope.c(rowScope, companionModifier, 1.0F, false, 2, null), i_2.h(padding), 0.0F, 0.0F, 0.0F, 14, null);
        MeasurePolicy totalMeasurePolicy = ColumnKt.a(arrangement.j(), alignment.k(), composerH, 0);
        int compositeKeyHash3 = Long.hashCode(ComposablesKt.b(composerH, 0));
        CompositionLocalMap localMap3 = composerH.s();
        Modifier materializedTotal = ComposedModifierKt.f(composerH, totalModifier);
        v9.a_2 totalFactory = companion.b();
        if (composerH.l() == null) {
            ComposablesKt.d();
        }
        composerH.H();
        if (composerH.g()) {
            composerH.M(totalFactory);
        } else {
            composerH.t();
        }
        Composer composerA3 = Updater.b(composerH);
        Updater.f(composerA3, totalMeasurePolicy, companion.f());
        Updater.f(composerA3, localMap3, companion.h());
        Updater.c(composerA3, compositeKeyHash3, companion.c());
        Updater.d(composerA3, companion.a());
        Updater.f(composerA3, materializedTotal, companion.g());
        String title = m0.g_2.b(2132019006, composerH, 0);
        TextStyle titleStyle = A7.a_2.d_2.b_2.a.b();
        TextKt.l(title, null, summaryColors.d(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composerH, 0, 0,
                131066);
        String total = price.render();
        TextStyle totalStyle = A7.a_2.e_2.a.a();
        TextKt.l(total, null, summaryColors.d(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, totalStyle, composerH, 0, 0,
                131066);
        composerH.w();
        composerH.w();
        float hintTop = i_2.h(padding);
        Modifier hintModifier = PaddingKt.r(companionModifier, i_2.h(padding), hintTop, i_2.h(padding), 0.0F, 8, null);
        String hint = m0.g_2.b(2132019022, composerH, 0);
        TextStyle hintStyle = A7.a_2.d_2.a_3.a.b();
        TextKt.l(hint, hintModifier, a_2.f_2.a.a(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, hintStyle, composerH,
                0, 0, 131064);
        // A list that hasSingleItem accepts is shown as one full-width card; any other list goes
        // to a scrolling row of 257-wide cards. The item is read again and null-checked, so a null
        // result draws no card at all.
        boolean zHasSingleItem = CollectionExtKt.hasSingleItem(postpayWithDebts);
        // Created before the branch, so this call runs on every pass whichever branch is taken.
        ScrollState scrollState = ScrollKt.d(0, composerH, 0, 1);
        if (zHasSingleItem) {
            composerH.X(-2022616077);
            PostpayWithDebt postpayWithDebt = (PostpayWithDebt) kotlin.collections.CollectionsKt.u0(postpayWithDebts);
            if (postpayWithDebt != null) {
                float cardTop = i_2.h(padding);
                // changed & 0x1c00 forwards this caller's bits for onDebtSelected, which is the
                // fourth parameter in both functions. 0x180 marks fullCard as static, so the card
                // never compares it.
                PostpayDebtCard(PaddingKt.r(companionModifier, i_2.h(padding), cardTop, i_2.h(padding), 0.0F, 8, null), postpayWithDebt, true, onDebtSelected2, composerH, changed & 0x1c00 | 0x180, 0);
            }
            composerH.R();
        } else {
            composerH.X(-2022098904);
            Modifier listModifier = ScrollKt.c(SizeKt.h(PaddingKt.r(companionModifier, 0.0F, i_2.h(padding), 0.0F, 0.0F, 13, null), 0.0F, 1, null), scrollState, false,
                    null, false, 14, null);
            MeasurePolicy listMeasurePolicy = RowKt.b(arrangement.q(i_2.h(8)), alignment.l(), composerH, 6);
            int compositeKeyHash4 = Long.hashCode(ComposablesKt.b(composerH, 0));
            CompositionLocalMap localMap4 = composerH.s();
            Modifier materializedList = ComposedModifierKt.f(composerH, listModifier);
            v9.a_2 listFactory = companion.b();
            if (composerH.l() == null) {
                ComposablesKt.d();
            }
            composerH.H();
            if (composerH.g()) {
                composerH.M(listFactory);
            } else {
                composerH.t();
            }
            Composer composerA4 = Updater.b(composerH);
            Updater.f(composerA4, listMeasurePolicy, companion.f());
            Updater.f(composerA4, localMap4, companion.h());
            Updater.c(composerA4, compositeKeyHash4, companion.c());
            Updater.d(composerA4, companion.a());
            Updater.f(composerA4, materializedList, companion.g());
            float edgeSpace = 4;
            SpacerKt.a(SizeKt.r(companionModifier, i_2.h(edgeSpace)), composerH, 6);
            composerH.X(1534142611);
            // An empty list reaching this branch leaves only the two edge spacers. A null list
            // would throw here.
            for (PostpayWithDebt postpayWithDebt2 : postpayWithDebts) {
                // Uses the same flags as the single card. Defaults 1 makes the null modifier fall
                // back to Modifier.v1 inside the card.
                PostpayDebtCard(null, postpayWithDebt2, false, onDebtSelected2, composerH, changed & 0x1c00 | 0x180, 1);
            }
            composerH.R();
            SpacerKt.a(SizeKt.r(Modifier.v1, i_2.h(edgeSpace)), composerH, 6);
            composerH.w();
            composerH.R();
        }
        composerH.w();
        ScopeUpdateScope scope = composerH.m();
        if (scope != null) {
            final Modifier modifier3 = modifier2;
            final l_2 onDebtSelected3 = onDebtSelected2;
            // The restart passes the original defaults, so defaulted arguments are resolved again
            // on every restart.
            scope.a((composer1, changed1) -> restartPriceSummary(modifier3, price, postpayWithDebts, onDebtSelected3, changed, defaults, (Composer) composer1, (Integer) changed1));
        }
    }

    private static final s_2 ignoreDebtSelection(String guid) {
        return s_2.a;
    }

    private static final s_2 restartPriceSummary(Modifier modifier, Price price, List<PostpayWithDebt> list, l_2 onDebtSelected, int changed, int defaults, Composer composer, int changed1) {
        PriceSummary(modifier, price, list, onDebtSelected, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return s_2.a;
    }

    /**
     * Draws one postpay debt: a nameplate with the postpay text and its colors, the postpay
     * number, and, for fullCard, a trailing arrow. Clicking the card passes getPostpayGuid() to
     * onDebtSelected. A fullCard fills the width; otherwise the card is fixed at 257 wide.
     * getPostpayInfo() is dereferenced, so it must be non-null.
     */
    public static final void PostpayDebtCard(Modifier modifier, PostpayWithDebt postpayWithDebt, boolean fullCard, l_2 onDebtSelected, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer composerH = composer.j(2096637603);
        int defaultModifier = defaults & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            // Marks modifier as static (0b11 in its slot) so it is never compared. The null is
            // replaced with Modifier.v1 only when the body runs.
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (composerH.W(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composerH.W(postpayWithDebt) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composerH.a(fullCard) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composerH.E(onDebtSelected) ? 2048 : 1024;
        }
        // Nothing changed since the last composition
        if ((dirty & 0x16db) == 1170 && composerH.k()) {
            composerH.N();
        } else {
            if (defaultModifier != 0) {
                modifier2 = Modifier.v1;
            }
            String textColor = postpayWithDebt.getPostpayInfo().getTextColor();
            composerH.X(1230564033);
            boolean textColorChanged = composerH.W(textColor);
            Object textColorValue = composerH.C();
            // The parsed color is stored and reused until the text color string changes. A null
            // string takes the default directly, and parseHexColor receives the same default as
            // its fallback argument.
            if (textColorChanged || textColorValue == Composer.a.a()) {
                long defaultTextColor = a_2.f_2.a.c();
                textColorValue = Color.h(textColor != null ? StringExtKt.parseHexColor(textColor, defaultTextColor) : defaultTextColor);
                composerH.u(textColorValue);
            }
            long nameplateTextColor = ((Color) textColorValue).v();
            composerH.R();
            String backgroundColor = postpayWithDebt.getPostpayInfo().getBackgroundColor();
            composerH.X(1230571257);
            boolean backgroundColorChanged = composerH.W(backgroundColor);
            Object backgroundColorValue = composerH.C();
            // Same caching as for the text color, keyed on the background color string.
            if (backgroundColorChanged || backgroundColorValue == Composer.a.a()) {
                long defaultBackground = a_2.c_2.a.d();
                backgroundColorValue = Color.h(backgroundColor != null ? StringExtKt.parseHexColor(backgroundColor, defaultBackground)
                        : defaultBackground);
                composerH.u(backgroundColorValue);
            }
            long nameplateBackground = ((Color) backgroundColorValue).v();
            composerH.R();
            Modifier widthModifier;
            if (fullCard) {
                widthModifier = SizeKt.h(Modifier.v1, 0.0F, 1, null);
            } else {
                widthModifier = SizeKt.w(Modifier.v1, i_2.h(257));
            }
            Modifier cardModifier = modifier2.f1(widthModifier == null ? Modifier.v1 : widthModifier);
            float padding = 12;
            Modifier cardBackground = BackgroundKt.d(ClipKt.a(cardModifier, g_2.c(i_2.h(padding))), a_2.a_3.a.a(), null, 2, null);
            composerH.X(1230589616);
            // The stored click handler is rebuilt only when postpayWithDebt or onDebtSelected was
            // reported changed (32 or 2048 in their slots). "Same" or static markers keep the
            // earlier handler, which captured the earlier arguments.
            int clickInvalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);
            Object clickValue = composerH.C();
            if (clickInvalid != 0 || clickValue == Composer.a.a()) {
                clickValue = (v9.a_2) () -> selectDebt(onDebtSelected, postpayWithDebt);
                composerH.u(clickValue);
            }
            v9.a_2 onClick = (v9.a_2) clickValue;
            composerH.R();
            Modifier rowModifier = PaddingKt.n(j7.b_2.b(cardBackground, false, onClick, 1, null), i_2.h(padding));
            Alignment.Companion alignment = Alignment.a;
            Alignment.Vertical centerVertically = alignment.i();
            Arrangement arrangement = Arrangement.a;
            MeasurePolicy rowMeasurePolicy = RowKt.b(arrangement.i(), centerVertically, composerH, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.b(composerH, 0));
            CompositionLocalMap localMap = composerH.s();
            Modifier materializedRow = ComposedModifierKt.f(composerH, rowModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.z1;
            v9.a_2 rowFactory = companion.b();
            if (composerH.l() == null) {
                ComposablesKt.d();
            }
            composerH.H();
            if (composerH.g()) {
                composerH.M(rowFactory);
            } else {
                composerH.t();
            }
            Composer composerA = Updater.b(composerH);
            Updater.f(composerA, rowMeasurePolicy, companion.f());
            Updater.f(composerA, localMap, companion.h());
            Updater.c(composerA, compositeKeyHash, companion.c());
            Updater.d(composerA, companion.a());
            Updater.f(composerA, materializedRow, companion.g());
            RowScopeInstance rowScope = RowScopeInstance.a;
            Modifier.Companion companionModifier = Modifier.v1;
            Modifier columnModifier = RowScope.c(rowScope, companionModifier, 1.0F, false, 2, null);
            MeasurePolicy columnMeasurePolicy = ColumnKt.a(arrangement.j(), alignment.k(), composerH, 0);
            int compositeKeyHash2 = Long.hashCode(ComposablesKt.b(composerH, 0));
            CompositionLocalMap localMap2 = composerH.s();
            Modifier materializedColumn = ComposedModifierKt.f(composerH, columnModifier);
            v9.a_2 columnFactory = companion.b();
            if (composerH.l() == null) {
                ComposablesKt.d();
            }
            composerH.H();
            if (composerH.g()) {
                composerH.M(columnFactory);
            } else {
                composerH.t();
            }
            Composer composerA2 = Updater.b(composerH);
            Updater.f(composerA2, columnMeasurePolicy, companion.f());
            Updater.f(composerA2, localMap2, companion.h());
            Updater.c(composerA2, compositeKeyHash2, companion.c());
            Updater.d(composerA2, companion.a());
            Updater.f(composerA2, materializedColumn, companion.g());
            t7.b_2.b(companionModifier, ViNameplateSize.Compact, nameplateBackground, nameplateTextColor, postpayWithDebt.getPostpayInfo().getText(), null, null, composerH, 54, 96);
            Modifier numberModifier = PaddingKt.r(companionModifier, 0.0F, i_2.h(8), 0.0F, 0.0F, 13, null);
            String postpayNumber = postpayWithDebt.getPostpayNumber();
            int overflow = r_2.a.b();
            TextStyle numberStyle = A7.a_2.b_2.a.b();
            TextKt.l(postpayNumber, numberModifier, a_2.f_2.a.a(), null, 0L, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0,
                    null, numberStyle, composerH, 48, 24960, 110584);
            composerH.w();
            composerH.X(-209243209);
            // Compact cards in the scrolling row get no arrow.
            if (fullCard) {
                Modifier arrowModifier = SizeKt.r(companionModifier, i_2.h(16));
                Icons arrowIcon = Icons.ArrowRight;
                long arrowColor = a_2.b_2.a.a();
                b_2.b(arrowModifier, arrowIcon, IconSize.XSmall, arrowColor, composerH, 438, 0);
            }
            composerH.R();
            composerH.w();
        }
        ScopeUpdateScope scope = composerH.m();
        if (scope != null) {
            final Modifier modifier3 = modifier2;
            // modifier3 may still be the null that was passed in when the body was skipped. The
            // unchanged defaults let the restart replace it again.
            scope.a((composer1, changed1) -> restartPostpayDebtCard(modifier3, postpayWithDebt, fullCard, onDebtSelected, changed, defaults, (Composer) composer1, (Integer) changed1));
        }
    }

    private static final s_2 selectDebt(l_2 onDebtSelected, PostpayWithDebt postpayWithDebt) {
        onDebtSelected.invoke(postpayWithDebt.getPostpayGuid());
        return s_2.a;
    }

    private static final s_2 restartPostpayDebtCard(Modifier modifier, PostpayWithDebt postpayWithDebt, boolean fullCard, l_2 onDebtSelected, int changed, int defaults, Composer composer, int changed1) {
        PostpayDebtCard(modifier, postpayWithDebt, fullCard, onDebtSelected, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return s_2.a;
    }
}
