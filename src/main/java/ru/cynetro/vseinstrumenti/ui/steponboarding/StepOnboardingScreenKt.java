package ru.cynetro.vseinstrumenti.ui.steponboarding;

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
import app.ui.button.ButtonKt2;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.foundation.icons.Icons;

import indicator.StepIndicatorKt;

import kotlin.NoWhenBranchMatchedException;

public abstract class StepOnboardingScreenKt {
   /**
    * Renders the onboarding column: a row with the step indicator and close button, then the
    * screen for the current step. Bit 0 of defaults set means no modifier was given, so
    * Modifier.v1 is used instead.
    */
   public static final void StepOnboardingContent(Modifier modifier, v9.a_2 onCloseClick, v9.a_2 onLocationPermissionClick,
         v9.a_2 onNotificationPermissionClick, v9.a_2 onLoginClick, v9.a_2 onPersonalAdvantagesClick,
         StepOnboardingViewModel viewModel, Composer composer, int changed, int defaults) {
      Composer restartComposer = composer.j(1568995529);
      Modifier contentModifier;
      if ((defaults & 1) != 0) {
         contentModifier = Modifier.v1;
      } else {
         contentModifier = modifier;
      }

      // The step state is read below, so a new value from getSteps() recomposes this function and
      // swaps the step screen.
      State stepState = SnapshotStateKt.b(viewModel.getSteps(), null, restartComposer, 8, 1);
      Modifier columnModifier = PaddingKt.p(BackgroundKt.d(SizeKt.f(contentModifier, 0.0F, 1, null), Color.b.g(), null, 2, null),
            z0.i_2.h(16), 0.0F, 2, null);
      Arrangement arrangement = Arrangement.a;
      Arrangement.Vertical verticalArrangement = arrangement.j();
      Alignment.Companion alignment = Alignment.a;
      MeasurePolicy columnMeasurePolicy = ColumnKt.a(verticalArrangement, alignment.k(), restartComposer, 0);
      int columnKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
      CompositionLocalMap columnLocalMap = restartComposer.s();
      Modifier materializedColumnModifier = ComposedModifierKt.f(restartComposer, columnModifier);
      ComposeUiNode.Companion node = ComposeUiNode.z1;
      v9.a_2 columnFactory = node.b();
      if (restartComposer.l() == null) {
         ComposablesKt.d();
      }

      // Starts the column node: it is created from the factory only while inserting and reused
      // otherwise. It stays open until the second w() call, so the step screens become its
      // children.
      restartComposer.H();
      if (restartComposer.g()) {
         restartComposer.M(columnFactory);
      } else {
         restartComposer.t();
      }

      Composer columnUpdater = Updater.b(restartComposer);
      Updater.f(columnUpdater, columnMeasurePolicy, node.f());
      Updater.f(columnUpdater, columnLocalMap, node.h());
      Updater.c(columnUpdater, columnKeyHash, node.c());
      Updater.d(columnUpdater, node.a());
      Updater.f(columnUpdater, materializedColumnModifier, node.g());
      ColumnScopeInstance columnScope = ColumnScopeInstance.a;
      Alignment.Vertical verticalAlignment = alignment.i();
      Arrangement.f_2 horizontalArrangement = arrangement.h();
      Modifier.Companion modifierCompanion = Modifier.v1;
      Modifier rowModifier = SizeKt.h(modifierCompanion, 0.0F, 1, null);
      MeasurePolicy rowMeasurePolicy = RowKt.b(horizontalArrangement, verticalAlignment, restartComposer, 54);
      int rowKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
      CompositionLocalMap rowLocalMap = restartComposer.s();
      Modifier materializedRowModifier = ComposedModifierKt.f(restartComposer, rowModifier);
      v9.a_2 rowFactory = node.b();
      if (restartComposer.l() == null) {
         ComposablesKt.d();
      }

      // The row is opened the same way and closed by the first w() call. That places the step
      // screen below the row, not beside the close button.
      restartComposer.H();
      if (restartComposer.g()) {
         restartComposer.M(rowFactory);
      } else {
         restartComposer.t();
      }

      Composer rowUpdater = Updater.b(restartComposer);
      Updater.f(rowUpdater, rowMeasurePolicy, node.f());
      Updater.f(rowUpdater, rowLocalMap, node.h());
      Updater.c(rowUpdater, rowKeyHash, node.c());
      Updater.d(rowUpdater, node.a());
      Updater.f(rowUpdater, materializedRowModifier, node.g());
      RowScopeInstance rowScope = RowScopeInstance.a;
      // The indicator has 4 positions and uses the step's ordinal, so the declaration order of
      // OnboardingSteps decides which position is active.
      StepIndicatorKt.StepIndicator(null, 4, ((OnboardingSteps) stepState.getValue()).ordinal(), restartComposer, 48, 1);
      ButtonStyle buttonStyle = ButtonStyle.Link;
      ButtonColorScheme.DarkScheme colorScheme = new ButtonColorScheme.DarkScheme();
      ButtonSize buttonSize = ButtonSize.XLarge;
      Icons icon = Icons.Cross;
      Modifier closeButtonModifier = SizeKt.r(modifierCompanion, z0.i_2.h(24));
      int buttonChanged = ButtonColorScheme.DarkScheme.$stable << 9 | 0x361b6;
      // Each parameter has 3 bits in changed, starting at bit 1. onCloseClick is parameter 1, so
      // its bits are 4–6 (0x70). They are kept as they are for the button and SecondStepScreen,
      // where it is also the second argument.
      int closeClickChanged = changed & 0x70;
      // Holds the resolved modifier for the restart lambda, which passes the original defaults
      // back in.
      Modifier capturedModifier = contentModifier;
      ButtonKt2.Button(closeButtonModifier, buttonStyle, buttonSize, colorScheme, "", icon, null, false, false, null, null,
            onCloseClick, restartComposer, buttonChanged, closeClickChanged, 1984);
      restartComposer.w();
      OnboardingSteps currentStep = (OnboardingSteps) stepState.getValue();
      // Each branch runs in its own keyed group, so changing the step replaces the subtree instead
      // of reusing the previous screen's state.
      switch (currentStep) {
         case NotificationPermission:
            restartComposer.X(-2003496806);
            // onNotificationPermissionClick is parameter 3, with bits 10–12. Shifting by 9 moves
            // them to bits 1–3, the first-parameter slot of the callee.
            OnboardingStepScreens.ThirdStepScreen(onNotificationPermissionClick, restartComposer, changed >> 9 & 0xe);
            restartComposer.R();
            break;
         case PersonalAdvantages:
            restartComposer.X(-2003493344);
            OnboardingStepScreens.FourthStepScreen(onPersonalAdvantagesClick, restartComposer, changed >> 15 & 0xe);
            restartComposer.R();
            break;
         case LocationPermission:
            restartComposer.X(-2003490686);
            OnboardingStepScreens.FirstStepScreen(onLocationPermissionClick, restartComposer, changed >> 6 & 0xe);
            restartComposer.R();
            break;
         case Login:
            restartComposer.X(-2003488394);
            OnboardingStepScreens.SecondStepScreen(onLoginClick, onCloseClick, restartComposer,
                  changed >> 12 & 0xe | closeClickChanged);
            restartComposer.R();
            break;
         default:
            restartComposer.X(-2003498955);
            restartComposer.R();
            // The group is closed before throwing so the begin and end calls stay paired. This
            // branch only runs for a value the switch does not cover.
            throw new NoWhenBranchMatchedException();
      }

      restartComposer.w();
      ScopeUpdateScope updateScope = restartComposer.m();
      if (updateScope != null) {
         // Re-invokes this composable when its scope is recomposed.
         updateScope.a((scopeComposer, scopeChanged) -> StepOnboardingContentInternal(capturedModifier, onCloseClick,
               onLocationPermissionClick, onNotificationPermissionClick, onLoginClick, onPersonalAdvantagesClick, viewModel,
               changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged));
      }

   }

   /**
    * Restart entry point. changed | 1 sets the force bit before calling back into
    * StepOnboardingContent.
    */
   private static final i9.s_2 StepOnboardingContentInternal(Modifier modifier, v9.a_2 onCloseClick,
         v9.a_2 onLocationPermissionClick, v9.a_2 onNotificationPermissionClick, v9.a_2 onLoginClick,
         v9.a_2 onPersonalAdvantagesClick, StepOnboardingViewModel viewModel, int changed, int defaults, Composer composer,
         int scopeChanged) {
      StepOnboardingContent(modifier, onCloseClick, onLocationPermissionClick, onNotificationPermissionClick, onLoginClick,
            onPersonalAdvantagesClick, viewModel, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
      return i9.s_2.a;
   }
}
