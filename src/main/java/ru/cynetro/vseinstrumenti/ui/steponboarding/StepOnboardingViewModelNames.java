package ru.cynetro.vseinstrumenti.ui.steponboarding;

public abstract class StepOnboardingViewModelNames {
   /**
    * Must stay equal to the view model's fully qualified class name.
    */
   public static String viewModelClassName = "ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingViewModel";
}
