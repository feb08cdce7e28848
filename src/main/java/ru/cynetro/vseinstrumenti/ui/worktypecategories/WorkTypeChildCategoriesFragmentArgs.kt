/*
 * Rebuilds the child-categories screen's four string arguments from a Bundle and fails fast when
 * any of them is absent. fromBundle checks the keys in turn (workTypeId, workTypeCategoryId,
 * title, workTypeTitle) and throws at the first one that is missing or mapped to null, so later
 * keys are never inspected. These keys match the ones the categories screen's action writes into
 * its arguments.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

data class WorkTypeChildCategoriesFragmentArgs(
    val workTypeId: String,
    val workTypeCategoryId: String,
    val title: String,
    val workTypeTitle: String,
) : androidx.navigation.NavArgs {

    companion object {
        @kotlin.jvm.JvmStatic
        fun fromBundle(bundle: android.os.Bundle): WorkTypeChildCategoriesFragmentArgs {
            // Sets this class's loader on the Bundle before any value is read from it.
            bundle.setClassLoader(ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragmentArgs::class.java.classLoader)
            val __workTypeId : String?
            if (bundle.containsKey("workTypeId")) {
                __workTypeId = bundle.getString("workTypeId")
                if (__workTypeId == null) {
                    throw kotlin.IllegalArgumentException("Argument \"workTypeId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"workTypeId\" is missing and does not have an android:defaultValue")
            }
            val __workTypeCategoryId : String?
            if (bundle.containsKey("workTypeCategoryId")) {
                __workTypeCategoryId = bundle.getString("workTypeCategoryId")
                if (__workTypeCategoryId == null) {
                    throw kotlin.IllegalArgumentException("Argument \"workTypeCategoryId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"workTypeCategoryId\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw kotlin.IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __workTypeTitle : String?
            if (bundle.containsKey("workTypeTitle")) {
                __workTypeTitle = bundle.getString("workTypeTitle")
                if (__workTypeTitle == null) {
                    throw kotlin.IllegalArgumentException("Argument \"workTypeTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw kotlin.IllegalArgumentException("Required argument \"workTypeTitle\" is missing and does not have an android:defaultValue")
            }
            // All four locals are non-null at this point because every null path above throws, so
            // they smart-cast to String.
            return WorkTypeChildCategoriesFragmentArgs(__workTypeId, __workTypeCategoryId, __title,
                __workTypeTitle)
        }
    }
}
