/*
 * Renders a Material button laid out like flatButton's but at the theme's regular button height,
 * showing either a themed circular spinner or a one-line text label depending on loading.
 * progressButton tracks seven parameters in dirty, then emits RippleTheme. Its content lambda
 * wraps onClick so that clicks do nothing while loading and builds the Button, and the button's
 * row lambda picks buttonProgress or buttonText. Those two helpers are separate restartable
 * composables, each with its own restart function. Every restart function calls its composable
 * again with the stored arguments and changed plus bit 0.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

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

import kotlin.Unit;

import ru.evtatia.sdk.guiCompose.theme.RippleThemeKt;
import ru.evtatia.sdk.guiCompose.theme.RippleType;
import ru.evtatia.sdk.guiCompose.theme.YooTheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import app.compose.MaterialJava;

public abstract class ProgressButton {
   /**
    * Same layout as flatButton, plus a loading flag that swaps the text for a spinner and blocks
    * clicks. defaults bits run 1 text, 2 modifier, 4 colors, 8 loading, 16 enabled, 32 rippleType,
    * 64 onClick. Unlike flatButton, rippleType defaults to Default.
    */
   public static final void progressButton(String text, Modifier modifier, ButtonColors colors, boolean loading, boolean enabled, RippleType rippleType, Function0 onClick, Composer composer, int changed, int defaults) {
      // Seven 3-bit slots go into dirty below; the last one, onClick, uses mask 1572864.
      int dirty = changed;
      Composer startedComposer = composer.startRestartGroup(860149350);
      // Compose bookkeeping: record which parameters are defaulted or changed
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 6) == 0) {
         dirty = (startedComposer.changed(text) ? 4 : 2) | changed;
      }

      if ((defaults & 2) != 0) {
         dirty |= 48;
      } else if ((changed & 48) == 0) {
         dirty |= startedComposer.changed(modifier) ? 32 : 16;
      }

      if ((defaults & 4) != 0) {
         dirty |= 384;
      } else if ((changed & 384) == 0) {
         dirty |= startedComposer.changed(colors) ? 256 : 128;
      }

      if ((defaults & 8) != 0) {
         dirty |= 3072;
      } else if ((changed & 3072) == 0) {
         dirty |= startedComposer.changed(loading) ? 2048 : 1024;
      }

      if ((defaults & 16) != 0) {
         dirty |= 24576;
      } else if ((changed & 24576) == 0) {
         dirty |= startedComposer.changed(enabled) ? 16384 : 8192;
      }

      // The defaulted bit is kept because the Default value is filled in only after the skip test.
      int rippleTypeDefault = defaults & 32;
      RippleType currentRippleType = rippleType;
      if (rippleTypeDefault != 0) {
         dirty |= 196608;
      } else if ((changed & 196608) == 0) {
         dirty |= startedComposer.changed(rippleType) ? 131072 : 65536;
      }

      if ((defaults & 64) != 0) {
         dirty |= 1572864;
      } else if ((changed & 1572864) == 0) {
         dirty |= startedComposer.changedInstance(onClick) ? 1048576 : 524288;
      }

      // Same skip rule as flatButton over seven slots: with nothing changed, dirty is
      // 2+16+128+1024+8192+65536+524288 = 599186 and bit 0 is clear, so it matches. A changed
      // loading puts 2048 in its slot in place of 1024, the masked value drops to 598162 and the
      // body runs.
      if ((599187 & dirty) == 599186 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         if (rippleTypeDefault != 0) {
            currentRippleType = RippleType.Default;
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(860149350, dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton (ProgressButton.kt:32)");
         }

         // rippleType is slot 5 here (mask 196608), so the shift at the end of this call is 15
         // rather than flatButton's 12: 196608 >> 15 = 6, which lands in slot 0.
         RippleThemeKt.RippleTheme(currentRippleType, ComposableLambdaKt.rememberComposableLambda(1182278675, true, new Function2() {
            // Clicks are ignored while the button shows progress
            private static final Unit performClickUnlessLoading(boolean isLoading, Function0 action) {
               // isLoading is the value captured when the wrapper was built, which is why the
               // wrapper is rebuilt whenever loading changes.
               if (!isLoading) {
                  action.invoke();
               }

               return Unit.INSTANCE;
            }

            public final void content(Composer composer, int changed) {
               if ((changed & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(1182278675, changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton.<anonymous> (ProgressButton.kt:34)");
               }

               Modifier taggedModifier = TestTagKt.testTag(modifier, "Button.button");
               YooTheme theme = YooTheme.Instance;
               // Height comes from getButtonHeight where flatButton uses getFlatButtonHeight; the
               // corners are clipped with the same getCornerRadius.
               Modifier buttonModifier = ClipKt.clip(ComposeJava.height(taggedModifier, theme.getDimens(composer,
                       6).getButtonHeight()), ComposeJava.RoundedCornerShape(theme.getDimens(composer, 6).getCornerRadius()));
               ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
               float zero = 0;
               // All five values passed are zero, three as Dp and two as raw floats, so the button
               // gets no elevation.
               ButtonElevation elevation = MaterialJava.elevation(buttonDefaults, DpKt.getDp(zero), DpKt.getDp(zero),
                       DpKt.getDp(zero), 0.0F, 0.0F, composer, ButtonDefaults.$stable << 15 | 438, 24);
               PaddingValues paddingValues = ComposeJava.PaddingValues(DpKt.getDp(zero));
               composer.startReplaceGroup(1232920688);
               // The non-short-circuit | makes both changed calls run every time; each one records
               // its value in the slot table, and skipping the second would leave onClick's stored
               // value behind. Keying on loading matters because the wrapper captures loading, so
               // without that key a button that stopped loading could keep ignoring clicks.
               boolean invalidate = composer.changed(loading) | composer.changed(onClick);
               Object remembered = composer.rememberedValue();
               if (invalidate || remembered == Composer.Companion.getEmpty()) {
                  remembered = (Function0) () -> performClickUnlessLoading(loading, onClick);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onClickAction = (Function0) remembered;
               composer.endReplaceGroup();
               // loading is not folded into enabled, so the button keeps its enabled look while
               // loading and only the wrapper drops the clicks.
               ButtonKt.Button(onClickAction, buttonModifier, enabled, null, elevation, null, null, colors,
                       paddingValues, (Function3) ComposableLambdaKt.rememberComposableLambda(748272163, true,
                       new Function3() {
                  public final void content(RowScope rowScope, Composer composer, int changed) {
                     if ((changed & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(748272163, changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ProgressButton.<anonymous>.<anonymous> (ProgressButton.kt:49)");
                     }

                     // The two branches use different replace-group keys, so a change in loading
                     // swaps spinner and text as separate groups rather than reusing one group's
                     // slots.
                     if (loading) {
                        composer.startReplaceGroup(1445150598);
                        // The spinner uses the content color that colors gives for the current
                        // enabled state, read from its State and unboxed to a long, so the spinner
                        // and the label share one color.
                        buttonProgress(ComposeJava.unboxColor(((Color) colors.contentColor(enabled, composer,
                                0).getValue())), composer, 0);
                        composer.endReplaceGroup();
                     } else {
                        composer.startReplaceGroup(1445260865);
                        buttonText(text, composer, 0);
                        composer.endReplaceGroup();
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                     }
                  }

                  @Override
                  public Object invoke(Object rowScope, Object composer, Object changed) {
                     content((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
                     return Unit.INSTANCE;
                  }
               }, composer, 54), composer, 905969664, 104);
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }, startedComposer, 54), startedComposer, dirty >> 15 & 14 | 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if (scope != null) {
         RippleType restartRippleType = currentRippleType;
         scope.updateScope((restartComposer, restartChanged) -> restartProgressButton(text, modifier, colors, loading, enabled, restartRippleType, onClick, changed, defaults, restartComposer, restartChanged));
      }
   }

   /**
    * Draws the spinner at the theme's progress size and stroke width. Its one tracked parameter,
    * color, sits in slot 0 (mask 6).
    */
   private static final void buttonProgress(long color, Composer composer, int changed) {
      Composer startedComposer = composer.startRestartGroup(-1227797391);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (startedComposer.changed(color) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      // Skips when bit 0 is clear and bit 1 of the color slot is set; mask 3 checks only that bit,
      // so both an unchanged value (2) and a fixed value (6, since 6 & 3 = 2) pass.
      if ((dirty & 3) == 2 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1227797391, dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ButtonProgress (ProgressButton.kt:59)");
         }

         Modifier progressModifier = TestTagKt.testTag(Modifier.Companion, "Button.progress");
         // The modifier applies padding before size, so the spinner itself is getProgressSize
         // across and the getSpaceM padding is added around it.
         YooTheme theme = YooTheme.Instance;
         // dirty << 3 & 112 moves the color slot from the first to the second argument position,
         // because the indicator takes color second. For example, 6 << 3 = 48.
         MaterialJava.CircularProgressIndicator(ComposeJava.size(ComposeJava.padding(progressModifier,
                 theme.getDimens(startedComposer,
                 6).getSpaceM(), 0.0F), theme.getDimens(startedComposer, 6).getProgressSize()), color, theme.getDimens(startedComposer, 6).getProgressStrokeWidth(), 0L, 0, startedComposer, dirty << 3 & 112, 24);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((restartComposer, restartChanged) -> restartButtonProgress(color, changed, restartComposer, restartChanged));
      }
   }

   /**
    * nextChanged is ignored; the original changed with bit 0 added sends the rerun past the skip
    * check.
    */
   private static final Unit restartButtonProgress(long color, int changed, Composer nextComposer, int nextChanged) {
      buttonProgress(color, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * Draws the label the same way as flatButton's inner lambda: button typography with the color
    * reset to Unspecified, one line, ellipsis overflow. Its one tracked parameter, text, sits in
    * slot 0.
    */
   private static final void buttonText(String text, Composer composer, int changed) {
      Composer startedComposer = composer.startRestartGroup(296699885);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = changed | (startedComposer.changed(text) ? 4 : 2);
      } else {
         dirty = changed;
      }

      if ((dirty & 3) == 2 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(296699885, dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.ButtonText (ProgressButton.kt:71)");
         }

         Modifier textModifier = TestTagKt.testTag(Modifier.Companion, "Button.text");
         YooTheme theme = YooTheme.Instance;
         // dirty & 14 passes the text slot through unchanged, since text is also the first
         // argument of the text call.
         MaterialJava.Text(text, ComposeJava.padding(textModifier, theme.getDimens(startedComposer, 6).getSpaceM(),
                 0.0F), 0L, 0L, null, null, null, 0L, null, null, 0L, ComposeJava.getEllipsis(TextOverflow.Companion), false, 1, 0, null, ComposeJava.copy(theme.getTypography(startedComposer, 6).getButton(), ComposeJava.getUnspecified(Color.Companion)), startedComposer, dirty & 14, 3120, 55292);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((restartComposer, restartChanged) -> restartButtonText(text, changed, restartComposer, restartChanged));
      }
   }

   /**
    * Calls buttonText again with the captured text on the new composer; nextChanged is not read.
    */
   private static final Unit restartButtonText(String text, int changed, Composer nextComposer, int nextChanged) {
      buttonText(text, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
   }

   /**
    * defaults is passed again, so when bit 32 is set the captured rippleType is replaced by
    * Default once more on the rerun.
    */
   private static final Unit restartProgressButton(String text, Modifier modifier, ButtonColors colors, boolean loading, boolean enabled, RippleType rippleType, Function0 onClick, int changed, int defaults, Composer nextComposer, int nextChanged) {
      progressButton(text, modifier, colors, loading, enabled, rippleType, onClick, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
