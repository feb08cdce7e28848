/*
 * Draws the extended-access onboarding block in Compose as a Box node holding a ShimmerBox and,
 * depending on the status, either a clickable button row or an icon header.
 * ExtendedAccessOnboarding records in a bit set which of its eight parameters changed. It skips
 * the whole body when nothing did; otherwise it fills in defaults and emits the node. A click on
 * the button row goes through sendInfoClicked, which hands OnboardingEvent.InfoClicked to the
 * caller's onEvent. Each run registers restartExtendedAccessOnboarding so the composer can call it
 * again with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

import ru.cynetro.vseinstrumenti.R;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses;
import ru.cynetro.vseinstrumenti.ui.utils.ComposeSectionsKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class ExtendedAccessOnboardingContentKt {
   /**
    * $default marks omitted parameters in declaration order: 1 is modifier, 2 is width, and so on
    * up to 128 for onEvent. No fallback value is ever assigned to status, so it must be non-null,
    * because a switch on a null enum throws NullPointerException.
    */
   public static final void ExtendedAccessOnboarding(Modifier modifier, float width, float height,
         float padding, float topPadding, float horizontalPadding, ExtendedAccessStatuses status,
         Function1 onEvent, Composer $composer, int $changed, int $default) {
      // Each parameter owns a three-bit slot: modifier uses mask 14, width 112, height 896, and so
      // on up to onEvent at 29360128. A defaulted slot gets both low flags, for example 6 for
      // modifier. A slot the caller left empty gets 4 when the composer reports a change and 2
      // when it does not. The value 4793490 checked below is the sum of all the not-changed flags
      // (2+16+128+1024+8192+65536+524288+4194304).
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(-818895818);
      if (($default & 1) != 0) {
         $dirty |= 6;
      } else if (($changed & 14) == 0) {
         $dirty |= $composer.changed(modifier) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.changed(width) ? 32 : 16;
      }

      if (($default & 4) != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.changed(height) ? 256 : 128;
      }

      if (($default & 8) != 0) {
         $dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         $dirty |= $composer.changed(padding) ? 2048 : 1024;
      }

      if (($default & 16) != 0) {
         $dirty |= 24576;
      } else if (($changed & 57344) == 0) {
         $dirty |= $composer.changed(topPadding) ? 16384 : 8192;
      }

      if (($default & 32) != 0) {
         $dirty |= 196608;
      } else if (($changed & 458752) == 0) {
         $dirty |= $composer.changed(horizontalPadding) ? 131072 : 65536;
      }

      if (($default & 64) != 0) {
         $dirty |= 1572864;
      } else if (($changed & 3670016) == 0) {
         $dirty |= $composer.changed(status) ? 1048576 : 524288;
      }

      if (($default & 128) != 0) {
         $dirty |= 12582912;
      } else if (($changed & 29360128) == 0) {
         // onEvent is checked with changedInstance, so a new function object counts as a change
         // even if it behaves the same.
         $dirty |= $composer.changedInstance(onEvent) ? 8388608 : 4194304;
      }

      // The body is skipped only when the masked flags equal 4793490 and $composer.getSkipping() returns
      // true. Otherwise the defaults below are applied and the layout is emitted.
      if ((23967451 & $dirty) != 4793490 || !$composer.getSkipping()) {
         // Defaults are applied only on this non-skipping path: width 32, height 200, padding and
         // topPadding 1000, horizontalPadding 12 dp, and a handler that ignores events.
         if (($default & 1) != 0) {
            modifier = Modifier.Companion;
         }

         if (($default & 2) != 0) {
            width = 32.0F;
         }

         if (($default & 4) != 0) {
            height = 200.0F;
         }

         if (($default & 8) != 0) {
            padding = 1000.0F;
         }

         if (($default & 16) != 0) {
            topPadding = 1000.0F;
         }

         if (($default & 32) != 0) {
            horizontalPadding = DpKt.getDp(12);
         }

         if (($default & 128) != 0) {
            onEvent = event -> ignoreEvent((OnboardingEvent) event);
         }

         // The outer Box is built on a bare Modifier.Companion; the caller's modifier is applied
         // only to the ShimmerBox inside it.
         Modifier.Companion companion = Modifier.Companion;
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, companion);
         Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // The node is created on first insertion and reused on later passes; endNode after the
         // switch closes it.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(nodeFactory);
         } else {
            $composer.useNode();
         }

         Composer boxComposer = $composer;
         ComposeJava.set(boxComposer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
         ComposeJava.set(boxComposer, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
         ComposeJava.set(boxComposer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
         ComposeJava.reconcile(boxComposer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
         ComposeJava.set(boxComposer, materializedModifier, ComposeUiNode.Companion.getSetModifier());
         BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
         // ShimmerBox receives $dirty & 524286, which is the sum of the first six slot masks
         // (14+112+896+7168+57344+458752), so only the flags of the six parameters it shares are
         // passed on.
         ComposeSectionsKt.ShimmerBox(modifier, width, height, padding, topPadding, horizontalPadding, 0, $composer,
               $dirty & 524286, 64);
         // topPadding is converted with the current LocalDensity, and each status branch below is
         // offset from the top by the result.
         float contentTop = ComposeJava.toDp(((androidx.compose.ui.unit.Density) $composer.consume(CompositionLocalsKt.getLocalDensity())), topPadding);
         switch (status) {
            case CONFIGURED: {
               Function1 clickHandler = onEvent;
               // Each branch opens with startReplaceGroup(key) and closes with endReplaceGroup(), default included, so the pairs
               // stay balanced whichever status arrives.
               $composer.startReplaceGroup(-819983785);
               Modifier buttonModifier = ComposeJava.padding(companion, 0.0F, contentTop, 0.0F, 0.0F);
               $composer.startReplaceGroup(943389751);
               // Recreate the cached click lambda only when onEvent has changed.
               boolean onEventChanged = ($dirty & 29360128) == 8388608;
               Object value = $composer.rememberedValue();
               if (onEventChanged || value == Composer.Companion.getEmpty()) {
                  // The lambda captures clickHandler, so a click forwards InfoClicked to whichever
                  // onEvent was current when it was cached.
                  value = (Function0) () -> sendInfoClicked(clickHandler);
                  $composer.updateRememberedValue(value);
               }
               Function0 onClick = (Function0) value;
               $composer.endReplaceGroup();
               ComposeSectionsKt.ButtonRow(buttonModifier, R.string.compose_sections_title, null, onClick, false, $composer, 0, 20);
               $composer.endReplaceGroup();
               break;
            }
            case NOT_CONFIGURED:
               $composer.startReplaceGroup(-819491288);
               ComposeSectionsKt.IconHeader(ComposeJava.padding(companion, 0.0F, contentTop, 0.0F, 0.0F),
                     R.string.extended_access_onboarding_value, null, false, $composer, 0, 12);
               $composer.endReplaceGroup();
               break;
            case RESTRICTED:
               $composer.startReplaceGroup(-819142228);
               ComposeSectionsKt.IconHeader(ComposeJava.padding(companion, 0.0F, contentTop, 0.0F, 0.0F),
                     R.string.extended_access_onboarding_value_2, null, false, $composer, 0, 12);
               $composer.endReplaceGroup();
               break;
            // Any other status draws nothing beyond the ShimmerBox.
            default:
               $composer.startReplaceGroup(-818834956);
               $composer.endReplaceGroup();
               break;
         }

         $composer.endNode();
      } else {
         $composer.skipToGroupEnd();
      }

      // A scope is returned only when this group can be recomposed. The lambda copies the current
      // values, defaults included, so a restart reuses them.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier scopeModifier = modifier;
         float scopeWidth = width;
         float scopeHeight = height;
         float scopePadding = padding;
         float scopeTopPadding = topPadding;
         float scopeHorizontalPadding = horizontalPadding;
         Function1 scopeOnEvent = onEvent;
         scope.updateScope((composer, force) -> restartExtendedAccessOnboarding(scopeModifier, scopeWidth,
               scopeHeight, scopePadding, scopeTopPadding, scopeHorizontalPadding, status, scopeOnEvent,
               $changed, $default, (Composer) composer, (Integer) force));
      }
   }

   // Default event handler: ignores every event.
   private static final Unit ignoreEvent(OnboardingEvent event) {
      return Unit.INSTANCE;
   }

   /**
    * Sends the single InfoClicked instance to onEvent.
    */
   private static final Unit sendInfoClicked(Function1 onEvent) {
      onEvent.invoke(OnboardingEvent.InfoClicked.INSTANCE);
      return Unit.INSTANCE;
   }

   // Re-runs the composable when its restart scope is recomposed.
   private static final Unit restartExtendedAccessOnboarding(Modifier modifier, float width, float height,
         float padding, float topPadding, float horizontalPadding, ExtendedAccessStatuses status,
         Function1 onEvent, int $changed, int $default, Composer $composer, int $force) {
      // Setting bit 1 of $changed before updateChangedFlags marks this as a restart. $default is
      // passed through unchanged.
      ExtendedAccessOnboarding(modifier, width, height, padding, topPadding, horizontalPadding, status, onEvent,
            $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return Unit.INSTANCE;
   }
}
