package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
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
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import coil3.compose.q_2;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import i9.s_2;

import app.ui.compose.IconView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LandingAdvantage;

import theme.AppColors;

import typography.AppTypography;

import v9.l_2;

import units.i_2;

/**
 * Composables for the horizontally scrolling strip of advantage cards. The lists, handlers and bit
 * masks below follow one shared parameter layout.
 */
public abstract class LandingAdvantageComposablesKt {

    /**
     * Fallback handler for AdvantageItem when bit 4 of i11 is set. It drops every event.
     */
    private static final s_2 ignoreAdvantageClick(WorkTypeCategoriesScreens event) {
        return s_2.a;
    }

    /**
     * Fallback handler for AdvantagesList when bit 4 of i11 is set. It drops every event.
     */
    private static final s_2 ignoreListClick(WorkTypeCategoriesScreens event) {
        return s_2.a;
    }

    /**
     * Emits an Info event only for non-null, non-empty info, so null or "" produces nothing. The
     * enabled flag and the info icon use the same test, and all three must stay in sync.
     */
    private static final s_2 onAdvantageInfoClick(LandingAdvantage advantage, l_2 function1) {
        CharSequence info = advantage.getInfo();
        if (info != null && info.length() != 0) {
            function1.invoke(new WorkTypeCategoriesScreens.Info(advantage.getInfo()));
        }
        return s_2.a;
    }

    /**
     * Re-entry point for a later pass. It forces bit 0 of i10 on before calling AdvantageItem
     * again.
     */
    private static final s_2 AdvantageItemRecompose(Modifier modifier, LandingAdvantage landingAdvantage, l_2 function1, int i10, int i11, Composer composer, int i12) {
        AdvantageItem(modifier, landingAdvantage, function1, composer, RecomposeScopeImplKt.a(i10 | 1), i11);
        return s_2.a;
    }

    /**
     * In i11, bit 1 marks modifier as defaulted, bit 2 marks advantage and bit 4 marks function1.
     * In i10, each parameter has a 3-bit field: 14 for modifier, 112 for advantage and 896 for
     * function1.
     */
    public static final void AdvantageItem(Modifier modifier, final LandingAdvantage advantage, l_2 function1, Composer composer, final int i10, final int i11) {
        int i12;
        Modifier modifier2;
        final l_2 function12;
        Composer composerJ = composer.j(167075495);
        int i13 = i11 & 1;
        if (i13 != 0) {
            i12 = i10 | 6;
            modifier2 = modifier;
        } else {
            // The modifier field is filled from W() only when the caller left it at 0.
            if ((i10 & 14) == 0) {
                modifier2 = modifier;
                i12 = (composerJ.W(modifier2) ? 4 : 2) | i10;
            } else {
                modifier2 = modifier;
                i12 = i10;
            }
        }
        if ((i11 & 2) != 0) {
            i12 |= 48;
        } else if ((i10 & 112) == 0) {
            i12 |= composerJ.W(advantage) ? 32 : 16;
        }
        int i14 = i11 & 4;
        if (i14 != 0) {
            i12 |= 384;
        } else if ((i10 & 896) == 0) {
            i12 |= composerJ.E(function1) ? 256 : 128;
        }
        // 731 selects the three fields. 146 is 2 + 16 + 128, the "unchanged" value in each field.
        // Only then, and only if k() is true, does the else branch run instead of the body.
        if ((i12 & 731) != 146 || !composerJ.k()) {
            Modifier modifierI = i13 != 0 ? Modifier.v1 : modifier2;
            if (i14 != 0) {
                function1 = new l_2() {
                    @Override
                    public final Object invoke(Object obj) {
                        return LandingAdvantageComposablesKt.ignoreAdvantageClick((WorkTypeCategoriesScreens) obj);
                    }
                };
            }
            Modifier modifierB = BackgroundKt.d(ClipKt.a(SizeKt.w(SizeKt.i(modifierI, i_2.h(97)), i_2.h(160)), E.g_2.c(i_2.h(16))), AppColors.Card.INSTANCE.background(), null, 2, null);
            // The card reacts to clicks only when the advantage has info to show
            boolean enabled = (advantage.getInfo() == null || advantage.getInfo().length() == 0) ? false : true;
            composerJ.X(-1337923118);
            // 256 and 32 are the "changed" values of the function1 and advantage fields. Either
            // one rebuilds the cached click lambda so it never holds a stale advantage or handler.
            boolean changed = ((i12 & 896) == 256) | ((i12 & 112) == 32);
            Object objC = composerJ.C();
            if (changed || objC == Composer.a.a()) {
                final l_2 onEvent = function1;
                objC = (v9.a_2) () -> LandingAdvantageComposablesKt.onAdvantageInfoClick(advantage, onEvent);
                composerJ.u(objC);
            }
            v9.a_2 onClick = (v9.a_2) objC;
            composerJ.R();
            // The enabled flag from above is passed here, so a card without info ignores clicks.
            Modifier modifierN = PaddingKt.n(ClickableKt.p(modifierB, enabled, null, null, null, onClick, 14, null), i_2.h(12));
            MeasurePolicy measurePolicyA = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), composerJ, 0);
            int iA = Long.hashCode(ComposablesKt.b(composerJ, 0));
            CompositionLocalMap compositionLocalMapS = composerJ.s();
            Modifier modifierF = ComposedModifierKt.f(composerJ, modifierN);
            ComposeUiNode.Companion companion = ComposeUiNode.z1;
            v9.a_2 nodeFactory = companion.b();
            if (composerJ.l() == null) {
                ComposablesKt.d();
            }
            composerJ.H();
            if (composerJ.g()) {
                composerJ.M(nodeFactory);
            } else {
                composerJ.t();
            }
            Composer composerA = Updater.b(composerJ);
            Updater.f(composerA, measurePolicyA, companion.f());
            Updater.f(composerA, compositionLocalMapS, companion.h());
            Updater.c(composerA, iA, companion.c());
            Updater.d(composerA, companion.a());
            Updater.f(composerA, modifierF, companion.g());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.a;
            Modifier.Companion companion2 = Modifier.v1;
            Modifier modifierI2 = SizeKt.i(PaddingKt.r(companion2, 0.0f, 0.0f, 0.0f, i_2.h(8), 7, null), i_2.h(24));
            float fH = i_2.h(24);
            q_2.a(advantage.getIcon(), "Image", SizeKt.w(modifierI2, fH), null, null, null, ContentScale.a.a(), 0.0f, null, 0, false, composerJ, 1573296, 0, 1976);
            Modifier modifierH = SizeKt.h(companion2, 0.0f, 1, null);
            MeasurePolicy measurePolicyB = RowKt.b(Arrangement.a.i(), Alignment.a.l(), composerJ, 0);
            int iA2 = Long.hashCode(ComposablesKt.b(composerJ, 0));
            CompositionLocalMap compositionLocalMapS2 = composerJ.s();
            Modifier modifierF2 = ComposedModifierKt.f(composerJ, modifierH);
            v9.a_2 nodeFactory2 = companion.b();
            if (composerJ.l() == null) {
                ComposablesKt.d();
            }
            composerJ.H();
            if (composerJ.g()) {
                composerJ.M(nodeFactory2);
            } else {
                composerJ.t();
            }
            Composer composerA2 = Updater.b(composerJ);
            Updater.f(composerA2, measurePolicyB, companion.f());
            Updater.f(composerA2, compositionLocalMapS2, companion.h());
            Updater.c(composerA2, iA2, companion.c());
            Updater.d(composerA2, companion.a());
            Updater.f(composerA2, modifierF2, companion.g());
            RowScope rowScope = RowScopeInstance.a;
            Modifier modifierC = RowScope.c(rowScope, companion2, 1.0f, false, 2, null);
            AppColors appColors = AppColors.INSTANCE;
            TextStyle textStyleC = TextStyle.c(AppTypography.Body.INSTANCE.style(), appColors.textColor(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null);
            function12 = function1;
            TextKt.l(advantage.getTitle(), modifierC, 0L, null, 0L, null, null, null, 0L, null, null, 0L, x0.r_2.a.b(), false, 2, 0, null, textStyleC, composerJ, 0, 24960, 110588);
            composerJ.X(1334694679);
            // The same non-empty info test as the click handler decides whether the info icon is
            // drawn.
            if (advantage.getInfo() != null && advantage.getInfo().length() != 0) {
                IconView.renderIcon(rowScope.d(companion2, Alignment.a.a()), Icons.InfoOutline, IconSize.XSmall, appColors.iconColor(), composerJ, 432, 0);
            }
            composerJ.R();
            composerJ.w();
            composerJ.w();
            modifier2 = modifierI;
        } else {
            composerJ.N();
            function12 = function1;
        }
        ScopeUpdateScope scopeUpdateScopeM = composerJ.m();
        if (scopeUpdateScopeM != null) {
            final Modifier modifier3 = modifier2;
            final l_2 function13 = function12;
            // Captures the resolved modifier and handler but passes the original i10 and i11, so
            // the default bits are applied again on the next pass.
            scopeUpdateScopeM.a((obj, obj2) -> LandingAdvantageComposablesKt.AdvantageItemRecompose(modifier3, advantage, function13, i10, i11, (Composer) obj, (Integer) obj2));
        }
    }

    private static final s_2 AdvantagesListRecompose(Modifier modifier, List list, l_2 function1, int i10, int i11, Composer composer, int i12) {
        AdvantagesList(modifier, list, function1, composer, RecomposeScopeImplKt.a(i10 | 1), i11);
        return s_2.a;
    }

    /**
     * i11 bit 1 defaults the modifier and bit 4 defaults the handler. advantages has no default
     * bit and must always be supplied.
     */
    public static final void AdvantagesList(Modifier modifier, final List advantages, l_2 function1, Composer composer, final int i10, final int i11) {
        Modifier modifier2;
        Composer composerJ = composer.j(1697700573);
        int i12 = i11 & 1;
        if (i12 != 0) {
            modifier2 = Modifier.v1;
        } else {
            modifier2 = modifier;
        }
        if ((i11 & 4) != 0) {
            function1 = new l_2() {
                @Override
                public final Object invoke(Object obj) {
                    return LandingAdvantageComposablesKt.ignoreListClick((WorkTypeCategoriesScreens) obj);
                }
            };
        }
        final ScrollState scrollStateD = ScrollKt.d(0, composerJ, 0, 1);
        Modifier modifierC = ScrollKt.c(PaddingKt.p(BackgroundKt.d(ClipKt.a(BackgroundKt.d(SizeKt.h(modifier2, 0.0f, 1, null), AppColors.INSTANCE.backgroundColor(), null, 2, null), E.g_2.e(i_2.h(20), i_2.h(20), 0.0f, 0.0f, 12, null)), AppColors.INSTANCE.surfaceColor(), null, 2, null), 0.0f, i_2.h(20), 1, null), scrollStateD, false, null, false, 14, null);
        MeasurePolicy measurePolicyB = RowKt.b(Arrangement.a.g(), Alignment.a.l(), composerJ, 6);
        int iA = Long.hashCode(ComposablesKt.b(composerJ, 0));
        CompositionLocalMap compositionLocalMapS = composerJ.s();
        Modifier modifierF = ComposedModifierKt.f(composerJ, modifierC);
        ComposeUiNode.Companion companion = ComposeUiNode.z1;
        v9.a_2 nodeFactory = companion.b();
        if (composerJ.l() == null) {
            ComposablesKt.d();
        }
        composerJ.H();
        if (composerJ.g()) {
            composerJ.M(nodeFactory);
        } else {
            composerJ.t();
        }
        Composer composerA = Updater.b(composerJ);
        Updater.f(composerA, measurePolicyB, companion.f());
        Updater.f(composerA, compositionLocalMapS, companion.h());
        Updater.c(composerA, iA, companion.c());
        Updater.d(composerA, companion.a());
        Updater.f(composerA, modifierF, companion.g());
        RowScopeInstance rowScopeInstance = RowScopeInstance.a;
        composerJ.X(1099371653);
        int i13 = 0;
        // Spacers of 16 go before the first item, 8 between neighbours and 16 after the last.
        // Three items give 16, 8, 8, 16, one item gives 16 and 16, and an empty list gives no
        // spacers.
        for (Object obj : advantages) {
            int i14 = i13 + 1;
            // The index only goes negative after int overflow, which takes more than
            // Integer.MAX_VALUE items.
            if (i13 < 0) {
                CollectionsKt.w();
            }
            LandingAdvantage landingAdvantage = (LandingAdvantage) obj;
            composerJ.X(1099372722);
            if (i13 == 0) {
                SpacerKt.a(SizeKt.w(Modifier.v1, i_2.h(16)), composerJ, 6);
            }
            composerJ.R();
            // Only the handler field (i10 & 896) is forwarded, since function1 is the third
            // parameter in both functions. Bit 1 makes each item use the default modifier.
            AdvantageItem(null, landingAdvantage, function1, composerJ, i10 & 896, 1);
            if (i13 == advantages.size() - 1) {
                composerJ.X(1210658881);
                SpacerKt.a(SizeKt.w(Modifier.v1, i_2.h(16)), composerJ, 6);
                composerJ.R();
            } else if (i13 < advantages.size() - 1) {
                composerJ.X(1210765986);
                SpacerKt.a(SizeKt.w(Modifier.v1, i_2.h(8)), composerJ, 6);
                composerJ.R();
            } else {
                composerJ.X(1210834217);
                composerJ.R();
            }
            i13 = i14;
        }
        composerJ.R();
        composerJ.w();
        ScopeUpdateScope scopeUpdateScopeM = composerJ.m();
        if (scopeUpdateScopeM != null) {
            final Modifier modifier3 = modifier2;
            final l_2 function13 = function1;
            scopeUpdateScopeM.a((obj2, obj3) -> LandingAdvantageComposablesKt.AdvantagesListRecompose(modifier3, advantages, function13, i10, i11, (Composer) obj2, (Integer) obj3));
        }
    }
}
