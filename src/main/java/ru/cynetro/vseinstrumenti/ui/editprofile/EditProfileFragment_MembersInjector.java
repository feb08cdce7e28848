package ru.cynetro.vseinstrumenti.ui.editprofile;

import ViewModels.ViewModelFactory;

import R7.b_2;

public abstract class EditProfileFragment_MembersInjector implements b_2 {
    /**
     * This is a plain assignment. It overwrites any earlier factory and does not check for null.
     */
    public static void injectViewModelFactory(EditProfileFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
