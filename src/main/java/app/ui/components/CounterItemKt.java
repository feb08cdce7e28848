package app.ui.components;

import E.g_2;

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
import androidx.compose.runtime.f1_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import colors.AppColors;

import com.zenderia.ui.controls.counter.CounterSize;

import ui.counter.CounterControls;

import i9.s_2;

import typography.AppTypography;

import v9.a_2;
import v9.l_2;
import v9.q_2;

import units.i_2;

/**
 * Holds the counter row and its title button; both follow the flag scheme described on
 * titleWithSubtitle.
 */
public abstract class CounterItemKt {
   /**
    * Draws a button with a title and, when given, a subtitle in caption style. $changed holds
    * three bits per parameter after bit 0, in declaration order; $default bit k set means
    * parameter k was omitted.
    */
   private static final void titleWithSubtitle(Modifier modifier, final long backgroundColor, final long contentColor,
         final String title, String subtitle, boolean isEnabled, final a_2 onClick, Composer $composer,
         final int $changed, final int $default) {
      // Starts from the caller's flags and fills in a result for each slot the caller left at
      // zero.
      int $dirty = $changed;
      $composer = $composer.j(-1583353580);
      int modifierDefault = $default & 1;
      Modifier modifier1;
      if (modifierDefault != 0) {
         // An omitted argument gets 6 in its slot, the same marking as a static value, so it never
         // blocks skipping.
         $dirty = $changed | 6;
         modifier1 = modifier;
      } else if (($changed & 0xe) == 0) {
         modifier1 = modifier;
         // 2 and 4 are what the check writes for false and true, shifted into this parameter's
         // slot.
         $dirty = ($composer.W(modifier) ? 4 : 2) | $changed;
      } else {
         modifier1 = modifier;
      }

      if (($default & 2) != 0) {
         $dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         $dirty |= $composer.e(backgroundColor) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         $dirty |= $composer.e(contentColor) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0x1c00) == 0) {
         $dirty |= $composer.W(title) ? 2048 : 1024;
      }

      int subtitleDefault = $default & 0x10;
      String subtitle1;
      if (subtitleDefault != 0) {
         $dirty |= 0x6000;
         subtitle1 = subtitle;
      } else if ((0xe000 & $changed) == 0) {
         subtitle1 = subtitle;
         $dirty |= $composer.W(subtitle) ? 16384 : 8192;
      } else {
         subtitle1 = subtitle;
      }

      int enabledDefault = $default & 0x20;
      if (enabledDefault != 0) {
         $dirty |= 0x30000;
      } else if ((0x70000 & $changed) == 0) {
         $dirty |= $composer.a(isEnabled) ? 131072 : 65536;
      }

      if (($default & 0x40) != 0) {
         $dirty |= 0x180000;
      } else if ((0x380000 & $changed) == 0) {
         $dirty |= $composer.E(onClick) ? 1048576 : 524288;
      }

      // Skips only when force bit 0 is clear and every slot has its low bit set and top bit clear,
      // as with 2 or 6. 599186 is 2 in each of seven slots: 2+16+128+...+524288.
      if (($dirty & 0x2db6db) == 599186 && $composer.k()) {
         $composer.N();
      } else {
         // Defaults are applied only on this path; on a skip the arguments stay as passed and
         // $default still reaches the restart lambda.
         if (modifierDefault != 0) {
            modifier1 = Modifier.v1;
         }

         if (subtitleDefault != 0) {
            subtitle1 = null;
         }

         // isEnabled defaults to true, subtitle to null.
         isEnabled = enabledDefault != 0 ? true : isEnabled;
         // Extra padding only with a non-empty subtitle; a lone title gets zero padding. Keep this
         // test in step with the one guarding the subtitle Text.
         final PaddingValues textPadding = subtitle1 != null && subtitle1.length() != 0
               ? PaddingKt.i(0.0F, i_2.h(4), 0.0F, i_2.h(8), 5, null)
               : PaddingKt.e(i_2.h(0));
         Modifier buttonModifier = SizeKt.i(modifier1, i_2.h(44));
         E.f_2 shape = g_2.c(i_2.h(12));
         ButtonColors colors = ButtonDefaults.a.b(backgroundColor, contentColor,
               Color.l(backgroundColor, 0.5F, 0.0F, 0.0F, 0.0F, 14, null), contentColor, $composer,
               $dirty >> 3 & 0x7e | $dirty << 3 & 0x1c00 | ButtonDefaults.r << 12, 0);
         PaddingValues contentPadding = PaddingKt.g(0.0F, i_2.h(0), 1, null);
         final String subtitleText = subtitle1;
         ButtonKt.d(onClick, buttonModifier, isEnabled, shape, colors, null, null, contentPadding, null,
               S.k_2.e(-1753509084, true, new q_2() {
                  public final void content(RowScope rowScope, Composer composer, int changed) {
                     // When the caller left rowScope's slot at zero it is checked here first; then
                     // the same skip rule applies to this lambda's two slots, 18 being 2+16.
                     if ((((changed & 0xe) == 0 ? changed | (composer.W(rowScope) ? 4 : 2) : changed) & 0x5b) == 18
                           && composer.k()) {
                        composer.N();
                        return;
                     }

                     Modifier.Companion companion = Modifier.v1;
                     Alignment.Companion alignment = Alignment.a;
                     Modifier columnModifier = PaddingKt.l(rowScope.d(companion, alignment.i()), textPadding);
                     MeasurePolicy measurePolicy = ColumnKt.a(Arrangement.a.j(), alignment.k(), composer, 0);
                     int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
                     CompositionLocalMap localMap = composer.s();
                     Modifier materialized = ComposedModifierKt.f(composer, columnModifier);
                     ComposeUiNode.Companion node = ComposeUiNode.z1;
                     a_2 factory = node.b();
                     if (composer.l() == null) {
                        androidx.compose.runtime.m_2.d();
                     }

                     composer.H();
                     if (composer.g()) {
                        composer.M(factory);
                     } else {
                        composer.t();
                     }

                     Composer updater = Updater.b(composer);
                     Updater.f(updater, measurePolicy, node.f());
                     Updater.f(updater, localMap, node.h());
                     Updater.c(updater, compositeKeyHash, node.c());
                     Updater.d(updater, node.a());
                     Updater.f(updater, materialized, node.g());
                     ColumnScope column = ColumnScopeInstance.a;
                     TextStyle titleStyle = AppTypography.Title.INSTANCE.style();
                     TextKt.l(title, column.c(companion, alignment.g()), 0L, null, 0L, null, null, null, 0L, null,
                           null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131068);
                     composer.X(1975532496);
                     // Null and empty subtitles are treated alike: nothing is drawn.
                     if (subtitleText != null && subtitleText.length() != 0) {
                        TextStyle subtitleStyle = AppTypography.Caption.INSTANCE.style();
                        long subtitleColor = Color.l(contentColor, 0.75F, 0.0F, 0.0F, 0.0F, 14, null);
                        TextKt.l(subtitleText, column.c(companion, alignment.g()), subtitleColor, null, 0L, null,
                              null, null, 0L, null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0,
                              131064);
                     }

                     composer.R();
                     composer.w();
                  }

                  @Override
                  public Object invoke(Object rowScope, Object composer, Object changed) {
                     content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                     return s_2.a;
                  }
               }, $composer, 54), $composer, $dirty >> 18 & 0xe | 0x30c00000 | $dirty >> 9 & 0x380, 352);
      }

      String subtitle2 = subtitle1;
      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         Modifier modifier2 = modifier1;
         boolean isEnabled1 = isEnabled;
         // Captures values after defaults, and passes $default unchanged, so omitted arguments are
         // still treated as omitted on the re-run.
         scope.a((composer, force) -> restartTitleWithSubtitle(modifier2, backgroundColor, contentColor, title,
               subtitle2, isEnabled1, onClick, $changed, $default, (Composer) composer, (Integer) force));
      }
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final s_2 restartTitleWithSubtitle(Modifier modifier, long backgroundColor, long contentColor,
         String title, String subtitle, boolean isEnabled, a_2 onClick, int $changed, int $default,
         Composer $composer, int $force) {
      // $changed | 1 sets bit 0, the force bit the skip test requires to be clear.
      titleWithSubtitle(modifier, backgroundColor, contentColor, title, subtitle, isEnabled, onClick, $composer,
            f1_2.a($changed | 1), $default);
      return s_2.a;
   }

   /**
    * One row holding the title button, a bell button when showBell is set, and counter controls
    * only when count is above zero. Parameters 0 to 9 use $changed, the last three $changed1;
    * $default covers all thirteen.
    */
   public static final void counterItem(Modifier modifier, final boolean showBell, final long backgroundColor,
         final long contentColor, final String title, String subtitle, int count, Integer maxCount,
         final boolean isEnabled, final a_2 onClick, a_2 onBellClick, l_2 onIndexChange, l_2 onCountChange,
         Composer $composer, final int $changed, final int $changed1, final int $default) {
      int $dirty = $changed;
      int $dirty1 = $changed1;
      $composer = $composer.j(-1798521133);
      int modifierDefault = $default & 1;
      Modifier modifier1;
      if (modifierDefault != 0) {
         $dirty = $changed | 6;
         modifier1 = modifier;
      } else if (($changed & 0xe) == 0) {
         modifier1 = modifier;
         $dirty = ($composer.W(modifier) ? 4 : 2) | $changed;
      } else {
         modifier1 = modifier;
      }

      if (($default & 2) != 0) {
         $dirty |= 0x30;
      } else if (($changed & 0x70) == 0) {
         $dirty |= $composer.a(showBell) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 0x180;
      } else if (($changed & 0x380) == 0) {
         $dirty |= $composer.e(backgroundColor) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 0xc00;
      } else if (($changed & 0x1c00) == 0) {
         $dirty |= $composer.e(contentColor) ? 2048 : 1024;
      }

      if (($default & 0x10) != 0) {
         $dirty |= 0x6000;
      } else if (($changed & 0xe000) == 0) {
         $dirty |= $composer.W(title) ? 16384 : 8192;
      }

      int subtitleDefault = $default & 0x20;
      String subtitle1;
      if (subtitleDefault != 0) {
         $dirty |= 0x30000;
         subtitle1 = subtitle;
      } else {
         subtitle1 = subtitle;
         if (($changed & 0x70000) == 0) {
            $dirty |= $composer.W(subtitle) ? 131072 : 65536;
         }
      }

      int countDefault = $default & 0x40;
      if (countDefault != 0) {
         $dirty |= 0x180000;
      } else if (($changed & 0x380000) == 0) {
         $dirty |= $composer.d(count) ? 1048576 : 524288;
      }

      int maxCountDefault = $default & 0x80;
      if (maxCountDefault != 0) {
         $dirty |= 0xc00000;
      } else if (($changed & 0x1c00000) == 0) {
         $dirty |= $composer.W(maxCount) ? 8388608 : 4194304;
      }

      if (($default & 0x100) != 0) {
         $dirty |= 0x6000000;
      } else if (($changed & 0xe000000) == 0) {
         $dirty |= $composer.a(isEnabled) ? 67108864 : 33554432;
      }

      if (($default & 0x200) != 0) {
         $dirty |= 0x30000000;
      } else if (($changed & 0x70000000) == 0) {
         $dirty |= $composer.E(onClick) ? 536870912 : 268435456;
      }

      // Flags for onBellClick, onIndexChange and onCountChange start again at slot 0 of $changed1.
      int bellClickDefault = $default & 0x400;
      if (bellClickDefault != 0) {
         $dirty1 = $changed1 | 6;
      } else if (($changed1 & 0xe) == 0) {
         $dirty1 = $changed1 | ($composer.E(onBellClick) ? 4 : 2);
      }

      int indexChangeDefault = $default & 0x800;
      if (indexChangeDefault != 0) {
         $dirty1 |= 0x30;
      } else if (($changed1 & 0x70) == 0) {
         $dirty1 |= $composer.E(onIndexChange) ? 32 : 16;
      }

      int countChangeDefault = $default & 0x1000;
      int $dirty2;
      if (countChangeDefault != 0) {
         $dirty2 = $dirty1 | 0x180;
      } else {
         $dirty2 = ($changed1 & 0x380) == 0 ? $dirty1 | ($composer.E(onCountChange) ? 256 : 128) : $dirty1;
      }

      Integer maxCount1;
      l_2 onCountChange1;
      a_2 onBellClick1;
      l_2 onIndexChange1;
      // Skips only when all ten slots of $dirty and the three of $dirty2 read as unchanged or
      // static, with the force bit clear. 306783378 is 2 in ten slots; 146 is 2+16+128.
      if (($dirty & 0x5b6db6db) == 306783378 && ($dirty2 & 0x2db) == 146 && $composer.k()) {
         $composer.N();
         // The skip path keeps the values as passed, so omitted callbacks may still be null here;
         // the restart lambda carries $default and reapplies the defaults.
         maxCount1 = maxCount;
         onCountChange1 = onCountChange;
         onBellClick1 = onBellClick;
         onIndexChange1 = onIndexChange;
      } else {
         if (modifierDefault != 0) {
            modifier1 = Modifier.v1;
         }

         if (subtitleDefault != 0) {
            subtitle1 = null;
         }

         // An omitted count becomes 0, which hides the counter controls below.
         if (countDefault != 0) {
            count = 0;
         }

         if (maxCountDefault != 0) {
            maxCount1 = null;
         } else {
            maxCount1 = maxCount;
         }

         if (bellClickDefault != 0) {
            // Each omitted callback is replaced by a no-op, so the bell button and counter always
            // receive a callback object.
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

         Modifier rowModifier = SizeKt.h(modifier1, 0.0F, 1, null);
         MeasurePolicy measurePolicy = RowKt.b(Arrangement.a.q(i_2.h(8)), Alignment.a.i(), $composer, 54);
         int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b($composer, 0));
         CompositionLocalMap localMap = $composer.s();
         Modifier materialized = ComposedModifierKt.f($composer, rowModifier);
         ComposeUiNode.Companion node = ComposeUiNode.z1;
         a_2 factory = node.b();
         if ($composer.l() == null) {
            androidx.compose.runtime.m_2.d();
         }

         $composer.H();
         if ($composer.g()) {
            $composer.M(factory);
         } else {
            $composer.t();
         }

         Composer updater = Updater.b($composer);
         Updater.f(updater, measurePolicy, node.f());
         Updater.f(updater, localMap, node.h());
         Updater.c(updater, compositeKeyHash, node.c());
         Updater.d(updater, node.a());
         Updater.f(updater, materialized, node.g());
         RowScopeInstance row = RowScopeInstance.a;
         Modifier.Companion companion = Modifier.v1;
         Modifier titleModifier = RowScope.c(row, companion, 1.0F, false, 2, null);
         int shifted = $dirty >> 9;
         // Repacks flags into titleWithSubtitle's slot order: the four slots from backgroundColor
         // to subtitle move down one (>>3), isEnabled and onClick move down three (>>9). Slot 0
         // stays zero because titleModifier is built here.
         titleWithSubtitle(titleModifier, backgroundColor, contentColor, title, subtitle1, isEnabled, onClick,
               $composer, $dirty >> 3 & 0xfff0 | shifted & 0x70000 | shifted & 0x380000, 0);
         $composer.X(-686969064);
         if (showBell) {
            Modifier bellModifier = SizeKt.r(companion, i_2.h(44));
            E.f_2 shape = g_2.c(i_2.h(12));
            IconButtonKt.d(onBellClick1, bellModifier, false,
                  IconButtonDefaults.a.d(AppColors.Container.INSTANCE.primary(),
                        AppColors.AppColorSet.INSTANCE.primary(), 0L, 0L, $composer, IconButtonDefaults.b << 12, 12),
                  null, shape, BellIconSlot.INSTANCE.getBellIcon(), $composer, $dirty2 & 0xe | 0x180030, 20);
         }

         $composer.R();
         $composer.X(-686951863);
         // Zero or negative counts show no counter controls at all.
         if (count > 0) {
            CounterControls.Counter(companion, CounterSize.Large, isEnabled, false, null, 0, 0, maxCount1, count,
                  onIndexChange1, onCountChange1, $composer,
                  $dirty >> 18 & 0x380 | 0x36 | $dirty & 0x1c00000 | $dirty << 6 & 0xe000000
                        | $dirty2 << 24 & 0x70000000,
                  $dirty2 >> 6 & 0xe, 120);
         }

         $composer.R();
         $composer.w();
      }

      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         Modifier modifier2 = modifier1;
         String subtitle2 = subtitle1;
         int count1 = count;
         Integer maxCount2 = maxCount1;
         a_2 onBellClick2 = onBellClick1;
         l_2 onIndexChange2 = onIndexChange1;
         l_2 onCountChange2 = onCountChange1;
         scope.a((composer, force) -> restartCounterItem(modifier2, showBell, backgroundColor, contentColor, title,
               subtitle2, count1, maxCount2, isEnabled, onClick, onBellClick2, onIndexChange2, onCountChange2,
               $changed, $changed1, $default, (Composer) composer, (Integer) force));
      }
   }

   /**
    * No-op defaults, used only when the matching callback argument is omitted.
    */
   private static final s_2 defaultOnBellClick() {
      return s_2.a;
   }

   private static final s_2 defaultOnIndexChange(int index) {
      return s_2.a;
   }

   private static final s_2 defaultOnCountChange(int count) {
      return s_2.a;
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final s_2 restartCounterItem(Modifier modifier, boolean showBell, long backgroundColor,
         long contentColor, String title, String subtitle, int count, Integer maxCount, boolean isEnabled,
         a_2 onClick, a_2 onBellClick, l_2 onIndexChange, l_2 onCountChange, int $changed, int $changed1,
         int $default, Composer $composer, int $force) {
      // Bit 0 is set only on the first flags word; $changed1 is passed without it.
      counterItem(modifier, showBell, backgroundColor, contentColor, title, subtitle, count, maxCount, isEnabled,
            onClick, onBellClick, onIndexChange, onCountChange, $composer, f1_2.a($changed | 1), f1_2.a($changed1),
            $default);
      return s_2.a;
   }
}
