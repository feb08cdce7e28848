/*
 * Declares the injection entry point that Hilt_WorkTypeCategoriesFragment.inject calls.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

public interface WorkTypeCategoriesFragmentComponent {
    void inject(WorkTypeCategoriesFragment fragment);
}
