/*
 * Draws a clickable best-price card for a BestPriceV2 value with Jetpack Compose. The card color
 * comes from the model's background color string, or the theme card color when that string is
 * missing or cannot be parsed. The body is a full-width row that holds an icon box, a column with
 * the title and subtitle, and a trailing arrow icon. Layout nodes are opened and closed by hand on
 * the composer, so each startReusableNode must be closed by an endNode in the reverse order of
 * opening. When the restart group ends, a lambda is registered that calls BestPriceCard again with
 * the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.product.bestpriceblock;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import app.compose.CoilJava;
import android.graphics.Color;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;



import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.ui.compose.IconView;

import ru.cynetro.vseinstrumenti.data.model.BestPriceV2;

import androidx.compose.foundation.shape.RoundedCornerShape;

import theme.AppColors;

import typography.AppTypography;

import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members, and BestPriceCard is its single public entry point.
 */
public abstract class BestPriceCardKt {
    /**
     * Bit 0 of defaults marks modifier as omitted by the caller; changed carries the per-parameter
     * change flags that decide whether the remembered click lambda is rebuilt.
     */
    public static final void BestPriceCard(Modifier modifier, final BestPriceV2 bestPrice, final Function0 onClick, Composer composer, final int changed, final int defaults) {
        long containerColor;
        // Opens the restart group that endRestartGroup closes at the end of this method; the
        // restart lambda is registered against this group.
        Composer startedComposer = composer.startRestartGroup(-1019407059);
        // With defaults = 1 the incoming modifier is ignored and replaced by the empty
        // Modifier.Companion.
        if ((defaults & 1) != 0) {
            modifier = Modifier.Companion;
        }
        // Falls back to the theme card color when the color is missing or cannot be parsed
        try {
            String backgroundColor = bestPrice.getBackgroundColor();
            // Color.parseColor turns a string such as "#FF0000" into the ARGB int 0xFFFF0000 and
            // throws IllegalArgumentException on an unknown format, which the catch below maps to
            // the theme card color.
            Integer parsedColor = backgroundColor != null ? Integer.valueOf(Color.parseColor(backgroundColor)) : null;
            containerColor = parsedColor != null ? ColorKt.Color(parsedColor.intValue()) : AppColors.Backgrounds.INSTANCE.card();
        } catch (Exception unused) {
            containerColor = AppColors.Backgrounds.INSTANCE.card();
        }
        // Wraps the remember-style lookup of the click lambda in its own replaceable group so the
        // slot it uses stays in a stable position.
        startedComposer.startReplaceGroup(1244254422);
        // The onClick flags sit under mask 896. Bits of 0 give 0 ^ 384 = 384 > 256, so
        // composer.changed(onClick) is asked. Bits of 128 give 256, which is not > 256, so no
        // check is made. When (changed & 384) == 256, the lambda is rebuilt without asking.
        boolean invalid = (changed & 896 ^ 384) > 256 && startedComposer.changed(onClick) || (changed & 384) == 256;
        Object remembered = startedComposer.rememberedValue();
        // The Empty sentinel means nothing was stored yet, so on the first composition a lambda is
        // always created and stored.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Wraps onClick in a Function0 that runs it and returns Unit, so the same instance
            // stays in use across recompositions until onClick is seen as changed.
            remembered = (Function0) () -> BestPriceCard$lambda$4$lambda$3$lambda$2(onClick);
            startedComposer.updateRememberedValue(remembered);
        }
        final Function0 clickAction = (Function0) remembered;
        startedComposer.endReplaceGroup();
        // modifier is reassigned above, so a final copy is taken for the restart lambda to
        // capture.
        final Modifier resolvedModifier = modifier;
        // The card gets an enabled clickable modifier that runs the remembered lambda, a 12 dp
        // rounded shape, the computed container color, and a content lambda remembered under its
        // own key.
        CardKt.Card(ComposeJava.clickable(modifier, true, null, null, null, clickAction),
                ComposeJava.RoundedCornerShape(DpKt.getDp(12)), ComposeJava.cardColors(CardDefaults.INSTANCE,
                containerColor, 0L, 0L, 0L, startedComposer, CardDefaults.$stable << 12, 14), null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(222099999, true, new Function3() {
            // Builds an outer row whose children are a leading row (icon box, then the text
            // column) and an arrow icon. Each node is opened with startReusableNode and closed
            // with endNode in nested order.
            public final void content(ColumnScope columnScope, Composer contentComposer, int contentChanged) {
                // When the flags show no relevant change and the composer allows skipping, the
                // whole body is skipped and the previous content is kept.
                if ((contentChanged & 81) == 16 && contentComposer.getSkipping()) {
                    contentComposer.skipToGroupEnd();
                    return;
                }
                Arrangement arrangement = Arrangement.INSTANCE;
                // Space-evenly arrangement spreads the leading row and the arrow across the full
                // card width.
                Arrangement.HorizontalOrVertical horizontalArrangement = arrangement.getSpaceEvenly();
                Alignment.Companion alignment = Alignment.Companion;
                Alignment.Vertical rowAlignment = alignment.getCenterVertically();
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier fillWidthModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                // The 8 dp value is used for the outer row padding on all sides and as end padding
                // for the leading row, the icon box and the arrow.
                float padding = 8;
                Modifier rowModifier = ComposeJava.padding(fillWidthModifier, DpKt.getDp(padding));
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, rowAlignment, contentComposer, 54);
                // Each node receives the current composite key hash, so the hash is read right
                // before that node is opened.
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                CompositionLocalMap rowLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(contentComposer, rowModifier);
                ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                Function0 rowFactory = nodeCompanion.getConstructor();
                // A composer without an applier cannot create layout nodes, so invalidApplier is
                // called to fail before the node is opened.
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                // While inserting (first composition) a new node is built from the constructor;
                // otherwise the existing node at this position is reused.
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(rowFactory);
                } else {
                    contentComposer.useNode();
                }
                Composer rowUpdater = contentComposer;
                // The measure policy, composition locals and key hash are applied to the node
                // first, and the materialized modifier is applied last.
                ComposeJava.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

                // Leading part: image box followed by the texts
                Alignment.Vertical leadingAlignment = alignment.getCenterVertically();
                // End padding of 8 dp separates the leading group from the arrow.
                Modifier leadingModifier = ComposeJava.padding(modifierCompanion, 0.0F, 0.0F, DpKt.getDp(padding), 0.0F);
                MeasurePolicy leadingPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), leadingAlignment, contentComposer, 48);
                int leadingKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                CompositionLocalMap leadingLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier leadingMaterialized = ComposedModifierKt.materializeModifier(contentComposer, leadingModifier);
                Function0 leadingFactory = nodeCompanion.getConstructor();
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(leadingFactory);
                } else {
                    contentComposer.useNode();
                }
                Composer leadingUpdater = contentComposer;
                ComposeJava.set(leadingUpdater, leadingPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(leadingUpdater, leadingLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(leadingUpdater, leadingKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(leadingUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(leadingUpdater, leadingMaterialized, nodeCompanion.getSetModifier());

                Alignment boxAlignment = alignment.getCenter();
                // The padding comes before the size, so the box is 40 by 40 dp plus 8 dp of end
                // padding, 48 dp wide in total. The background, added after the size, covers only
                // the 40 dp square.
                Modifier boxSizeModifier = ComposeJava.size(ComposeJava.padding(modifierCompanion, 0.0F, 0.0F,
                        DpKt.getDp(padding), 0.0F), DpKt.getDp(40));
                RoundedCornerShape boxShape = ComposeJava.RoundedCornerShape(DpKt.getDp(12));
                Modifier boxModifier = ComposeJava.background(boxSizeModifier, AppColors.Fills.INSTANCE.iconBox(), boxShape);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                CompositionLocalMap boxLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(contentComposer, boxModifier);
                Function0 boxFactory = nodeCompanion.getConstructor();
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(boxFactory);
                } else {
                    contentComposer.useNode();
                }
                Composer boxUpdater = contentComposer;
                ComposeJava.set(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(boxUpdater, boxKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(boxUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(boxUpdater, boxMaterialized, nodeCompanion.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // Passes the model's image value, the string "fire" and a 24 dp size modifier, so
                // the image sits centered inside the 40 dp box.
                CoilJava.AsyncImage(bestPrice.getImage(), "fire", ComposeJava.size(modifierCompanion, DpKt.getDp(24)),
                        null, null, null, null, 0.0f, null, 0, false, contentComposer, 432, 0, 2040);
                // Closes the icon box; the column that follows is the second child of the leading
                // row.
                contentComposer.endNode();

                // The text column stacks from the top and aligns its children to the start, with
                // no extra modifier.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), contentComposer, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(contentComposer, 0));
                CompositionLocalMap columnLocalMap = contentComposer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(contentComposer, modifierCompanion);
                Function0 columnFactory = nodeCompanion.getConstructor();
                if (contentComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                contentComposer.startReusableNode();
                if (contentComposer.getInserting()) {
                    contentComposer.createNode(columnFactory);
                } else {
                    contentComposer.useNode();
                }
                Composer columnUpdater = contentComposer;
                ComposeJava.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
                ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                String title = bestPrice.getTitle();
                // A null title becomes an empty string, so Text always gets a non-null value; the
                // subtitle below is handled the same way.
                String titleText = title == null ? "" : title;
                TextStyle titleStyle = AppTypography.Heading.Small.INSTANCE.regular();
                AppColors.Texts texts = AppColors.Texts.INSTANCE;
                // The title uses the small heading regular style and the primary text color.
                ComposeJava.Text(titleText, null, texts.primary(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, contentComposer, 0, 0, 131066);
                String subtitle = bestPrice.getSubtitle();
                String subtitleText = subtitle == null ? "" : subtitle;
                // The subtitle uses the caption regular style and the same primary text color as
                // the title.
                TextStyle subtitleStyle = AppTypography.Caption.INSTANCE.getRegular();
                ComposeJava.Text(subtitleText, null, texts.primary(), null, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, subtitleStyle, contentComposer, 0, 0, 131066);
                // Closes the text column; the next endNode closes the leading row, so the arrow
                // becomes the outer row's second child.
                contentComposer.endNode();
                contentComposer.endNode();

                Icons icon = Icons.ArrowRight;
                IconSize iconSize = IconSize.XSmall;
                long iconTint = AppColors.IconTints.INSTANCE.arrow();
                // The arrow gets the same 8 dp end padding as the leading row.
                IconView.renderIcon(ComposeJava.padding(modifierCompanion, 0.0F, 0.0F, DpKt.getDp(padding), 0.0F),
                        icon, iconSize, iconTint, contentComposer, 438, 0);
                // Closes the outer row opened at the top of this content lambda.
                contentComposer.endNode();
            }

            @Override
            public Object invoke(Object scope, Object contentComposer, Object contentChanged) {
                content((ColumnScope) scope, (Composer) contentComposer, ((Number) contentChanged).intValue());
                return Unit.INSTANCE;
            }
        }, startedComposer, 54), startedComposer, 196608, 24);
        // endRestartGroup closes the group opened at the start, and a lambda is registered only
        // when it returns a non-null scope.
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            // Re-runs this composable when its scope is recomposed
            updateScope.updateScope((nextComposer, force) -> BestPriceCard$lambda$6(resolvedModifier, bestPrice, onClick, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Called by the remembered click lambda and forwards the click to the caller's onClick.
     */
    private static final Unit BestPriceCard$lambda$4$lambda$3$lambda$2(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Called by the restart lambda; the force value is not used.
     */
    private static final Unit BestPriceCard$lambda$6(Modifier modifier, BestPriceV2 bestPrice, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        // Re-runs with the same arguments and defaults. Bit 0 of changed is set before passing it
        // through RecomposeScopeImplKt.a.
        BestPriceCard(modifier, bestPrice, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
