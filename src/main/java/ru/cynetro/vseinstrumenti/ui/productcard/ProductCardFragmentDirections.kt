/*
 * Supplies the navigation action from the product card to the search graph and packs the optional
 * search word into the action's argument Bundle.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.cynetro.vseinstrumenti.R

/**
 * The private constructor and the abstract modifier prevent instances, so the companion's factory
 * is the only entry point.
 */
abstract class ProductCardFragmentDirections private constructor() {

    private class ActionToSearch(private val searchWord: String?) : NavDirections {

        override val actionId: Int = R.id.action_productCardFragment_to_navGraphSearch

        /**
         * A new Bundle is built on every read, and searchWord is stored even when it is null.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("searchWord", this.searchWord)
                return result
            }

        /**
         * Two actions are equal when their search words match, and hashCode uses only that field
         * too.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductCardFragmentDirections.ActionToSearch) return false
            if (searchWord != other.searchWord) return false
            return true
        }

        override fun hashCode(): Int {
            var result = searchWord?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "ActionProductCardFragmentToNavGraphSearch(searchWord=$searchWord)"
        }
    }

    companion object {

        fun actionToSearch(searchWord: String?): NavDirections = ProductCardFragmentDirections.ActionToSearch(searchWord)
    }
}
