/*
 * Rebuilds the two required string arguments of the work type categories screen from a navigation
 * Bundle. Each key must be present and hold a non-null string, and either failure throws
 * IllegalArgumentException, so a bad Bundle never yields a half-filled instance.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import android.os.Bundle
import androidx.navigation.NavArgs

data class WorkTypeCategoriesFragmentArgs(
    val workTypeId: String,
    val title: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WorkTypeCategoriesFragmentArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.setClassLoader(WorkTypeCategoriesFragmentArgs::class.java.classLoader)
            val __workTypeId : String?
            if (bundle.containsKey("workTypeId")) {
                __workTypeId = bundle.getString("workTypeId")
                if (__workTypeId == null) {
                    throw IllegalArgumentException("Argument \"workTypeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"workTypeId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both checks passed, so both values are non-null here.
            return WorkTypeCategoriesFragmentArgs(__workTypeId, __title)
        }
    }
}
