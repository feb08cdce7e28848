/*
 * Declares the injection entry point for a LoginWithPasswordFragment's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword;

public interface LoginWithPasswordComponent {
    void injectFragment(LoginWithPasswordFragment fragment);
}
