/*
 * Draws the B2B landing category section in Jetpack Compose by emitting layout nodes directly
 * through the Composer. categoryList shows a title and a horizontally scrolling row in which the
 * prepared categories are stacked two per column. categoryItem draws each one as a 104 dp rounded
 * tile holding an image, or an arrow icon for the all-categories entry, with a caption on top. A
 * tile click sends LandingB2BEvent.CategoryClick to the handler that categoryList passes down.
 * Both functions resolve their optional modifier and handler from $default bits and register a
 * restart lambda that re-enters them through the static wrappers.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import app.compose.CoilJava;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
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

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LandingCategories;
import ru.cynetro.vseinstrumenti.data.model.LandingCategory;

import typography.AppTypography;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class LandingB2BComposableKt {
    /**
     * Static target of categoryList's restart lambda; it only forwards the captured arguments to
     * categoryList$lambda$17.
     */
    public static Unit categoryList$lambda$17$0(Modifier modifier, LandingCategories categories, Function1 onClick, int $changed, int $default, Composer composer, int changed) {
        return categoryList$lambda$17(modifier, categories, onClick, $changed, $default, composer, changed);
    }

    /**
     * Static target of categoryItem's restart lambda; it only forwards the captured arguments to
     * categoryItem$lambda$4.
     */
    public static Unit categoryItem$lambda$4$0(Modifier modifier, LandingCategory category, Function1 onClick, int $changed, int $default, Composer composer, int changed) {
        return categoryItem$lambda$4(modifier, category, onClick, $changed, $default, composer, changed);
    }

    /**
     * Target of the default click-handler lambda in categoryItem; it forwards to the no-op
     * categoryItem$lambda$1.
     */
    public static Unit categoryItem$lambda$1$0(LandingB2BEvent screen) {
        return categoryItem$lambda$1(screen);
    }

    /**
     * Target of the default click-handler lambda in categoryList; it forwards to the no-op
     * categoryList$lambda$6.
     */
    public static Unit categoryList$lambda$6$0(LandingB2BEvent screen) {
        return categoryList$lambda$6(screen);
    }

    public static final void categoryItem(Modifier modifier, LandingCategory category, Function1 onClick, Composer $composer, int $changed, int $default) {
        // Opens a restart group keyed by this call site's constant. Every node and replace group
        // opened after this must be closed before endRestartGroup at the end, or the composition's
        // group structure goes out of balance.
        Composer composer = $composer.startRestartGroup(885287891);
        Modifier itemModifier;
        // Bit 1 of $default means no modifier was passed, so Modifier.Companion is used.
        if (($default & 1) != 0) {
            itemModifier = Modifier.Companion;
        } else {
            itemModifier = modifier;
        }
        Function1 clickHandler;
        // Bit 4 of $default means no click handler was passed. The default handler ignores every event.
        if (($default & 4) != 0) {
            clickHandler = event -> categoryItem$lambda$1$0((LandingB2BEvent) event);
        } else {
            clickHandler = onClick;
        }
        // Tile side length in dp, used for both height and width, so every tile is a 104 by 104
        // square before its 12 dp corner clip.
        float size = 104;
        Modifier clipped = ClipKt.clip(ComposeJava.width(ComposeJava.height(itemModifier, DpKt.getDp(size)),
                DpKt.getDp(size)), ComposeJava.RoundedCornerShape(DpKt.getDp(12)));
        AppColors colors = AppColors.INSTANCE;
        // Copied into a local that is never reassigned, so the click lambda can capture the
        // resolved handler.
        Function1 onItemClick = clickHandler;
        // The background is added after the clip, so the colour follows the rounded corners. The
        // click lambda wraps the category in a CategoryClick event for the handler.
        Modifier clickable = ComposeJava.clickable(ComposeJava.background(clipped, colors.backgroundColor()), true,
                null, null, null, () -> categoryItem$lambda$3(onItemClick, category));
        Alignment.Companion alignment = Alignment.Companion;
        // Box layout that places children at top start and does not pass minimum constraints down;
        // the icon or image and the caption below are its children.
        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
        // Composite key hash of this position in the composition, narrowed from long to int and
        // stored on the node.
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        // Resolves composed modifiers against this composer before the result is set on the node.
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, clickable);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = node.getConstructor();
        // Node emission sequence: fail without an applier, create the node on first composition or
        // reuse it on recomposition, then push the measure policy, composition locals, key hash
        // and modifier. The node stays open until endNode, so the children emitted in between
        // attach to it.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materializedModifier, node.getSetModifier());
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // Each branch uses its own replace group with a distinct key. If a category switches
        // between the icon form and the image form, that subtree is replaced rather than reused.
        if (category.isAllCategories()) {
            composer.startReplaceGroup(-1334537008);
            // The arrow sits at the bottom start of the tile, inset by 8 dp.
            Modifier iconModifier = ComposeJava.padding(boxScope.align(Modifier.Companion, alignment.getBottomStart()), DpKt.getDp(8));
            Icons icon = Icons.StickArrowRight;
            long iconColor = colors.iconColor();
            IconView.renderIcon(iconModifier, icon, IconSize.Normal, iconColor, composer, 432, 0);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1334196566);
            // The image fills the whole tile and is cropped to it. The category name is passed as
            // its second argument, alongside the URL from getImage.
            Modifier imageModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            ContentScale contentScale = ContentScale.Companion.getCrop();
            CoilJava.SubcomposeAsyncImage(category.getImage(), category.getName(), imageModifier, null, null, null, contentScale, 0.0F, null, 0,
                    false, LandingComposablesKtBridgeKt.defaultImageContent(), composer, 1573248, 48, 1976);
            composer.endReplaceGroup();
        }
        // The caption is emitted after the icon or image, so it is drawn over them at the top of
        // the tile. It spans the full width with 8 dp padding, and a long name ends in an
        // ellipsis.
        Modifier textModifier = ComposeJava.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), DpKt.getDp(8));
        String name = category.getName();
        TextStyle style = AppTypography.Styles.INSTANCE.getRegular();
        ComposeJava.Text(name, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                ComposeJava.getEllipsis(androidx.compose.ui.text.style.TextOverflow.Companion), false, 2, 0, null, style, composer, 48, 24960, 110588);
        composer.endNode();
        // The restart lambda runs only if a recompose scope exists. It re-invokes this function
        // with the resolved modifier and handler and the same $changed and $default flags.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = itemModifier;
            Function1 restartOnClick = clickHandler;
            endRestartGroup.updateScope((nextComposer, changed) -> categoryItem$lambda$4$0(restartModifier, category, restartOnClick, $changed, $default, (Composer) nextComposer, (Integer) changed));
        }
    }

    private static final Unit categoryItem$lambda$4(Modifier modifier, LandingCategory category, Function1 onClick, int $changed, int $default, Composer composer, int changed) {
        // Called from the restart lambda. It re-enters categoryItem with the captured arguments
        // and flags passed through updateChangedFlags, then returns Unit for the lambda's return
        // type.
        categoryItem(modifier, category, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * This is the default click handler used when bit 4 of $default is set. It does nothing.
     */
    private static final Unit categoryItem$lambda$1(LandingB2BEvent screen) {
        return Unit.INSTANCE;
    }

    /**
     * Builds a new CategoryClick for each click, carrying the category captured when the tile was
     * composed.
     */
    private static final Unit categoryItem$lambda$3(Function1 onClick, LandingCategory category) {
        onClick.invoke(new LandingB2BEvent.CategoryClick(category));
        return Unit.INSTANCE;
    }

    public static final void categoryList(Modifier modifier, LandingCategories categories, Function1 onClick, Composer $composer, int $changed, int $default) {
        // Restart group for the whole list. The outer column, the row and every per-pair column
        // opened below must be closed first: one endNode per pair inside the loop and two after
        // it.
        Composer composer = $composer.startRestartGroup(-1010541688);
        Modifier listModifier;
        if (($default & 1) != 0) {
            listModifier = Modifier.Companion;
        } else {
            listModifier = modifier;
        }
        Function1 clickHandler;
        // Bit 4 of $default selects a handler that ignores events, and bit 1 selects Modifier.Companion.
        if (($default & 4) != 0) {
            // The lambda delegates to a static wrapper, so the default handler captures nothing.
            clickHandler = event -> categoryList$lambda$6$0((LandingB2BEvent) event);
        } else {
            clickHandler = onClick;
        }
        // Scroll position, starting at 0, is remembered across recompositions and drives the row's
        // horizontal scroll.
        ScrollState scrollState = ScrollKt.rememberScrollState(0, composer, 0, 1);
        // The prepared list sets the layout order, which fills each column top then bottom and
        // runs left to right. Index 0 is the top of column 0, index 1 its bottom, and index 2 the
        // top of column 1.
        List<LandingCategory> preparedCategories = categories.getPreparedCategories();
        // The outer column fills the available width and paints the screen background behind the
        // title and the tile row.
        Modifier columnModifier = ComposeJava.padding(ComposeJava.background(SizeKt.fillMaxWidth(listModifier, 1.0F),
                AppColors.INSTANCE.screenBackgroundColor()), 0.0F, DpKt.getDp(20));
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 factory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        Composer updater = composer;
        ComposeJava.set(updater, columnPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materializedModifier, node.getSetModifier());
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Modifier.Companion companion = Modifier.Companion;
        float horizontalPadding = 16;
        // The title gets the same 16 dp horizontal inset used for the row's leading spacer, so the
        // title and the first tile start at the same offset.
        Modifier titleModifier = ComposeJava.padding(companion, DpKt.getDp(horizontalPadding), 0.0F);
        ComposeJava.Text(categories.getTitle(), titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, AppTypography.Styles.INSTANCE.getTitle(), composer, 48, 0, 131068);
        // Padding is applied before horizontalScroll, so it stays outside the scrolling area; the
        // scroll is enabled and not reversed. The row has no side padding. Its side insets come
        // from spacers inside the scrolled content, so tiles scroll right to the screen edge.
        Modifier rowModifier = ScrollKt.horizontalScroll(ComposeJava.padding(companion, 0.0F,
                DpKt.getDp(horizontalPadding), 0.0F, 0.0F), scrollState, true, null, false);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
        int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
        CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, rowModifier);
        kotlin.jvm.functions.Function0 rowFactory = node.getConstructor();
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(rowFactory);
        } else {
            composer.useNode();
        }
        Composer rowUpdater = composer;
        ComposeJava.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
        ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
        ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(rowUpdater, materializedRowModifier, node.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Group the categories into columns of two; the last column may have only one item
        ArrayList rows = new ArrayList<>();
        // The number of columns is ceil(size / 2), so this is the last column's index. With 5
        // categories it is 5/2 + 5%2 - 1 = 2, giving columns 0, 1 and 2. An empty list gives -1,
        // so no columns are built and the row shows no tiles or spacers.
        int lastRowIndex = preparedCategories.size() / 2 + preparedCategories.size() % 2 - 1;
        if (lastRowIndex >= 0) {
            int rowIndex = 0;
            while (true) {
                int firstIndex = rowIndex * 2;
                LandingCategory first = preparedCategories.get(firstIndex);
                int secondIndex = firstIndex + 1;
                // With an odd count the last column's second slot is null. With 5 categories,
                // column 2 reads index 4 and gets null because index 5 is past the end.
                LandingCategory second = secondIndex < preparedCategories.size() ? preparedCategories.get(secondIndex) : null;
                rows.add(new Pair(first, second));
                if (rowIndex == lastRowIndex) {
                    break;
                }
                rowIndex++;
            }
        }
        // Each optional part inside the loop, namely the spacers and each of the two tiles, sits
        // in its own replace group. A part appearing or disappearing between recompositions
        // therefore changes only that group.
        composer.startReplaceGroup(-1159650968);
        Iterator iterator = rows.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // Guards against int wrap-around of the running index; it can only go negative after
            // more than Integer.MAX_VALUE columns.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Pair pair = (Pair) next;
            composer.startReplaceGroup(-1159650395);
            // Only the first column is preceded by a 16 dp leading spacer, matching the title
            // inset.
            if (index == 0) {
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(horizontalPadding)), composer, 6);
            }
            composer.endReplaceGroup();
            LandingCategory first = (LandingCategory) pair.getFirst();
            LandingCategory second = (LandingCategory) pair.getSecond();
            Modifier.Companion pairCompanion = Modifier.Companion;
            // Each pair gets its own column node aligned top and start, so its two tiles stack
            // vertically inside the row.
            MeasurePolicy pairPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composer, 0);
            int pairKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap pairLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedPairModifier = ComposedModifierKt.materializeModifier(composer, pairCompanion);
            ComposeUiNode.Companion pairNode = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 pairFactory = pairNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(pairFactory);
            } else {
                composer.useNode();
            }
            Composer pairUpdater = composer;
            ComposeJava.set(pairUpdater, pairPolicy, pairNode.getSetMeasurePolicy());
            ComposeJava.set(pairUpdater, pairLocalMap, pairNode.getSetResolvedCompositionLocals());
            ComposeJava.set(pairUpdater, pairKeyHash, pairNode.getSetCompositeKeyHash());
            ComposeJava.reconcile(pairUpdater, pairNode.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(pairUpdater, materializedPairModifier, pairNode.getSetModifier());
            ColumnScopeInstance pairScope = ColumnScopeInstance.INSTANCE;
            composer.startReplaceGroup(537346261);
            if (first != null) {
                categoryItem(null, first, clickHandler, composer, $changed & 0x380 | 0x40, 1);
                Unit unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(537353082);
            if (second != null) {
                // The lower item gets 8 of top spacing so the two tiles in a column sit apart. The
                // upper item passes default bit 1, so its null modifier becomes Modifier.Companion.
                categoryItem(ComposeJava.padding(pairCompanion, 0.0F, DpKt.getDp(8), 0.0F, 0.0F), second, clickHandler,
                        composer, $changed & 0x380 | 0x46, 0);
                Unit unit = Unit.INSTANCE;
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.startReplaceGroup(-1159626787);
            // An 8 dp gap follows every column except the last, which gets the trailing 16 dp
            // spacer below instead. Three columns give 16, col0, 8, col1, 8, col2, 16. One column
            // gives 16, col0, 16, because index 0 is also the last index.
            if (index < rows.size() - 1) {
                SpacerKt.Spacer(ComposeJava.width(pairCompanion, DpKt.getDp(8)), composer, 6);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1159622369);
            if (index == rows.size() - 1) {
                SpacerKt.Spacer(ComposeJava.width(pairCompanion, DpKt.getDp(horizontalPadding)), composer, 6);
            }
            composer.endReplaceGroup();
            index = nextIndex;
        }
        // Copied into a local that is never reassigned, so the restart lambda can capture the
        // resolved handler.
        Function1 restartOnClick = clickHandler;
        composer.endReplaceGroup();
        // Closes the row node and then the outer column node, in the reverse order they were
        // opened.
        composer.endNode();
        composer.endNode();
        // Recomposition calls back through categoryList$lambda$17 with the original default mask
        // $default.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier restartModifier = listModifier;
            endRestartGroup.updateScope((nextComposer, changed) -> categoryList$lambda$17$0(restartModifier, categories, restartOnClick, $changed, $default, (Composer) nextComposer, (Integer) changed));
        }
    }

    /**
     * This is the default click handler used when bit 4 of $default is set. It ignores the event.
     */
    private static final Unit categoryList$lambda$6(LandingB2BEvent screen) {
        return Unit.INSTANCE;
    }

    private static final Unit categoryList$lambda$17(Modifier modifier, LandingCategories categories, Function1 onClick, int $changed, int $default, Composer composer, int changed) {
        // Called from the restart lambda. It re-enters categoryList with the captured arguments
        // and flags passed through updateChangedFlags, then returns Unit for the lambda's return
        // type.
        categoryList(modifier, categories, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
