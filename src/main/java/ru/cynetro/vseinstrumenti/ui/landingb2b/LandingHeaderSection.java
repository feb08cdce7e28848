/*
 * Renders a header section in Compose from a LandingHeader model: a white title, then a column of
 * advantage rows, each with a 20dp remote icon and white text, then a full-width remote image at a
 * fixed aspect ratio. The single public method builds its layout nodes directly through the
 * Composer. It opens a restart group, nests an outer column, an inner column and one row per shown
 * advantage, and closes them with endNode calls in reverse order. Images load through
 * CoilJava.AsyncImage. A private helper lets the restart lambda call the public method again with
 * the original arguments.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.compose.CoilJava;

import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.data.model.LandingHeader;
import ru.cynetro.vseinstrumenti.data.model.LandingHeaderAdvantage;

import theme.AppColors;

import typography.AppTypography;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly.
 */
public abstract class LandingHeaderSection {
    /**
     * Draws the header title, then one row per advantage that has a title, then the header image,
     * all inside one outer column. Bit 0 of defaultMask swaps the modifier for Modifier.Companion. There
     * is no skip check, so every call runs the whole body. header must be non-null because its
     * getters are called unconditionally.
     */
    public static final void LandingHeader(Modifier modifier, LandingHeader header, Composer composer, int changed, int defaultMask) {
        // The method has no early return, so every call reaches endRestartGroup at the end. That
        // is where the restart lambda is attached, which lets this group be recomposed on its own.
        Composer composerStartRestartGroup = composer.startRestartGroup(447482254);
        Modifier modifier2;
        if ((defaultMask & 1) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        // The modifiers apply in order: full width, then background, then padding. Because the
        // padding comes after the background, the background color also fills the padded area.
        Modifier modifierBackground = ComposeJava.background(SizeKt.fillMaxWidth(modifier2, 1.0F), AppColors.INSTANCE.getBackground());
        float padding = 16;
        // The outer column gets 16dp of vertical padding only. The title and the advantage list
        // add their own horizontal insets, so the image below them, which adds none, spans the
        // full width.
        Modifier modifierPadding = ComposeJava.padding(modifierBackground, 0.0F, DpKt.getDp(padding));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical vertical = arrangement.getTop();
        Alignment.Companion companion = Alignment.Companion;
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, companion.getStart(), composerStartRestartGroup, 0);
        // The composite key hash ties the node to its place in the composition. It is written onto
        // the node below, together with the measure policy, the locals and the modifier.
        int compoundKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifierPadding);
        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 constructor = companion2.getConstructor();
        // Nodes cannot be created or reused without an applier, so composition is stopped here if
        // none is attached.
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // The same setup sequence repeats for the outer column, the inner advantage column and
        // each advantage row. Three kinds of endNode() calls follow: one per row, then the inner
        // column's, then the outer column's. Keep that count in step when nodes are added or
        // removed.
        composerStartRestartGroup.startReusableNode();
        // On the first composition of this slot getInserting is true and a new node is built. On
        // later passes the existing node is reused, and the set calls that follow update it.
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(constructor);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer updater = composerStartRestartGroup;
        ComposeJava.set(updater, measurePolicy, companion2.getSetMeasurePolicy());
        ComposeJava.set(updater, currentCompositionLocalMap, companion2.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compoundKeyHash, companion2.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, companion2.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, modifierMaterializeModifier, companion2.getSetModifier());
        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
        Modifier.Companion companion4 = Modifier.Companion;
        // The title gets 16dp of horizontal inset only. Its vertical spacing comes from the outer
        // column's padding.
        Modifier modifier6 = ComposeJava.padding(companion4, DpKt.getDp(padding), 0.0F);
        String title = header.getTitle();
        // The large heading style is recolored white, to be drawn on AppColors' background color.
        TextStyle titleStyle = ComposeJava.copy(AppTypography.Heading.INSTANCE.getLarge(), ComposeJava.getWhite(Color.Companion));
        // This copy is captured by the restart lambda. defaultMask is passed on unchanged, so on a
        // restart bit 0 again selects Modifier.Companion.
        Modifier modifier3 = modifier2;
        // The changed value 48 covers the slot of the modifier that is passed in. The default mask
        // 131068 sets bits 2 through 16, so every argument after the modifier takes its default
        // except the style, which is passed explicitly.
        ComposeJava.Text(title, modifier6, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                titleStyle, composerStartRestartGroup, 48, 0, 131068);
        // sectionSpacing is used twice: as the list's top padding and as the image's top padding.
        float sectionSpacing = 24;
        float topSpacing = DpKt.getDp(sectionSpacing);
        // In the four-value padding form the list gets 16dp at the start and end and 24dp on top,
        // so it lines up with the title's inset.
        Modifier modifier7 = ComposeJava.padding(companion4, DpKt.getDp(padding), topSpacing, DpKt.getDp(padding), 0.0F);
        // The 12 passed to spacedBy matches the juristic section's list. Change both if the
        // two lists should keep looking alike.
        MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(arrangement, DpKt.getDp(12)),
                companion.getStart(), composerStartRestartGroup, 6);
        int compoundKeyHash2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier modifierMaterializeModifier2 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, modifier7);
        kotlin.jvm.functions.Function0 constructor2 = companion2.getConstructor();
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(constructor2);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer updater2 = composerStartRestartGroup;
        ComposeJava.set(updater2, measurePolicy2, companion2.getSetMeasurePolicy());
        ComposeJava.set(updater2, currentCompositionLocalMap2, companion2.getSetResolvedCompositionLocals());
        ComposeJava.set(updater2, compoundKeyHash2, companion2.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater2, companion2.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater2, modifierMaterializeModifier2, companion2.getSetModifier());
        // The number of rows changes with the data, so the loop runs inside its own replace group.
        // The group closes before the inner column's node does.
        composerStartRestartGroup.startReplaceGroup(1049431115);
        // Advantages without a title are not shown
        for (LandingHeaderAdvantage advantage : header.getAdvantages()) {
            if (advantage.getTitle() != null) {
                Modifier.Companion companion5 = Modifier.Companion;
                Arrangement.Horizontal start = Arrangement.INSTANCE.getStart();
                Alignment.Companion rowAlignment = Alignment.Companion;
                // The row aligns its children to the top. The icon overrides this for itself by
                // centering vertically.
                MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(start, rowAlignment.getTop(),
                        composerStartRestartGroup, 0);
                int compoundKeyHash3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
                CompositionLocalMap currentCompositionLocalMap3 = composerStartRestartGroup.getCurrentCompositionLocalMap();
                Modifier modifierMaterializeModifier3 = ComposedModifierKt.materializeModifier(composerStartRestartGroup, companion5);
                ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 constructor3 = companion3.getConstructor();
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(constructor3);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer updater3 = composerStartRestartGroup;
                ComposeJava.set(updater3, measurePolicyRowMeasurePolicy, companion3.getSetMeasurePolicy());
                ComposeJava.set(updater3, currentCompositionLocalMap3, companion3.getSetResolvedCompositionLocals());
                ComposeJava.set(updater3, compoundKeyHash3, companion3.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater3, companion3.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater3, modifierMaterializeModifier3, companion3.getSetModifier());
                // The icon is centered vertically within the row and gets 8dp of end padding,
                // which leaves a gap before the text.
                Modifier modifierAlign = ComposeJava.padding(RowScopeInstance.INSTANCE.align(companion5,
                        rowAlignment.getCenterVertically()), 0.0F, 0.0F, DpKt.getDp(8), 0.0F);
                float iconSize = 20;
                // Setting the height and then the width to 20dp makes a square icon, and Crop
                // fills that square.
                Modifier modifierIcon = ComposeJava.width(ComposeJava.height(modifierAlign, DpKt.getDp(iconSize)), DpKt.getDp(iconSize));
                ContentScale contentScale = ContentScale.Companion.getCrop();
                String image = advantage.getImage();
                // The placeholder and the error image use the same drawable, so a row looks the
                // same while the icon loads and when loading fails.
                Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.landing_header_error, composerStartRestartGroup, 0);
                Painter error = PainterResources_androidKt.painterResource(R.drawable.landing_header_error, composerStartRestartGroup, 0);
                int stable = Painter.$stable;
                // The default mask 31712 sets bits 5–9 and 11–14. Those are the slots of the five
                // nulls after the error painter and of every argument after contentScale, so only
                // the image, the description, the modifier, the two painters and contentScale are
                // passed explicitly.
                CoilJava.AsyncImage(image, "Icon", modifierIcon, placeholder, error, null, null, null, null, null, contentScale, 0.0F, null, 0, false,
                        composerStartRestartGroup, stable << 9 | 0x30 | stable << 12, 6, 31712);
                // No modifier is passed here. The mask 131070 therefore also sets bit 1, so the
                // null modifier is replaced by the default.
                ComposeJava.Text(advantage.getTitle(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(),
                        ComposeJava.getWhite(Color.Companion)), composerStartRestartGroup, 0, 0, 131070);
                // This closes the row that was opened in the same iteration. Skipping an advantage
                // skips both its start and its end, which keeps the node calls balanced.
                composerStartRestartGroup.endNode();
            }
        }
        composerStartRestartGroup.endReplaceGroup();
        // This closes the inner advantage column. Anything emitted after it becomes a child of the
        // outer column.
        composerStartRestartGroup.endNode();
        // This is built after the endNode() that follows the loop, so the image comes below the
        // advantage list, spaced by sectionSpacing.
        Modifier modifierAspectRatio = AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(sectionSpacing), 0.0F, 0.0F), 1.0F), 1.3537906F, false);
        ContentScale contentScale = ContentScale.Companion.getCrop();
        String image = header.getImage();
        // The large image uses its own drawable, separate from the one used for the row icons, as
        // both its placeholder and its error image.
        Painter placeholder = PainterResources_androidKt.painterResource(R.drawable.landing_header_error_2, composerStartRestartGroup, 0);
        Painter error = PainterResources_androidKt.painterResource(R.drawable.landing_header_error_2, composerStartRestartGroup, 0);
        int stable = Painter.$stable;
        // These flags differ from the row icons' flags only in bits 7 and 8. Those bits fall in
        // the slot of the third argument, the modifier.
        CoilJava.AsyncImage(image, "Marketing image", modifierAspectRatio, placeholder, error, null, null, null, null, null, contentScale, 0.0F, null, 0, false,
                composerStartRestartGroup, stable << 9 | 0x1b0 | stable << 12, 6, 31712);
        // This closes the outer column, the last node still open.
        composerStartRestartGroup.endNode();
        // When there is no scope to restart, this returns null and no restart lambda is
        // registered.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((restartComposer, restartChanged) -> renderLandingHeader(modifier3, header, changed, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * recomposeChanged is not read. The flags are rebuilt from the first call's changed value with
     * bit 0 set, and defaultMask is passed through unchanged.
     */
    private static final Unit renderLandingHeader(Modifier modifier, LandingHeader header, int changed, int defaultMask, Composer composer, int recomposeChanged) {
        LandingHeader(modifier, header, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
        return Unit.INSTANCE;
    }
}
