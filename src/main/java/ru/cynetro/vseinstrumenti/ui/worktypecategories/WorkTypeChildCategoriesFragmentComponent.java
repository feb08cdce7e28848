/*
 * Declares the injection entry point that Hilt_WorkTypeChildCategoriesFragment.inject calls.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

public interface WorkTypeChildCategoriesFragmentComponent {
    void inject(WorkTypeChildCategoriesFragment fragment);
}
