/*
 * Renders a landing page's list of facts by calling the Jetpack Compose runtime directly through
 * the Composer. FactsList is the entry point. It draws the first fact as a tall FactItem with two
 * layered images, then splits the remaining facts into groups of three and passes each group to
 * FactsColumn, which lays out FactCards. Every composable opens a restart group, emits layout
 * nodes in the same order (measure policy, composition locals, key hash, modifier), closes the
 * group and registers a lambda so the runtime can call it again with the same arguments. The
 * changed and defaults ints follow the Compose convention for tracking parameter changes and
 * omitted parameters.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import ru.cynetro.vseinstrumenti.R;
import typography.AppTypography;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.RowScope;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import ru.cynetro.vseinstrumenti.data.model.LandingFact;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import theme.AppColors;

/**
 * Holds only static composables and their restart lambdas; being abstract, it is never
 * instantiated.
 */
public abstract class LandingFactsKt {
   // Up to two facts side by side, the third one below them.
   public static final void FactsColumn(List facts, Composer composer, int changed) {
      // Opens a restart group with a fixed key, which lets the runtime match this call's slots
      // across recompositions; it is balanced by endRestartGroup at the end of the method.
      Composer restartComposer = composer.startRestartGroup(995317839);
      // getOrNull makes short lists safe: a missing position becomes null and its card is skipped,
      // and any entry past the third is ignored. For example, a two-element list fills the row and
      // emits no bottom card.
      LandingFact first = (LandingFact) CollectionsKt.getOrNull(facts, 0);
      LandingFact second = (LandingFact) CollectionsKt.getOrNull(facts, 1);
      LandingFact third = (LandingFact) CollectionsKt.getOrNull(facts, 2);
      Modifier.Companion modifierCompanion = Modifier.Companion;
      // The row fills the width and takes IntrinsicSize.Max as its height, so it is as tall as its
      // tallest child; with fillMaxHeight on each card, both cards in the row end up equally tall.
      Modifier rowModifier = IntrinsicKt.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), IntrinsicSize.Max);
      // One 8 dp value is used for the gap above the row, the gap between the two row cards and
      // the gap above the third card.
      float spacing = 8;
      Modifier paddedModifier = ComposeJava.padding(rowModifier, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F);
      MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
              Alignment.Companion.getTop(), restartComposer, 0);
      // Identifies this position in the composition; the long hash is folded into an int because
      // that is what the node setter takes.
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
      CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
      Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, paddedModifier);
      ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
      kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
      // Emitting a node needs an applier, and invalidApplier throws if there is none.
      if (restartComposer.getApplier() == null) {
         ComposablesKt.invalidApplier();
      }

      // On the first composition (inserting) a fresh layout node is built from the factory; on
      // later passes the existing node is reused. Each startReusableNode in this file is paired
      // with an endNode further down.
      restartComposer.startReusableNode();
      if (restartComposer.getInserting()) {
         restartComposer.createNode(nodeFactory);
      } else {
         restartComposer.useNode();
      }

      Composer updater = restartComposer;
      // Configures the node just emitted: how it measures its children, the composition locals it
      // resolves, its key hash and, last, the materialized modifier.
      ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
      ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
      ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
      ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
      RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
      // Each optional card sits in its own replace group with its own key, so a card can appear or
      // disappear between compositions without shifting the slots of what follows.
      restartComposer.startReplaceGroup(224174315);
      if (first != null) {
         // Weight is relative among weighted children, so a lone first card takes the whole row.
         // With two cards, each gets half of what is left after the spacer: a 328 dp row leaves
         // 320 dp, giving 160 dp per card.
         FactCard(SizeKt.fillMaxHeight(rowScope.weight(modifierCompanion, 0.5F, true), 1.0F), first, restartComposer, 0, 0);
      }

      restartComposer.endReplaceGroup();
      restartComposer.startReplaceGroup(224181729);
      if (second != null) {
         // The spacer is emitted only together with the second card, so a lone first card has no
         // trailing gap.
         SpacerKt.Spacer(ComposeJava.width(modifierCompanion, DpKt.getDp(spacing)), restartComposer, 6);
         FactCard(SizeKt.fillMaxHeight(rowScope.weight(modifierCompanion, 0.5F, true), 1.0F), second, restartComposer, 0, 0);
      }

      restartComposer.endReplaceGroup();
      // Closes the row. The third card is emitted after it, so it becomes a sibling of the row in
      // the caller's layout; in FactsList that is a column, which stacks it beneath the row.
      restartComposer.endNode();
      if (third != null) {
         // Passing 6 as changed tells FactCard not to compare this modifier; the padding argument
         // puts the 8 dp gap in the second padding slot.
         FactCard(ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(spacing), 0.0F, 0.0F), third, restartComposer, 6, 0);
      }

      // The runtime returns null when nothing in this group can be invalidated; otherwise the
      // lambda re-runs FactsColumn with the same list.
      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, force) -> renderFactsColumn$lambda$2(facts, changed, (Composer) nextComposer, (Integer) force));
      }

   }

   /**
    * Draws a fact as a full-width card with 16 dp rounded corners on the block background colour,
    * holding a one-line title above up to two lines of body text. The caller's modifier starts the
    * chain, so weight and fillMaxHeight from FactsColumn take effect before the clip and the
    * background.
    */
   public static final void FactCard(Modifier modifier, LandingFact fact, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(1381684492);
      // Bit 1 of defaults means the caller left out the modifier. Its slot is then marked with 6
      // so it is never compared, and Modifier.Companion replaces it only when the body runs.
      int modifierDefault = defaults & 1;
      int dirty;
      Modifier cardModifier;
      if (modifierDefault != 0) {
         dirty = changed | 6;
         cardModifier = modifier;
      } else if ((changed & 0xe) == 0) {
         cardModifier = modifier;
         dirty = changed | (restartComposer.changed(modifier) ? 4 : 2);
      } else {
         cardModifier = modifier;
         dirty = changed;
      }

      // The fact uses the same scheme three bits higher: 32 means changed and 16 means the same;
      // 0x30 marks it as not to be compared.
      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= restartComposer.changed(fact) ? 32 : 16;
      }

      // The mask 0x5b keeps the "same" bit of each parameter plus the force bit, and the result
      // equals 18 only when both are the same and nothing is forced. Example: a static modifier
      // (6) and an unchanged fact (16) give 22, and 22 & 0x5b = 18, so the body is skipped. An
      // unchanged modifier with a changed fact gives 2 | 32 = 34, and 34 & 0x5b = 2, so the card
      // redraws.
      if ((dirty & 0x5b) == 18 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         if (modifierDefault != 0) {
            cardModifier = Modifier.Companion;
         }

         // The order matters: fill the width, clip to the rounded shape, then paint, so the
         // background colour stops at the rounded corners.
         Modifier filledModifier = SizeKt.fillMaxWidth(cardModifier, 1.0F);
         Modifier clippedModifier = ClipKt.clip(filledModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(16)));
         AppColors colors = AppColors.INSTANCE;
         Modifier backgroundModifier = ComposeJava.background(clippedModifier, colors.getBlockBackground());
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                 Alignment.Companion.getStart(), restartComposer, 0);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, backgroundModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
         } else {
            restartComposer.useNode();
         }

         Composer updater = restartComposer;
         ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
         ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         Modifier.Companion modifierCompanion = Modifier.Companion;
         // The title has 16 dp of padding on three sides and none below, because the body text
         // below adds its own 4 dp top gap.
         Modifier titleModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(16),
                 DpKt.getDp(16), DpKt.getDp(16), 0.0F);
         String title = fact.getTitle();
         TextStyle titleStyle = ComposeJava.copy(AppTypography.Heading.INSTANCE.titleStyle(), colors.getIcon());
         androidx.compose.ui.text.style.TextOverflow.Companion textAligns = androidx.compose.ui.text.style.TextOverflow.Companion;
         // The title is limited to one line and ellipsized when too long.
         ComposeJava.Text(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                 ComposeJava.getEllipsis(textAligns), false, 1, 0, null, titleStyle, restartComposer, 48, 24960, 110588);
         Modifier textModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(16),
                 DpKt.getDp(4), DpKt.getDp(16), DpKt.getDp(16));
         String text = fact.getText();
         TextStyle textStyle = ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), colors.getIcon());
         // The body text may wrap to two lines before it is ellipsized.
         ComposeJava.Text(text, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                 ComposeJava.getEllipsis(textAligns), false, 2, 0, null, textStyle, restartComposer, 48, 24960, 110588);
         // Closes the card's column node opened above.
         restartComposer.endNode();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         // Captures cardModifier instead of the parameter. After the body has run with a default
         // modifier, this holds Modifier.Companion, and the unchanged defaults value still marks
         // it as omitted for the re-run.
         Modifier capturedModifier = cardModifier;
         scope.updateScope((nextComposer, force) -> renderFactCard$lambda$40(capturedModifier, fact, changed, defaults, (Composer) nextComposer, (Integer) force));
      }

   }

   /**
    * Draws the lead fact inside a 140 dp tall box. A 98 dp card is anchored to the bottom, leaving
    * 42 dp of headroom above it, and holds a cropped background image under the text. A foreground
    * image is pinned to the box's bottom end and shifted 12 dp left and 24 dp up, so it overlaps
    * the card and rises into the headroom.
    */
   public static final void FactItem(LandingFact fact, Composer composer, int changed) {
      Composer restartComposer = composer.startRestartGroup(190704746);
      // Builds the dirty flags for the single fact parameter inline: 4 means changed, 2 means the
      // same. A result of 2 after masking with 0xb means the fact is unchanged and nothing is
      // forced, so the body is skipped.
      if ((((changed & 0xe) == 0 ? changed | (restartComposer.changed(fact) ? 4 : 2) : changed) & 0xb) == 2 && restartComposer.getSkipping()) {
         restartComposer.skipToGroupEnd();
      } else {
         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier outerModifier = ComposeJava.height(modifierCompanion, DpKt.getDp(140));
         Alignment.Companion alignments = Alignment.Companion;
         // The outer box places children at the top start unless a child asks otherwise; false
         // means child min constraints are not propagated.
         MeasurePolicy outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
         int outerKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap outerLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier outerMaterialized = ComposedModifierKt.materializeModifier(restartComposer, outerModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         kotlin.jvm.functions.Function0 outerFactory = nodeCompanion.getConstructor();
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(outerFactory);
         } else {
            restartComposer.useNode();
         }

         Composer outerUpdater = restartComposer;
         ComposeJava.set(outerUpdater, outerPolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeJava.set(outerUpdater, outerLocals, nodeCompanion.getSetResolvedCompositionLocals());
         ComposeJava.set(outerUpdater, outerKeyHash, nodeCompanion.getSetCompositeKeyHash());
         ComposeJava.reconcile(outerUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(outerUpdater, outerMaterialized, nodeCompanion.getSetModifier());
         BoxScope boxScope = BoxScopeInstance.INSTANCE;
         Modifier cardSizeModifier = ComposeJava.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(98));
         Modifier clippedModifier = ClipKt.clip(cardSizeModifier, ComposeJava.RoundedCornerShape(DpKt.getDp(16)));
         AppColors colors = AppColors.INSTANCE;
         // Alignment comes from the outer box's scope, so the 98 dp card sits at the bottom centre
         // of the 140 dp box.
         Modifier cardModifier = boxScope.align(ComposeJava.background(clippedModifier, colors.getBlockBackground()),
                 alignments.getBottomCenter());
         MeasurePolicy cardPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignments.getTopStart(), false);
         int cardKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap cardLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier cardMaterialized = ComposedModifierKt.materializeModifier(restartComposer, cardModifier);
         kotlin.jvm.functions.Function0 cardFactory = nodeCompanion.getConstructor();
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(cardFactory);
         } else {
            restartComposer.useNode();
         }

         Composer cardUpdater = restartComposer;
         ComposeJava.set(cardUpdater, cardPolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeJava.set(cardUpdater, cardLocals, nodeCompanion.getSetResolvedCompositionLocals());
         ComposeJava.set(cardUpdater, cardKeyHash, nodeCompanion.getSetCompositeKeyHash());
         ComposeJava.reconcile(cardUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(cardUpdater, cardMaterialized, nodeCompanion.getSetModifier());
         // The background image is emitted before the text column, so it is drawn beneath the
         // text; Crop fills the card and trims the overflow, and the card's clip rounds its
         // corners.
         Painter backgroundPainter = PainterResources_androidKt.painterResource(R.drawable.landing_facts_background_painter, restartComposer, 0);
         ContentScale.Companion contentScales = ContentScale.Companion;
         ContentScale backgroundScale = contentScales.getCrop();
         Modifier backgroundImageModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
         int painterStable = Painter.$stable;
         ImageKt.Image(backgroundPainter, null, backgroundImageModifier, null, backgroundScale, 0.0F, null,
                 restartComposer, painterStable | 0x61b0, 104);
         // The text column fills the whole card on top of the background image.
         Modifier columnModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
         MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                 alignments.getStart(), restartComposer, 0);
         int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
         Modifier columnMaterialized = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
         kotlin.jvm.functions.Function0 columnFactory = nodeCompanion.getConstructor();
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(columnFactory);
         } else {
            restartComposer.useNode();
         }

         Composer columnUpdater = restartComposer;
         ComposeJava.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeJava.set(columnUpdater, columnLocals, nodeCompanion.getSetResolvedCompositionLocals());
         ComposeJava.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
         ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         Modifier titleModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(16),
                 DpKt.getDp(16), DpKt.getDp(16), 0.0F);
         String title = fact.getTitle();
         TextStyle titleStyle = ComposeJava.copy(AppTypography.Heading.INSTANCE.titleStyle(), colors.getIcon());
         androidx.compose.ui.text.style.TextOverflow.Companion textAligns = androidx.compose.ui.text.style.TextOverflow.Companion;
         ComposeJava.Text(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                 ComposeJava.getEllipsis(textAligns), false, 1, 0, null, titleStyle, restartComposer, 48, 24960, 110588);
         // Right padding leaves room for the overlapping image.
         Modifier textModifier = ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(16),
                 DpKt.getDp(4), DpKt.getDp(102), DpKt.getDp(16));
         String text = fact.getText();
         TextStyle textStyle = ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), colors.getIcon());
         ComposeJava.Text(text, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                 ComposeJava.getEllipsis(textAligns), false, 2, 0, null, textStyle, restartComposer, 48, 24960, 110588);
         // The first endNode closes the text column and the second closes the card box, so the
         // foreground image that follows is a child of the outer 140 dp box, not of the card.
         restartComposer.endNode();
         restartComposer.endNode();
         Painter foregroundPainter = PainterResources_androidKt.painterResource(R.drawable.landing_facts_foreground_painter, restartComposer, 0);
         ContentScale foregroundScale = contentScales.getCrop();
         // Aligned to the outer box's bottom end; zIndex 1 keeps the image above the card, and the
         // negative offsets move it left and up.
         ImageKt.Image(foregroundPainter, null,
                 ComposeJava.offset(androidx.compose.ui.ZIndexModifierKt.zIndex(boxScope.align(modifierCompanion,
                         alignments.getBottomEnd()), 1.0F), DpKt.getDp(-DpKt.getDp(12)), DpKt.getDp(-DpKt.getDp(24))),
                 null, foregroundScale, 0.0F, null, restartComposer, painterStable | 0x6030, 104);
         // Closes the outer 140 dp box.
         restartComposer.endNode();
      }

      ScopeUpdateScope scope = restartComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((nextComposer, force) -> renderFactItem$lambda$51(fact, changed, (Composer) nextComposer, (Integer) force));
      }

   }

   /**
    * Entry point. An empty list emits no node. Otherwise it draws a full-width column on the app
    * background, with the first fact as a FactItem followed by the remaining facts in FactsColumn
    * groups.
    */
   public static final void FactsList(Modifier modifier, List facts, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.startRestartGroup(1110239328);
      // The omitted modifier is replaced up front; this function never inspects changed and has no
      // skip path, so it runs its body on every recomposition.
      if ((defaults & 1) != 0) {
         modifier = Modifier.Companion;
      }

      LandingFact firstFact = (LandingFact) CollectionsKt.firstOrNull(facts);
      // With no facts, the group is closed without emitting anything, and the restart lambda is
      // still registered so a later recomposition can redraw the list.
      if (firstFact == null) {
         ScopeUpdateScope scope = restartComposer.endRestartGroup();
         if (scope != null) {
            Modifier capturedModifier = modifier;
            scope.updateScope((nextComposer, force) -> renderFactsList$lambda$55(capturedModifier, facts, changed, defaults, (Composer) nextComposer, (Integer) force));
            return;
         }
      } else {
         Modifier listModifier = ComposeJava.padding(ComposeJava.background(SizeKt.fillMaxWidth(modifier, 1.0F),
                 AppColors.INSTANCE.getBackground()), DpKt.getDp(16), 0.0F);
         MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                 Alignment.Companion.getStart(), restartComposer, 0);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
         CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, listModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
         kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
         if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         restartComposer.startReusableNode();
         if (restartComposer.getInserting()) {
            restartComposer.createNode(nodeFactory);
         } else {
            restartComposer.useNode();
         }

         Composer updater = restartComposer;
         ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
         ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
         ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
         ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
         ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
         FactItem(firstFact, restartComposer, 0);
         // Wraps the varying number of FactsColumn calls in one replace group, so a change in the
         // list size does not disturb the slots around it.
         restartComposer.startReplaceGroup(-805109479);
         // The remaining facts are shown in groups of three.
         if (facts.size() > 1) {
            // Finds the last start index of the progression 1, 4, 7, … up to size−1. For size 8
            // the indices are 1, 4 and 7, giving the groups [1..3], [4..6] and [7]. For size 5
            // they are 1 and 4, giving [1..3] and [4].
            int count = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(1, facts.size() - 1, 3);
            // Because the size is above 1 here, the last index is at least 1, so the loop runs at
            // least once.
            if(1 <= count){
               for(int i=1;  ;i+=3) {
                  // A fresh list is built for each group; getOrNull drops indices past the end, so
                  // the last group may hold only one or two facts.
                  List list = (List)(new ArrayList());
                  LandingFact fact = (LandingFact) CollectionsKt.getOrNull(facts, i);
                  if (fact != null) {
                     list.add(fact);
                  }

                  LandingFact fact2 = (LandingFact)CollectionsKt.getOrNull(facts, i + 1);
                  if (fact2 != null) {
                     list.add(fact2);
                  }

                  LandingFact fact3 = (LandingFact)CollectionsKt.getOrNull(facts, i + 2);
                  if (fact3 != null) {
                     list.add(fact3);
                  }

                  // Each group becomes its own FactsColumn call inside this column, so a group's
                  // third card lands under that group's row and above the next group.
                  FactsColumn(list, restartComposer, 8);
                  // The loop ends on reaching the precomputed last start index, so i never steps
                  // past it.
                  if(i == count){
                     break;
                  }
               }
            }
         }

         restartComposer.endReplaceGroup();
         // Closes the list's column node before the restart group is closed.
         restartComposer.endNode();
         ScopeUpdateScope scope = restartComposer.endRestartGroup();
         if (scope != null) {
            Modifier capturedModifier = modifier;
            scope.updateScope((nextComposer, force) -> renderFactsListAlt$lambda$56(capturedModifier, facts, changed, defaults, (Composer) nextComposer, (Integer) force));
         }

      }
   }

   /**
    * A restart lambda re-invokes its composable with the captured arguments. OR-ing 1 into changed
    * sets the force bit, and updateChangedFlags adapts the flags for the fresh call.
    */
   private static final Unit renderFactsColumn$lambda$2(List facts, int changed, Composer composer, int force) {
      FactsColumn(facts, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   private static final Unit renderFactCard$lambda$40(Modifier modifier, LandingFact fact, int changed, int defaults, Composer composer, int force) {
      FactCard(modifier, fact, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   private static final Unit renderFactItem$lambda$51(LandingFact fact, int changed, Composer composer, int force) {
      FactItem(fact, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Registered on the empty-list path of FactsList; it makes the same call as the lambda below,
    * which serves the non-empty path.
    */
   private static final Unit renderFactsList$lambda$55(Modifier modifier, List facts, int changed, int defaults, Composer composer, int force) {
      FactsList(modifier, facts, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }

   private static final Unit renderFactsListAlt$lambda$56(Modifier modifier, List facts, int changed, int defaults, Composer composer, int force) {
      FactsList(modifier, facts, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
