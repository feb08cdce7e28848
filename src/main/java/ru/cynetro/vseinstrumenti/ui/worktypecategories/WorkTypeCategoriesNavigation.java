/*
 * Builds navigation commands for the work-type categories screen. One is a global action with no
 * arguments; the other goes to the child categories screen with category, child category,
 * manufacturer and part number ids. Both pass null as the command's second argument.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import app.mvvm.NavigationCommand;

public final class WorkTypeCategoriesNavigation {
    public WorkTypeCategoriesNavigation() {
    }

    public NavigationCommand.ToCommand provideNavigation() {
        // Navigates to the search screen.
        return new NavigationCommand.ToCommand(WorkTypeCategoriesFragmentDirections.Companion.globalAction(), null);
    }

    public NavigationCommand.ToCommand provideFilteredNavigation(String categoryId, String childCategoryId, String manufacturerId, String manufacturerPartNumber) {
        return new NavigationCommand.ToCommand(
              WorkTypeCategoriesFragmentDirections.Companion.actionToWorkTypeChildCategoriesFragment(categoryId, childCategoryId, manufacturerId, manufacturerPartNumber), null);
    }
}
