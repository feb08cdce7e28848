/*
 * Draws three 64 dp tall tiles with 16 dp rounded corners by driving the Compose Composer by hand:
 * a loading tile with a shimmer bar and a title, a clickable card showing an agreement's amount
 * (plus an error-coloured warning row when it is overdue), and a clickable row with a title and a
 * right arrow. Each public function opens a restart group and folds its changed and defaults bits
 * into a per-parameter dirty mask. It then either skips or emits its layout node and children, and
 * registers a restart lambda that calls back through a private helper. Default widths and no-op
 * click handlers are substituted only when the body runs.
 */
package app.ui.postpay;

import typography.AppTypography;

import app.ui.skeleton.SkeletonKt;

import app.ui.skeleton.SkeletonDefaults;


import androidx.compose.foundation.shape.RoundedCornerShapeKt;


import theme.AppColors;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowScope;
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
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.modifier.ClickableModifiers;

import ru.cynetro.vseinstrumenti.data.remote.response.PostpayAgreement;

import app.ui.compose.IconView;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static composables and their private restart, click and no-op helpers; being
 * abstract, it cannot be instantiated.
 */
public abstract class PostpayAgreementComponents {
    /**
     * Draws a tile of the given width (167.5 dp by default) on the primary background, holding an
     * 82 by 22 dp shimmering skeleton bar above a string-resource label. It takes no agreement, so
     * its content is fixed. Bit 1 of defaults selects the default modifier and bit 2 the default
     * width.
     */
    public static final void AgreementIcon(Modifier modifier, float width, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(455044895);
        // Each parameter owns a three-bit slot in dirty: the modifier uses values 2 to 8 and the
        // width 16 to 64. A slot becomes 6 when the default is used, 4 when the composer reports a
        // new value, and 2 when the value is unchanged. It is taken from changed as is when the
        // caller already filled it.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            if (composer.changed(modifier)) {
                dirty = 4;
            } else {
                dirty = 2;
            }

            // The slot was assigned rather than or-ed just above, so merging changed back here
            // yields this slot plus all of the caller's bits.
            dirty |= changed;
        } else {
            dirty = changed;
        }

        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            if (composer.changed(width)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }

        Modifier resolvedModifier = modifier;
        float resolvedWidth = width;
        // Skips only when bit 0 is clear and both slots read "unchanged". For example, changed = 0
        // with an unchanged modifier and width gives dirty = 2 | 16 = 18, and 18 & 91 = 18, so it
        // skips. A new width sets 32 instead of 16, giving 34 & 91 = 2, so the body runs.
        if (!((dirty & 91) == 18 && composer.getSkipping())) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }

            if (widthDefault != 0) {
                // Defaults are resolved only on the running path. On the skip path the restart
                // lambda gets the raw arguments, and the unchanged defaults bits make the next run
                // substitute them again.
                resolvedWidth = DpKt.getDp((float) 167.5);
            }

            // Order in the chain matters: the size is fixed first, and the 16 dp clip precedes the
            // background so the fill is rounded. The 12 dp padding comes last, so it insets the
            // children without shrinking the tile.
            Modifier content = ComposeJava.padding(ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(resolvedModifier, DpKt.getDp(64)), resolvedWidth), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), AppColors.AppTheme.INSTANCE.getPrimaryBackground()), DpKt.getDp(12));
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            // The node protocol that follows repeats in every composable here: capture the measure
            // policy, composite key hash, composition locals and materialized modifier, then open
            // a reusable node. Those values are pushed into the node, children are emitted, and
            // endNode closes it. Without that endNode, later siblings would nest inside this
            // column.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, content);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                // While inserting, a new node is built from the constructor; on later runs useNode
                // moves onto the node created before.
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Composer updater = composer;
            ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // First child of the column: a shimmer skeleton bar 82 dp wide and 22 dp tall with 8
            // dp rounded corners, followed by the label with 4 dp top padding.
            SkeletonKt.Skeleton(ComposeJava.height(ComposeJava.width(ClipKt.clip(companion,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(82)), DpKt.getDp(22)), SkeletonDefaults.INSTANCE.shimmer(), composer, 64, 0);
            Modifier labelModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F);
            // The same string resource id is used by AgreementCard's non-overdue branch, so both
            // tiles show the same title text.
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019009, composer, 0);
            TextStyle labelStyle = AppTypography.Title.INSTANCE.getSmall();
            ComposeJava.Text(label, labelModifier, AppColors.Text.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, labelStyle, composer, 48, 0, 131064);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        // When endRestartGroup returns a scope, the registered lambda reruns AgreementIcon with
        // the resolved modifier and width and the original changed and defaults bits.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            float finalWidth = resolvedWidth;
            scope.updateScope((restartComposer, force) -> restartAgreementIcon(finalModifier, finalWidth, changed, defaults, restartComposer, force));
        }

    }

    /**
     * Draws a clickable agreement tile whose background and content follow agreement.getOverdue().
     * If overdue, a warning row (info icon plus label in the error content colour) sits above the
     * amount in that same colour; otherwise the amount sits above the title in the primary text
     * colour. Defaults bits 1, 2 and 8 select the default modifier, width and a no-op onClick. Bit
     * 4 only marks the agreement slot in dirty, because agreement gets no substituted default.
     */
    public static final void AgreementCard(Modifier modifier, float width, PostpayAgreement agreement, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed, int defaults) {

        composer = composer.startRestartGroup(-1807889204);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                if (composer.changed(modifier)) {
                    dirty = 4;
                } else {
                    dirty = 2;
                }

                dirty |= changed;
            }
        }

        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            if (composer.changed(width)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }

        // The agreement slot uses values 128 to 512 and the onClick slot 1024 to 4096. onClick is
        // compared with changedInstance, by identity, while the other slots use changed.
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            if (composer.changed(agreement)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }

        int onClickDefault = defaults & 8;
        if (onClickDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            if (composer.changedInstance(onClick)) {
                dirty |= 2048;
            } else {
                dirty |= 1024;
            }
        }

        Modifier resolvedModifier = modifier;
        float resolvedWidth = width;
        kotlin.jvm.functions.Function0 resolvedOnClick = onClick;
        // The mask 5851 keeps bit 0 plus the low and high bit of all four slots, and 1170 = 2 + 16
        // + 128 + 1024 means every slot is unchanged. If only onClick is a new instance, its slot
        // holds 2048, which lacks the 1024 bit, so the test fails and the card is redrawn.
        if ((dirty & 5851) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }

            if (widthDefault != 0) {
                resolvedWidth = DpKt.getDp((float) 167.5);
            }

            if (onClickDefault != 0) {
                // A missing onClick becomes a function that does nothing, so the click wrapper
                // below has something to call.
                resolvedOnClick = () -> noOpClick();
            }

            // Background color is remembered and picked again whenever the overdue state changes
            composer.startReplaceGroup(-1503543534);
            boolean overdueChanged = composer.changed(agreement.getOverdue());
            Object background = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The colour is computed on first composition (slot still empty) or when overdue
            // flips: true picks the error background, false the primary background. Otherwise the
            // Color stored earlier is reused.
            if (overdueChanged || background == composerCompanion.getEmpty()) {
                background = ComposeJava.boxColor(agreement.getOverdue() ? AppColors.Error.INSTANCE.background() : AppColors.AppTheme.INSTANCE.getPrimaryBackground());
                composer.updateRememberedValue(background);
            }

            // Remembered values are stored as objects, so the colour was boxed when stored and is
            // unboxed here to the long form that background takes.
            long backgroundColor = ComposeJava.unboxColor(((Color) background));
            composer.endReplaceGroup();
            Modifier card = ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(resolvedModifier,
                    DpKt.getDp(64)), resolvedWidth), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), backgroundColor);
            composer.startReplaceGroup(-1503531257);
            boolean onClickChanged;
            // The wrapper is rebuilt only on first composition or when the onClick slot reads
            // 2048, meaning a new instance. An unchanged handler (1024) or a default no-op (3072)
            // keeps the stored wrapper, so the clickable modifier sees the same instance across
            // recompositions.
            if ((dirty & 7168) == 2048) {
                onClickChanged = true;
            } else {
                onClickChanged = false;
            }

            Object clickHandler = composer.rememberedValue();
            if (onClickChanged || clickHandler == composerCompanion.getEmpty()) {
                kotlin.jvm.functions.Function0 clickTarget = resolvedOnClick;
                // The wrapper captures resolvedOnClick at build time and forwards to it through
                // AgreementCard$invokeClick.
                clickHandler = (kotlin.jvm.functions.Function0) () -> AgreementCard$invokeClick(clickTarget);
                composer.updateRememberedValue(clickHandler);
            }

            kotlin.jvm.functions.Function0 onCardClick = (kotlin.jvm.functions.Function0) clickHandler;
            composer.endReplaceGroup();
            // Clickable is applied after the clip and background but before the 12 dp padding, so
            // the whole rounded tile, padding included, takes taps.
            Modifier content = ComposeJava.padding(ClickableModifiers.clickable(card, true, onCardClick), DpKt.getDp(12));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), composer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, content);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Composer updater = composer;
            ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The two branches use different replace-group keys. When overdue changes between
            // recompositions, one branch's children are therefore dropped and the other's
            // inserted, instead of reusing slots with a different shape.
            if (agreement.getOverdue()) {
                composer.startReplaceGroup(-1973734161);
                Modifier.Companion companion = Modifier.Companion;
                // The warning row is its own layout node nested inside the column. It is
                // start-arranged and top-aligned, and holds the info icon and the label, which has
                // 4 dp of start padding.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                kotlin.jvm.functions.Function0 rowConstructor = node.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }

                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowConstructor);
                } else {
                    composer.useNode();
                }

                Composer rowUpdater = composer;
                ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
                ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
                ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(rowUpdater, rowMaterialized, node.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                AppColors.Error error = AppColors.Error.INSTANCE;
                IconView.renderIcon(null, Icons.Info, IconSize.XSmall, error.getContent(), composer, 432, 1);
                Modifier labelModifier = ComposeJava.padding(companion, DpKt.getDp(4), 0.0F, 0.0F, 0.0F);
                String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019006, composer, 0);
                TextStyle labelStyle = AppTypography.Title.INSTANCE.getSmall();
                ComposeJava.Text(label, labelModifier, error.getContent(), null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, labelStyle, composer, 48, 0, 131064);
                // This endNode closes only the nested row, so the amount text that follows becomes
                // the column's next child under the warning. The column itself is closed after the
                // if/else.
                composer.endNode();
                // Both branches format the amount with render(); they differ only in its colour
                // and its position.
                String amount = agreement.getAmount().render();
                TextStyle amountStyle = AppTypography.Body.INSTANCE.getRegular();
                ComposeJava.Text(amount, null, error.getContent(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, amountStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1973069645);
                // In the normal state the amount comes first, then the shared title label, both in
                // the primary text colour.
                String amount = agreement.getAmount().render();
                TextStyle amountStyle = AppTypography.Body.INSTANCE.getRegular();
                AppColors.Text text = AppColors.Text.INSTANCE;
                ComposeJava.Text(amount, null, text.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, amountStyle, composer, 0, 0, 131066);
                String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019009, composer, 0);
                TextStyle labelStyle = AppTypography.Title.INSTANCE.getSmall();
                ComposeJava.Text(label, null, text.getPrimary(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, labelStyle, composer, 0, 0, 131066);
                composer.endReplaceGroup();
            }

            composer.endNode();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            float finalWidth = resolvedWidth;
            kotlin.jvm.functions.Function0 finalOnClick = resolvedOnClick;
            // agreement is passed to the restart unchanged, while modifier, width and onClick are
            // the resolved values, along with the original changed and defaults bits.
            scope.updateScope((restartComposer, force) -> restartAgreementCard(finalModifier, finalWidth, agreement, finalOnClick, changed, defaults, restartComposer, force));
        }

    }

    /**
     * Draws a clickable tile (140 dp wide by default) on the primary background. A title takes all
     * spare width, and an extra-small right-arrow icon follows after 8 dp of padding, with both
     * vertically centred. Defaults bit 1 selects the default modifier, 2 the default width and 4 a
     * no-op onClick.
     */
    public static final void AgreementRow(Modifier modifier, float width, kotlin.jvm.functions.Function0 onClick, Composer composer, int changed, int defaults) {

        composer = composer.startRestartGroup(-355460424);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = changed;
            if ((changed & 14) == 0) {
                if (composer.changed(modifier)) {
                    dirty = 4;
                } else {
                    dirty = 2;
                }

                dirty |= changed;
            }
        }

        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            if (composer.changed(width)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }

        int onClickDefault = defaults & 4;
        if (onClickDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            if (composer.changedInstance(onClick)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }

        Modifier resolvedModifier = modifier;
        float resolvedWidth = width;
        kotlin.jvm.functions.Function0 resolvedOnClick = onClick;
        // The mask 731 keeps bit 0 plus the low and high bits of the three slots, and 146 = 2 + 16
        // + 128 means all three are unchanged. A new onClick instance sets slot value 256 instead
        // of 128, so the body runs.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }

            if (widthDefault != 0) {
                resolvedWidth = DpKt.getDp(140);
            }

            if (onClickDefault != 0) {
                resolvedOnClick = () -> noOpAction();
            }

            Modifier row = ClipKt.clip(ComposeJava.width(ComposeJava.height(resolvedModifier, DpKt.getDp(64)),
                    resolvedWidth), ComposeJava.RoundedCornerShape(DpKt.getDp(16)));
            row = ComposeJava.background(row, AppColors.AppTheme.INSTANCE.getPrimaryBackground());
            composer.startReplaceGroup(-1860538475);
            boolean onClickChanged;
            // Only a new onClick instance (slot value 256) rebuilds the remembered wrapper; an
            // unchanged handler (128) or a default one (384) reuses it.
            if ((dirty & 896) == 256) {
                onClickChanged = true;
            } else {
                onClickChanged = false;
            }

            Object clickHandler = composer.rememberedValue();
            if (onClickChanged || clickHandler == Composer.Companion.getEmpty()) {
                kotlin.jvm.functions.Function0 clickTarget = resolvedOnClick;
                clickHandler = (kotlin.jvm.functions.Function0) () -> AgreementRow$invokeAction(clickTarget);
                composer.updateRememberedValue(clickHandler);
            }

            kotlin.jvm.functions.Function0 onRowClick = (kotlin.jvm.functions.Function0) clickHandler;
            composer.endReplaceGroup();
            Modifier content = ComposeJava.padding(ClickableModifiers.clickable(row, true, onRowClick), DpKt.getDp(12));
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, content);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 constructor = node.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            Composer updater = composer;
            ComposeJava.set(updater, rowPolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, node.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion companion = Modifier.Companion;
            // weight 1 with fill set gives the title all the width the arrow icon leaves, which
            // pushes the icon to the row's end.
            Modifier titleModifier = rowScope.weight(companion, 1.0F, true);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132019018, composer, 0);
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getSmall();
            ComposeJava.Text(title, titleModifier, AppColors.Text.INSTANCE.getPrimary(), null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131064);
            Modifier arrowModifier = ComposeJava.padding(companion, DpKt.getDp(8), 0.0F, 0.0F, 0.0F);
            IconSize size = IconSize.XSmall;
            IconView.renderIcon(arrowModifier, Icons.StickArrowRight, size, AppColors.AppColorSet.INSTANCE.getIcon(), composer, 438, 0);
            composer.endNode();
        }

        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = resolvedModifier;
            float finalWidth = resolvedWidth;
            kotlin.jvm.functions.Function0 finalOnClick = resolvedOnClick;
            scope.updateScope((restartComposer, force) -> restartAgreementRow(finalModifier, finalWidth, finalOnClick, changed, defaults, restartComposer, force));
        }

    }

    /**
     * Restart entry for AgreementIcon. Or-ing 1 sets bit 0, which every skip mask checks and no
     * skip target contains, so that bit alone keeps the rerun off the skip path. The force
     * argument is not used.
     */
    private static final kotlin.Unit restartAgreementIcon(Modifier modifier, float width, int changed, int defaults, Composer composer, int force) {
        AgreementIcon(modifier, width, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Default onClick for AgreementRow: it does nothing and returns Unit.
     */
    private static final kotlin.Unit noOpAction() {
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Forwards a row click to the handler captured when the remembered wrapper was built.
     */
    private static final kotlin.Unit AgreementRow$invokeAction(kotlin.jvm.functions.Function0 action) {
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart entry for AgreementRow, with bit 0 set in changed as in the icon's restart.
     */
    private static final kotlin.Unit restartAgreementRow(Modifier modifier, float width, kotlin.jvm.functions.Function0 onClick, int changed, int defaults, Composer composer, int force) {
        AgreementRow(modifier, width, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Forwards a card click to the handler captured when the remembered wrapper was built.
     */
    private static final kotlin.Unit AgreementCard$invokeClick(kotlin.jvm.functions.Function0 onClick) {
        onClick.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Restart entry for AgreementCard, with bit 0 set in changed; the agreement reaches it
     * unchanged from the original call.
     */
    private static final kotlin.Unit restartAgreementCard(Modifier modifier, float width, PostpayAgreement agreement, kotlin.jvm.functions.Function0 onClick, int changed, int defaults, Composer composer, int force) {
        AgreementCard(modifier, width, agreement, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Default onClick for AgreementCard: it does nothing and returns Unit.
     */
    private static final kotlin.Unit noOpClick() {
        return kotlin.Unit.INSTANCE;
    }
}
