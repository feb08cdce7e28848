/*
 * Static helpers that write a ViewModel factory and a TagsNavigation into the fragment's fields.
 * The class is abstract and the setters are static, so no instance is needed to call them.
 */
package ru.cynetro.vseinstrumenti.ui.tags;

import dagger.MembersInjector;

import ru.cynetro.vseinstrumenti.di.ViewModelFactory;

public abstract class TagsFragmentMembersInjector implements MembersInjector<TagsFragment> {

    public static void injectViewModelFactory(TagsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectFragmentNavigation(TagsFragment instance, TagsNavigation fragmentNavigation) {
        instance.fragmentNavigation = fragmentNavigation;
    }

}
