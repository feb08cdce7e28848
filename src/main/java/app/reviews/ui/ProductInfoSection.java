/*
 * Renders a rounded Material3 Card with a product thumbnail on the left and, on the right, the
 * product name and a joined line of specifications. It is written directly against the Composer.
 * The card body is an anonymous Function3 wrapped by rememberComposableLambda. Card calls its
 * invoke with a ColumnScope, which builds a Row holding a Box with an async image and a Column
 * with two Text nodes. productInfo is captured by that body and also passed to the restart lambda,
 * so a rerun draws the same data. The outer function computes no dirty mask and never skips
 * itself; only the card body can skip.
 */
package app.reviews.ui;

import typography.AppTypography;

import app.compose.CoilJava;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.data.model.ReviewsProductInfo;
import ru.cynetro.vseinstrumenti.data.model.Specifications;

import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Dp;

import theme.AppColors;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class ProductInfoSection {
    /**
     * Adapter with the shape the restart lambda needs; force is passed along but not read.
     */
    public static Unit recomposeEntry(Modifier modifier, ReviewsProductInfo productInfo, int changed, int defaults, Composer composer, int force) {
        return recompose(modifier, productInfo, changed, defaults, composer, force);
    }

    public static final void ProductInfoCard(Modifier modifier, ReviewsProductInfo productInfo, Composer parentComposer, int changed, int defaults) {
        Composer composer = parentComposer.startRestartGroup(-393031952);
        // Bit 1 of defaults means the caller omitted modifier, so Modifier.v1 is used instead.
        Modifier currentModifier = (defaults & 1) != 0 ? Modifier.Companion : modifier;
        // Card corners are 12 dp. The container color comes from the secondary background, and the
        // other color arguments are passed as zeros.
        RoundedCornerShape shape = ComposeJava.RoundedCornerShape(DpKt.getDp(12));
        CardColors colors = ComposeJava.cardColors(CardDefaults.INSTANCE, AppColors.Background.INSTANCE.getSecondary(),
                0L, 0L, 0L, composer, CardDefaults.$stable << 12, 14);
        // The body is remembered under a fixed key, so its lambda instance is reused across
        // recompositions; it reads productInfo from the enclosing call.
        androidx.compose.runtime.internal.ComposableLambda content = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1380347070, true, new Function3() {
            // Used as the transform for joinToString; it forwards to specificationText.
            public static CharSequence formatSpecification(Specifications specifications) {
                return specificationText(specifications);
            }

            // Example: name "Weight" and value "2 kg" give "Weight 2 kg". A null name or value
            // appears as the text null, because string concatenation is used.
            private static final CharSequence specificationText(Specifications specifications) {
                return specifications.getName() + " " + specifications.getValue();
            }

            public final void rowContent(ColumnScope cardScope, Composer cardComposer, int cardChanged) {
                // Skips only when the masked flags equal 16 and the composer allows skipping. A
                // call with the low force bit set therefore always redraws.
                if ((cardChanged & 0x51) == 16 && cardComposer.getSkipping()) {
                    cardComposer.skipToGroupEnd();
                    return;
                }
                // Row: product image on the left, name and specifications on the right
                Modifier.Companion companion = Modifier.Companion;
                // One value, 12, serves both as the Row's inner padding and as the gap between the
                // image frame and the text.
                float padding = 12;
                Modifier rowModifier = ComposeJava.padding(companion, DpKt.getDp(padding));
                ReviewsProductInfo info = productInfo;
                androidx.compose.foundation.layout.Arrangement arrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE;
                androidx.compose.foundation.layout.Arrangement.Horizontal horizontalArrangement = arrangement.getStart();
                androidx.compose.ui.Alignment.Companion alignment = androidx.compose.ui.Alignment.Companion;
                // Row children line up at the start horizontally and at the top vertically.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), cardComposer, 0);
                int rowKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(cardComposer, 0));
                CompositionLocalMap rowLocals = cardComposer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(cardComposer, rowModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 rowFactory = uiNode.getConstructor();
                if (cardComposer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                // Each node here follows one pattern: start a reusable node, create it on first
                // composition or reuse it, then write the measure policy, locals, key hash and
                // modifier before its children.
                cardComposer.startReusableNode();
                if (cardComposer.getInserting()) {
                    cardComposer.createNode(rowFactory);
                } else {
                    cardComposer.useNode();
                }
                Composer rowUpdater = cardComposer;
                ComposeJava.set(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
                ComposeJava.set(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
                ComposeJava.set(rowUpdater, rowKeyHash, uiNode.getSetCompositeKeyHash());
                ComposeJava.reconcile(rowUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(rowUpdater, rowMaterialized, uiNode.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // The thumbnail frame is a 54 dp square on the primary background with 8 dp
                // corners.
                Modifier imageBoxModifier = ComposeJava.background(ComposeJava.size(companion, DpKt.getDp(54)),
                        AppColors.Background.INSTANCE.getPrimary(), ComposeJava.RoundedCornerShape(DpKt.getDp(8)));
                // Content is centered, and the false flag keeps the box from passing its minimum
                // constraints on to the image.
                MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int boxKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(cardComposer, 0));
                CompositionLocalMap boxLocals = cardComposer.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(cardComposer, imageBoxModifier);
                kotlin.jvm.functions.Function0 boxFactory = uiNode.getConstructor();
                if (cardComposer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                cardComposer.startReusableNode();
                if (cardComposer.getInserting()) {
                    cardComposer.createNode(boxFactory);
                } else {
                    cardComposer.useNode();
                }
                Composer boxUpdater = cardComposer;
                ComposeJava.set(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
                ComposeJava.set(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
                ComposeJava.set(boxUpdater, boxKeyHash, uiNode.getSetCompositeKeyHash());
                ComposeJava.reconcile(boxUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(boxUpdater, boxMaterialized, uiNode.getSetModifier());
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // The box centers the 46 dp image inside the 54 dp frame, which leaves 4 dp on
                // each side.
                Modifier imageModifier = ComposeJava.size(companion, DpKt.getDp(46));
                androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getCrop();
                String image = info.getImage();
                // The same drawable is the placeholder while loading and the painter shown when
                // loading fails.
                Painter placeholder = PainterResources_androidKt.painterResource(2131232300, cardComposer, 0);
                Painter errorPainter = PainterResources_androidKt.painterResource(2131232300, cardComposer, 0);
                int painterBits = Painter.$stable;
                CoilJava.AsyncImage(image, "Icon", imageModifier, placeholder, errorPainter, null, null, null, null, null, contentScale, 0.0F,
                        null, 0, cardComposer, painterBits << 9 | 0x1b0 | painterBits << 12, 6, 15328);
                // Closes the Box; the Column that follows is the Row's second child.
                cardComposer.endNode();
                // Only the start side is padded, so the text column begins 12 dp right of the
                // image frame.
                Modifier columnModifier = ComposeJava.padding(companion, DpKt.getDp(padding), 0.0F, 0.0F, 0.0F);
                MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), cardComposer, 0);
                int columnKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(cardComposer, 0));
                CompositionLocalMap columnLocals = cardComposer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(cardComposer, columnModifier);
                kotlin.jvm.functions.Function0 columnFactory = uiNode.getConstructor();
                if (cardComposer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                cardComposer.startReusableNode();
                if (cardComposer.getInserting()) {
                    cardComposer.createNode(columnFactory);
                } else {
                    cardComposer.useNode();
                }
                Composer columnUpdater = cardComposer;
                ComposeJava.set(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
                ComposeJava.set(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
                ComposeJava.set(columnUpdater, columnKeyHash, uiNode.getSetCompositeKeyHash());
                ComposeJava.reconcile(columnUpdater, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(columnUpdater, columnMaterialized, uiNode.getSetModifier());
                ColumnScopeInstance textColumnScope = ColumnScopeInstance.INSTANCE;
                String name = info.getName();
                AppTypography.Body typography = AppTypography.Body.INSTANCE;
                TextStyle nameStyle = typography.getSmall();
                // Name text that overflows ends in an ellipsis from TextOverflow.
                ComposeJava.Text(name, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                        ComposeJava.getEllipsis(TextOverflow.Companion), false, 2, 0, null, nameStyle, cardComposer, 0, 24960, 110590);
                // Joins with ", " and no prefix or postfix. A limit of -1 means no limit, so the
                // "..." truncation text is never used. Example: two specifications give "Weight 2
                // kg, Color red".
                String specificationsText = kotlin.collections.CollectionsKt.joinToString(info.getSpecifications(),
                        ", ", "", "", -1, "...", item -> formatSpecification(item));
                TextStyle specificationsStyle = typography.getSmall();
                // The specifications line uses the secondary text color and sits 4 dp below the
                // name.
                long captionColor = AppColors.Text.INSTANCE.getSecondary();
                ComposeJava.Text(specificationsText, ComposeJava.padding(companion, 0.0F, DpKt.getDp(4), 0.0F, 0.0F),
                        captionColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, specificationsStyle, cardComposer, 48, 0, 131064);
                // Two endNode calls close the text Column and then the Row, matching the two nodes
                // still open.
                cardComposer.endNode();
                cardComposer.endNode();
            }

            @Override
            public Object invoke(Object scope, Object nestedComposer, Object nestedChanged) {
                // Unboxes Card's generic arguments and forwards them to rowContent.
                rowContent((ColumnScope) scope, (Composer) nestedComposer, ((Number) nestedChanged).intValue());
                return Unit.INSTANCE;
            }
        }, composer, 54);
        Modifier finalModifier = currentModifier;
        // Card gets the body as its content slot. Only the modifier bits of changed (changed &
        // 0xe) are forwarded, combined with a constant flag.
        androidx.compose.material3.CardKt.Card(finalModifier, shape, colors, null, null, (Function3) content, composer,
                changed & 0xe | 0x30000, 24);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Restarts with the modifier chosen above and the original changed and defaults. A
            // defaulted modifier resolves to the Companion again on the rerun.
            scope.updateScope((restartComposer, force) -> recomposeEntry(finalModifier, productInfo, changed, defaults, restartComposer, force));
        }
    }

    private static final Unit recompose(Modifier modifier, ReviewsProductInfo productInfo, int changed, int defaults, Composer composer, int force) {
        // Sets the low bit of changed before re-entering, marking the call as a forced restart.
        ProductInfoCard(modifier, productInfo, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
