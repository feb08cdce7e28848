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

import app.compose.CoilJava;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LandingAdvantage;

import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Composables for the horizontally scrolling strip of advantage cards. The lists, handlers and bit
 * masks below follow one shared parameter layout.
 */
public abstract class LandingAdvantageComposablesKt {

    /**
     * Fallback handler for AdvantageItem when bit 4 of i11 is set. It drops every event.
     */
    private static final Unit ignoreAdvantageClick(LandingB2BEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Fallback handler for AdvantagesList when bit 4 of i11 is set. It drops every event.
     */
    private static final Unit ignoreListClick(LandingB2BEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Emits an Info event only for non-null, non-empty info, so null or "" produces nothing. The
     * enabled flag and the info icon use the same test, and all three must stay in sync.
     */
    private static final Unit onAdvantageInfoClick(LandingAdvantage advantage, Function1 function1) {
        CharSequence info = advantage.getInfo();
        if (info != null && info.length() != 0) {
            function1.invoke(new LandingB2BEvent.InfoClick(advantage.getInfo()));
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for a later pass. It forces bit 0 of i10 on before calling AdvantageItem
     * again.
     */
    private static final Unit AdvantageItemRecompose(Modifier modifier, LandingAdvantage landingAdvantage, Function1 function1, int i10, int i11, Composer composer, int i12) {
        AdvantageItem(modifier, landingAdvantage, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1), i11);
        return Unit.INSTANCE;
    }

    /**
     * In i11, bit 1 marks modifier as defaulted, bit 2 marks advantage and bit 4 marks function1.
     * In i10, each parameter has a 3-bit field: 14 for modifier, 112 for advantage and 896 for
     * function1.
     */
    public static final void AdvantageItem(Modifier modifier, final LandingAdvantage advantage, Function1 function1, Composer composer, final int i10, final int i11) {
        int i12;
        Modifier modifier2;
        final Function1 function12;
        Composer composerJ = composer.startRestartGroup(167075495);
        int i13 = i11 & 1;
        if (i13 != 0) {
            i12 = i10 | 6;
            modifier2 = modifier;
        } else {
            // The modifier field is filled from W() only when the caller left it at 0.
            if ((i10 & 14) == 0) {
                modifier2 = modifier;
                i12 = (composerJ.changed(modifier2) ? 4 : 2) | i10;
            } else {
                modifier2 = modifier;
                i12 = i10;
            }
        }
        if ((i11 & 2) != 0) {
            i12 |= 48;
        } else if ((i10 & 112) == 0) {
            i12 |= composerJ.changed(advantage) ? 32 : 16;
        }
        int i14 = i11 & 4;
        if (i14 != 0) {
            i12 |= 384;
        } else if ((i10 & 896) == 0) {
            i12 |= composerJ.changedInstance(function1) ? 256 : 128;
        }
        // 731 selects the three fields. 146 is 2 + 16 + 128, the "unchanged" value in each field.
        // Only then, and only if k() is true, does the else branch run instead of the body.
        if ((i12 & 731) != 146 || !composerJ.getSkipping()) {
            Modifier modifierI = i13 != 0 ? Modifier.Companion : modifier2;
            if (i14 != 0) {
                function1 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return LandingAdvantageComposablesKt.ignoreAdvantageClick((LandingB2BEvent) obj);
                    }
                };
            }
            Modifier modifierB = ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(modifierI,
                    DpKt.getDp(97)), DpKt.getDp(160)), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), AppColors.Card.INSTANCE.background());
            // The card reacts to clicks only when the advantage has info to show
            boolean enabled = (advantage.getInfo() == null || advantage.getInfo().length() == 0) ? false : true;
            composerJ.startReplaceGroup(-1337923118);
            // 256 and 32 are the "changed" values of the function1 and advantage fields. Either
            // one rebuilds the cached click lambda so it never holds a stale advantage or handler.
            boolean changed = ((i12 & 896) == 256) | ((i12 & 112) == 32);
            Object objC = composerJ.rememberedValue();
            if (changed || objC == Composer.Companion.getEmpty()) {
                final Function1 onEvent = function1;
                objC = (kotlin.jvm.functions.Function0) () -> LandingAdvantageComposablesKt.onAdvantageInfoClick(advantage, onEvent);
                composerJ.updateRememberedValue(objC);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) objC;
            composerJ.endReplaceGroup();
            // The enabled flag from above is passed here, so a card without info ignores clicks.
            Modifier modifierN = ComposeJava.padding(ComposeJava.clickable(modifierB, enabled, null, null, null, onClick), DpKt.getDp(12));
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composerJ, 0);
            int iA = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerJ, 0));
            CompositionLocalMap compositionLocalMapS = composerJ.getCurrentCompositionLocalMap();
            Modifier modifierF = ComposedModifierKt.materializeModifier(composerJ, modifierN);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = companion.getConstructor();
            if (composerJ.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerJ.startReusableNode();
            if (composerJ.getInserting()) {
                composerJ.createNode(nodeFactory);
            } else {
                composerJ.useNode();
            }
            Composer composerA = composerJ;
            ComposeJava.set(composerA, measurePolicyA, companion.getSetMeasurePolicy());
            ComposeJava.set(composerA, compositionLocalMapS, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerA, iA, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerA, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerA, modifierF, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            Modifier modifierI2 = ComposeJava.height(ComposeJava.padding(companion2, 0.0F, 0.0F, 0.0F, DpKt.getDp(8)), DpKt.getDp(24));
            float fH = DpKt.getDp(24);
            CoilJava.AsyncImage(advantage.getIcon(), "Image", ComposeJava.width(modifierI2, fH), null, null, null,
                    ContentScale.Companion.getCrop(), 0.0f, null, 0, false, composerJ, 1573296, 0, 1976);
            Modifier modifierH = SizeKt.fillMaxWidth(companion2, 1.0F);
            MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), composerJ, 0);
            int iA2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerJ, 0));
            CompositionLocalMap compositionLocalMapS2 = composerJ.getCurrentCompositionLocalMap();
            Modifier modifierF2 = ComposedModifierKt.materializeModifier(composerJ, modifierH);
            kotlin.jvm.functions.Function0 nodeFactory2 = companion.getConstructor();
            if (composerJ.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerJ.startReusableNode();
            if (composerJ.getInserting()) {
                composerJ.createNode(nodeFactory2);
            } else {
                composerJ.useNode();
            }
            Composer composerA2 = composerJ;
            ComposeJava.set(composerA2, measurePolicyB, companion.getSetMeasurePolicy());
            ComposeJava.set(composerA2, compositionLocalMapS2, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerA2, iA2, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerA2, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerA2, modifierF2, companion.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            Modifier modifierC = rowScope.weight(companion2, 1.0f, true);
            AppColors appColors = AppColors.INSTANCE;
            TextStyle textStyleC = ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), appColors.textColor());
            function12 = function1;
            ComposeJava.Text(advantage.getTitle(), modifierC, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                    ComposeJava.getEllipsis(androidx.compose.ui.text.style.TextOverflow.Companion), false, 2, 0, null, textStyleC, composerJ, 0, 24960, 110588);
            composerJ.startReplaceGroup(1334694679);
            // The same non-empty info test as the click handler decides whether the info icon is
            // drawn.
            if (advantage.getInfo() != null && advantage.getInfo().length() != 0) {
                IconView.renderIcon(rowScope.align(companion2, Alignment.Companion.getBottom()), Icons.InfoOutline, IconSize.XSmall, appColors.iconColor(), composerJ, 432, 0);
            }
            composerJ.endReplaceGroup();
            composerJ.endNode();
            composerJ.endNode();
            modifier2 = modifierI;
        } else {
            composerJ.skipToGroupEnd();
            function12 = function1;
        }
        ScopeUpdateScope scopeUpdateScopeM = composerJ.endRestartGroup();
        if (scopeUpdateScopeM != null) {
            final Modifier modifier3 = modifier2;
            final Function1 function13 = function12;
            // Captures the resolved modifier and handler but passes the original i10 and i11, so
            // the default bits are applied again on the next pass.
            scopeUpdateScopeM.updateScope((obj,
                    obj2) -> LandingAdvantageComposablesKt.AdvantageItemRecompose(modifier3, advantage, function13, i10, i11, (Composer) obj, (Integer) obj2));
        }
    }

    private static final Unit AdvantagesListRecompose(Modifier modifier, List list, Function1 function1, int i10, int i11, Composer composer, int i12) {
        AdvantagesList(modifier, list, function1, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1), i11);
        return Unit.INSTANCE;
    }

    /**
     * i11 bit 1 defaults the modifier and bit 4 defaults the handler. advantages has no default
     * bit and must always be supplied.
     */
    public static final void AdvantagesList(Modifier modifier, final List advantages, Function1 function1, Composer composer, final int i10, final int i11) {
        Modifier modifier2;
        Composer composerJ = composer.startRestartGroup(1697700573);
        int i12 = i11 & 1;
        if (i12 != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        if ((i11 & 4) != 0) {
            function1 = new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    return LandingAdvantageComposablesKt.ignoreListClick((LandingB2BEvent) obj);
                }
            };
        }
        final ScrollState scrollStateD = ScrollKt.rememberScrollState(0, composerJ, 0, 1);
        Modifier modifierC = ScrollKt.horizontalScroll(ComposeJava.padding(ComposeJava.background(ClipKt.clip(ComposeJava.background(SizeKt.fillMaxWidth(modifier2, 1.0F), AppColors.INSTANCE.backgroundColor()), ComposeJava.RoundedCornerShape(DpKt.getDp(20), DpKt.getDp(20), 0.0F, 0.0F)), AppColors.INSTANCE.surfaceColor()), 0.0F, DpKt.getDp(20)), scrollStateD, true, null, false);
        MeasurePolicy measurePolicyB = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                Alignment.Companion.getTop(), composerJ, 6);
        int iA = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerJ, 0));
        CompositionLocalMap compositionLocalMapS = composerJ.getCurrentCompositionLocalMap();
        Modifier modifierF = ComposedModifierKt.materializeModifier(composerJ, modifierC);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 nodeFactory = companion.getConstructor();
        if (composerJ.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerJ.startReusableNode();
        if (composerJ.getInserting()) {
            composerJ.createNode(nodeFactory);
        } else {
            composerJ.useNode();
        }
        Composer composerA = composerJ;
        ComposeJava.set(composerA, measurePolicyB, companion.getSetMeasurePolicy());
        ComposeJava.set(composerA, compositionLocalMapS, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(composerA, iA, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerA, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerA, modifierF, companion.getSetModifier());
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        composerJ.startReplaceGroup(1099371653);
        int i13 = 0;
        // Spacers of 16 go before the first item, 8 between neighbours and 16 after the last.
        // Three items give 16, 8, 8, 16, one item gives 16 and 16, and an empty list gives no
        // spacers.
        for (Object obj : advantages) {
            int i14 = i13 + 1;
            // The index only goes negative after int overflow, which takes more than
            // Integer.MAX_VALUE items.
            if (i13 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            LandingAdvantage landingAdvantage = (LandingAdvantage) obj;
            composerJ.startReplaceGroup(1099372722);
            if (i13 == 0) {
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(16)), composerJ, 6);
            }
            composerJ.endReplaceGroup();
            // Only the handler field (i10 & 896) is forwarded, since function1 is the third
            // parameter in both functions. Bit 1 makes each item use the default modifier.
            AdvantageItem(null, landingAdvantage, function1, composerJ, i10 & 896, 1);
            if (i13 == advantages.size() - 1) {
                composerJ.startReplaceGroup(1210658881);
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(16)), composerJ, 6);
                composerJ.endReplaceGroup();
            } else if (i13 < advantages.size() - 1) {
                composerJ.startReplaceGroup(1210765986);
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(8)), composerJ, 6);
                composerJ.endReplaceGroup();
            } else {
                composerJ.startReplaceGroup(1210834217);
                composerJ.endReplaceGroup();
            }
            i13 = i14;
        }
        composerJ.endReplaceGroup();
        composerJ.endNode();
        ScopeUpdateScope scopeUpdateScopeM = composerJ.endRestartGroup();
        if (scopeUpdateScopeM != null) {
            final Modifier modifier3 = modifier2;
            final Function1 function13 = function1;
            scopeUpdateScopeM.updateScope((obj2,
                    obj3) -> LandingAdvantageComposablesKt.AdvantagesListRecompose(modifier3, advantages, function13, i10, i11, (Composer) obj2, (Integer) obj3));
        }
    }
}
