package ru.cynetro.vseinstrumenti.ui.landingb2b;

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
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.f1_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import i9.s_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import m0.d_2;

import ru.cynetro.vseinstrumenti.data.model.LandingFact;

import units.i_2;

public abstract class LandingFactsKt {
   // Up to two facts side by side, the third one below them.
   public static final void FactsColumn(List facts, Composer composer, int changed) {
      Composer restartComposer = composer.j(995317839);
      LandingFact first = (LandingFact) CollectionsKt.v0(facts, 0);
      LandingFact second = (LandingFact) CollectionsKt.v0(facts, 1);
      LandingFact third = (LandingFact) CollectionsKt.v0(facts, 2);
      Modifier.Companion modifierCompanion = Modifier.v1;
      // IntrinsicSize.Max makes the row as tall as its tallest card. This lets both cards be
      // stretched to one height even when their texts differ in length.
      Modifier rowModifier = IntrinsicKt.a(SizeKt.h(modifierCompanion, 0.0F, 1, null), IntrinsicSize.Max);
      float spacing = 8;
      // The row is padded only on top by 8, so consecutive groups in the list are separated by
      // that gap.
      Modifier paddedModifier = PaddingKt.r(rowModifier, 0.0F, i_2.h(spacing), 0.0F, 0.0F, 13, null);
      MeasurePolicy measurePolicy = RowKt.b(Arrangement.a.i(), Alignment.a.l(), restartComposer, 0);
      int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
      CompositionLocalMap localMap = restartComposer.s();
      Modifier materializedModifier = ComposedModifierKt.f(restartComposer, paddedModifier);
      ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
      v9.a_2 nodeFactory = nodeCompanion.b();
      if (restartComposer.l() == null) {
         ComposablesKt.d();
      }

      restartComposer.H();
      if (restartComposer.g()) {
         restartComposer.M(nodeFactory);
      } else {
         restartComposer.t();
      }

      Composer updater = Updater.b(restartComposer);
      Updater.f(updater, measurePolicy, nodeCompanion.f());
      Updater.f(updater, localMap, nodeCompanion.h());
      Updater.c(updater, compositeKeyHash, nodeCompanion.c());
      Updater.d(updater, nodeCompanion.a());
      Updater.f(updater, materializedModifier, nodeCompanion.g());
      RowScopeInstance rowScope = RowScopeInstance.a;
      restartComposer.X(224174315);
      if (first != null) {
         FactCard(SizeKt.d(k1_2.c(rowScope, modifierCompanion, 0.5F, false, 2, null), 0.0F, 1, null), first, restartComposer, 0, 0);
      }

      restartComposer.R();
      restartComposer.X(224181729);
      if (second != null) {
         // The 8 spacer is added only together with the second card, so a lone first card has no
         // trailing gap. Both row cards get the same 0.5 argument.
         SpacerKt.a(SizeKt.w(modifierCompanion, i_2.h(spacing)), restartComposer, 6);
         FactCard(SizeKt.d(k1_2.c(rowScope, modifierCompanion, 0.5F, false, 2, null), 0.0F, 1, null), second, restartComposer, 0, 0);
      }

      restartComposer.R();
      // The row is closed before the third card, so that card is a sibling of the row in the
      // caller's layout. It ends up below the row only because FactsList places FactsColumn inside
      // a column.
      restartComposer.w();
      if (third != null) {
         // The third card reuses the 8 spacing as its top gap, the same gap the row has above it.
         FactCard(PaddingKt.r(modifierCompanion, 0.0F, i_2.h(spacing), 0.0F, 0.0F, 13, null), third, restartComposer, 6, 0);
      }

      ScopeUpdateScope scope = restartComposer.m();
      if (scope != null) {
         scope.a((given0, given1) -> renderFactsColumn$lambda$2(facts, changed, (Composer) given0, (Integer) given1));
      }

   }

   public static final void FactCard(Modifier modifier, LandingFact fact, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.j(1381684492);
      // Bit 1 of defaults means the caller left out the modifier. Its slot is then marked with 6
      // so it is never compared, and Modifier.v1 replaces it only when the body runs.
      int modifierDefault = defaults & 1;
      int dirty;
      Modifier cardModifier;
      if (modifierDefault != 0) {
         dirty = changed | 6;
         cardModifier = modifier;
      } else if ((changed & 0xe) == 0) {
         cardModifier = modifier;
         dirty = changed | (restartComposer.W(modifier) ? 4 : 2);
      } else {
         cardModifier = modifier;
         dirty = changed;
      }

      // Bit 2 of defaults marks the fact slot with 0x30 in the same way. No default fact is
      // substituted, and getTitle is called on fact, so a real fact is still needed.
      if ((defaults & 2) != 0) {
         dirty |= 0x30;
      } else if ((changed & 0x70) == 0) {
         dirty |= restartComposer.W(fact) ? 32 : 16;
      }

      // Masked with 0x5b, the result equals 18 only when the modifier bits hold 2 and the fact
      // bits hold 16. A 4 or a 32 from the checks above leaves bit 0x2 or bit 0x10 clear and
      // forces the body to run. So does any caller flag in bit 0x1, 0x8 or 0x40.
      if ((dirty & 0x5b) == 18 && restartComposer.k()) {
         restartComposer.N();
      } else {
         if (modifierDefault != 0) {
            cardModifier = Modifier.v1;
         }

         Modifier filledModifier = SizeKt.h(cardModifier, 0.0F, 1, null);
         float dp = 16;
         Modifier clippedModifier = ClipKt.a(filledModifier, E.g_2.c(i_2.h(dp)));
         z7.a_2 colors = z7.a_2.a;
         Modifier backgroundModifier = BackgroundKt.d(clippedModifier, colors.h(), null, 2, null);
         MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), restartComposer, 0);
         int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap localMap = restartComposer.s();
         Modifier materializedModifier = ComposedModifierKt.f(restartComposer, backgroundModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
         v9.a_2 nodeFactory = nodeCompanion.b();
         if (restartComposer.l() == null) {
            ComposablesKt.d();
         }

         restartComposer.H();
         if (restartComposer.g()) {
            restartComposer.M(nodeFactory);
         } else {
            restartComposer.t();
         }

         Composer updater = Updater.b(restartComposer);
         Updater.f(updater, measurePolicy, nodeCompanion.f());
         Updater.f(updater, localMap, nodeCompanion.h());
         Updater.c(updater, compositeKeyHash, nodeCompanion.c());
         Updater.d(updater, nodeCompanion.a());
         Updater.f(updater, materializedModifier, nodeCompanion.g());
         ColumnScopeInstance columnScope = ColumnScopeInstance.a;
         Modifier.Companion modifierCompanion = Modifier.v1;
         Modifier titleModifier = PaddingKt.r(SizeKt.h(modifierCompanion, 0.0F, 1, null), i_2.h(dp), i_2.h(dp), i_2.h(dp), 0.0F, 8, null);
         String title = fact.getTitle();
         TextStyle titleStyle = TextStyle.c(A7.a_2.d_2.a.b(), colors.p(), 0L, null, null,
                 null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                 null, 16777214, null);
         x0.r_2.a_2 textAligns = x0.r_2.a;
         TextKt.l(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, textAligns.b(), false, 1, 0, null, titleStyle, restartComposer,
                 48, 24960, 110588);
         // The text gets only 4 above it because the title has no bottom padding. It gets 16 on
         // the other sides, matching the title's padded sides.
         Modifier textModifier = PaddingKt.q(SizeKt.h(modifierCompanion, 0.0F, 1, null), i_2.h(dp), i_2.h(4), i_2.h(dp), i_2.h(dp));
         String text = fact.getText();
         TextStyle textStyle = TextStyle.c(A7.a_2.b_2.a.b(), colors.p(), 0L, null, null,
                 null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                 null, 16777214, null);
         TextKt.l(text, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, textAligns.b(), false, 2, 0, null, textStyle, restartComposer,
                 48, 24960, 110588);
         restartComposer.w();
      }

      ScopeUpdateScope scope = restartComposer.m();
      if (scope != null) {
         // The capture is taken after any default replacement. defaults is passed on unchanged, so
         // a restart substitutes the same default again.
         Modifier capturedModifier = cardModifier;
         scope.a((given0, given1) -> renderFactCard$lambda$40(capturedModifier, fact, changed, defaults, (Composer) given0, (Integer) given1));
      }

   }

   public static final void FactItem(LandingFact fact, Composer composer, int changed) {
      Composer restartComposer = composer.j(190704746);
      if ((((changed & 0xe) == 0 ? changed | (restartComposer.W(fact) ? 4 : 2) : changed) & 0xb) == 2 && restartComposer.k()) {
         restartComposer.N();
      } else {
         Modifier.Companion modifierCompanion = Modifier.v1;
         // The outer box gets 140 and the card 98 through the same sizing call. That leaves 42 of
         // the outer box outside the card, room the overhanging image can use.
         Modifier outerModifier = SizeKt.i(modifierCompanion, i_2.h(140));
         Alignment.Companion alignments = Alignment.a;
         MeasurePolicy outerPolicy = BoxKt.i(alignments.o(), false);
         int outerKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap outerLocals = restartComposer.s();
         Modifier outerMaterialized = ComposedModifierKt.f(restartComposer, outerModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
         v9.a_2 outerFactory = nodeCompanion.b();
         if (restartComposer.l() == null) {
            ComposablesKt.d();
         }

         restartComposer.H();
         if (restartComposer.g()) {
            restartComposer.M(outerFactory);
         } else {
            restartComposer.t();
         }

         Composer outerUpdater = Updater.b(restartComposer);
         Updater.f(outerUpdater, outerPolicy, nodeCompanion.f());
         Updater.f(outerUpdater, outerLocals, nodeCompanion.h());
         Updater.c(outerUpdater, outerKeyHash, nodeCompanion.c());
         Updater.d(outerUpdater, nodeCompanion.a());
         Updater.f(outerUpdater, outerMaterialized, nodeCompanion.g());
         BoxScope boxScope = BoxScopeInstance.a;
         Modifier cardSizeModifier = SizeKt.i(SizeKt.h(modifierCompanion, 0.0F, 1, null), i_2.h(98));
         float dp = 16;
         Modifier clippedModifier = ClipKt.a(cardSizeModifier, E.g_2.c(i_2.h(dp)));
         z7.a_2 colors = z7.a_2.a;
         // The card background is applied after the clip, so the fill follows the rounded shape.
         // The background image inside the card is cut to the same shape.
         Modifier cardModifier = boxScope.e(BackgroundKt.d(clippedModifier, colors.h(), null, 2, null), alignments.b());
         MeasurePolicy cardPolicy = BoxKt.i(alignments.o(), false);
         int cardKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap cardLocals = restartComposer.s();
         Modifier cardMaterialized = ComposedModifierKt.f(restartComposer, cardModifier);
         v9.a_2 cardFactory = nodeCompanion.b();
         if (restartComposer.l() == null) {
            ComposablesKt.d();
         }

         restartComposer.H();
         if (restartComposer.g()) {
            restartComposer.M(cardFactory);
         } else {
            restartComposer.t();
         }

         Composer cardUpdater = Updater.b(restartComposer);
         Updater.f(cardUpdater, cardPolicy, nodeCompanion.f());
         Updater.f(cardUpdater, cardLocals, nodeCompanion.h());
         Updater.c(cardUpdater, cardKeyHash, nodeCompanion.c());
         Updater.d(cardUpdater, nodeCompanion.a());
         Updater.f(cardUpdater, cardMaterialized, nodeCompanion.g());
         Painter backgroundPainter = d_2.c(2131231011, restartComposer, 0);
         ContentScale.Companion contentScales = ContentScale.a;
         ContentScale backgroundScale = contentScales.a();
         Modifier backgroundImageModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null);
         int painterStable = Painter.g;
         ImageKt.c(backgroundPainter, null, backgroundImageModifier, null, backgroundScale, 0.0F, null, restartComposer, painterStable | 0x61b0, 104);
         Modifier columnModifier = SizeKt.f(modifierCompanion, 0.0F, 1, null);
         MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.j(), alignments.k(), restartComposer, 0);
         int columnKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap columnLocals = restartComposer.s();
         Modifier columnMaterialized = ComposedModifierKt.f(restartComposer, columnModifier);
         v9.a_2 columnFactory = nodeCompanion.b();
         if (restartComposer.l() == null) {
            ComposablesKt.d();
         }

         restartComposer.H();
         if (restartComposer.g()) {
            restartComposer.M(columnFactory);
         } else {
            restartComposer.t();
         }

         Composer columnUpdater = Updater.b(restartComposer);
         Updater.f(columnUpdater, columnPolicy, nodeCompanion.f());
         Updater.f(columnUpdater, columnLocals, nodeCompanion.h());
         Updater.c(columnUpdater, columnKeyHash, nodeCompanion.c());
         Updater.d(columnUpdater, nodeCompanion.a());
         Updater.f(columnUpdater, columnMaterialized, nodeCompanion.g());
         ColumnScopeInstance columnScope = ColumnScopeInstance.a;
         Modifier titleModifier = PaddingKt.r(SizeKt.h(modifierCompanion, 0.0F, 1, null), i_2.h(dp), i_2.h(dp), i_2.h(dp), 0.0F, 8, null);
         String title = fact.getTitle();
         TextStyle titleStyle = TextStyle.c(A7.a_2.d_2.a.b(), colors.p(), 0L, null, null,
                 null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                 null, 16777214, null);
         x0.r_2.a_2 textAligns = x0.r_2.a;
         TextKt.l(title, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, textAligns.b(), false, 1, 0, null, titleStyle, restartComposer,
                 48, 24960, 110588);
         // Right padding leaves room for the overlapping image.
         Modifier textModifier = PaddingKt.q(SizeKt.h(modifierCompanion, 0.0F, 1, null), i_2.h(dp), i_2.h(4), i_2.h(102), i_2.h(dp));
         String text = fact.getText();
         TextStyle textStyle = TextStyle.c(A7.a_2.b_2.a.b(), colors.p(), 0L, null, null,
                 null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0,
                 null, 16777214, null);
         TextKt.l(text, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, textAligns.b(), false, 2, 0, null, textStyle, restartComposer,
                 48, 24960, 110588);
         // The first call closes the text column and the second closes the card box. The
         // foreground image comes after both, so it is a child of the outer box, drawn over the
         // card and not clipped to the card's rounded shape.
         restartComposer.w();
         restartComposer.w();
         Painter foregroundPainter = d_2.c(2131232170, restartComposer, 0);
         ContentScale foregroundScale = contentScales.a();
         // The offsets of -12 and -24 move the image back from its aligned corner so that it
         // overhangs the card.
         ImageKt.c(foregroundPainter, null,
                 OffsetKt.e(androidx.compose.ui.s_2.a(boxScope.e(modifierCompanion, alignments.c()), 1.0F), i_2.h(-i_2.h(12)), i_2.h(-i_2.h(24))),
                 null, foregroundScale, 0.0F, null, restartComposer, painterStable | 0x6030, 104);
         restartComposer.w();
      }

      ScopeUpdateScope scope = restartComposer.m();
      if (scope != null) {
         scope.a((given0, given1) -> renderFactItem$lambda$51(fact, changed, (Composer) given0, (Integer) given1));
      }

   }

   public static final void FactsList(Modifier modifier, List facts, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.j(1110239328);
      if ((defaults & 1) != 0) {
         modifier = Modifier.v1;
      }

      // When there is no first fact, nothing is emitted, not even the background column. Only the
      // restart lambda is registered, so the call runs again with the same arguments.
      LandingFact firstFact = (LandingFact) CollectionsKt.u0(facts);
      if (firstFact == null) {
         ScopeUpdateScope scope = restartComposer.m();
         if (scope != null) {
            Modifier capturedModifier = modifier;
            scope.a((given0, given1) -> renderFactsList$lambda$55(capturedModifier, facts, changed, defaults, (Composer) given0, (Integer) given1));
            return;
         }
      } else {
         // The background is set before the horizontal padding of 16, so the color also fills the
         // padded margins.
         Modifier listModifier = PaddingKt.p(BackgroundKt.d(SizeKt.h(modifier, 0.0F, 1, null), z7.a_2.a.D(), null, 2, null), i_2.h(16), 0.0F,
                 2, null);
         MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.j(), Alignment.a.k(), restartComposer, 0);
         int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
         CompositionLocalMap localMap = restartComposer.s();
         Modifier materializedModifier = ComposedModifierKt.f(restartComposer, listModifier);
         ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
         v9.a_2 nodeFactory = nodeCompanion.b();
         if (restartComposer.l() == null) {
            ComposablesKt.d();
         }

         restartComposer.H();
         if (restartComposer.g()) {
            restartComposer.M(nodeFactory);
         } else {
            restartComposer.t();
         }

         Composer updater = Updater.b(restartComposer);
         Updater.f(updater, measurePolicy, nodeCompanion.f());
         Updater.f(updater, localMap, nodeCompanion.h());
         Updater.c(updater, compositeKeyHash, nodeCompanion.c());
         Updater.d(updater, nodeCompanion.a());
         Updater.f(updater, materializedModifier, nodeCompanion.g());
         ColumnScopeInstance columnScope = ColumnScopeInstance.a;
         // The first fact always gets the large FactItem with its two images. Only the facts after
         // it go through FactsColumn.
         FactItem(firstFact, restartComposer, 0);
         restartComposer.X(-805109479);
         // The remaining facts are shown in groups of three.
         if (facts.size() > 1) {
            int count = o9.c_2.c(1, facts.size(), 3);
            if(1 <= count){
               // The loop has no test of its own and stops only when i equals count, so count must
               // be one of 1, 4, 7 and so on, or the loop runs past the list. Each pass reads
               // indices i, i+1 and i+2.
               for(int i=1;  ;i+=3) {
                  // Each group gets a fresh list and leaves out entries that come back null. With
                  // 6 facts, the group starting at 4 has only indices 4 and 5, so it holds two
                  // facts and FactsColumn leaves out the third card.
                  List list = (List)(new ArrayList());
                  LandingFact fact = (LandingFact) CollectionsKt.v0(facts, i);
                  if (fact != null) {
                     list.add(fact);
                  }

                  LandingFact fact2 = (LandingFact)CollectionsKt.v0(facts, i + 1);
                  if (fact2 != null) {
                     list.add(fact2);
                  }

                  LandingFact fact3 = (LandingFact)CollectionsKt.v0(facts, i + 2);
                  if (fact3 != null) {
                     list.add(fact3);
                  }

                  FactsColumn(list, restartComposer, 8);
                  if(i == count){
                     break;
                  }
               }
            }
         }

         restartComposer.R();
         restartComposer.w();
         ScopeUpdateScope scope = restartComposer.m();
         if (scope != null) {
            Modifier capturedModifier = modifier;
            scope.a((given0, given1) -> renderFactsListAlt$lambda$56(capturedModifier, facts, changed, defaults, (Composer) given0, (Integer) given1));
         }

      }
   }

   private static final s_2 renderFactsColumn$lambda$2(List facts, int changed, Composer composer, int force) {
      FactsColumn(facts, composer, f1_2.a(changed | 1));
      return s_2.a;
   }

   /**
    * Restart entry: re-runs the composable with the captured arguments, with bit 0x1 set on
    * changed before it is passed on.
    */
   private static final s_2 renderFactCard$lambda$40(Modifier modifier, LandingFact fact, int changed, int defaults, Composer composer, int force) {
      FactCard(modifier, fact, composer, f1_2.a(changed | 1), defaults);
      return s_2.a;
   }

   private static final s_2 renderFactItem$lambda$51(LandingFact fact, int changed, Composer composer, int force) {
      FactItem(fact, composer, f1_2.a(changed | 1));
      return s_2.a;
   }

   /**
    * The empty and non-empty paths of FactsList each register their own restart lambda, and both
    * re-run FactsList with the same arguments.
    */
   private static final s_2 renderFactsList$lambda$55(Modifier modifier, List facts, int changed, int defaults, Composer composer, int force) {
      FactsList(modifier, facts, composer, f1_2.a(changed | 1), defaults);
      return s_2.a;
   }

   private static final s_2 renderFactsListAlt$lambda$56(Modifier modifier, List facts, int changed, int defaults, Composer composer, int force) {
      FactsList(modifier, facts, composer, f1_2.a(changed | 1), defaults);
      return s_2.a;
   }
}
