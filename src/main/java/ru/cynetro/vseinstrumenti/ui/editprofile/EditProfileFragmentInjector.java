/*
 * A component calls this single method to fill an EditProfileFragment's members.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile;

public interface EditProfileFragmentInjector {
    void injectFragment(EditProfileFragment fragment);
}
