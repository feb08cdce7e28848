/*
 * Declares the one method that injects dependencies into an OnboardingFavoriteMakesDialog.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

public interface OnboardingFavoriteMakesDialogComponent {

    void inject(OnboardingFavoriteMakesDialog fragment);
}
