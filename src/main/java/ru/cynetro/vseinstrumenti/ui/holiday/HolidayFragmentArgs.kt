/*
 * Rebuilds the holiday screen's two required string arguments from a navigation Bundle, either
 * returning both values or throwing IllegalArgumentException when a key is absent or holds null.
 */
package ru.cynetro.vseinstrumenti.ui.holiday

import android.os.Bundle
import androidx.navigation.NavArgs

data class HolidayFragmentArgs(
    val holidayId: String,
    val holidayTitle: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HolidayFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = HolidayFragmentArgs::class.java.classLoader
            val __holidayId : String?
            if (bundle.containsKey("holidayId")) {
                __holidayId = bundle.getString("holidayId")
                // containsKey is true even when a null was stored under the key, so presence and
                // non-null are checked separately.
                if (__holidayId == null) {
                    throw IllegalArgumentException("Argument \"holidayId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"holidayId\" is missing and does not have an android:defaultValue")
            }
            val __holidayTitle : String?
            if (bundle.containsKey("holidayTitle")) {
                __holidayTitle = bundle.getString("holidayTitle")
                if (__holidayTitle == null) {
                    throw IllegalArgumentException("Argument \"holidayTitle\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"holidayTitle\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both reads succeeded, so each nullable local is smart-cast to
            // String here.
            return HolidayFragmentArgs(
                __holidayId,
                __holidayTitle
            )
        }
    }
}
