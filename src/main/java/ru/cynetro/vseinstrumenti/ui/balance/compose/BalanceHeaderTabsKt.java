/*
 * Draws the balance tab row by calling the Composer directly. drawHeaderTabs opens a restart group
 * and resolves defaults from the defaults mask. It emits one row node holding one equal-width
 * Button per BalanceTab. It then registers a restart lambda that calls it again with the same
 * arguments. Each button's click handler is remembered per position and calls that tab's onClick
 * with its id. The paired start and end calls on the Composer must stay in the order shown.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import app.ui.button.ButtonColorScheme;

import theme.AppColors;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class BalanceHeaderTabsKt {
    /**
     * Bit 0 of defaults picks Modifier.Companion and bit 1 picks OPERATIONS as the selected tab;
     * list has no default. For example, defaults = 3 ignores both arguments and highlights
     * OPERATIONS. The changed mask is never tested for skipping, so every call emits the row
     * again.
     */
    public static final void drawHeaderTabs(Modifier modifier, BalanceHeaderTab balanceHeaderTab, List<BalanceTab> list, Composer composer, int changed, int defaults) {
        Composer currentComposer = composer.startRestartGroup(-2019985119);
        Modifier companion;
        if ((defaults & 1) != 0) {
            companion = Modifier.Companion;
        } else {
            companion = modifier;
        }
        BalanceHeaderTab selectedTab;
        if ((defaults & 2) != 0) {
            selectedTab = BalanceHeaderTab.OPERATIONS;
        } else {
            selectedTab = balanceHeaderTab;
        }
        // 12 dp is both the top padding above the row and the corner radius of its clip.
        float spacing = 12;
        Modifier paddedModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F);
        Modifier originalModifier = companion;
        // Padding comes before the clip, so the rounded clip and the background after it cover
        // only the area below the 12 dp gap.
        Modifier clippedModifier = ClipKt.clip(paddedModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(spacing)));
        // 44 dp is used for the row height and for every button height.
        float tabHeight = 44;
        Modifier rowModifier = SizeKt.fillMaxWidth(ComposeJava.background(ComposeJava.height(clippedModifier,
                DpKt.getDp(tabHeight)), AppColors.INSTANCE.tabsBackground()), 1.0F);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), currentComposer, 0);
        // The key hash, locals and materialized modifier are read before the node is created or
        // reused, then written into it just after.
        int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(currentComposer, 0));
        CompositionLocalMap locals = currentComposer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier(currentComposer, rowModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 factory = node.getConstructor();
        if (currentComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        // A node is created only while inserting, on first composition. Later compositions reuse
        // the existing node and reset its properties.
        if (currentComposer.getInserting()) {
            currentComposer.createNode(factory);
        } else {
            currentComposer.useNode();
        }
        Composer updater = currentComposer;
        ComposeJava.set(updater, rowPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, locals, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materialized, node.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // One replaceable group wraps the loop, so the number of buttons can differ between
        // compositions.
        currentComposer.startReplaceGroup(-895759133);
        for (BalanceTab balanceTab : list) {
            // Weight 1 with fill true splits the width evenly: with three tabs each gets one
            // third, and a single tab takes the whole row.
            Modifier tabModifier = ComposeJava.height(rowScope.weight(Modifier.Companion, 1.0F, true), DpKt.getDp(tabHeight));
            // The selected tab is drawn Outline and every other tab Fill, comparing ids with ==.
            ButtonStyle buttonStyle = balanceTab.getId() == selectedTab ? ButtonStyle.Outline : ButtonStyle.Fill;
            ButtonColorScheme.MonochromeScheme colorScheme = new ButtonColorScheme.MonochromeScheme();
            ButtonSize buttonSize = ButtonSize.Large;
            String title = balanceTab.getTitle();
            currentComposer.startReplaceGroup(-603317786);
            boolean tabChanged = currentComposer.changed(balanceTab);
            Object remembered = currentComposer.rememberedValue();
            // The click lambda is rebuilt only when changed reports a different BalanceTab at this
            // position, or when nothing is stored yet. Otherwise the stored lambda, bound to the
            // earlier equal tab, is reused.
            if (tabChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = (Function0) () -> drawHeaderTabs$lambda$3$lambda$2(balanceTab);
                currentComposer.updateRememberedValue(remembered);
            }
            Function0 onClick = (Function0) remembered;
            currentComposer.endReplaceGroup();
            ButtonKt.Button(tabModifier, buttonStyle, buttonSize, colorScheme, title, null, null, false, false, null, null, onClick, currentComposer,
                    ButtonColorScheme.MonochromeScheme.$stable << 9 | 0x180, 0, 2016);
        }
        currentComposer.endReplaceGroup();
        // Closes the row node. It must come after the loop so the buttons become the row's
        // children.
        currentComposer.endNode();
        ScopeUpdateScope scope = currentComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved modifier and tab. defaults is also passed on, so a restart
            // resolves to the same values.
            BalanceHeaderTab restartTab = selectedTab;
            scope.updateScope((nextComposer, ignored) -> drawHeaderTabs$lambda$4(originalModifier, restartTab, list, changed, defaults, (Composer) nextComposer, (Integer) ignored));
        }
    }

    /**
     * Click handler for one tab: it passes the tab's own id to its onClick.
     */
    private static final Unit drawHeaderTabs$lambda$3$lambda$2(BalanceTab balanceTab) {
        balanceTab.getOnClick().invoke(balanceTab.getId());
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point. It ORs 1 into changed, runs the mask through updateChangedFlags and
     * draws again; the last int is unused.
     */
    private static final Unit drawHeaderTabs$lambda$4(Modifier modifier, BalanceHeaderTab balanceHeaderTab, List<BalanceTab> list, int changed, int defaults, Composer composer, int ignored) {
        drawHeaderTabs(modifier, balanceHeaderTab, list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
