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

public abstract class FlatButton {
   /**
    * Draws text in a fixed-height button with clipped corners, zero elevation and zero padding,
    * inside a ripple theme. $default bit 1 marks text as defaulted, 2 modifier, 4 colors, 8
    * enabled, 16 rippleType and 32 onClick.
    */
   public static final void flatButton(String text, Modifier modifier, ButtonColors colors, boolean enabled, RippleType rippleType, a_2 onClick, Composer composer, int $changed, int $default) {
      int $dirty = $changed;
      Composer $composer = composer.j(692257906);
      // Compose bookkeeping: record which parameters are defaulted or changed
      if (($default & 1) != 0) {
         // Each parameter has its own 3-bit slot in $dirty (masks 6, 48, 384, …). A defaulted
         // parameter fills its slot. Otherwise, when the caller left the slot at 0, the value is
         // compared with the stored one: 4 means changed, 2 means same.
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
         $dirty |= $composer.a(enabled) ? 2048 : 1024;
      }

      int rippleTypeDefault = $default & 16;
      RippleType currentRippleType = rippleType;
      if (rippleTypeDefault != 0) {
         $dirty |= 24576;
      } else if (($changed & 24576) == 0) {
         $dirty |= $composer.W(rippleType) ? 16384 : 8192;
      }

      if (($default & 32) != 0) {
         $dirty |= 196608;
      } else if (($changed & 196608) == 0) {
         $dirty |= $composer.E(onClick) ? 131072 : 65536;
      }

      // Skipping needs bit 0 clear and bit 1 set in every slot. For example,
      // 2+16+128+1024+8192+65536 = 74898. Any changed argument (4 in its slot) forces a full run.
      if ((74899 & $dirty) == 74898 && $composer.k()) {
         $composer.N();
      } else {
         if (rippleTypeDefault != 0) {
            // The default is resolved only on the executing path. The restart lambda captures the
            // resolved value.
            currentRippleType = RippleType.Colored;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(692257906, $dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton (FlatButton.kt:29)");
         }

         // $dirty >> 12 & 14 moves the rippleType slot into slot 0, for example 24576 >> 12 = 6.
         // The | 48 marks the content lambda's slot as fixed.
         RippleThemeKt.RippleTheme(currentRippleType, k_2.e(152652831, true, new p_2() {
            private static final s_2 performClick(a_2 action) {
               action.invoke();
               return s_2.a;
            }

            public final void content(Composer $composer, int $changed) {
               if (($changed & 3) == 2 && $composer.k()) {
                  $composer.N();
                  return;
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(152652831, $changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton.<anonymous> (FlatButton.kt:31)");
               }

               Modifier taggedModifier = TestTagKt.testTag(modifier, "Button.button");
               YooTheme theme = YooTheme.Instance;
               // The height is forced to flatButtonHeight, so a caller's modifier cannot change
               // it. Ripple and background are cut to the corner-radius shape.
               Modifier buttonModifier = ClipKt.clip(SizeKt.i(taggedModifier, units.Dimens($composer, 6).flatButtonHeight()), g_2.c(units.Dimens($composer, 6).buttonCornerRadius()));
               float zero = 0;
               PaddingValues paddingValues = PaddingKt.e(z0.i_2.h(zero));
               ButtonElevation defaultElevation = ButtonDefaults.a.b(z0.i_2.h(zero), z0.i_2.h(zero), z0.i_2.h(zero), 0.0F, 0.0F, $composer, ButtonDefaults.l << 15 | 438, 24);
               // The click wrapper is rebuilt only when onClick differs from the stored one or
               // nothing is stored yet. A new lambda on every pass would make the button see a
               // changed argument each time.
               $composer.X(-225888053);
               boolean invalidate = $composer.W(onClick);
               Object remembered = $composer.C();
               if (invalidate || remembered == Composer.a.a()) {
                  remembered = (a_2) () -> performClick(onClick);
                  $composer.u(remembered);
               }

               a_2 onClickAction = (a_2) remembered;
               $composer.R();
               ButtonKt.a(onClickAction, buttonModifier, enabled, null, defaultElevation, null, null, colors, paddingValues, k_2.e(1590231599, true, new q_2() {
                  public final void content(RowScope $this$Button, Composer $composer, int $changed) {
                     if (($changed & 17) == 16 && $composer.k()) {
                        $composer.N();
                        return;
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1590231599, $changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton.<anonymous>.<anonymous> (FlatButton.kt:46)");
                     }

                     // Test tags "Button.button" and "Button.text" let UI tests find these nodes.
                     // Renaming them breaks those lookups.
                     Modifier textModifier = TestTagKt.testTag(Modifier.v1, "Button.text");
                     YooTheme theme = YooTheme.Instance;
                     TextKt.b(text, PaddingKt.p(textModifier, units.Dimens($composer, 6).flatButtonTextPadding(), 0.0F, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, r_2.a.b(), false, 1, 0, null, TextStyle.c(theme.Typography($composer, 6).buttonStyle(), Color.b.f(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), $composer, 0, 3120, 55292);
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
         }, $composer, 54), $composer, $dirty >> 12 & 14 | 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // On recomposition the call is repeated with the same arguments. $changed | 1 sets bit 0, so
      // the skip check at the top fails and the body runs.
      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         RippleType restartRippleType = currentRippleType;
         scope.a((restartComposer, restartChanged) -> flatButtonAt$lambda$1(text, modifier, colors, enabled, restartRippleType, onClick, $changed, $default, (Composer) restartComposer, (Integer) restartChanged));
      }
   }

   private static final s_2 flatButtonAt$lambda$1(String text, Modifier modifier, ButtonColors colors, boolean enabled, RippleType rippleType, a_2 onClick, int $changed, int $default, Composer composer, int changed) {
      flatButton(text, modifier, colors, enabled, rippleType, onClick, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return s_2.a;
   }
}
