/*
 * The child-categories screen offers one direction only: the argument-free global action into the
 * search graph.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import androidx.navigation.ActionOnlyNavDirections
import ru.cynetro.vseinstrumenti.R

abstract class WorkTypeChildCategoriesFragmentDirections {
    companion object {
        fun globalAction(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.nav_graph_search)
    }
}
