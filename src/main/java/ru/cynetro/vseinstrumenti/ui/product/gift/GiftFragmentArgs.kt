/*
 * Rebuilds the typed gift argument from a navigation Bundle. It fails with an exception when the
 * "gift" key is missing, when Gift is neither Parcelable nor Serializable, or when the stored
 * value is null.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.Gift

data class GiftFragmentArgs(
    val gift: Gift,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftFragmentArgs {
            // Uses the app's class loader so the Gift object inside the bundle can be
            // unmarshalled.
            bundle.setClassLoader(GiftFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("gift")) {
                throw IllegalArgumentException("Required argument \"gift\" is missing and does not have an android:defaultValue")
            }
            // The check is on the Gift type itself, not on the stored value, so it gives the same
            // result on every call.
            if (!Parcelable::class.java.isAssignableFrom(Gift::class.java) &&
                !Serializable::class.java.isAssignableFrom(Gift::class.java)
            ) {
                throw UnsupportedOperationException(
                    Gift::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null gets past the containsKey check and is rejected
            // here.
            val gift = bundle.get("gift") as Gift?
                ?: throw IllegalArgumentException("Argument \"gift\" is marked as non-null but was passed a null value.")
            return GiftFragmentArgs(gift)
        }
    }
}
