/*
 * Renders a one-line text label inside a Material button that is clipped to rounded corners, set
 * to the theme's flat-button height, and given zero elevation and zero content padding, all
 * wrapped in a RippleTheme. flatButton first folds each parameter's defaulted or changed state
 * into dirty. It then either skips, or emits RippleTheme, whose content lambda builds the Button
 * and whose nested row lambda draws the text. Both lambdas read flatButton's parameters by
 * capture. After the restart group closes, restartFlatButton is registered so Compose can re-run
 * the whole call with the same arguments.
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

public abstract class FlatButton {
   /**
    * Draws text in a fixed-height button with clipped corners, zero elevation and zero padding,
    * inside a ripple theme. defaults bit 1 marks text as defaulted, 2 modifier, 4 colors, 8
    * enabled, 16 rippleType and 32 onClick.
    */
   public static final void flatButton(String text, Modifier modifier, ButtonColors colors, boolean enabled, RippleType rippleType, Function0 onClick, Composer composer, int changed, int defaults) {
      // dirty starts from the caller's changed bits and gains one 3-bit slot per parameter below;
      // it later decides skipping and is passed on, shifted, to RippleTheme.
      int dirty = changed;
      // Opens the restart group that endRestartGroup closes at the end; the skip path and the full
      // path both fall through to that close, so the start and end stay paired either way.
      Composer startedComposer = composer.startRestartGroup(692257906);
      // Compose bookkeeping: record which parameters are defaulted or changed
      if ((defaults & 1) != 0) {
         // Each parameter has its own 3-bit slot in dirty (masks 6, 48, 384, …). A defaulted
         // parameter fills its slot. Otherwise, when the caller left the slot at 0, the value is
         // compared with the stored one: 4 means changed, 2 means same.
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
         dirty |= startedComposer.changed(enabled) ? 2048 : 1024;
      }

      // The defaulted bit for rippleType is kept in a local because it is needed again after the
      // skip test, where the Colored default is filled in.
      int rippleTypeDefault = defaults & 16;
      RippleType currentRippleType = rippleType;
      if (rippleTypeDefault != 0) {
         dirty |= 24576;
      } else if ((changed & 24576) == 0) {
         dirty |= startedComposer.changed(rippleType) ? 16384 : 8192;
      }

      if ((defaults & 32) != 0) {
         dirty |= 196608;
      } else if ((changed & 196608) == 0) {
         dirty |= startedComposer.changedInstance(onClick) ? 131072 : 65536;
      }

      // Skips only when each of the six slots has its value-2 bit set (unchanged or fixed) and bit
      // 0 is clear. With nothing changed, dirty is 2+16+128+1024+8192+65536 = 74898 and the test
      // passes; if text changed, its slot holds 4, that bit is missing, the masked value is 74896
      // and the body runs.
      if ((74899 & dirty) == 74898 && startedComposer.getSkipping()) {
         startedComposer.skipToGroupEnd();
      } else {
         // The default is filled in only on the path that is not skipped, so on a skipped call
         // currentRippleType stays as passed.
         if (rippleTypeDefault != 0) {
            currentRippleType = RippleType.Colored;
         }

         // Each traceEventStart is paired with the traceEventEnd after RippleTheme, and both run
         // only while tracing is on.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(692257906, dirty, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton (FlatButton.kt:29)");
         }

         // dirty >> 12 & 14 moves the rippleType slot into slot 0, for example 24576 >> 12 = 6.
         // The | 48 marks the content lambda's slot as fixed.
         RippleThemeKt.RippleTheme(currentRippleType, ComposableLambdaKt.rememberComposableLambda(152652831, true, new Function2() {
            private static final Unit performClick(Function0 action) {
               action.invoke();
               return Unit.INSTANCE;
            }

            public final void content(Composer composer, int changed) {
               // Runs the body unless bit 0 is clear and bit 1 is set, meaning the caller reports
               // no change and no forced run.
               if ((changed & 3) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
               }

               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(152652831, changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton.<anonymous> (FlatButton.kt:31)");
               }

               // The test tag, height and clip are added onto the caller's modifier, so whatever
               // the caller passed applies first.
               Modifier taggedModifier = TestTagKt.testTag(modifier, "Button.button");
               YooTheme theme = YooTheme.Instance;
               // Height comes from getFlatButtonHeight and the clip shape from getCornerRadius,
               // both read from the theme's dimens.
               Modifier buttonModifier = ClipKt.clip(ComposeJava.height(taggedModifier, theme.getDimens(composer,
                       6).getFlatButtonHeight()), ComposeJava.RoundedCornerShape(theme.getDimens(composer, 6).getCornerRadius()));
               // One zero Dp value serves as the padding and as every elevation value, which
               // removes the button's content padding and shadow.
               float zero = 0;
               PaddingValues paddingValues = ComposeJava.PaddingValues(DpKt.getDp(zero));
               ButtonElevation defaultElevation = MaterialJava.elevation(ButtonDefaults.INSTANCE, DpKt.getDp(zero),
                       DpKt.getDp(zero), DpKt.getDp(zero), 0.0F, 0.0F, composer, ButtonDefaults.$stable << 15 | 438, 24);
               // The replace group holds the remembered click wrapper, which is rebuilt only on
               // first composition or when onClick changes, so otherwise Button gets the same
               // Function0 instance on every recomposition.
               composer.startReplaceGroup(-225888053);
               boolean invalidate = composer.changed(onClick);
               Object remembered = composer.rememberedValue();
               if (invalidate || remembered == Composer.Companion.getEmpty()) {
                  remembered = (Function0) () -> performClick(onClick);
                  composer.updateRememberedValue(remembered);
               }

               Function0 onClickAction = (Function0) remembered;
               composer.endReplaceGroup();
               // enabled and colors go straight to Button, so the disabled look and the colors are
               // handled by the Material Button itself.
               ButtonKt.Button(onClickAction, buttonModifier, enabled, null, defaultElevation, null, null, colors,
                       paddingValues, (Function3) ComposableLambdaKt.rememberComposableLambda(1590231599, true,
                       new Function3() {
                  public final void content(RowScope rowScope, Composer composer, int changed) {
                     // The mask leaves out bits 1 to 3, the rowScope slot, since the body never
                     // reads rowScope.
                     if ((changed & 17) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                     }

                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1590231599, changed, -1, "ru.evtatia.sdk.guiCompose.views.buttons.FlatButton.<anonymous>.<anonymous> (FlatButton.kt:46)");
                     }

                     Modifier textModifier = TestTagKt.testTag(Modifier.Companion, "Button.text");
                     YooTheme theme = YooTheme.Instance;
                     // The label style is the theme's button typography with its color set to
                     // Unspecified, so the color falls back to the content color that Button
                     // provides from colors; the ellipsis, false and 1 arguments hold the label to
                     // one unwrapped line.
                     MaterialJava.Text(text, ComposeJava.padding(textModifier, theme.getDimens(composer,
                             6).getSpaceM(), 0.0F), 0L, 0L, null, null, null, 0L, null, null, 0L, ComposeJava.getEllipsis(TextOverflow.Companion), false, 1, 0, null, ComposeJava.copy(theme.getTypography(composer, 6).getButton(), ComposeJava.getUnspecified(Color.Companion)), composer, 0, 3120, 55292);
                     if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                     }
                  }

                  // Connects the untyped Function3 call to content by casting the arguments and
                  // unboxing changed.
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

            // The same connection for the two-argument lambda that RippleTheme invokes.
            @Override
            public Object invoke(Object composer, Object changed) {
               content((Composer) composer, ((Number) changed).intValue());
               return Unit.INSTANCE;
            }
         }, startedComposer, 54), startedComposer, dirty >> 12 & 14 | 48, 0);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // On recomposition the call is repeated with the same arguments. changed | 1 sets bit 0, so
      // the skip check at the top fails and the body runs.
      ScopeUpdateScope scope = startedComposer.endRestartGroup();
      // When Compose returns no restart scope for this group, nothing is registered.
      if (scope != null) {
         // Copied into a local because currentRippleType is reassigned above, and a Java lambda
         // may only capture effectively final variables.
         RippleType restartRippleType = currentRippleType;
         scope.updateScope((restartComposer, restartChanged) -> restartFlatButton(text, modifier, colors, enabled, restartRippleType, onClick, changed, defaults, restartComposer, restartChanged));
      }
   }

   /**
    * nextChanged is not read; the original changed is reused with bit 0 added, and defaults is
    * passed again, so a defaulted rippleType is again replaced by Colored.
    */
   private static final Unit restartFlatButton(String text, Modifier modifier, ButtonColors colors, boolean enabled, RippleType rippleType, Function0 onClick, int changed, int defaults, Composer nextComposer, int nextChanged) {
      flatButton(text, modifier, colors, enabled, rippleType, onClick, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return Unit.INSTANCE;
   }
}
