/*
 * Dagger members-injection helper that assigns the view model factory straight to the activity's
 * viewModelFactory field, so that field cannot be private.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class StepOnboardingActivityMembersInjector implements dagger.MembersInjector {
   public static void injectViewModelFactory(StepOnboardingActivity activity, ViewModelFactory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
