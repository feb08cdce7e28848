/*
 * Converts a screen's navigation arguments between a Bundle and a typed value. fromBundle reads
 * the optional productId and the required type, and toBundle writes both back under the same keys,
 * so a value survives a round trip. The type travels as Serializable: an enum class is
 * Serializable but not Parcelable, so the Parcelable branches are not taken.
 */
package ru.cynetro.vseinstrumenti.ui.requests

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class RequestsFragmentArgs(
        val type: RequestType,
        val productId: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestsFragmentArgs {
            // Set before reading so the Bundle can resolve the enum class when it deserializes the
            // stored type.
            bundle.setClassLoader(RequestsFragmentArgs::class.java.classLoader)
            return RequestsFragmentArgs(
                    productId = if (bundle.containsKey("productId")) {
                        bundle.getString("productId")
                    } else null,
                    type = if (bundle.containsKey("type")) {
                        if (Parcelable::class.java.isAssignableFrom(RequestType::class.java)
                                || Serializable::class.java.isAssignableFrom(RequestType::class.java)) {
                            // A present key that holds null is rejected, because type is non-null.
                            val type = bundle.get("type") as RequestType?
                                    ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                            type
                        } else {
                            throw UnsupportedOperationException(RequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        // With no default value, a Bundle without a type key cannot be read at
                        // all.
                        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
                    })
        }
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // putString stores a null productId as a present key, which fromBundle later reads back as
        // null.
        result.putString("productId", this.productId)
        if (Parcelable::class.java.isAssignableFrom(RequestType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else throw UnsupportedOperationException(RequestType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        return result
    }
}
