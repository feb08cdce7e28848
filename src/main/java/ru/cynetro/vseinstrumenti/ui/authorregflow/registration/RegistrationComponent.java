/*
 * Declares the injection entry point for a RegistrationFragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

public interface RegistrationComponent {
    void injectFragment(RegistrationFragment fragment);
}
