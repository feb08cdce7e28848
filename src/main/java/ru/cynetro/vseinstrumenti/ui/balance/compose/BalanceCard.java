/*
 * Renders a full-width balance row as a Compose layout built by hand: a row node holding a 44dp
 * rounded icon box and a 44dp-high box that wraps a column with the label and the amount.
 * balanceContent opens a restart group, works out which of its four parameters changed, and then
 * either skips the whole body or emits the nested nodes. Each node is started, filled through the
 * ComposeUiNode setters and later closed by endNode in reverse order of opening. isLoading and
 * isError choose between a skeleton, an error message and the rendered price, and together with
 * the price sign they choose the icon colors. When the composer returns a restart scope, a lambda
 * is stored that calls balanceContent again with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import app.ui.skeleton.SkeletonKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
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
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;


import ru.cynetro.vseinstrumenti.data.model.Price;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

// Balance row: a wallet icon followed by a column with the label and the amount, or a skeleton while loading.
public abstract class BalanceCard {
    /**
     * Composable entry point. changed holds three flag bits per parameter (modifier, isLoading,
     * price, isError) plus a force bit at bit 0. defaults has one bit per parameter left to its
     * default, but only the modifier is replaced by a default value in the body.
     */
    public static final void balanceContent(Modifier modifier, final boolean isLoading, final Price price, final boolean isError, Composer composer, final int changed, final int defaults) {
        int dirty;
        Modifier modifier2;
        // Restart group with a fixed key; it is closed by endRestartGroup below on both the skip
        // path and the compose path.
        Composer current = composer.startRestartGroup(1976008658);
        // A defaulted modifier has its slot marked static (6), since the default Modifier never
        // changes.
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 14) == 0) {
            modifier2 = modifier;
            dirty = (current.changed(modifier2) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        // Same scheme for isLoading, shifted three bits: 48 static, 32 different, 16 same. price
        // uses 384/256/128 and isError uses 3072/2048/1024.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.changed(isLoading) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= current.changed(price) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= current.changed(isError) ? 2048 : 1024;
        }
        // 1170 is 2+16+128+1024, the "same" value for each parameter. The mask also covers bit 0
        // and the high bit of each group, so the body is skipped only when nothing is forced, each
        // parameter is same or static, and the composer permits skipping. Example: isLoading
        // flipping sets 32 instead of 16, and the test fails.
        if ((dirty & 5851) == 1170 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            // The default modifier is resolved only on the compose path; the restart lambda passes
            // defaults on, so it is resolved again there.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            Alignment.Companion companion = Alignment.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            // The row lays out its children from the start and aligns them to the top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), companion.getTop(), current, 0);
            // The key hash and the current composition locals are read before the node is created
            // and stored into it below.
            int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap rowLocals = current.getCurrentCompositionLocalMap();
            // The caller's modifier is widened to full width and given the app background color
            // behind the icon and the text.
            Modifier rowModifier = ComposedModifierKt.materializeModifier(current,
                    ComposeJava.background(SizeKt.fillMaxWidth(modifier2, 1.0F),
                    AppColors.INSTANCE.getBackgroundColor()));
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            // Emitting a node needs an applier; without one, the invalidApplier path is taken.
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            // On first composition a new layout node is built from the constructor; on
            // recomposition the existing node at this position is reused.
            if (current.getInserting()) {
                current.createNode(rowFactory);
            } else {
                current.useNode();
            }
            Composer rowUpdater = current;
            // Measure policy, locals, key hash and modifier are pushed into the node, each through
            // the matching ComposeUiNode setter.
            ComposeJava.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowModifier, uiNode.getSetModifier());
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // The price colors are used only for a non-null price above zero; null, zero or
            // negative amounts get the theme's icon background. Example: price 0 gives the theme
            // color. Loading does not affect the background.
            final long iconBackground = price != null && price.getPrice() > 0 ? AppColors.PriceColors.INSTANCE.getIconBackground() : AppColors.AppTheme.INSTANCE.getIconBackground();
            // Loading and error are checked first, so either state shows the inactive tint
            // whatever the price. Otherwise a positive price picks the price tint, and anything
            // else gets the default icon tint.
            final long iconTint = (isLoading || isError) ? AppColors.AppColorSet.INSTANCE.getInactiveTint() : price != null && price.getPrice() > 0 ? AppColors.PriceColors.INSTANCE.getIconTint() : AppColors.AppColorSet.INSTANCE.getIconTint();
            // A 44dp square clipped to 12dp corners. The background is added after the clip, so
            // the fill follows the rounded shape.
            Modifier iconClip = ClipKt.clip(ComposeJava.size(Modifier.Companion, DpKt.getDp(44)),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(12)));
            Modifier iconBoxModifier = ComposeJava.background(iconClip, iconBackground);
            // The box centers the icon; false leaves minimum constraints unpropagated to the
            // child.
            MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion.getCenter(), false);
            int iconBoxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap iconBoxLocals = current.getCurrentCompositionLocalMap();
            Modifier iconBoxMaterialized = ComposedModifierKt.materializeModifier(current, iconBoxModifier);
            Function0 iconBoxFactory = uiNode.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(iconBoxFactory);
            } else {
                current.useNode();
            }
            Composer iconBoxUpdater = current;
            ComposeJava.set(iconBoxUpdater, iconBoxPolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(iconBoxUpdater, iconBoxLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(iconBoxUpdater, iconBoxKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(iconBoxUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(iconBoxUpdater, iconBoxMaterialized, uiNode.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The wallet icon is drawn inside the icon box with the tint chosen above.
            IconView.renderIcon(null, Icons.Wallet, IconSize.Normal, iconTint, current, 432, 1);
            // Closes the icon box, so the next box becomes its sibling in the row rather than its
            // child.
            current.endNode();
            // The second box is also centered and 44dp high, so the text column sits vertically
            // centered against the icon.
            MeasurePolicy textBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion.getCenter(), false);
            int textBoxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap textBoxLocals = current.getCurrentCompositionLocalMap();
            Modifier textBoxModifier = ComposedModifierKt.materializeModifier(current,
                    ComposeJava.height(Modifier.Companion, DpKt.getDp(44)));
            Function0 textBoxFactory = uiNode.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(textBoxFactory);
            } else {
                current.useNode();
            }
            Composer textBoxUpdater = current;
            ComposeJava.set(textBoxUpdater, textBoxPolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(textBoxUpdater, textBoxLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(textBoxUpdater, textBoxKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(textBoxUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(textBoxUpdater, textBoxModifier, uiNode.getSetModifier());
            // Start padding of 12dp only, which sets the gap between the icon and the text.
            Modifier columnPadding = ComposeJava.padding(Modifier.Companion, DpKt.getDp(12), 0.0F, 0.0F, 0.0F);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), companion.getStart(), current, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap columnLocals = current.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(current, columnPadding);
            Function0 columnFactory = uiNode.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(columnFactory);
            } else {
                current.useNode();
            }
            Composer columnUpdater = current;
            ComposeJava.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnModifier, uiNode.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            // The label has its own replace group, so showing or hiding it on error or loading
            // does not disturb the slots of the content after it.
            current.startReplaceGroup(-1782773758);
            // The label shows only in the normal state; loading and error both hide it.
            if (!isError && !isLoading) {
                ComposeJava.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017731, current,
                        0), null, AppColors.TextColors.INSTANCE.getLabel(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Title.INSTANCE.getSmall(), current, 0, 0, 131066);
            }
            current.endReplaceGroup();
            // Loading wins over error: a 130dp by 25dp skeleton with 8dp corners is shown even
            // when isError is also true.
            if (isLoading) {
                current.startReplaceGroup(569409077);
                SkeletonKt.Skeleton(ComposeJava.width(ComposeJava.height(ClipKt.clip(Modifier.Companion,
                        ComposeJava.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(25)), DpKt.getDp(130)), null, current, 0, 2);
                current.endReplaceGroup();
            } else {
                // Each branch has a replace group with its own key, so switching between error
                // text and price text keeps the slots apart.
                current.startReplaceGroup(568918068);
                String text;
                // An error shows a fixed string resource in place of the amount.
                if (isError) {
                    current.startReplaceGroup(568977247);
                    text = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017537, current, 0);
                    current.endReplaceGroup();
                } else {
                    current.startReplaceGroup(569083825);
                    // With no price, or when render returns null, a fallback string resource is
                    // shown.
                    String rendered = price != null ? price.render() : null;
                    text = rendered == null ? androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017538, current, 0) : rendered;
                    current.endReplaceGroup();
                }
                // Error text uses the error color; price or fallback text uses the primary text
                // color. Both use the regular body style.
                ComposeJava.Text(text, null,
                        isError ? AppColors.TextColors.INSTANCE.getError() : AppColors.TextColors.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.Body.INSTANCE.getRegular(), current, 0, 0, 131066);
                current.endReplaceGroup();
            }
            // These three endNode calls close the column, the text box and the row, in reverse
            // order of opening; the icon box was already closed. Dropping one would leave the node
            // nesting unbalanced.
            current.endNode();
            current.endNode();
            current.endNode();
        }
        // endRestartGroup returns a scope only when this group may need recomposing; otherwise no
        // restart lambda is stored.
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            // Final copy of the modifier, captured by the lambda together with the other
            // arguments.
            final Modifier restartModifier = modifier2;
            // On recomposition the runtime calls this with a composer and flags, and it re-enters
            // balanceContent with the saved changed and defaults values.
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object innerComposer, Object innerChanged) {
                    return BalanceCard.restartBalanceContent(restartModifier, isLoading, price, isError, changed, defaults, (Composer) innerComposer, ((Integer) innerChanged).intValue());
                }
            });
        }
    }

    /**
     * changed | 1 sets the force bit, which the skip test treats as a reason to run the body.
     * updateChangedFlags adjusts the saved flags for reuse. defaults is passed on unchanged, so a
     * defaulted modifier is resolved again. Returns Unit to satisfy Function2.
     */
    private static final Unit restartBalanceContent(Modifier modifier, boolean isLoading, Price price, boolean isError, int changed, int defaults, Composer composer, int flags) {
        balanceContent(modifier, isLoading, price, isError, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
