/*
 * Holds the navigation arguments of the regions screen and moves them to and from a Bundle under
 * fixed string keys. toBundle writes every field. fromBundle reads each key back and uses the
 * constructor defaults when a key is absent: false for the flags, true for startMain and null for
 * the strings. How deferredRedirect is stored depends on whether Redirect implements Parcelable or
 * Serializable, which is checked by reflection at runtime.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.Redirect

data class RegionsFragmentArgs(
    val deferredRedirect: Redirect? = null,
    val isFirstTime: Boolean = false,
    val isNeedBackArrow: Boolean = false,
    val showBottomNav: Boolean = false,
    val isFromCheckout: Boolean = false,
    val startMain: Boolean = true,
    val from: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first. If Redirect implements neither interface, nothing is
        // written under this key, and fromBundle then returns null for it.
        if (Parcelable::class.java.isAssignableFrom(Redirect::class.java)) {
            result.putParcelable("deferredRedirect", this.deferredRedirect as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Redirect::class.java)) {
            result.putSerializable("deferredRedirect", this.deferredRedirect as Serializable?)
        }
        result.putBoolean("isFirstTime", this.isFirstTime)
        result.putBoolean("isNeedBackArrow", this.isNeedBackArrow)
        result.putBoolean("showBottomNav", this.showBottomNav)
        result.putBoolean("isFromCheckout", this.isFromCheckout)
        result.putBoolean("startMain", this.startMain)
        // A null from is still stored under its key, so fromBundle finds the key and reads null
        // back.
        result.putString("from", this.from)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegionsFragmentArgs {
            // The class loader lets the stored Redirect be unmarshalled with this app's classes.
            bundle.classLoader = RegionsFragmentArgs::class.java.classLoader
            val deferredRedirect = if (bundle.containsKey("deferredRedirect")) {
                // This throws only when the key is present and Redirect implements neither
                // interface.
                if (!Parcelable::class.java.isAssignableFrom(Redirect::class.java) && !Serializable::class.java.isAssignableFrom(
                        Redirect::class.java
                    )
                ) {
                    throw UnsupportedOperationException("${Redirect::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A value stored under this key with another type fails this cast with a
                // ClassCastException.
                bundle["deferredRedirect"] as Redirect?
            } else {
                null
            }
            return RegionsFragmentArgs(
                deferredRedirect = deferredRedirect,
                isFirstTime = if (bundle.containsKey("isFirstTime")) bundle.getBoolean("isFirstTime") else false,
                isNeedBackArrow = if (bundle.containsKey("isNeedBackArrow")) bundle.getBoolean("isNeedBackArrow") else false,
                showBottomNav = if (bundle.containsKey("showBottomNav")) bundle.getBoolean("showBottomNav") else false,
                isFromCheckout = if (bundle.containsKey("isFromCheckout")) bundle.getBoolean("isFromCheckout") else false,
                startMain = if (bundle.containsKey("startMain")) bundle.getBoolean("startMain") else true,
                from = if (bundle.containsKey("from")) bundle.getString("from") else null
            )
        }
    }
}
