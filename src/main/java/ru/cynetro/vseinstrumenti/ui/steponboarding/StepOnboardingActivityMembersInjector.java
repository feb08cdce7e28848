package ru.cynetro.vseinstrumenti.ui.steponboarding;

import di.ViewModelFactory;

public abstract class StepOnboardingActivityMembersInjector implements R7.b_2 {
   /**
    * Only viewModelFactory is assigned, written directly to the activity field.
    */
   public static void injectViewModelFactory(StepOnboardingActivity activity, ViewModelFactory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
