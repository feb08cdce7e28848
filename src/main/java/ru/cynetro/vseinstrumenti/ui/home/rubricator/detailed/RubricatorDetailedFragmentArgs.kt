/*
 * Carries the detailed rubricator screen's navigation arguments to and from a Bundle. toBundle
 * writes all six values under their property names, and fromBundle reads them back, so the key
 * strings in both must stay identical.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed

import android.os.Bundle
import androidx.navigation.NavArgs

data class RubricatorDetailedFragmentArgs(val rubricId: String,
                                  val rubricName: String,
                                  val manufacturerId: String? = null,
                                  val isGroupCategory: Boolean = false,
                                  val parentId: String? = null,
                                  val parentName: String? = null) : NavArgs {
    /**
     * Null optional values are written too, so their keys are always present in a bundle built
     * here.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("rubricId", this.rubricId)
        result.putString("rubricName", this.rubricName)
        result.putString("manufacturerId", this.manufacturerId)
        result.putBoolean("isGroupCategory", this.isGroupCategory)
        result.putString("parentId", this.parentId)
        result.putString("parentName", this.parentName)
        return result
    }

    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): RubricatorDetailedFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = RubricatorDetailedFragmentArgs::class.java.classLoader

            // rubricId and rubricName are required: a missing key or a null value throws
            // IllegalArgumentException.
            return RubricatorDetailedFragmentArgs(rubricId = if (bundle.containsKey("rubricId")) {
                bundle.getString("rubricId") ?: throw IllegalArgumentException("Argument \"rubricId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rubricId\" is missing and does not have an android:defaultValue")
            },
            rubricName = if (bundle.containsKey("rubricName")) {
                bundle.getString("rubricName") ?: throw IllegalArgumentException("Argument \"rubricName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"rubricName\" is missing and does not have an android:defaultValue")
            },
            manufacturerId = if (bundle.containsKey("manufacturerId")) {
                bundle.getString("manufacturerId")
            } else null, isGroupCategory = if (bundle.containsKey("isGroupCategory")) {
                bundle.getBoolean("isGroupCategory")
            } else {
                false
            },
            parentId = if (bundle.containsKey("parentId")) {
                bundle.getString("parentId")
            } else null, parentName = if (bundle.containsKey("parentName")) {
                bundle.getString("parentName")

            } else null

            )
        }
    }
}
