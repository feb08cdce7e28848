/*
 * Builds the navigation directions that leave the work-type categories screen: a global action
 * into the search graph, and an action to the child-categories screen that carries four string
 * arguments. The companion factory returns the private action class typed as NavDirections. The
 * receiving side reads that action's Bundle back through
 * WorkTypeChildCategoriesFragmentArgs.fromBundle, which expects the same four keys.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import androidx.navigation.ActionOnlyNavDirections
import ru.cynetro.vseinstrumenti.R

abstract class WorkTypeCategoriesFragmentDirections {
    companion object {
        /**
         * ActionOnlyNavDirections carries only the destination id, so this action passes no
         * arguments.
         */
        fun globalAction(): androidx.navigation.NavDirections = ActionOnlyNavDirections(R.id.nav_graph_search)

        fun actionToWorkTypeChildCategoriesFragment(
            workTypeId: String,
            workTypeCategoryId: String,
            title: String,
            workTypeTitle: String,
        ):
                androidx.navigation.NavDirections = ActionWorkTypeCategoriesFragmentToWorkTypeChildCategoriesFragment(
            workTypeId, workTypeCategoryId, title, workTypeTitle)
    }

    /**
     * Private, so callers can obtain it only through the factory above. Equality and hashing are
     * by value over its four strings.
     */
    private class ActionWorkTypeCategoriesFragmentToWorkTypeChildCategoriesFragment(
        private val workTypeId: String,
        private val workTypeCategoryId: String,
        private val title: String,
        private val workTypeTitle: String,
    ) : androidx.navigation.NavDirections {
        override val actionId: Int = R.id.action_workTypeCategoriesFragment3_to_workTypeChildCategoriesFragment

        /**
         * A new Bundle is built on every read. The key strings must match the ones fromBundle
         * looks up, or the receiving screen throws IllegalArgumentException for a missing
         * argument.
         */
        override val arguments: android.os.Bundle
            get() {
                val result = android.os.Bundle()
                result.putString("workTypeId", this.workTypeId)
                result.putString("workTypeCategoryId", this.workTypeCategoryId)
                result.putString("title", this.title)
                result.putString("workTypeTitle", this.workTypeTitle)
                return result
            }


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionWorkTypeCategoriesFragmentToWorkTypeChildCategoriesFragment) return false

            if(this.workTypeId != other.workTypeId) return false
            if(this.workTypeCategoryId != other.workTypeCategoryId) return false
            if(this.title != other.title) return false
            if(this.workTypeTitle != other.workTypeTitle) return false
            return true
        }

        /**
         * Folds the four fields with multiplier 31 in the same order that equals compares them, so
         * two equal actions always hash alike.
         */
        override fun hashCode(): Int {
            var result = workTypeId.hashCode()
            result = 31 * result + workTypeCategoryId.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + workTypeTitle.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionWorkTypeCategoriesFragmentToWorkTypeChildCategoriesFragment(workTypeId=" +
                "$workTypeId, workTypeCategoryId=$workTypeCategoryId, title=$title, " +
                "workTypeTitle=$workTypeTitle)"
        }
    }
}
