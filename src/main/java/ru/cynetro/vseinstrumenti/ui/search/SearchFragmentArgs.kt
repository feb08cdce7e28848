/*
 * Holds the optional searchWord navigation argument and converts it to and from a Bundle under the
 * key searchWord, with value equality on that one field.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.os.Bundle
import androidx.navigation.NavArgs

class SearchFragmentArgs(

    val searchWord: String?

) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("searchWord", this.searchWord)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SearchFragmentArgs
        if (searchWord != other.searchWord) return false
        return true
    }

    /**
     * A null word hashes to 0, matching equals, which treats two null words as equal.
     */
    override fun hashCode(): Int {
        var result = searchWord?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return "SearchFragmentArgs(searchWord=$searchWord)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel its contents with
            // the app's classes.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A missing key yields null, the same as a stored null, so both cases produce
            // searchWord == null.
            return SearchFragmentArgs(
                if (bundle.containsKey("searchWord")) bundle.getString("searchWord") else null
            )
        }
    }
}
