/*
 * Reads the rubricator screen's navigation arguments from a Bundle. The three string arguments
 * become null when their keys are absent. "from" defaults to ScreenType.OTHER when it is absent
 * and must be non-null when it is present.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

data class RubricatorFragmentArgs(
    val manufacturerId: String?,
    val manufacturerName: String?,
    val from: ScreenType,
    val fromDetailedElementId: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RubricatorFragmentArgs {
            // Sets the Bundle's class loader so that the ScreenType value stored under "from" can
            // be unmarshalled.
            bundle.classLoader = RubricatorFragmentArgs::class.java.classLoader
            return RubricatorFragmentArgs(
                manufacturerId = if (bundle.containsKey("manufacturerId")) bundle.getString("manufacturerId") else null,
                manufacturerName = if (bundle.containsKey("manufacturerName")) bundle.getString("manufacturerName") else null,
                from = if (!bundle.containsKey("from")) {
                        ScreenType.OTHER
                    } else {
                        // "from" is read only if ScreenType is Parcelable or Serializable; an
                        // explicit null under the key raises IllegalArgumentException instead of
                        // quietly taking the default.
                        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) || Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                                bundle.get("from") as ScreenType?
                                    ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                            } else {
                                throw UnsupportedOperationException(ScreenType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                    },
                fromDetailedElementId = if (bundle.containsKey("fromDetailedElementId")) bundle.getString("fromDetailedElementId") else null
            )
        }
    }
}
