/*
 * Renders a titled list of questions, each shown as a tappable row that can show or hide its
 * Markdown answer. LandingQuestionList draws the title and then calls QuestionItem once per
 * question, passing its position, the shared LandingB2bState and a divider flag. Each item's open
 * or closed status is stored in the state's map, keyed by that position. QuestionItem reads the
 * status through a remembered derived state built from isInitiallyExpanded. A click runs
 * toggleExpanded, which writes the opposite value back into the same key. The restart helpers call
 * the two composables again with the same arguments when their scope is recomposed.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import typography.AppTypography;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.animation.AnimationModifierKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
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
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;


import dev.jeziellago.compose.markdowntext.MarkdownTextKt;


import app.ui.compose.IconView;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LandingQuestion;
import ru.cynetro.vseinstrumenti.data.model.LandingQuestions;


import theme.AppColors;


import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members and has no instance state.
 */
public abstract class LandingQuestionsComposables {
    /**
     * Draws a full-width column with the background colour: the title first, then one QuestionItem
     * per question. Unlike QuestionItem, there is no skip check here, so every time this method
     * runs, the whole body runs. Only bit 1 of $default is read; when it is set, the modifier
     * argument is ignored.
     */
    public static final void LandingQuestionList(Modifier modifier, LandingQuestions questions, LandingB2bState state, Composer $composer, int $changed, int $default) {
        Composer startedComposer = $composer.startRestartGroup(1990022235);
        Modifier modifier2;
        // The modifier is resolved here, before any node is built, so the restart lambda below
        // captures the resolved value.
        if (($default & 1) != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        // The column always fills the parent's width. The background is applied after the width,
        // so it covers the whole row width.
        Modifier fullWidthModifier = SizeKt.fillMaxWidth(modifier2, 1.0F);
        AppColors colors = AppColors.INSTANCE;
        Modifier modifier5 = ComposeJava.background(fullWidthModifier, colors.getBackground());
        // A column with children stacked from the top and aligned to the start edge.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                Alignment.Companion.getStart(), startedComposer, 0);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
        CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, modifier5);
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 nodeFactory = nodeCompanion.getConstructor();
        if (startedComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // On first composition, getInserting() is true and a new layout node is created. On later
        // passes, the existing node is reused, and the setters below only push values that differ.
        startedComposer.startReusableNode();
        if (startedComposer.getInserting()) {
            startedComposer.createNode(nodeFactory);
        } else {
            startedComposer.useNode();
        }
        Composer updater = startedComposer;
        ComposeJava.set(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        ComposeJava.set(updater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
        ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
        ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
        Modifier.Companion companion = Modifier.Companion;
        // The title gets padding of 16, 20, 16 and 16 dp, which gives it a little more space above
        // than on the other sides.
        Modifier titleModifier = ComposeJava.padding(companion, DpKt.getDp(16), DpKt.getDp(20), DpKt.getDp(16), DpKt.getDp(16));
        ComposeJava.Text(questions.getTitle(), titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, ComposeJava.copy(AppTypography.Heading.INSTANCE.titleStyle(),
                colors.getText()), startedComposer, 48, 0, 131068);
        // This replace group wraps the loop, so the number of items can differ from one
        // composition to the next without disturbing the groups around it.
        startedComposer.startReplaceGroup(-1173287453);
        int index = 0;
        for (LandingQuestion question : questions.getQuestions()) {
            // The last argument, $default = 1, makes each item use its default modifier. The fifth
            // argument is true for every item except the final one. With three questions, indexes
            // 0 and 1 pass true and index 2 passes false.
            int nextIndex = index + 1;
            // The index can only become negative if the count wraps past Integer.MAX_VALUE. In
            // that case, the loop stops with the overflow error instead of passing a negative key.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // the state's changed bits are forwarded to the item's state slot
            QuestionItem(null, question, index, state, index != questions.getQuestions().size() - 1, startedComposer, $changed << 3 & 0x1c00, 1);
            index = nextIndex;
        }
        // The replace group is closed before endNode(). Reversing the order would leave the column
        // node closed while its child group is still open.
        startedComposer.endReplaceGroup();
        startedComposer.endNode();
        ScopeUpdateScope restartScope = startedComposer.endRestartGroup();
        // A null scope means nothing needs restarting. Otherwise, the lambda stores this call's
        // arguments so the list can be redrawn on its own.
        if (restartScope != null) {
            Modifier restartModifier = modifier2;
            restartScope.updateScope((composer, changed) -> restartLandingQuestionList(restartModifier, questions, state, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    // Re-invoked by the recompose scope of LandingQuestionList
    private static final Unit restartLandingQuestionList(Modifier modifier, LandingQuestions questions, LandingB2bState state, int $changed, int $default, Composer $composer, int $force) {
        // OR-ing 1 into $changed sets bit 0 before the flags are passed on, so the re-entered call
        // doesn't treat its inputs as already known.
        LandingQuestionList(modifier, questions, state, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Each parameter owns a 3-bit slot in $changed and $dirty: modifier 14, question 112, index
     * 896, state 7168, isLast 57344. A set bit in $default means the argument is replaced by its
     * default inside the body: Modifier.Companion, index 0 or isLast false.
     */
    public static final void QuestionItem(Modifier modifier, LandingQuestion question, int index, LandingB2bState state, boolean isLast, Composer $composer, int $changed, int $default) {
        // $dirty starts as the caller's flags. Each slot the caller left at zero is filled in
        // below, either by comparing the argument with the previous one or with a default code.
        int $dirty = $changed;
        Composer startedComposer = $composer.startRestartGroup(-1097782649);
        int defaultModifier = $default & 1;
        Modifier modifier2;
        if (defaultModifier != 0) {
            // A defaulted slot gets 6. Under the skip mask, 6 reduces to 2, the "unchanged" code,
            // so a defaulted modifier never blocks skipping by itself.
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 14) == 0) {
            modifier2 = modifier;
            $dirty = (startedComposer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
        }
        if (($default & 2) != 0) {
            // As with the modifier, the default codes reduce under the skip mask to the
            // "unchanged" code. For example, 48 reduces to 16, 384 to 128, 3072 to 1024 and 24576
            // to 8192.
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= startedComposer.changed(question) ? 32 : 16;
        }
        int defaultIndex = $default & 4;
        if (defaultIndex != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= startedComposer.changed(index) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= startedComposer.changed(state) ? 2048 : 1024;
        }
        int defaultIsLast = $default & 16;
        if (defaultIsLast != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= startedComposer.changed(isLast) ? 16384 : 8192;
        }
        // 46811 covers bit 0 plus the low two bits of every slot. 9362 is 2 + 16 + 128 + 1024 +
        // 8192, the false-branch code in all five slots. The body is skipped only when every slot
        // holds that code, bit 0 is clear and getSkipping() is true. Otherwise everything below runs again.
        if (($dirty & 46811) == 9362 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            // Defaults are applied only on this branch. When the body is skipped, nothing below
            // reads the parameters.
            if (defaultModifier != 0) {
                modifier2 = Modifier.Companion;
            }
            if (defaultIndex != 0) {
                index = 0;
            }
            if (defaultIsLast != 0) {
                isLast = false;
            }
            // Every startReplaceGroup(...) in this method is closed by the endReplaceGroup() after its block, and every
            // startReusableNode() by an endNode(). A return or throw between a pair would leave them unbalanced.
            startedComposer.startReplaceGroup(-1174256505);
            // The derived state is created only when this slot is empty, which happens on the
            // item's first composition. After that, the same object is returned. Its lambda keeps
            // the index and state captured at that time, and nothing here rebuilds it when they
            // change.
            Object rememberedExpanded = startedComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (rememberedExpanded == composerCompanion.getEmpty()) {
                int expandedIndex = index;
                rememberedExpanded = SnapshotStateKt.derivedStateOf(() -> isInitiallyExpanded(state, expandedIndex));
                startedComposer.updateRememberedValue(rememberedExpanded);
            }
            State isExpanded$delegate = (State) rememberedExpanded;
            startedComposer.endReplaceGroup();
            // animateContentSize animates the outer column's height when the answer appears or
            // disappears. fillMaxWidth is applied first, so the animated node spans the full
            // width.
            Modifier modifier5 = ComposeJava.animateContentSize(SizeKt.fillMaxWidth(modifier2, 1.0F));
            AppColors colors = AppColors.INSTANCE;
            Modifier modifier6 = ComposeJava.background(modifier5, colors.getBackground());
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement,
                    alignment.getStart(), startedComposer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, modifier6);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(nodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer columnUpdater = startedComposer;
            ComposeJava.set(columnUpdater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, currentCompositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, materializedModifier, nodeCompanion.getSetModifier());
            Modifier.Companion companion = Modifier.Companion;
            Modifier fullWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            float verticalPadding = DpKt.getDp(4);
            // The 8 dp horizontal and 4 dp vertical padding comes before the clip and clickable.
            // This keeps a margin outside the rounded, tappable card, while the inner 8 dp padding
            // added later sits inside it.
            Modifier cardModifier = ClipKt.clip(ComposeJava.padding(fullWidthModifier, DpKt.getDp(8), verticalPadding),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(8)));
            startedComposer.startReplaceGroup(1044606387);
            // The click callback is rebuilt when the index slot holds 256 or the state slot holds
            // 2048, the codes written when changed(index) or changed(state) returned true. This keeps the
            // toggle writing to the current key.
            boolean invalid = (($dirty & 896) == 256) | (($dirty & 7168) == 2048);
            Object rememberedClick = startedComposer.rememberedValue();
            // The lambda is also created on the item's first composition, when the slot is empty.
            // On later passes, it is replaced only if the index or state slot recorded a change.
            if (invalid || rememberedClick == composerCompanion.getEmpty()) {
                int toggledIndex = index;
                // The lambda captures the current index, the state and the remembered derived
                // state. Each click therefore flips the value for the key this item was composed
                // with.
                rememberedClick = (Function0) () -> toggleExpanded(state, toggledIndex, isExpanded$delegate);
                startedComposer.updateRememberedValue(rememberedClick);
            }
            Function0 onClick = (Function0) rememberedClick;
            startedComposer.endReplaceGroup();
            Modifier clickableModifier = ComposeJava.clickable(cardModifier, true, null, null, null, onClick);
            Modifier rowModifier = ComposeJava.padding(clickableModifier, DpKt.getDp(8));
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), startedComposer, 0);
            int rowCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap currentCompositionLocalMap3 = startedComposer.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(startedComposer, rowModifier);
            Function0 rowNodeFactory = nodeCompanion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(rowNodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer rowUpdater = startedComposer;
            ComposeJava.set(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(rowUpdater, currentCompositionLocalMap3, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(rowUpdater, rowCompositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(rowUpdater, rowMaterializedModifier, nodeCompanion.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // A weight of 1 with fill set to true gives the question text all the width left over
            // after the icon, so the arrow stays at the end edge. Both the text and the icon are
            // centred vertically.
            Modifier questionModifier = rowScope.align(SizeKt.fillMaxWidth(rowScope.weight(companion, 1.0f, true),
                    1.0F), alignment.getCenterVertically());
            TextStyle questionStyle = ComposeJava.copy(AppTypography.Heading.Small.INSTANCE.regular(), colors.getText());
            ComposeJava.Text(question.getQuestion(), questionModifier, 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, questionStyle, startedComposer, 0, 0, 131068);
            // The arrow points up while the item is open and down while it is closed. It reads the
            // same derived state as the answer block.
            IconView.renderIcon(rowScope.align(companion, alignment.getCenterVertically()),
                    isExpanded(isExpanded$delegate) ? Icons.SmallArrowUp : Icons.SmallArrowDown, IconSize.Normal, colors.getIcon(),
                    startedComposer, 384, 0);
            // This endNode() closes the clickable row. The outer column stays open for the answer
            // and spacer below.
            startedComposer.endNode();
            startedComposer.startReplaceGroup(1044631554);
            // The answer is composed only while the item is open. It has 16 dp side padding, 8 dp
            // top padding and no bottom padding, and is drawn in the answer colour.
            if (isExpanded(isExpanded$delegate)) {
                Modifier answerWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                Modifier modifier9 = ComposeJava.padding(answerWidthModifier, DpKt.getDp(16), DpKt.getDp(8), DpKt.getDp(16), 0.0F);
                TextStyle answerStyle = ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), colors.getText(),
                        FontWeight.Companion.getNormal());
                MarkdownTextKt.markdownText(question.getAnswer(), modifier9, colors.getAnswerText(), answerStyle, startedComposer, 0);
            }
            startedComposer.endReplaceGroup();
            // This flag is true for every item except the final one. Those items end with a 1 dp
            // line in the divider colour, while the final item ends with a plain spacer.
            if (isLast) {
                startedComposer.startReplaceGroup(-1975536689);
                // The top padding plus the 1 dp line gives a total of 11 + 1 = 12 dp when open and
                // 3 + 1 = 4 dp when closed. This is the same space as the plain spacer in the
                // other branch, so items line up whichever branch is taken.
                Modifier dividerWidthModifier = SizeKt.fillMaxWidth(ComposeJava.padding(companion, DpKt.getDp(16),
                        DpKt.getDp(isExpanded(isExpanded$delegate) ? 11 : 3), DpKt.getDp(16), 0.0F), 1.0F);
                Modifier modifier10 = ComposeJava.height(dividerWidthModifier, DpKt.getDp(1));
                Modifier modifier11 = ComposeJava.background(modifier10, colors.getDivider());
                SpacerKt.Spacer(modifier11, startedComposer, 0);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-1975138339);
                Modifier modifier12 = ComposeJava.padding(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(16), 0.0F);
                // The plain spacer is 12 dp tall when the item is open and 4 dp when closed,
                // matching the height of the divider branch.
                float height = isExpanded(isExpanded$delegate) ? DpKt.getDp(12) : DpKt.getDp(4);
                Modifier modifier13 = ComposeJava.height(modifier12, height);
                SpacerKt.Spacer(modifier13, startedComposer, 0);
                startedComposer.endReplaceGroup();
            }
            // This endNode() closes the outer column. The pairing must be kept whenever children
            // are added or removed.
            startedComposer.endNode();
        }
        ScopeUpdateScope restartScope = startedComposer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the resolved modifier, index and isLast together with
            // the original $default. A re-entered call therefore applies the same defaults again.
            Modifier restartModifier = modifier2;
            int restartIndex = index;
            boolean restartIsLast = isLast;
            restartScope.updateScope((composer, changed) -> restartQuestionItem(restartModifier, question, restartIndex, state, restartIsLast, $changed, $default, (Composer) composer, (Integer) changed));
        }
    }

    /**
     * Invoked from the remembered click lambda. It writes the opposite of the currently shown
     * value into the map entry for this index.
     */
    private static final Unit toggleExpanded(LandingB2bState state, int index, State isExpanded$delegate) {
        Integer key = index;
        // For an index that has never been clicked, the derived value is false, so the first click
        // stores true and the second stores false. The key is boxed to an Integer to match the
        // map's keys.
        state.getState().put(key, !isExpanded(isExpanded$delegate));
        return Unit.INSTANCE;
    }

    // Re-invoked by the recompose scope of QuestionItem
    private static final Unit restartQuestionItem(Modifier modifier, LandingQuestion question, int index, LandingB2bState state, boolean isLast, int $changed, int $default, Composer $composer,
            int $force) {
        // $changed | 1 sets bit 0 again, so the skip check in QuestionItem fails and the body runs
        // on the restart.
        QuestionItem(modifier, question, index, state, isLast, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Returns the stored value for the index, or false when the map has no entry. Absent keys
     * therefore mean "closed", and no entry is created until the first click.
     */
    private static final boolean isInitiallyExpanded(LandingB2bState state, int index) {
        Boolean expanded = (Boolean) state.getState().get(index);
        if (expanded != null) {
            return expanded;
        }
        return false;
    }

    /**
     * The derived state's lambda returns a boolean from isInitiallyExpanded, so the value unboxed
     * here is never null.
     */
    private static final boolean isExpanded(State isExpanded$delegate) {
        return (Boolean) isExpanded$delegate.getValue();
    }
}
