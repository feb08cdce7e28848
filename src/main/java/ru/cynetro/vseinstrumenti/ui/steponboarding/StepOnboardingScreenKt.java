/*
 * Builds the step-by-step onboarding screen in Jetpack Compose as a full-size white column. The
 * column holds a header row and, under it, the screen for the current step. The current step comes
 * from the view model's steps flow, collected as state, so each new value recomposes the content.
 * The step's ordinal drives the indicator in the header row, and a switch picks one of four step
 * screens, each wired to its own callback. Layout nodes are emitted by hand, and a restart lambda
 * re-enters the method through the private helper.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import app.ui.button.ButtonKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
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
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.ui.button.ButtonColorScheme;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.foundation.icons.Icons;

import indicator.StepIndicatorKt;

import kotlin.NoWhenBranchMatchedException;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class StepOnboardingScreenKt {
   /**
    * The changed mask holds per-parameter flags in three-bit slots starting at bit 1, in parameter
    * order: modifier at bits 1 to 3, then onCloseClick, onLocationPermissionClick,
    * onNotificationPermissionClick, onLoginClick and onPersonalAdvantagesClick. The defaults mask
    * marks parameters left at their default.
    */
   public static final void StepOnboardingContent(Modifier modifier, kotlin.jvm.functions.Function0 onCloseClick, kotlin.jvm.functions.Function0 onLocationPermissionClick,
         kotlin.jvm.functions.Function0 onNotificationPermissionClick, kotlin.jvm.functions.Function0 onLoginClick, kotlin.jvm.functions.Function0 onPersonalAdvantagesClick,
         StepOnboardingViewModel viewModel, Composer composer, int changed, int defaults) {
      // Opens a restart group so this call can be re-run on its own; every node and group opened
      // after it must be closed before endRestartGroup at the end.
      Composer restartComposer = composer.startRestartGroup(1568995529);
      Modifier contentModifier;
      // Bit 0 of defaults means no modifier was passed, so the empty Modifier.Companion stands in
      // for the argument.
      if ((defaults & 1) != 0) {
         contentModifier = Modifier.Companion;
      } else {
         contentModifier = modifier;
      }

      // Reading this State's value below subscribes the restart scope, so a new step from the view
      // model triggers recomposition.
      State stepState = SnapshotStateKt.collectAsState(viewModel.getSteps(), null, restartComposer, 8, 1);
      // Layered on the caller's modifier: fill all available space, white background, then padding
      // of 16 dp and 0.
      Modifier columnModifier = ComposeJava.padding(ComposeJava.background(SizeKt.fillMaxSize(contentModifier, 1.0F),
              ComposeJava.getWhite(Color.Companion)), DpKt.getDp(16), 0.0F);
      Arrangement arrangement = Arrangement.INSTANCE;
      Arrangement.Vertical verticalArrangement = arrangement.getTop();
      Alignment.Companion alignment = Alignment.Companion;
      MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), restartComposer, 0);
      int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
      CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
      Modifier materializedColumnModifier = ComposedModifierKt.materializeModifier(restartComposer, columnModifier);
      ComposeUiNode.Companion node = ComposeUiNode.Companion;
      kotlin.jvm.functions.Function0 columnFactory = node.getConstructor();
      // Node creation needs an applier, so a composer without one is reported before any node is
      // made.
      if (restartComposer.getApplier() == null) {
         ComposablesKt.invalidApplier();
      }

      // On first composition a new layout node is built from the factory; on later passes the
      // existing node is reused, and the setters below update its measure policy, locals, key hash
      // and modifier.
      restartComposer.startReusableNode();
      if (restartComposer.getInserting()) {
         restartComposer.createNode(columnFactory);
      } else {
         restartComposer.useNode();
      }

      Composer columnUpdater = restartComposer;
      ComposeJava.set(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
      ComposeJava.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
      ComposeJava.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
      ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(columnUpdater, materializedColumnModifier, node.getSetModifier());
      ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
      Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
      // The header row spreads its children evenly across the full width and centers them
      // vertically.
      Arrangement.HorizontalOrVertical horizontalArrangement = arrangement.getSpaceEvenly();
      Modifier.Companion modifierCompanion = Modifier.Companion;
      Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
      MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, restartComposer, 54);
      int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
      CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
      Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
      kotlin.jvm.functions.Function0 rowFactory = node.getConstructor();
      if (restartComposer.getApplier() == null) {
         ComposablesKt.invalidApplier();
      }

      // The row node is emitted the same way as the column and stays open until the endNode after
      // the close button.
      restartComposer.startReusableNode();
      if (restartComposer.getInserting()) {
         restartComposer.createNode(rowFactory);
      } else {
         restartComposer.useNode();
      }

      Composer rowUpdater = restartComposer;
      ComposeJava.set(rowUpdater, rowMeasurePolicy, node.getSetMeasurePolicy());
      ComposeJava.set(rowUpdater, rowLocalMap, node.getSetResolvedCompositionLocals());
      ComposeJava.set(rowUpdater, rowKeyHash, node.getSetCompositeKeyHash());
      ComposeJava.reconcile(rowUpdater, node.getApplyOnDeactivatedNodeAssertion());
      ComposeJava.set(rowUpdater, materializedRowModifier, node.getSetModifier());
      RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
      // The indicator gets a fixed total of 4, matching the four named cases in the switch below,
      // and the current step's ordinal as its position; the first enum constant passes 0.
      StepIndicatorKt.StepIndicator(null, 4, ((OnboardingSteps) stepState.getValue()).ordinal(), restartComposer, 48, 1);
      ButtonStyle buttonStyle = ButtonStyle.Link;
      // Icon-only close button: link style, cross icon, empty text, extra-large size and dark
      // colors, constrained to 24 dp.
      ButtonColorScheme.DarkScheme colorScheme = new ButtonColorScheme.DarkScheme();
      ButtonSize buttonSize = ButtonSize.XLarge;
      Icons icon = Icons.Cross;
      Modifier closeButtonModifier = ComposeJava.size(modifierCompanion, DpKt.getDp(24));
      // The color scheme's $stable value is shifted left by 9 and or-ed with fixed flags for the
      // constant arguments.
      int buttonChanged = ButtonColorScheme.DarkScheme.$stable << 9 | 0x361b6;
      // Keeps only onCloseClick's slot, bits 4 to 6. It is passed unshifted because onCloseClick
      // also sits in the second slot of the flag word it is given to, both for the button and for
      // FinalStepScreen.
      int closeClickChanged = changed & 0x70;
      // The resolved modifier, captured by the restart lambda below.
      Modifier capturedModifier = contentModifier;
      ButtonKt.Button(closeButtonModifier, buttonStyle, buttonSize, colorScheme, "", icon, null, false, false, null, null,
            onCloseClick, restartComposer, buttonChanged, closeClickChanged, 1984);
      // Closes the header row, so the step screen below becomes the column's next child.
      restartComposer.endNode();
      OnboardingSteps currentStep = (OnboardingSteps) stepState.getValue();
      // Each case runs in its own replace group with a distinct key, so moving to another step
      // replaces the previous step's content instead of reusing its slots.
      switch (currentStep) {
         case NotificationPermission:
            restartComposer.startReplaceGroup(-2003496806);
            // Moves onNotificationPermissionClick's slot (bits 10 to 12) into bits 1 to 3, the
            // callee's first slot; for example changed = 0x400 gives 0x400 >> 9 = 0x2, and 0x2 &
            // 0xe = 0x2.
            OnboardingStepScreens.ThirdStepScreen(onNotificationPermissionClick, restartComposer, changed >> 9 & 0xe);
            restartComposer.endReplaceGroup();
            break;
         case PersonalAdvantages:
            restartComposer.startReplaceGroup(-2003493344);
            // Shifting right by 15 moves onPersonalAdvantagesClick's slot, bits 16 to 18, into
            // bits 1 to 3.
            OnboardingStepScreens.SecondStepScreen(onPersonalAdvantagesClick, restartComposer, changed >> 15 & 0xe);
            restartComposer.endReplaceGroup();
            break;
         case LocationPermission:
            restartComposer.startReplaceGroup(-2003490686);
            // Shifting right by 6 moves onLocationPermissionClick's slot, bits 7 to 9, into bits 1
            // to 3.
            OnboardingStepScreens.FirstStepScreen(onLocationPermissionClick, restartComposer, changed >> 6 & 0xe);
            restartComposer.endReplaceGroup();
            break;
         case Login:
            restartComposer.startReplaceGroup(-2003488394);
            // onLoginClick's slot moves down from bits 13 to 15 into the first slot and is or-ed
            // with onCloseClick's flags, which already sit in the second slot.
            OnboardingStepScreens.FinalStepScreen(onLoginClick, onCloseClick, restartComposer,
                  changed >> 12 & 0xe | closeClickChanged);
            restartComposer.endReplaceGroup();
            break;
         // Reached only for a step value outside the four cases; the empty group is opened and
         // closed so group bookkeeping stays balanced before the exception.
         default:
            restartComposer.startReplaceGroup(-2003498955);
            restartComposer.endReplaceGroup();
            throw new NoWhenBranchMatchedException();
      }

      // Closes the column node opened before the header row.
      restartComposer.endNode();
      // When endRestartGroup returns a scope, the lambda tells Compose how to call this function
      // again on recomposition.
      ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
      if (updateScope != null) {
         // Re-invokes this composable when its scope is recomposed.
         updateScope.updateScope((scopeComposer, scopeChanged) -> StepOnboardingContentInternal(capturedModifier, onCloseClick,
               onLocationPermissionClick, onNotificationPermissionClick, onLoginClick, onPersonalAdvantagesClick, viewModel,
               changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
      }

   }

   /**
    * Calls StepOnboardingContent again with the captured arguments and the new composer. The
    * original changed flags get bit 0 set through updateChangedFlags, so the body runs instead of
    * being skipped.
    */
   private static final kotlin.Unit StepOnboardingContentInternal(Modifier modifier, kotlin.jvm.functions.Function0 onCloseClick,
         kotlin.jvm.functions.Function0 onLocationPermissionClick, kotlin.jvm.functions.Function0 onNotificationPermissionClick, kotlin.jvm.functions.Function0 onLoginClick,
         kotlin.jvm.functions.Function0 onPersonalAdvantagesClick, StepOnboardingViewModel viewModel, int changed, int defaults, Composer composer,
         int scopeChanged) {
      StepOnboardingContent(modifier, onCloseClick, onLocationPermissionClick, onNotificationPermissionClick, onLoginClick,
            onPersonalAdvantagesClick, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
      return kotlin.Unit.INSTANCE;
   }
}
