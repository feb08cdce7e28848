/*
 * Holds the search screen's three navigation arguments and converts them to and from a Bundle. The
 * keys are "finishWithResult", "from" and "needToSwitchAfterAdd", and a missing key falls back to
 * the same default as the constructor: false, ScreenType.OTHER and true. ScreenType is written as
 * Parcelable when it implements that interface, otherwise as Serializable, and fromBundle makes
 * the matching check when reading.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

data class SearchOrganizationFragmentArgs(
    val finishWithResult: Boolean = false,
    val from: ScreenType = ScreenType.OTHER,
    val needToSwitchAfterAdd: Boolean = true
) : NavArgs {
    @Suppress("CHECKRESULT")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("finishWithResult", this.finishWithResult)
        // If ScreenType is neither Parcelable nor Serializable, "from" is left out and reads back
        // as ScreenType.OTHER.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
            result.putParcelable("from", this.from as Parcelable)
        } else {
            if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
                result.putSerializable("from", this.from as Serializable)
            }
        }
        result.putBoolean("needToSwitchAfterAdd", this.needToSwitchAfterAdd)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchOrganizationFragmentArgs {
            // The class loader is set so that a Parcelable or Serializable ScreenType stored in
            // the bundle can be resolved on read.
            bundle.classLoader =
                SearchOrganizationFragmentArgs::class.java.classLoader
            val __finishWithResult: Boolean
            if (bundle.containsKey("finishWithResult")) {
                __finishWithResult = bundle.getBoolean("finishWithResult")
            } else {
                __finishWithResult = false
            }
            val __from: ru.cynetro.vseinstrumenti.data.analytics.ScreenType?
            if (bundle.containsKey("from")) {
                // Only reached when the key exists, so a bundle without "from" never hits this
                // check.
                if (!Parcelable::class.java.isAssignableFrom(ScreenType::class.java) && !Serializable::class.java.isAssignableFrom(
                        ScreenType::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        ScreenType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected instead of replaced by the
                // default.
                __from = bundle.get("from") as ScreenType?
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                __from = ScreenType.OTHER
            }
            val __needToSwitchAfterAdd: Boolean
            if (bundle.containsKey("needToSwitchAfterAdd")) {
                __needToSwitchAfterAdd = bundle.getBoolean("needToSwitchAfterAdd")
            } else {
                __needToSwitchAfterAdd = true
            }
            return SearchOrganizationFragmentArgs(
                finishWithResult = __finishWithResult,
                from = __from,
                needToSwitchAfterAdd = __needToSwitchAfterAdd
            )
        }
    }
}
