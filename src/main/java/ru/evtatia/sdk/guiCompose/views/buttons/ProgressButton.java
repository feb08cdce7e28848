package ru.evtatia.sdk.guiCompose.views.buttons;

import E.g_2;

import S.k_2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.ProgressIndicatorKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.text.TextStyle;

import i9.s_2;

import ru.evtatia.sdk.guiCompose.theme.RippleThemeKt;
import ru.evtatia.sdk.guiCompose.theme.RippleType;
import ru.evtatia.sdk.guiCompose.theme.YooTheme;

import v9.a_2;
import v9.p_2;
import v9.q_2;

import x0.r_2;

public abstract class ProgressButton {
   /**
    * Same layout as flatButton, plus a loading flag that swaps the text for a spinner and blocks
    * clicks. $default bits run 1 text, 2 modifier, 4 colors, 8 loading, 16 enabled, 32 rippleType,
    * 64 onClick. Unlike flatButton, rippleType defaults to Default.
    */
   public static final void progressButton(String text, Modifier modifier, ButtonColors colors, boolean loading, boolean enabled, RippleType rippleType, a_2 onClick, Composer composer, int $changed, int $default) {
      int $dirty = $changed;
      Composer $composer = composer.j(860149350);
      // Compose bookkeeping: record which parameters are defaulted or changed
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 6) == 0) {
         $dirty = ($composer.W(text) ? 4 : 2) | $changed;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 48) == 0) {
         $dirty |= $composer.W(modifier) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 384) == 0) {
         $dirty |= $composer.W(colors) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 3072) == 0) {
         $dirty |= $composer.a(loading) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= $composer.a(enabled) ? 16384 : 8192;
      }

      int rippleTypeDefault = $default & 32;
      RippleType currentRippleType = rippleType;
      if (rippleTypeDefault != 0) {
         $dirty |= 196608;
      } else if (($changed & 196608) == 0) {
         $dirty |= $composer.W(rippleType) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 1572864) == 0) {
         $dirty |= $composer.E(onClick) ? 1048576 : 524288;
      }

      // With seven slots the "all same" value is 74898 + 524288 = 599186. Bit 0 must be clear for
      // the skip to happen.
      if ((599187 & $dirty) == 599186 && $composer.k()) {
         $composer.N();
      } else {
         if (rippleTypeDefault != 0) {
            currentRippleType = RippleType.Default;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(860149350, $dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton (ProgressButton.kt:32)");
         }

         // rippleType now sits in the sixth slot, so the shift is 15. For example, 196608 >> 15 =
         // 6.
         RippleThemeKt.RippleTheme(currentRippleType, k_2.e(1182278675, true, new p_2() {
            // Clicks are ignored while the button shows progress
            private static final s_2 performClickUnlessLoading(boolean isLoading, a_2 action) {
               if (!isLoading) {
                  action.invoke();
               }

               return s_2.a;
            }

            public final void content(Composer $composer, int $changed) {
               if (($changed & 3) == 2 && $composer.k()) {
                  $composer.N();
                  return;
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1182278675, $changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton.<anonymous> (ProgressButton.kt:34)");
               }

               Modifier taggedModifier = TestTagKt.testTag(modifier, "Button.button");
               YooTheme theme = YooTheme.Instance;
               // The height comes from progressButtonHeight, so the spinner and the text share one
               // fixed height and switching does not resize the button.
               Modifier buttonModifier = ClipKt.clip(SizeKt.i(taggedModifier, units.Dimens($composer, 6).progressButtonHeight()), g_2.c(units.Dimens($composer, 6).buttonCornerRadius()));
               ButtonDefaults buttonDefaults = ButtonDefaults.a;
               float zero = 0;
               ButtonElevation elevation = buttonDefaults.b(z0.i_2.h(zero), z0.i_2.h(zero), z0.i_2.h(zero), 0.0F, 0.0F, $composer, ButtonDefaults.l << 15 | 438, 24);
               PaddingValues paddingValues = PaddingKt.e(z0.i_2.h(zero));
               $composer.X(1232920688);
               // The remembered lambda captures loading by value. Loading is part of the key, so
               // the lambda is rebuilt when loading flips. Without it, clicks would stay blocked,
               // or stay allowed, with the old state.
               boolean invalidate = $composer.a(loading) | $composer.W(onClick);
               Object remembered = $composer.C();
               if (invalidate || remembered == Composer.a.a()) {
                  remembered = (a_2) () -> performClickUnlessLoading(loading, onClick);
                  $composer.u(remembered);
               }

               a_2 onClickAction = (a_2) remembered;
               $composer.R();
               ButtonKt.a(onClickAction, buttonModifier, enabled, null, elevation, null, null, colors, paddingValues, k_2.e(748272163, true, new q_2() {
                  public final void content(RowScope $this$Button, Composer $composer, int $changed) {
                     if (($changed & 17) == 16 && $composer.k()) {
                        $composer.N();
                        return;
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(748272163, $changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton.<anonymous>.<anonymous> (ProgressButton.kt:49)");
                     }

                     // The two branches open groups under different keys. Switching between
                     // spinner and text therefore replaces the content instead of reusing the
                     // other branch's slots.
                     if (loading) {
                        $composer.X(1445150598);
                        // The spinner takes the color that colors gives for the current enabled
                        // state, so it matches what the text would have used. The button keeps its
                        // enabled flag while loading; only the click wrapper ignores clicks.
                        buttonProgress(((Color) colors.b(enabled, $composer, 0).getValue()).v(), $composer, 0);
                        $composer.R();
                     } else {
                        $composer.X(1445260865);
                        buttonText(text, $composer, 0);
                        $composer.R();
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                     }
                  }

                  @Override
                  public Object invoke(Object rowScope, Object composer, Object changed) {
                     content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                     return s_2.a;
                  }
               }, $composer, 54), $composer, 905969664, 104);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return s_2.a;
            }
         }, $composer, 54), $composer, $dirty >> 15 & 14 | 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         RippleType restartRippleType = currentRippleType;
         scope.a((restartComposer, restartChanged) -> progressButtonAt$lambda$2(text, modifier, colors, loading, enabled, restartRippleType, onClick, $changed, $default, (Composer) restartComposer, (Integer) restartChanged));
      }
   }

   /**
    * Draws the spinner with horizontal padding buttonProgressPadding, square size
    * buttonProgressSize and stroke width buttonProgressStrokeWidth.
    */
   private static final void buttonProgress(long color, Composer composer, int $changed) {
      Composer $composer = composer.j(-1227797391);
      int $dirty;
      if (($changed & 6) == 0) {
         $dirty = ($composer.e(color) ? 4 : 2) | $changed;
      } else {
         $dirty = $changed;
      }

      // Runs on its own recompose scope, so a new color redraws only the spinner.
      if (($dirty & 3) == 2 && $composer.k()) {
         $composer.N();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1227797391, $dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ButtonProgress (ProgressButton.kt:59)");
         }

         Modifier progressModifier = TestTagKt.testTag(Modifier.v1, "Button.progress");
         YooTheme theme = YooTheme.Instance;
         // $dirty << 3 & 112 moves the color slot from the first to the second argument position,
         // because the indicator takes color second. For example, 6 << 3 = 48.
         ProgressIndicatorKt.a(SizeKt.r(PaddingKt.p(progressModifier, units.Dimens($composer, 6).buttonProgressPadding(), 0.0F, 2, null), units.Dimens($composer, 6).buttonProgressSize()), color, units.Dimens($composer, 6).buttonProgressStrokeWidth(), 0L, 0, $composer, $dirty << 3 & 112, 24);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         scope.a((restartComposer, restartChanged) -> restartButtonProgress(color, $changed, (Composer) restartComposer, (Integer) restartChanged));
      }
   }

   private static final s_2 restartButtonProgress(long color, int $changed, Composer composer, int changed) {
      // Bit 0 forces the restarted call past the skip check.
      buttonProgress(color, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return s_2.a;
   }

   /**
    * Same text styling as flatButton's label, but with buttonTextPadding.
    */
   private static final void buttonText(String text, Composer composer, int $changed) {
      Composer $composer = composer.j(296699885);
      int $dirty;
      if (($changed & 6) == 0) {
         $dirty = $changed | ($composer.W(text) ? 4 : 2);
      } else {
         $dirty = $changed;
      }

      if (($dirty & 3) == 2 && $composer.k()) {
         $composer.N();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(296699885, $dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ButtonText (ProgressButton.kt:71)");
         }

         Modifier textModifier = TestTagKt.testTag(Modifier.v1, "Button.text");
         YooTheme theme = YooTheme.Instance;
         // $dirty & 14 passes the text slot through unchanged, since text is also the first
         // argument of the text call.
         TextKt.b(text, PaddingKt.p(textModifier, units.Dimens($composer, 6).buttonTextPadding(), 0.0F, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, r_2.a.b(), false, 1, 0, null, TextStyle.c(theme.Typography($composer, 6).buttonStyle(), Color.b.f(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), $composer, $dirty & 14, 3120, 55292);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         scope.a((restartComposer, restartChanged) -> restartButtonText(text, $changed, (Composer) restartComposer, (Integer) restartChanged));
      }
   }

   private static final s_2 restartButtonText(String text, int $changed, Composer composer, int changed) {
      buttonText(text, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return s_2.a;
   }

   private static final s_2 progressButtonAt$lambda$2(String text, Modifier modifier, ButtonColors colors, boolean loading, boolean enabled, RippleType rippleType, a_2 onClick, int $changed, int $default, Composer composer, int changed) {
      progressButton(text, modifier, colors, loading, enabled, rippleType, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return s_2.a;
   }
}
