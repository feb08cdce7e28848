package ru.cynetro.vseinstrumenti.ui.steponboarding;

public abstract class StepOnboardingViewModelKeys {
   /**
    * Same string as StepOnboardingViewModelNames; change both together.
    */
   public static String viewModelClassName = "ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel";
}
