/*
 * Builds three Compose UI pieces: IconHeader and ButtonRow draw a rounded, colored card with a
 * small pointer image above or below it, and ShimmerBox fills its area with a color and clears a
 * rounded rectangle out of it. IconHeader's card holds an optional icon and a title, while
 * ButtonRow's card adds a button that calls the caller's onClick. Each public function follows the
 * Compose runtime calling protocol. It opens a restart group and folds the caller's changed flags
 * and defaults mask into a dirty bitmask. It skips when everything is unchanged, and otherwise
 * resolves defaults and emits layout nodes in balanced start and end calls. Each then registers a
 * restart lambda whose private helper re-enters it with the force bit set.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.ui.button.ButtonColorScheme;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;

import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static composables and their private helpers, with no fields of its own, so all
 * remembered data lives in the Composer passed to each call.
 */
public abstract class ComposeSectionsKt {

    /**
     * Lays out a column with an optional top pointer, a card row with an optional icon and a
     * title, and a bottom pointer when pointerOnTop is false. The defaults mask picks the
     * arguments to replace: value 1 for modifier, 2 for title, 4 for icon and 8 for pointerOnTop.
     * changed carries three state bits per parameter after bit 0, and bit 0 is the force flag.
     */
    public static final void IconHeader(Modifier modifier, int titleRes, Integer iconRes, boolean pointerOnTop,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        // Opens the restart group under a fixed key; endRestartGroup near the end closes it, and
        // every start/end pair in between must balance for the composer to find its slots.
        Composer restartComposer = composer.startRestartGroup(1376482364);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        // The modifier's state goes in bits 1 to 3: 6 marks a defaulted value as static, changed()
        // yields 4 for different or 2 for same, and a nonzero state from the caller is kept as
        // given.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            // changed() is asked only when the caller left the state uncertain, zero in bits 1 to
            // 3, because each call consumes a slot.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // The title's state sits in bits 4 to 6 with the same codes shifted by three: 0x30 static,
        // 32 different, 16 same.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(titleRes) ? 32 : 16;
        }
        int iconDefault = defaults & 4;
        Integer currentIcon;
        if (iconDefault != 0) {
            dirty |= 0x180;
            currentIcon = iconRes;
        } else if ((changed & 0x380) == 0) {
            currentIcon = iconRes;
            dirty |= restartComposer.changed(iconRes) ? 256 : 128;
        } else {
            currentIcon = iconRes;
        }
        int pointerDefault = defaults & 8;
        if (pointerDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(pointerOnTop) ? 2048 : 1024;
        }
        // The mask keeps the force bit plus each parameter's same bit and top bit. 1170 is 2 + 16
        // + 128 + 1024, every parameter same or static and nothing forced. A different, uncertain
        // or forced state breaks the match, so the body runs again.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are resolved only on this path, and the restart lambda later captures these
            // resolved values.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if ((defaults & 2) != 0) {
                titleRes = 2132018308;
            }
            if (iconDefault != 0) {
                currentIcon = null;
            }
            if (pointerDefault != 0) {
                pointerOnTop = true;
            }
            // 16 dp on both horizontal sides and none vertically, added after whatever the
            // caller's modifier already holds.
            float horizontalPadding = 16;
            Modifier paddedModifier = ComposeJava.padding(currentModifier, DpKt.getDp(horizontalPadding), 0.0F,
                    DpKt.getDp(horizontalPadding), 0.0F);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // The column stacks children from the top with start alignment: top pointer, card row,
            // bottom pointer.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignmentCompanion.getStart(), restartComposer, 0);
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // stored on the node.
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            androidx.compose.runtime.CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            // Without an applier no node could be attached, so invalidApplier stops composition
            // here.
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            // On first composition a new node comes from the factory; later passes reuse the node
            // already in the slot table.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            // Pushes the measure policy, composition locals and key hash onto the node, then the
            // materialized modifier last.
            ComposeJava.set(updater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The replace group wraps the conditional image so that toggling pointerOnTop swaps
            // content without shifting later slots; it is closed right after even when nothing was
            // emitted.
            restartComposer.startReplaceGroup(-1080622065);
            // Pointer image above the card.
            if (pointerOnTop) {
                // The pointer is stretched with FillBounds into a 29 by 8 dp box behind 20 dp of
                // padding; the empty description gives it no spoken label.
                Painter painter = PainterResources_androidKt.painterResource(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFillBounds();
                androidx.compose.foundation.ImageKt.Image(painter, "",
                        ComposeJava.size(ComposeJava.padding(Modifier.Companion, DpKt.getDp(20), 0.0F, 0.0F, 0.0F),
                                DpKt.getDp(29), DpKt.getDp(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.$stable | 0x61b0, 104);
            }
            restartComposer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float cardPadding = 20;
            // The clip comes first so the background takes the rounded shape, and the padding
            // comes after the background so the colored area includes the 20 dp inset. cardPadding
            // also serves as the corner radius.
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(androidx.compose.ui.draw.ClipKt.clip(modifierCompanion, ComposeJava.RoundedCornerShape(DpKt.getDp(cardPadding))), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131100713, restartComposer, 0)), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding));
            // The row places the icon and then the title from the start edge, both aligned to the
            // top.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignmentCompanion.getTop(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
            Function0 rowNodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowNodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeJava.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(465840118);
            // A null icon emits nothing, so the title starts at the card's inner edge.
            if (currentIcon != null) {
                // 12 dp in the third slot of the four-value padding helper separates the icon from
                // the title.
                Modifier iconModifier = ComposeJava.padding(modifierCompanion, 0.0F, 0.0F, DpKt.getDp(12), 0.0F);
                // dirty >> 6 & 0xe moves the icon's state from bits 7 to 9 down to bits 1 to 3,
                // where painterResource reads the state of its first argument; a different icon,
                // 256, arrives as 4.
                androidx.compose.foundation.ImageKt.Image(PainterResources_androidKt.painterResource(currentIcon,
                        restartComposer, dirty >> 6 & 0xe), "Icon",
                        iconModifier, null, null, 0.0F, null, restartComposer, Painter.$stable | 0x1b0, 120);
            }
            restartComposer.endReplaceGroup();
            // In the same way dirty >> 3 & 0xe hands over the title's state, so a changed title,
            // 32, arrives as 4.
            ComposeJava.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(titleRes,
                    restartComposer, dirty >> 3 & 0xe), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 0, 0, 262142);
            // Closes the row node; the second endNode below closes the outer column.
            restartComposer.endNode();
            restartComposer.startReplaceGroup(-1080579664);
            // Pointer image below the card.
            if (!pointerOnTop) {
                // Same pointer as the top one, with its 20 dp padding taken from cardPadding.
                Painter painter = PainterResources_androidKt.painterResource(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFillBounds();
                androidx.compose.foundation.ImageKt.Image(painter, "",
                        ComposeJava.size(ComposeJava.padding(modifierCompanion, DpKt.getDp(cardPadding), 0.0F, 0.0F,
                                0.0F), DpKt.getDp(29), DpKt.getDp(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.$stable | 0x61b0, 104);
            }
            restartComposer.endReplaceGroup();
            restartComposer.endNode();
        }
        // endRestartGroup returns null when there is no scope to restart, and then no restart
        // lambda is stored.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The same Java rule applies: these copies are what the restart lambda hands back.
            Modifier restartModifier = currentModifier;
            int restartTitle = titleRes;
            Integer restartIcon = currentIcon;
            boolean restartPointerOnTop = pointerOnTop;
            // The force argument is not used; the helper always adds the force bit itself.
            scope.updateScope((nextComposer, force) -> restartIconHeader(restartModifier, restartTitle, restartIcon,
                    restartPointerOnTop, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Re-enters IconHeader with changed | 1 through updateChangedFlags; bit 0 is inside the skip
     * mask, so a forced restart never takes the skip branch.
     */
    private static final Unit restartIconHeader(Modifier modifier, int titleRes, Integer iconRes,
            boolean pointerOnTop, int changed, int defaults, Composer composer, int force) {
        IconHeader(modifier, titleRes, iconRes, pointerOnTop, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Same column, card and pointer layout as IconHeader, but the card holds the icon next to an
     * inner column with the title and a button. Defaults mask values: 1 modifier, 2 title, 4 icon,
     * 8 onClick, 0x10 pointerOnTop.
     */
    public static final void ButtonRow(Modifier modifier, int titleRes, Integer iconRes, Function0 onClick,
            boolean pointerOnTop, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(579709264);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // A defaulted title is recorded here as same, 16. Its bits are cleared to uncertain once
        // defaults are applied, so stringResource then judges the title itself.
        if ((changed & 0x70) == 0) {
            int titleFlag;
            if ((defaults & 2) == 0 && restartComposer.changed(titleRes)) {
                titleFlag = 32;
            } else {
                titleFlag = 16;
            }
            dirty |= titleFlag;
        }
        Integer currentIcon;
        // The icon uses the same scheme in bits 7 to 9: 128 when defaulted or same, 256 when
        // different.
        if ((changed & 0x380) == 0) {
            int iconFlag;
            if ((defaults & 4) == 0) {
                currentIcon = iconRes;
                if (restartComposer.changed(iconRes)) {
                    iconFlag = 256;
                } else {
                    iconFlag = 128;
                }
            } else {
                currentIcon = iconRes;
                iconFlag = 128;
            }
            dirty |= iconFlag;
        } else {
            currentIcon = iconRes;
        }
        int onClickDefault = defaults & 8;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0xc00;
            currentOnClick = onClick;
        } else if ((changed & 0x1c00) == 0) {
            currentOnClick = onClick;
            // changedInstance compares the lambda by identity, so a new but equal lambda from the
            // caller counts as different, 2048.
            dirty |= restartComposer.changedInstance(onClick) ? 2048 : 1024;
        } else {
            currentOnClick = onClick;
        }
        int pointerDefault = defaults & 0x10;
        if (pointerDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= restartComposer.changed(pointerOnTop) ? 16384 : 8192;
        }
        // 9362 is 2 + 16 + 128 + 1024 + 8192, meaning all five parameters are same and the force
        // bit is clear.
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Default values are computed inside their own defaults group, so a forced restart can
            // skip recomputing them.
            restartComposer.startDefaults();
            int changedFlag = 1;
            // On a forced restart with valid defaults, the incoming values were already resolved
            // by the earlier run and captured by the restart lambda, so they are kept. Only the
            // dirty bits of a defaulted title or icon are cleared.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                }
                dirty = (defaults & 4) != 0 ? dirty & ~0x380 : dirty;
            } else {
                // Defaults apply only on a first or non-forced run, or when the composer reports
                // the stored defaults invalid.
                currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
                if ((defaults & 2) != 0) {
                    dirty &= ~0x70;
                    titleRes = 2132018308;
                }
                if ((defaults & 4) != 0) {
                    // A defaulted icon becomes a fixed drawable, so this card shows an icon unless
                    // the caller passes null with bit 4 unset, unlike IconHeader, whose defaulted
                    // icon is null.
                    currentIcon = 2131231662;
                    dirty &= ~0x380;
                }
                // A defaulted onClick becomes a lambda that does nothing.
                currentOnClick = onClickDefault != 0 ? (() -> emptyOnClick()) : currentOnClick;
                if (pointerDefault != 0) {
                    pointerOnTop = true;
                }
            }
            restartComposer.endDefaults();
            // From here down to the card's row, the layout repeats IconHeader under its own group
            // keys.
            float horizontalPadding = 16;
            Modifier paddedModifier = ComposeJava.padding(currentModifier, DpKt.getDp(horizontalPadding), 0.0F,
                    DpKt.getDp(horizontalPadding), 0.0F);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignmentCompanion.getStart(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            androidx.compose.runtime.CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeJava.set(updater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(-1969610425);
            // Pointer image above the card.
            if (pointerOnTop) {
                Painter painter = PainterResources_androidKt.painterResource(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFillBounds();
                androidx.compose.foundation.ImageKt.Image(painter, "",
                        ComposeJava.size(ComposeJava.padding(Modifier.Companion, DpKt.getDp(20), 0.0F, 0.0F, 0.0F),
                                DpKt.getDp(29), DpKt.getDp(8)), null, contentScale, 0.0F, null, restartComposer,
                        Painter.$stable | 0x61b0, 104);
            }
            restartComposer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float cardPadding = 20;
            Modifier cardModifier = ComposeJava.padding(ComposeJava.background(androidx.compose.ui.draw.ClipKt.clip(modifierCompanion, ComposeJava.RoundedCornerShape(DpKt.getDp(cardPadding))), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131100713, restartComposer, 0)), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding), DpKt.getDp(cardPadding));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignmentCompanion.getTop(), restartComposer, 0);
            int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
            Function0 rowNodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowNodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = restartComposer;
            ComposeJava.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(445919534);
            if (currentIcon != null) {
                Modifier iconModifier = ComposeJava.padding(modifierCompanion, 0.0F, 0.0F, DpKt.getDp(12), 0.0F);
                androidx.compose.foundation.ImageKt.Image(PainterResources_androidKt.painterResource(currentIcon,
                        restartComposer, dirty >> 6 & 0xe), "Icon",
                        iconModifier, null, null, 0.0F, null, restartComposer, Painter.$stable | 0x1b0, 120);
            }
            restartComposer.endReplaceGroup();
            // Inner column with the title and the button.
            Alignment.Horizontal horizontalAlignment = alignmentCompanion.getStart();
            // The inner column stacks the title over the button with start alignment, and it
            // materializes only the bare companion modifier, so it adds no padding of its own.
            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, restartComposer, 48);
            int innerKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            androidx.compose.runtime.CompositionLocalMap innerLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier innerMaterializedModifier = ComposedModifierKt.materializeModifier(restartComposer, modifierCompanion);
            Function0 innerNodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(innerNodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer innerUpdater = restartComposer;
            ComposeJava.set(innerUpdater, innerPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(innerUpdater, innerLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(innerUpdater, innerKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(innerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(innerUpdater, innerMaterializedModifier, nodeCompanion.getSetModifier());
            // The title gets an explicit style here: the regular Title typography recolored with
            // the app's title color.
            ComposeJava.Text(androidx.compose.ui.res.StringResources_androidKt.stringResource(titleRes,
                    restartComposer, dirty >> 3 & 0xe), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ComposeJava.copy(AppTypography.Title.INSTANCE.getRegular(), AppColors.INSTANCE.getTitleColor()), restartComposer, 0, 0, 131070);
            // 12 dp of padding between title and button, and a fixed 40 dp height.
            Modifier buttonModifier = ComposeJava.height(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(12),
                    0.0F, 0.0F), DpKt.getDp(40));
            ButtonStyle style = ButtonStyle.Fill;
            // A new DarkScheme is created on every composition that reaches this line.
            ButtonColorScheme.DarkScheme colorScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize size = ButtonSize.Medium;
            String buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132018306, restartComposer, 0);
            restartComposer.startReplaceGroup(-1476095353);
            // onClickChanged is 1 only when onClick's bits equal 2048, different; same, static or
            // uncertain states reuse the cached handler.
            int onClickChanged = (dirty & 0x1c00) != 2048 ? 0 : changedFlag;
            Object cached = restartComposer.rememberedValue();
            // The handler is rebuilt when onClick changed or nothing has been remembered yet,
            // which the empty sentinel marks on first composition.
            if (onClickChanged != 0 || cached == Composer.Companion.getEmpty()) {
                // clickTarget is an effectively final copy, needed because currentOnClick is
                // reassigned above and Java lambdas can capture only such values.
                Function0 clickTarget = currentOnClick;
                // Routing through invokeOnClick gives Button a handler whose identity stays fixed
                // across recompositions while onClick is unchanged.
                cached = (Function0) () -> invokeOnClick(clickTarget);
                restartComposer.updateRememberedValue(cached);
            }
            Function0 clickHandler = (Function0) cached;
            restartComposer.endReplaceGroup();
            ButtonKt.Button(buttonModifier, style, size, colorScheme, buttonText, null, null, false, false, null,
                    null, clickHandler, restartComposer, ButtonColorScheme.DarkScheme.$stable << 9 | 0x1b6, 0, 2016);
            // Closes the inner column, then the row.
            restartComposer.endNode();
            restartComposer.endNode();
            restartComposer.startReplaceGroup(-1969541046);
            // Pointer image below the card, turned upside down.
            if (!pointerOnTop) {
                // Same image as the top pointer, but rotated 180 degrees, unlike the bottom
                // pointer in IconHeader.
                Painter painter = PainterResources_androidKt.painterResource(2131232099, restartComposer, 0);
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFillBounds();
                androidx.compose.foundation.ImageKt.Image(painter, "",
                        androidx.compose.ui.draw.RotateKt.rotate(ComposeJava.size(ComposeJava.padding(modifierCompanion, DpKt.getDp(cardPadding), 0.0F, 0.0F, 0.0F), DpKt.getDp(29), DpKt.getDp(8)), 180.0F),
                        null, contentScale, 0.0F, null, restartComposer, Painter.$stable | 0x61b0, 104);
            }
            restartComposer.endReplaceGroup();
            // Closes the outer column opened at the start of the body.
            restartComposer.endNode();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved values, including a defaulted onClick, so the restart replays
            // the same arguments.
            Modifier restartModifier = currentModifier;
            int restartTitle = titleRes;
            Integer restartIcon = currentIcon;
            Function0 restartOnClick = currentOnClick;
            boolean restartPointerOnTop = pointerOnTop;
            scope.updateScope((nextComposer, force) -> restartButtonRow(restartModifier, restartTitle, restartIcon,
                    restartOnClick, restartPointerOnTop, changed, defaults, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    /**
     * Target of the remembered click handler; it calls onClick each time the button fires and
     * returns Unit to fit the Kotlin function type.
     */
    private static final Unit invokeOnClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Adds the force bit and passes the original defaults mask; with valid defaults, ButtonRow
     * then keeps these captured values through its skip path.
     */
    private static final Unit restartButtonRow(Modifier modifier, int titleRes, Integer iconRes, Function0 onClick,
            boolean pointerOnTop, int changed, int defaults, Composer composer, int force) {
        ButtonRow(modifier, titleRes, iconRes, onClick, pointerOnTop, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Default click handler for ButtonRow; it ignores the click.
     */
    private static final Unit emptyOnClick() {
        return Unit.INSTANCE;
    }

    /**
     * Fills the whole area with the given color and clears a rounded rectangle
     * from (left, top) to (right, bottom) out of it.
     */
    public static final void ShimmerBox(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int colorRes, Composer composer, int changed, int defaults) {
        // Defaults mask values: 1 modifier, 2 left, 4 top, 8 right, 0x10 bottom, 0x20
        // cornerRadius, 0x40 colorRes. The bounds are used as pixel offsets in the draw scope,
        // while cornerRadius is a Dp.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(1993983264);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // Each bound gets its own three bits: left 4 to 6, top 7 to 9, right 10 to 12, bottom 13
        // to 15, radius 16 to 18, color 19 to 21.
        int leftDefault = defaults & 2;
        if (leftDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(left) ? 32 : 16;
        }
        int topDefault = defaults & 4;
        if (topDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(top) ? 256 : 128;
        }
        int rightDefault = defaults & 8;
        if (rightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(right) ? 2048 : 1024;
        }
        int bottomDefault = defaults & 0x10;
        if (bottomDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(bottom) ? 16384 : 8192;
        }
        int cornerDefault = defaults & 0x20;
        if (cornerDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= restartComposer.changed(cornerRadius) ? 131072 : 65536;
        }
        if ((changed & 0x380000) == 0) {
            // colorRes is recorded as different, 1048576, only when it is not defaulted and
            // changed() says so; a defaulted color counts as same, and its bits are cleared later.
            dirty |= (defaults & 0x40) == 0 && restartComposer.changed(colorRes) ? 1048576 : 524288;
        }
        // 599186 is 1170 for the first four groups plus 8192, 65536 and 524288 for bottom, radius
        // and color, all same with no force bit.
        if ((dirty & 0x2db6db) == 599186 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the captured values are already resolved,
            // and only a defaulted color's bits are cleared.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                }
            } else {
                if (modifierDefault != 0) {
                    currentModifier = Modifier.Companion;
                }
                if (leftDefault != 0) {
                    // Defaulted bounds are 200, 200, 1000 and 1000, used as given, unlike the
                    // default radius, which goes through androidx.compose.ui.unit.Dp.h.
                    left = 200.0F;
                }
                if (topDefault != 0) {
                    top = 200.0F;
                }
                if (rightDefault != 0) {
                    right = 1000.0F;
                }
                if (bottomDefault != 0) {
                    bottom = 1000.0F;
                }
                if (cornerDefault != 0) {
                    // A Dp of 20, which drawCutout turns into pixels with roundToPx at draw time.
                    cornerRadius = DpKt.getDp(20);
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    colorRes = 2131100549;
                }
            }
            // Effectively final copies for the drawing lambda, since the parameters may have been
            // reassigned above.
            float finalLeft = left;
            float finalBottom = bottom;
            float finalTop = top;
            float finalRight = right;
            float finalCornerRadius = cornerRadius;
            restartComposer.endDefaults();
            // dirty >> 18 & 0xe hands colorRes's state from bits 19 to 21 to colorResource, so
            // 1048576 arrives as 4.
            long color = androidx.compose.ui.res.ColorResources_androidKt.colorResource(colorRes, restartComposer, dirty >> 18 & 0xe);
            // Takes all of the incoming constraints, a fraction of 1.0 in both directions.
            Modifier fillModifier = SizeKt.fillMaxSize(currentModifier, 1.0F);
            restartComposer.startReplaceGroup(898068272);
            // Uses | rather than || so that restartComposer.changed(color) runs on every pass;
            // changed() reads and writes a slot, and skipping it would shift the slots after it.
            // Each other term tests one parameter for different: left 32, top 256, right 2048,
            // bottom 16384, radius 131072.
            boolean invalid = (dirty & 0x1c00) == 2048 | (dirty & 0x70) == 32 | (dirty & 0xe000) == 16384
                    | (dirty & 0x380) == 256 | restartComposer.changed(color) | (dirty & 0x70000) == 131072;
            Object cached = restartComposer.rememberedValue();
            // Rebuilt when any bound, the radius or the resolved color changed, or on first
            // composition. The modifier is not a key, and colorRes counts only through the color
            // it resolves to.
            if (invalid || cached == Composer.Companion.getEmpty()) {
                cached = (Function1) cacheScope -> buildCutout(finalRight, finalLeft, finalBottom, finalTop, color,
                        finalCornerRadius, (ContentDrawScope) cacheScope);
                restartComposer.updateRememberedValue(cached);
            }
            Function1 drawBlock = (Function1) cached;
            restartComposer.endReplaceGroup();
            // The Box has no children, so the draw block produces everything it shows.
            androidx.compose.foundation.layout.BoxKt.Box(androidx.compose.ui.draw.DrawModifierKt.drawWithContent(fillModifier, drawBlock),
                    restartComposer, 0);
            right = finalRight;
            left = finalLeft;
            bottom = finalBottom;
            top = finalTop;
            cornerRadius = finalCornerRadius;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures resolved values so a restart replays the same bounds, radius and color
            // resource.
            Modifier restartModifier = currentModifier;
            float restartLeft = left;
            float restartTop = top;
            float restartRight = right;
            float restartBottom = bottom;
            float restartCornerRadius = cornerRadius;
            int restartColorRes = colorRes;
            scope.updateScope((nextComposer, force) -> restartShimmerBox(restartModifier, restartLeft, restartTop,
                    restartRight, restartBottom, restartCornerRadius, restartColorRes, changed, defaults,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Turns the four bounds into a top-left corner and a size, then draws inside the callback
     * passed to drawInSaveLayer. With the default bounds, right 1000 minus left 200 gives width
     * 800, and bottom 1000 minus top 200 gives height 800, at offset (200, 200).
     */
    private static final Unit buildCutout(float right, float left, float bottom, float top, long color,
            float cornerRadius, ContentDrawScope cacheScope) {
        float width = right - left;
        float height = bottom - top;
        ru.cynetro.vseinstrumenti.extensions.CanvasExtKt.drawInSaveLayer(cacheScope,
                drawScope -> drawCutout(color, left, top, width, height, cornerRadius, (DrawScope) drawScope));
        return Unit.INSTANCE;
    }

    private static final Unit drawCutout(long color, float left, float top, float width, float height,
            float cornerRadius, DrawScope drawScope) {
        // Paints the whole scope with the color first, so the clear below has filled pixels to
        // remove.
        ComposeJava.drawRect(drawScope, color);
        // Pack two floats into the packed long form used for offsets, sizes and corner radii.
        long topLeft = OffsetKt.Offset(left, top);
        long size = androidx.compose.ui.geometry.SizeKt.Size(width, height);
        // roundToPx turns the Dp radius into whole pixels, so 20 dp at density 2.5 becomes 50.
        // Both axes get the same value, which gives circular corners.
        float radiusX = ComposeJava.roundToPx(drawScope, cornerRadius);
        float radiusY = ComposeJava.roundToPx(drawScope, cornerRadius);
        long radius = CornerRadiusKt.CornerRadius(radiusX, radiusY);
        // BlendMode.Clear erases the destination pixels inside the rounded rectangle whatever the
        // source color, leaving a transparent hole in the painted fill.
        ComposeJava.drawRoundRect(drawScope, ComposeJava.getTransparent(Color.Companion), topLeft, size, radius,
                ComposeJava.getClear(androidx.compose.ui.graphics.BlendMode.Companion));
        return Unit.INSTANCE;
    }

    /**
     * Re-enters ShimmerBox with the force bit set, replaying the bounds, radius and color captured
     * at the end of the last run.
     */
    private static final Unit restartShimmerBox(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int colorRes, int changed, int defaults, Composer composer, int force) {
        ShimmerBox(modifier, left, top, right, bottom, cornerRadius, colorRes, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }
}
