/*
 * Declares the call that injects a ChangePasswordFragment; Hilt_ChangePasswordFragment casts its
 * component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.changepassword;

public interface ChangePasswordInjector {

    void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
