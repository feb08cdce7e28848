package ru.cynetro.vseinstrumenti.ui.worktypecategories

import navigation.NavActions

abstract class WorkTypeChildCategoriesFragmentDirections {
    companion object {
        /**
         * Only the global action is reachable from this screen.
         */
        fun globalAction(): androidx.navigation.NavDirections = NavActions.globalAction()
    }
}
