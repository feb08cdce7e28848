/*
 * Ordered onboarding screens; next() returns the entry declared right after this one.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding

enum class OnboardingSteps {
    NotificationPermission,
    PersonalAdvantages,
    LocationPermission,
    Login;

    fun next(): OnboardingSteps {
        return entries[ordinal + 1]
    }
}
