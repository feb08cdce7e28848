/*
 * Renders a product price block with Jetpack Compose from a FederalPrice: an optional benefit
 * nameplate, the current price, a struck-through old price, an optional relative price and, when a
 * sale is present, an arrow that expands an animated price breakdown. PriceItem keeps the expanded
 * flag as remembered snapshot state. The arrow's click flips it, and AnimatedVisibility then shows
 * PriceDetails, which passes straight through to FederalPriceDetails. That composable stacks three
 * InfoRow rows, each drawing a title, an optional info icon, a dashed Divider and a value. Every
 * composable follows the restart-group pattern: build a dirty mask, skip when nothing changed,
 * otherwise emit nodes, then register a lambda that re-runs it on recomposition.
 */
package app.pricing.ui;

import com.zenderia.ui.controls.nameplate.NameplateControl;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.geometry.Offset;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.controls.nameplate.ViNameplateSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import androidx.compose.ui.res.StringResources_androidKt;


import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.model.FederalPrice;
import ru.cynetro.vseinstrumenti.data.model.FederalSale;
import ru.cynetro.vseinstrumenti.data.model.Price;

import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.style.TextDecoration;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.geometry.OffsetKt;
import app.compose.ComposeJava;
import androidx.compose.ui.unit.DpKt;

public abstract class PriceBlockKt {
    // Dashed horizontal line drawn between a row's title and its value
    private static final void Divider(Modifier modifier, Composer composer, int changed, int defaults) {
        // The restart group opened here must be closed by endRestartGroup below on both the skip
        // path and the drawing path. Otherwise the slot table would be left unbalanced.
        Composer current = composer.startRestartGroup(-777269271);
        int modifierDefault = defaults & 1;
        // Each parameter owns a three-bit group in the change mask, starting at bit 1 (0xe here).
        // A set bit in defaults means the argument was left at its default, and its group is forced to
        // 6. The drawing branch is bypassed only when the group does not read 4 and bit 0 of changed is
        // clear.
        if (((modifierDefault != 0 ? changed | 6 : (changed & 0xe) == 0 ? (current.changed(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2 && current.getSkipping()) {
            // Reuses the output of the previous pass, so no Canvas is emitted or redrawn.
            current.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                // Defaults are substituted only on the composing path, so whatever value was
                // passed for a defaulted modifier is ignored.
                modifier = Modifier.Companion;
            }
            // The intervals are in drawing units (pixels): 5 on, 5 off, starting at phase 0.
            PathEffect pathEffect = PathEffect.Companion.dashPathEffect(new float[]{5.0F, 5.0F}, 0.0F);
            // The Canvas is fixed at 1 dp high and takes its width from the caller's modifier. The
            // lambda runs in the draw phase, so the dash path effect is only applied when drawing.
            CanvasKt.Canvas(ComposeJava.height(modifier, DpKt.getDp(1)), scope -> drawDashedLine(pathEffect,
                    scope), current, 0);
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = modifier;
            // The lambda captures the resolved modifier and the original masks changed and defaults, so a
            // later pass resolves defaults the same way.
            updateScope.updateScope((nextComposer, force) -> recomposeDivider(finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * The line runs along y = 0 from x = 0 to the canvas width. The upper 32 bits of the packed
     * size hold the width's float bits; for example, a 120 px wide canvas yields 120.0F after
     * intBitsToFloat.
     */
    private static final Unit drawDashedLine(PathEffect pathEffect, DrawScope scope) {
        ComposeJava.drawLine(scope, AppColors.INSTANCE.getDivider(), OffsetKt.Offset(0.0F, 0.0F),
                OffsetKt.Offset(Float.intBitsToFloat((int) (ComposeJava.getSize(scope) >> 32)), 0.0F), pathEffect);
        return Unit.INSTANCE;
    }

    private static final Unit recomposeDivider(Modifier modifier, int changed, int defaults, Composer composer, int force) {
        // Bit 0 is set on changed before it is passed on, and defaults is passed unchanged, so defaults are
        // applied again.
        Divider(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    // Price block; the sale arrow expands the federal price breakdown
    public static final void PriceItem(Modifier modifier, FederalPrice price, Function0 onInfoClick, Composer composer, int changed, int defaults) {
        // dirty starts as the caller's mask. For each parameter whose group the caller left at 0
        // (unknown), it gains 4 if the composer sees a change and 2 if not.
        int dirty = changed;
        Composer current = composer.startRestartGroup(-782013566);
        int modifierDefault = defaults & 1;
        Modifier modifier1;
        // modifier1 is the same value in all three branches; only dirty differs. The real default
        // is swapped in later, after the skip check.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier1 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier1 = modifier;
            dirty = (current.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier1 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // changed compares price with the value stored from the last pass by equality, while
            // changedInstance below compares the callback by identity.
            dirty |= current.changed(price) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= current.changedInstance(onInfoClick) ? 256 : 128;
        }
        // Worked example with all three arguments defaulted: dirty = 6 | 0x30 | 0x180 = 0x1b6, and
        // 0x1b6 & 0x2db = 0x92 = 146. A group reading 4 for any argument breaks the match.
        if ((dirty & 0x2db) == 146 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            // A replace group wraps the remember call so the state's slot stays at a fixed
            // position in this group.
            current.startReplaceGroup(-1371258485);
            Object expandedValue = current.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // On the first composition the slot holds the Empty sentinel, so the state is created
            // once and stored. Later passes get the same MutableState back, so the expanded flag
            // survives recomposition and starts out false (collapsed).
            if (expandedValue == composerCompanion.getEmpty()) {
                expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                current.updateRememberedValue(expandedValue);
            }
            MutableState expanded = (MutableState) expandedValue;
            current.endReplaceGroup();
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The outer Column stacks its children from the top with start alignment. It holds the
            // nameplate, the price row, the relative price and the animated details, in that
            // order.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), current, 0);
            // The composite key hash is set on the node so state saved for it can be matched to
            // this position.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(current, modifier1);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            // Makes sure the composer has an applier before any node is emitted.
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            // A node is created only while inserting (first composition); on later passes the
            // existing node is reused.
            if (current.getInserting()) {
                current.createNode(columnFactory);
            } else {
                current.useNode();
            }
            Composer columnUpdater = current;
            // The measure policy, composition locals, key hash and materialized modifier are
            // pushed onto the Column node before its children are emitted.
            ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, hashCode, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnModifier, node.getSetModifier());
            ColumnScopeInstance column = ColumnScopeInstance.INSTANCE;
            String benefitText = price.getBenefitText();
            current.startReplaceGroup(-765060126);
            // The nameplate appears only when benefit text exists; an empty string still shows a
            // nameplate. The replace group keeps the slots in order whether or not this branch
            // runs.
            if (benefitText != null) {
                ViNameplateSize size = ViNameplateSize.Compact;
                long onAccent = AppColors.Text.INSTANCE.getOnAccent();
                NameplateControl.Nameplate(null, size, AppColors.INSTANCE.getAccent(), onAccent, benefitText, null, null, current, 48, 97);
            }
            current.endReplaceGroup();
            // The Row fills the full width and spaces its children evenly: the FlowRow of prices
            // and, when there is a sale, the arrow.
            Arrangement.HorizontalOrVertical rowArrangement = arrangement.getSpaceEvenly();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, alignment.getTop(), current, 6);
            int rowHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap rowLocalMap = current.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(current, rowModifier);
            Function0 rowFactory = node.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(rowFactory);
            } else {
                current.useNode();
            }
            Composer rowUpdater = current;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowHashCode, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            // The FlowRow takes 80% of the row width and wraps the price and old price onto a new
            // line when they do not fit.
            FlowLayoutKt.FlowRow(SizeKt.fillMaxWidth(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(4),
                    DpKt.getDp(8), 0.0F), 0.8F),
                    null, null, null, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(1992708899, true, new Function3() {
                public final void content(FlowRowScope scope, Composer innerComposer, int changed) {
                    // Skips when the FlowRow scope is unchanged. Here 0x5b masks the scope group
                    // together with bit 0 and the next group, so the value must read 18 (0x12).
                    if ((((changed & 0xe) == 0 ? changed | (innerComposer.changed(scope) ? 4 : 2) : changed) & 0x5b) == 18 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                        return;
                    }
                    Price currentPrice = price.getPrice();
                    String priceText;
                    // A missing price or a null render gives an empty string, so the Text is still
                    // emitted and the layout keeps its shape.
                    if (currentPrice == null || (priceText = currentPrice.render()) == null) {
                        priceText = "";
                    }
                    TextStyle priceStyle = AppTypography.Heading.INSTANCE.medium();
                    AppColors.Text textColors = AppColors.Text.INSTANCE;
                    long primary = textColors.getPrimary();
                    Modifier.Companion companion = Modifier.Companion;
                    ComposeJava.Text(priceText, ComposeJava.padding(companion, 0.0F, 0.0F, DpKt.getDp(8), 0.0F),
                            primary, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, priceStyle, innerComposer, 48, 0, 131064);
                    Price oldPrice = price.getOldPrice();
                    String oldPriceText;
                    // The old price falls back to an empty string in the same way; it then draws
                    // as empty struck-through text.
                    if (oldPrice == null || (oldPriceText = oldPrice.render()) == null) {
                        oldPriceText = "";
                    }
                    TextStyle oldPriceStyle = AppTypography.Body.INSTANCE.getSmall();
                    long secondary = textColors.getSecondary();
                    TextDecoration lineThrough = TextDecoration.Companion.getLineThrough();
                    // The old price is aligned to the bottom of its flow line, so it sits on the
                    // baseline side of the larger heading price, and is drawn with a line through
                    // it.
                    ComposeJava.Text(oldPriceText, ComposeJava.padding(scope.align(companion,
                            Alignment.Companion.getBottom()), 0.0F, 0.0F, 0.0F, DpKt.getDp(2)), secondary, null, 0L, null, null, null, 0L, lineThrough, null, 0L, 0, false, 0, 0, null, oldPriceStyle, innerComposer, 805306368, 0, 130552);
                }

                // Adapts the untyped Function3 call from the runtime to the typed content method.
                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    content((FlowRowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, current, 54), current, 1572870, 62);
            current.startReplaceGroup(-1992901350);
            // Without a sale no arrow is drawn, and nothing else flips the expanded flag, so the
            // breakdown below stays hidden.
            if (price.getSale() != null) {
                // The arrow points up while expanded and down while collapsed.
                Icons icons = isExpanded(expanded) ? Icons.ArrowUp : Icons.ArrowDown;
                long tint = AppColors.Box.INSTANCE.getIcon();
                IconSize size = IconSize.Small;
                current.startReplaceGroup(-1992891617);
                // The toggle lambda is remembered once. It captures the same MutableState that the
                // remember above returns on every pass, so it never goes stale.
                Object toggleValue = current.rememberedValue();
                if (toggleValue == composerCompanion.getEmpty()) {
                    toggleValue = (Function0) () -> toggleExpanded(expanded);
                    current.updateRememberedValue(toggleValue);
                }
                Function0 onToggle = (Function0) toggleValue;
                current.endReplaceGroup();
                // The clickable modifier is outermost, so the whole padded 20 dp area responds to
                // taps.
                IconView.renderIcon(SizeKt.fillMaxWidth(ComposeJava.size(ComposeJava.padding(ComposeJava.clickable(modifierCompanion, true, null, null, null, onToggle), 0.0F, DpKt.getDp(5), 0.0F, 0.0F), DpKt.getDp(20)), 1.0F), icons,
                        size, tint, current, 384, 0);
            }
            current.endReplaceGroup();
            // Closes the price Row; the relative price and the animated details are emitted into
            // the outer Column.
            current.endNode();
            String relativePrice = price.getRelativePrice();
            current.startReplaceGroup(-765002190);
            // The relative price line appears only when the value is non-null, in the small body
            // style and secondary colour.
            if (relativePrice != null) {
                String relativePriceText = price.getRelativePrice();
                TextStyle relativeStyle = AppTypography.Body.INSTANCE.getSmall();
                ComposeJava.Text(relativePriceText, null, AppColors.Text.INSTANCE.getSecondary(), null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, relativeStyle, current, 0, 0, 131066);
            }
            current.endReplaceGroup();
            // The details enter by sliding from slideInOffset, expanding from the top and fading
            // in, and leave by sliding out, shrinking and fading. Visibility follows the
            // remembered flag.
            AnimatedVisibilityKt.AnimatedVisibility(column, isExpanded(expanded), null,
                    ComposeJava.slideInVertically(offset -> slideInOffset(offset))
                    .plus(ComposeJava.expandVertically(alignment.getTop()))
                    .plus(ComposeJava.fadeIn()),
                    ComposeJava.slideOutVertically()
                    .plus(ComposeJava.shrinkVertically())
                    .plus(ComposeJava.fadeOut()), null, (Function3) ComposableLambdaKt.rememberComposableLambda(1659860852, true, new Function3() {
                public final void content(AnimatedVisibilityScope scope, Composer innerComposer, int changed) {
                    // The value 384 (0x180) puts 6 in the modifier's group at 0x380.
                    // FederalPriceDetails then does not compare this literal padding modifier.
                    PriceBlockKt.PriceDetails(price, onInfoClick, ComposeJava.padding(Modifier.Companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F),
                            innerComposer, 384, 0);
                }

                // Bridges the runtime's generic invoke to the typed content method, returning
                // Unit.
                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    content((AnimatedVisibilityScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, current, 54), current, 1600518, 18);
            // Closes the outer Column opened near the top of this branch.
            current.endNode();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        // updateScope is non-null only when this group can be restarted. The lambda re-runs
        // PriceItem with the resolved modifier and the original masks.
        if (updateScope != null) {
            Modifier finalModifier = modifier1;
            updateScope.updateScope((nextComposer, force) -> recomposePriceItem(finalModifier, price, onInfoClick, changed, defaults, nextComposer, force));
        }
    }

    /**
     * The cast holds because the state is created with Boolean.FALSE and is only written through
     * setExpanded.
     */
    private static final boolean isExpanded(MutableState expanded) {
        return (Boolean) expanded.getValue();
    }

    private static final Unit recomposePriceItem(Modifier modifier, FederalPrice price, Function0 onInfoClick, int changed, int defaults, Composer composer, int force) {
        PriceItem(modifier, price, onInfoClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Writing the snapshot state invalidates every scope that read it; here that is PriceItem,
     * through the arrow choice and the AnimatedVisibility flag.
     */
    private static final void setExpanded(MutableState expanded, boolean z) {
        expanded.setValue(z);
    }

    /**
     * Reads and then writes the flag, so each tap flips it: false becomes true and true becomes
     * false.
     */
    private static final Unit toggleExpanded(MutableState expanded) {
        setExpanded(expanded, !isExpanded(expanded));
        return Unit.INSTANCE;
    }

    /**
     * fullHeight is not used. Content always starts 40 px above its final position and slides down
     * into place, whatever its height.
     */
    private static final int slideInOffset(int fullHeight) {
        return -40;
    }

    // Title, optional info icon, dashed divider and value in one row
    private static final void InfoRow(String title, String text, long color, boolean showInfo, Function0 onClick, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's mask and is filled in for any group left at 0, as in
        // PriceItem.
        int dirty = changed;
        Composer current = composer.startRestartGroup(2118760237);
        // The groups are title 0xe, text 0x70, color 0x380, showInfo 0x1c00 and onClick 0xe000.
        // Bits 8 and 16 of defaults mark showInfo and onClick as defaulted.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (current.changed(title) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= current.changed(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= current.changed(color) ? 256 : 128;
        }
        int showInfoDefault = defaults & 8;
        if (showInfoDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= current.changed(showInfo) ? 2048 : 1024;
        }
        int onClickDefault = defaults & 0x10;
        Function0 onClick1;
        if (onClickDefault != 0) {
            dirty |= 0x6000;
            onClick1 = onClick;
        } else if ((changed & 0xe000) == 0) {
            onClick1 = onClick;
            dirty |= current.changedInstance(onClick) ? 16384 : 8192;
        } else {
            onClick1 = onClick;
        }
        // The mask keeps the low two bits of each group, so groups reading 2 or 6 match and a 4
        // breaks the match. Example with nothing changed: 2 | 0x10 | 0x80 | 0x400 | 0x2000 =
        // 0x2492 = 9362, so the row is skipped.
        if ((0xb6db & dirty) == 9362 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            if (showInfoDefault != 0) {
                // A defaulted showInfo becomes false, so no info icon is drawn.
                showInfo = false;
            }
            if (onClickDefault != 0) {
                // A defaulted onClick becomes a no-op. That lets the title stay clickable without
                // a null check.
                onClick1 = () -> noOpClick();
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Horizontal start = arrangement.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(start, alignment.getTop(), current, 0);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(current, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(rowFactory);
            } else {
                current.useNode();
            }
            Composer rowUpdater = current;
            ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, hashCode, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            current.startReplaceGroup(-1846160094);
            // clickChanged is 1 only when onClick's group reads 4 (0x4000), that is, a different
            // callback instance. Example: FederalPriceDetails shifts a changed onInfoClick's 0x20
            // to 0x4000, which rebuilds the wrapper.
            int clickChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object clickValue = current.rememberedValue();
            if (clickChanged != 0 || clickValue == Composer.Companion.getEmpty()) {
                Function0 callback = onClick1;
                // The wrapper captures the current callback. It is rebuilt whenever the callback
                // changes, so a tap never calls an old handler.
                clickValue = (Function0) () -> invokeClick(callback);
                current.updateRememberedValue(clickValue);
            }
            Function0 onTitleClick = (Function0) clickValue;
            current.endReplaceGroup();
            // The clickable area covers only the inner Row with the title and info icon, not the
            // divider or the value.
            Modifier titleModifier = ComposeJava.clickable(modifierCompanion, true, null, null, null, onTitleClick);
            MeasurePolicy titlePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), current, 0);
            int titleHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap titleLocalMap = current.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(current, titleModifier);
            Function0 titleFactory = node.getConstructor();
            if (current.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            current.startReusableNode();
            if (current.getInserting()) {
                current.createNode(titleFactory);
            } else {
                current.useNode();
            }
            Composer titleUpdater = current;
            ComposeJava.set(titleUpdater, titlePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(titleUpdater, titleLocalMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(titleUpdater, titleHashCode, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(titleUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(titleUpdater, titleMaterialized, node.getSetModifier());
            AppTypography.Body body = AppTypography.Body.INSTANCE;
            TextStyle titleStyle = body.getSmall();
            // Passing dirty & 0xe hands the title's change bits to Text, so Text need not compare
            // the title itself.
            ComposeJava.Text(title, null, AppColors.Text.INSTANCE.getSecondary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, titleStyle, current, dirty & 0xe, 0, 131066);
            current.startReplaceGroup(344918328);
            // The info icon is extra-small, centred vertically and padded 4 dp on one side, and
            // appears only when showInfo is true.
            if (showInfo) {
                Icons icons = Icons.InfoOutline;
                long tint = AppColors.Box.INSTANCE.getIcon();
                IconSize size = IconSize.XSmall;
                IconView.renderIcon(rowScope.align(ComposeJava.padding(modifierCompanion, DpKt.getDp(4), 0.0F, 0.0F, 0.0F),
                        alignment.getCenterVertically()), icons, size, tint, current, 432, 0);
            }
            current.endReplaceGroup();
            current.endNode();
            // Weight 1 with fill set makes the divider take all width left between the title group
            // and the value.
            Modifier weighted = rowScope.weight(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 1.0F, true);
            float dividerPadding = 4;
            // The divider is aligned to the bottom of the row, so the dashes run under the text
            // rather than through it.
            Divider(rowScope.align(ComposeJava.padding(weighted, DpKt.getDp(dividerPadding), 0.0F,
                    DpKt.getDp(dividerPadding), DpKt.getDp(5)),
                    alignment.getBottom()), current, 0, 0);
            // dirty >> 3 & 0xe moves text's group from 0x70 into Text's first slot, and dirty &
            // 0x380 keeps color in the slot Text also uses for color. Example: an unchanged text
            // (0x10) becomes 0x2.
            ComposeJava.Text(text, null, color, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    body.getSmall(), current, dirty >> 3 & 0xe | dirty & 0x380, 0, 131066);
            // Closes the outer Row that holds the title group, the divider and the value.
            current.endNode();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            // The resolved showInfo and onClick are captured. defaults is passed along too, so
            // defaults are applied again on restart.
            boolean finalShowInfo = showInfo;
            Function0 finalOnClick = onClick1;
            updateScope.updateScope((nextComposer, force) -> recomposeInfoRow(title, text, color, finalShowInfo, finalOnClick, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Stands in for a missing onClick, so the title's clickable modifier always has a handler.
     */
    private static final Unit noOpClick() {
        return Unit.INSTANCE;
    }

    /**
     * Forwards a tap on the title to the callback captured when the wrapper was remembered.
     */
    private static final Unit invokeClick(Function0 onClick) {
        onClick.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Re-runs InfoRow with bit 0 set on changed and defaults unchanged, just as the other restart
     * helpers do.
     */
    private static final Unit recomposeInfoRow(String title, String text, long color, boolean showInfo, Function0 onClick, int changed, int defaults, Composer composer, int force) {
        InfoRow(title, text, color, showInfo, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    // Old price, sale and resulting price rows
    private static final void FederalPriceDetails(FederalPrice price, Function0 onInfoClick, Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer current = composer.startRestartGroup(197751572);
        // The parameter order differs from PriceItem: price owns 0xe, onInfoClick 0x70 and
        // modifier 0x380.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (current.changed(price) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= current.changedInstance(onInfoClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier modifier1;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            modifier1 = modifier;
        } else if ((changed & 0x380) == 0) {
            modifier1 = modifier;
            dirty |= current.changed(modifier) ? 256 : 128;
        } else {
            modifier1 = modifier;
        }
        // The match value 146 is reached only when each of the three groups reads 2 or 6, as in
        // the worked example in PriceItem.
        if ((dirty & 0x2db) == 146 && current.getSkipping()) {
            current.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier1 = Modifier.Companion;
            }
            Modifier columnModifier = ComposeJava.padding(modifier1, 0.0F, DpKt.getDp(4));
            // The column places its rows 8 dp apart, starting at the top with start alignment.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ComposeJava.spacedBy(Arrangement.INSTANCE,
                    DpKt.getDp(8)), Alignment.Companion.getStart(), current, 6);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(current, 0));
            CompositionLocalMap localMap = current.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(current, columnModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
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
            ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, hashCode, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
            // The title is read through the composer, so a configuration change that alters string
            // resources recomposes this row.
            String oldPriceTitle = StringResources_androidKt.stringResource(R.string.price_item_old_price_title, current, 0);
            Price oldPrice = price.getOldPrice();
            String oldPriceText;
            // A missing old price or a null render shows an empty value while keeping the row and
            // its title.
            if (oldPrice == null || (oldPriceText = oldPrice.render()) == null) {
                oldPriceText = "";
            }
            AppColors.Text textColors = AppColors.Text.INSTANCE;
            // defaults = 24 (8 | 16) marks showInfo and onClick as defaulted. The row therefore shows no
            // info icon, and its null onClick becomes a no-op.
            InfoRow(oldPriceTitle, oldPriceText, textColors.getPrimary(), false, null, current, 0, 24);
            FederalSale sale = price.getSale();
            String name;
            // Without a sale both the name and the discount fall back to empty strings. The row is
            // still drawn, with its info icon and divider.
            if (sale == null || (name = sale.getName()) == null) {
                name = "";
            }
            FederalSale sale2 = price.getSale();
            String discount;
            if (sale2 == null || (discount = sale2.getDiscount()) == null) {
                discount = "";
            }
            // dirty << 9 moves onInfoClick's bits from 0x70 up to 0xe000, which is InfoRow's onClick
            // slot. 0xc00 marks showInfo as fixed. Example: 0x20 << 9 = 0x4000.
            InfoRow(name, discount, AppColors.INSTANCE.getAccent(), true, onInfoClick, current, dirty << 9 & 0xe000 | 0xc00, 0);
            String priceTitle = StringResources_androidKt.stringResource(R.string.price_item_price_title, current, 0);
            Price currentPrice = price.getPrice();
            String priceText;
            if (currentPrice == null || (priceText = currentPrice.render()) == null) {
                priceText = "";
            }
            // The price row is built like the old-price row: primary colour, no info icon and a
            // no-op click.
            InfoRow(priceTitle, priceText, textColors.getPrimary(), false, null, current, 0, 24);
            // Closes the column node opened for the three rows.
            current.endNode();
        }
        ScopeUpdateScope updateScope = current.endRestartGroup();
        if (updateScope != null) {
            // The resolved modifier is captured, while defaults is kept, so a restart runs the
            // same default logic again.
            Modifier finalModifier = modifier1;
            updateScope.updateScope((nextComposer, force) -> recomposeFederalPriceDetails(price, onInfoClick, finalModifier, changed, defaults, nextComposer, force));
        }
    }

    /**
     * Restart helper: sets bit 0 on changed, forwards the other arguments unchanged, and returns
     * Unit for the updateScope callback.
     */
    private static final Unit recomposeFederalPriceDetails(FederalPrice price, Function0 onInfoClick, Modifier modifier, int changed, int defaults, Composer composer, int force) {
        FederalPriceDetails(price, onInfoClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry for the price breakdown. PriceItem calls it inside AnimatedVisibility, and it
     * forwards everything to FederalPriceDetails.
     */
    public static final void PriceDetails(FederalPrice price, Function0 onInfoClick, Modifier modifier, Composer composer, int changed, int defaults) {
        // The parameter order matches FederalPriceDetails, so the masks changed and defaults are passed
        // through without remapping.
        FederalPriceDetails(price, onInfoClick, modifier, composer, changed, defaults);
    }
}
