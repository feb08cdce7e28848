/*
 * Draws a full-width row made of a rounded title button, an optional bell icon button and, for a
 * positive count, a counter control. counterItem resolves defaulted arguments, builds the row node
 * inline, and passes each argument's change flags on to titleWithSubtitle, IconButton and
 * CounterControls.Counter by shifting three-bit slots of its dirty words. Both composables open a
 * restart group. Each fills an argument's slot (bit 0 is the force flag) with 6 when it is
 * defaulted, or with 4 or 2 from a composer comparison when the caller left it 0. Each skips when
 * nothing changed and finally registers a lambda that calls it again.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonDefaults;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import theme.AppColors;

import com.zenderia.ui.controls.counter.CounterSize;

import ui.counter.CounterControls;

import kotlin.Unit;

import typography.AppTypography;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class CounterItemKt {
   /**
    * Renders a 44 dp tall button whose content is a column holding the title and, only for a
    * non-null non-empty subtitle, a smaller subtitle; $default bits 1 through 0x40 mark modifier,
    * backgroundColor, contentColor, title, subtitle, isEnabled and onClick as defaulted, in that
    * order.
    */
   private static final void titleWithSubtitle(Modifier modifier, final long backgroundColor, final long contentColor,
         final String title, String subtitle, boolean isEnabled, final Function0 onClick, Composer $composer,
         final int $changed, final int $default) {
      // For modifier, for example: a set default bit gives 6; a caller slot of 0 gives 4 if the
      // composer reports a change and 2 if not; any other caller value is kept.
      int dirty = $changed;
      $composer = $composer.startRestartGroup(-1583353580);
      int modifierDefault = $default & 1;
      Modifier modifier1;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         modifier1 = modifier;
      } else if (($changed & 0xe) == 0) {
         modifier1 = modifier;
         dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
      } else {
         modifier1 = modifier;
      }

      if (($default & 2) != 0) {
         dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         dirty |= $composer.changed(backgroundColor) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         dirty |= $composer.changed(contentColor) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         dirty |= 0xc00;
      } else if (($changed & 0x1c00) == 0) {
         dirty |= $composer.changed(title) ? 2048 : 1024;
      }

      int subtitleDefault = $default & 0x10;
      String subtitle1;
      if (subtitleDefault != 0) {
         dirty |= 0x6000;
         subtitle1 = subtitle;
      } else if ((0xe000 & $changed) == 0) {
         subtitle1 = subtitle;
         dirty |= $composer.changed(subtitle) ? 16384 : 8192;
      } else {
         subtitle1 = subtitle;
      }

      int enabledDefault = $default & 0x20;
      if (enabledDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x70000 & $changed) == 0) {
         dirty |= $composer.changed(isEnabled) ? 131072 : 65536;
      }

      if (($default & 0x40) != 0) {
         dirty |= 0x180000;
      } else if ((0x380000 & $changed) == 0) {
         dirty |= $composer.changedInstance(onClick) ? 1048576 : 524288;
      }

      // 599186 is 2 placed in each of the seven slots (2+16+128+1024+8192+65536+524288), and mask
      // 0x2db6db includes bit 0. Skipping therefore needs every slot unchanged or static, the
      // force bit clear, and the composer allowing skips.
      if ((dirty & 0x2db6db) == 599186 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         // Defaults are substituted only here, after the skip test, so a skipped call keeps the
         // caller's placeholders; the restart lambda passes them back together with $default.
         if (modifierDefault != 0) {
            modifier1 = Modifier.Companion;
         }

         if (subtitleDefault != 0) {
            subtitle1 = null;
         }

         isEnabled = enabledDefault != 0 ? true : isEnabled;
         // A null or empty subtitle gives 0 dp padding on every side; otherwise the column gets
         // the 4 dp and 8 dp padding.
         final PaddingValues textPadding = subtitle1 != null && subtitle1.length() != 0
               ? ComposeJava.PaddingValues(0.0F, DpKt.getDp(4), 0.0F, DpKt.getDp(8))
               : ComposeJava.PaddingValues(DpKt.getDp(0));
         Modifier buttonModifier = ComposeJava.height(modifier1, DpKt.getDp(44));
         androidx.compose.foundation.shape.RoundedCornerShape shape = ComposeJava.RoundedCornerShape(DpKt.getDp(12));
         // The flag word moves backgroundColor's and contentColor's slots down one (dirty >> 3 &
         // 0x7e) and copies contentColor's slot to the fourth position (dirty << 3 & 0x1c00),
         // where contentColor is passed again; the third colour's slot stays 0.
         ButtonColors colors = ComposeJava.buttonColors(ButtonDefaults.INSTANCE, backgroundColor, contentColor,
                 ComposeJava.copy(backgroundColor,
                 0.5F), contentColor, $composer, dirty >> 3 & 0x7e | dirty << 3 & 0x1c00 | ButtonDefaults.$stable << 12, 0);
         PaddingValues contentPadding = ComposeJava.PaddingValues(0.0F, DpKt.getDp(0));
         // subtitle1 is reassigned above, so the anonymous content class captures this final copy
         // instead.
         final String subtitleText = subtitle1;
         // dirty >> 18 & 0xe moves onClick's slot to the first position, and dirty >> 9 & 0x380
         // moves isEnabled's to the third. 0x30c00000 marks contentPadding and the content lambda
         // static, and $default 352 (32+64+256) makes the three null arguments take their
         // defaults.
         ButtonKt.Button(onClick, buttonModifier, isEnabled, shape, colors, null, null, contentPadding, null,
               (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1753509084,
                       true, new Function3() {
                  // Button content: a Column, laid out inline, centred vertically in the row and
                  // padded by textPadding.
                  public final void content(RowScope rowScope, Composer composer, int changed) {
                     // An uncertain rowScope slot is resolved with composer.changed; 18 is 2+16,
                     // the unchanged pattern of the first two slots under mask 0x5b, which also
                     // covers the force bit.
                     if ((((changed & 0xe) == 0 ? changed | (composer.changed(rowScope) ? 4 : 2) : changed) & 0x5b) == 18
                           && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                     }

                     Modifier.Companion companion = Modifier.Companion;
                     Alignment.Companion alignment = Alignment.Companion;
                     Modifier columnModifier = PaddingKt.padding(rowScope.align(companion, alignment.getCenterVertically()), textPadding);
                     MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                             alignment.getStart(), composer, 0);
                     int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                     CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                     Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
                     ComposeUiNode.Companion node = ComposeUiNode.Companion;
                     Function0 factory = node.getConstructor();
                     if (composer.getApplier() == null) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                     }

                     // First composition creates a new layout node from the factory; later
                     // compositions reuse the node already in the slot table.
                     composer.startReusableNode();
                     if (composer.getInserting()) {
                        composer.createNode(factory);
                     } else {
                        composer.useNode();
                     }

                     // These updates must fall between startReusableNode and endNode so they reach
                     // the node just created or reused.
                     Composer updater = composer;
                     ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
                     ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
                     ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
                     ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
                     ComposeJava.set(updater, materialized, node.getSetModifier());
                     ColumnScope column = ColumnScopeInstance.INSTANCE;
                     TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
                     // 131068 is 0x1fffc, bits 2 through 16, so every argument between the
                     // modifier and titleStyle takes its default.
                     ComposeJava.Text(title, column.align(companion, alignment.getCenterHorizontally()), 0L, null, 0L,
                             null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131068);
                     // The replace group keeps the slot table layout stable whether or not the
                     // subtitle branch runs.
                     composer.startReplaceGroup(1975532496);
                     if (subtitleText != null && subtitleText.length() != 0) {
                        TextStyle subtitleStyle = AppTypography.Caption.INSTANCE.getRegular();
                        // The subtitle colour is derived from contentColor with factor 0.75; its
                        // mask 131064 (0x1fff8) clears bit 2, so this colour is used instead of
                        // the default.
                        long subtitleColor = ComposeJava.copy(contentColor, 0.75F);
                        ComposeJava.Text(subtitleText, column.align(companion, alignment.getCenterHorizontally()),
                                subtitleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 131064);
                     }

                     composer.endReplaceGroup();
                     composer.endNode();
                  }

                  @Override
                  public Object invoke(Object rowScope, Object composer, Object changed) {
                     content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                     return Unit.INSTANCE;
                  }
               }, $composer, 54), $composer, dirty >> 18 & 0xe | 0x30c00000 | dirty >> 9 & 0x380, 352);
      }

      String subtitle2 = subtitle1;
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         // modifier1 and isEnabled are reassigned earlier, so final copies are captured; the
         // lambda passes the original $changed and $default, so defaults are resolved again on
         // restart.
         Modifier modifier2 = modifier1;
         boolean isEnabled1 = isEnabled;
         scope.updateScope((composer, force) -> restartTitleWithSubtitle(modifier2, backgroundColor, contentColor, title,
               subtitle2, isEnabled1, onClick, $changed, $default, composer, force));
      }
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final Unit restartTitleWithSubtitle(Modifier modifier, long backgroundColor, long contentColor,
         String title, String subtitle, boolean isEnabled, Function0 onClick, int $changed, int $default,
         Composer $composer, int $force) {
      // Adding 1 sets the force bit so the restarted call cannot skip; updateChangedFlags adjusts
      // the remaining slots for the new call.
      titleWithSubtitle(modifier, backgroundColor, contentColor, title, subtitle, isEnabled, onClick, $composer,
            RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }

   /**
    * Lays out one counter row. Its thirteen arguments need two change words: $changed covers the
    * first ten, and $changed1 covers onBellClick, onIndexChange and onCountChange. $default has
    * one bit per argument, from 1 (modifier) to 0x1000 (onCountChange).
    */
   public static final void counterItem(Modifier modifier, final boolean showBell, final long backgroundColor,
         final long contentColor, final String title, String subtitle, int count, Integer maxCount,
         final boolean isEnabled, final Function0 onClick, Function0 onBellClick, Function1 onIndexChange, Function1 onCountChange,
         Composer $composer, final int $changed, final int $changed1, final int $default) {
      int dirty = $changed;
      int $dirty1 = $changed1;
      $composer = $composer.startRestartGroup(-1798521133);
      int modifierDefault = $default & 1;
      Modifier modifier1;
      if (modifierDefault != 0) {
         dirty = $changed | 6;
         modifier1 = modifier;
      } else if (($changed & 0xe) == 0) {
         modifier1 = modifier;
         dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
      } else {
         modifier1 = modifier;
      }

      if (($default & 2) != 0) {
         dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         dirty |= $composer.changed(showBell) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         dirty |= $composer.changed(backgroundColor) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         dirty |= 0xc00;
      } else if (($changed & 0x1c00) == 0) {
         dirty |= $composer.changed(contentColor) ? 2048 : 1024;
      }

      if (($default & 0x10) != 0) {
         dirty |= 0x6000;
      } else if (($changed & 0xe000) == 0) {
         dirty |= $composer.changed(title) ? 16384 : 8192;
      }

      int subtitleDefault = $default & 0x20;
      String subtitle1;
      if (subtitleDefault != 0) {
         dirty |= 0x30000;
         subtitle1 = subtitle;
      } else {
         subtitle1 = subtitle;
         if (($changed & 0x70000) == 0) {
            dirty |= $composer.changed(subtitle) ? 131072 : 65536;
         }
      }

      int countDefault = $default & 0x40;
      if (countDefault != 0) {
         dirty |= 0x180000;
      } else if (($changed & 0x380000) == 0) {
         dirty |= $composer.changed(count) ? 1048576 : 524288;
      }

      int maxCountDefault = $default & 0x80;
      if (maxCountDefault != 0) {
         dirty |= 0xc00000;
      } else if (($changed & 0x1c00000) == 0) {
         dirty |= $composer.changed(maxCount) ? 8388608 : 4194304;
      }

      if (($default & 0x100) != 0) {
         dirty |= 0x6000000;
      } else if (($changed & 0xe000000) == 0) {
         dirty |= $composer.changed(isEnabled) ? 67108864 : 33554432;
      }

      if (($default & 0x200) != 0) {
         dirty |= 0x30000000;
      } else if (($changed & 0x70000000) == 0) {
         dirty |= $composer.changedInstance(onClick) ? 536870912 : 268435456;
      }

      // The second word's slots start again at bit 1, so onBellClick uses 4/2/6 and onIndexChange
      // 32/16/0x30.
      int bellClickDefault = $default & 0x400;
      if (bellClickDefault != 0) {
         $dirty1 = $changed1 | 6;
      } else if (($changed1 & 0xe) == 0) {
         $dirty1 = $changed1 | ($composer.changedInstance(onBellClick) ? 4 : 2);
      }

      int indexChangeDefault = $default & 0x800;
      if (indexChangeDefault != 0) {
         $dirty1 |= 0x30;
      } else if (($changed1 & 0x70) == 0) {
         $dirty1 |= $composer.changedInstance(onIndexChange) ? 32 : 16;
      }

      int countChangeDefault = $default & 0x1000;
      // $dirty2 holds the finished second word; the skip test and every forwarded flag word below
      // read it, not $dirty1.
      int $dirty2;
      if (countChangeDefault != 0) {
         $dirty2 = $dirty1 | 0x180;
      } else {
         $dirty2 = ($changed1 & 0x380) == 0 ? $dirty1 | ($composer.changedInstance(onCountChange) ? 256 : 128) : $dirty1;
      }

      Integer maxCount1;
      Function1 onCountChange1;
      Function0 onBellClick1;
      Function1 onIndexChange1;
      // Skips only when all ten slots of dirty and the three of $dirty2 read as unchanged or
      // static, with the force bit clear. 306783378 is 2 in ten slots; 146 is 2+16+128.
      if ((dirty & 0x5b6db6db) == 306783378 && ($dirty2 & 0x2db) == 146 && $composer.getSkipping()) {
         // On a skip the resolved locals keep the caller's values, so the restart lambda below can
         // still be built.
         $composer.skipToGroupEnd();
         maxCount1 = maxCount;
         onCountChange1 = onCountChange;
         onBellClick1 = onBellClick;
         onIndexChange1 = onIndexChange;
      } else {
         // Defaults applied only when composing: modifier becomes Modifier.Companion, subtitle and
         // maxCount become null, count becomes 0, and each missing callback becomes a no-op that
         // returns Unit.
         if (modifierDefault != 0) {
            modifier1 = Modifier.Companion;
         }

         if (subtitleDefault != 0) {
            subtitle1 = null;
         }

         if (countDefault != 0) {
            count = 0;
         }

         if (maxCountDefault != 0) {
            maxCount1 = null;
         } else {
            maxCount1 = maxCount;
         }

         if (bellClickDefault != 0) {
            onBellClick1 = () -> defaultOnBellClick();
         } else {
            onBellClick1 = onBellClick;
         }

         if (indexChangeDefault != 0) {
            onIndexChange1 = index -> defaultOnIndexChange((Integer) index);
         } else {
            onIndexChange1 = onIndexChange;
         }

         if (countChangeDefault != 0) {
            onCountChange1 = value -> defaultOnCountChange((Integer) value);
         } else {
            onCountChange1 = onCountChange;
         }

         Modifier rowModifier = SizeKt.fillMaxWidth(modifier1, 1.0F);
         // Row children are spaced 8 dp apart and centred vertically; 54 is 6+48, marking the
         // arrangement and alignment arguments static.
         MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(Arrangement.INSTANCE,
                 DpKt.getDp(8)), Alignment.Companion.getCenterVertically(), $composer, 54);
         // Same node creation and update sequence as the button's content column; endNode at the
         // end of this branch closes the row.
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materialized = ComposedModifierKt.materializeModifier($composer, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.Companion;
         Function0 factory = node.getConstructor();
         if ($composer.getApplier() == null) {
            androidx.compose.runtime.ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer updater = $composer;
         ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
         ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
         ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
         ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(updater, materialized, node.getSetModifier());
         RowScopeInstance row = RowScopeInstance.INSTANCE;
         Modifier.Companion companion = Modifier.Companion;
         // Weight 1 with fill true gives the title button all the width left over by the bell and
         // the counter.
         Modifier titleModifier = row.weight(companion, 1.0F, true);
         // dirty >> 3 & 0xfff0 moves backgroundColor, contentColor, title and subtitle from slots
         // 2–5 to 1–4. dirty >> 9 moves isEnabled (bits 25–27) and onClick (bits 28–30) to slots 5
         // and 6. The new titleModifier's slot stays 0, uncertain.
         int shifted = dirty >> 9;
         titleWithSubtitle(titleModifier, backgroundColor, contentColor, title, subtitle1, isEnabled, onClick,
               $composer, dirty >> 3 & 0xfff0 | shifted & 0x70000 | shifted & 0x380000, 0);
         // Each optional part sits in its own replace group, so showing or hiding one does not
         // shift the other's slots.
         $composer.startReplaceGroup(-686969064);
         if (showBell) {
            Modifier bellModifier = ComposeJava.size(companion, DpKt.getDp(44));
            androidx.compose.foundation.shape.RoundedCornerShape shape = ComposeJava.RoundedCornerShape(DpKt.getDp(12));
            // onBellClick's slot comes from $dirty2 & 0xe, and 0x180030 marks the modifier and the
            // icon lambda static. $default 20 (4+16) makes the third and fifth arguments, the
            // false and the null, take their defaults, and 12 does the same for the two 0L
            // colours.
            IconButtonKt.IconButton(onBellClick1, bellModifier, false,
                  ComposeJava.iconButtonColors(IconButtonDefaults.INSTANCE, AppColors.Container.INSTANCE.primary(),
                          AppColors.AppColorSet.INSTANCE.primary(), 0L, 0L, $composer, IconButtonDefaults.$stable << 12, 12),
                  null, shape, BellIconSlot.INSTANCE.getBellIcon(), $composer, $dirty2 & 0xe | 0x180030, 20);
         }

         $composer.endReplaceGroup();
         $composer.startReplaceGroup(-686951863);
         // The counter is drawn only for a positive count, so the default count of 0 hides it.
         if (count > 0) {
            // isEnabled (dirty >> 18 & 0x380) goes to slot 2, maxCount stays in slot 7, count
            // (dirty << 6) goes to slot 8, onIndexChange moves from $dirty2 slot 1 to slot 9, and
            // onCountChange goes to the second word's slot 0. 0x36 marks the modifier and size
            // static, and $default 120 (8+16+32+64) makes the four placeholder arguments use their
            // defaults.
            CounterControls.Counter(companion, CounterSize.Large, isEnabled, false, null, 0, 0, maxCount1, count,
                  onIndexChange1, onCountChange1, $composer,
                  dirty >> 18 & 0x380 | 0x36 | dirty & 0x1c00000 | dirty << 6 & 0xe000000
                        | $dirty2 << 24 & 0x70000000,
                  $dirty2 >> 6 & 0xe, 120);
         }

         $composer.endReplaceGroup();
         $composer.endNode();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier modifier2 = modifier1;
         String subtitle2 = subtitle1;
         int count1 = count;
         Integer maxCount2 = maxCount1;
         Function0 onBellClick2 = onBellClick1;
         Function1 onIndexChange2 = onIndexChange1;
         Function1 onCountChange2 = onCountChange1;
         scope.updateScope((composer, force) -> restartCounterItem(modifier2, showBell, backgroundColor, contentColor, title,
               subtitle2, count1, maxCount2, isEnabled, onClick, onBellClick2, onIndexChange2, onCountChange2,
               $changed, $changed1, $default, composer, force));
      }
   }

   /**
    * No-op callbacks used when the caller leaves onBellClick, onIndexChange or onCountChange
    * defaulted.
    */
   private static final Unit defaultOnBellClick() {
      return Unit.INSTANCE;
   }

   private static final Unit defaultOnIndexChange(int index) {
      return Unit.INSTANCE;
   }

   private static final Unit defaultOnCountChange(int count) {
      return Unit.INSTANCE;
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final Unit restartCounterItem(Modifier modifier, boolean showBell, long backgroundColor,
         long contentColor, String title, String subtitle, int count, Integer maxCount, boolean isEnabled,
         Function0 onClick, Function0 onBellClick, Function1 onIndexChange, Function1 onCountChange, int $changed, int $changed1,
         int $default, Composer $composer, int $force) {
      // Only the first word carries the force bit, so only $changed gets | 1.
      counterItem(modifier, showBell, backgroundColor, contentColor, title, subtitle, count, maxCount, isEnabled,
            onClick, onBellClick, onIndexChange, onCountChange, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1),
            $default);
      return Unit.INSTANCE;
   }
}
