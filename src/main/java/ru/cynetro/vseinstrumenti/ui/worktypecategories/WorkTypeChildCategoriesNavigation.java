package ru.cynetro.vseinstrumenti.ui.worktypecategories;

import app.mvvm.NavigationCommand;

public final class WorkTypeChildCategoriesNavigation {
    public WorkTypeChildCategoriesNavigation() {
    }

    public NavigationCommand.ToCommand provideNavigation() {
        // Navigates to the search screen. It takes no arguments.
        return new NavigationCommand.ToCommand(WorkTypeChildCategoriesFragmentDirections.Companion.globalAction(), null);
    }
}
