/*
 * Converts the catalogArgs navigation argument to and from a Bundle under the key "catalogArgs".
 * toBundle and fromBundle must agree on that key and on CatalogArgs being Parcelable or
 * Serializable, because the type check picks the Bundle method on both sides.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs

public data class ChildCatalogFragmentArgs(
  public val catalogArgs: CatalogArgs
) : NavArgs {

  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not the instance, so every value takes the same branch.
    if (Parcelable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
      result.putParcelable("catalogArgs", this.catalogArgs as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
      result.putSerializable("catalogArgs", this.catalogArgs as Serializable)
    } else {
      throw UnsupportedOperationException(CatalogArgs::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChildCatalogFragmentArgs {
      // Makes unparcelling of CatalogArgs use the loader that loaded this class.
      bundle.classLoader = ChildCatalogFragmentArgs::class.java.classLoader
      val __catalogArgs : CatalogArgs?
      if (bundle.containsKey("catalogArgs")) {
        if (Parcelable::class.java.isAssignableFrom(CatalogArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(CatalogArgs::class.java)) {
          __catalogArgs = bundle.get("catalogArgs") as CatalogArgs?
        } else {
          throw UnsupportedOperationException(CatalogArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected just like a missing key, so callers always get
        // a non-null catalogArgs.
        if (__catalogArgs == null) {
          throw IllegalArgumentException("Argument \"catalogArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"catalogArgs\" is missing and does not have an android:defaultValue")
      }
      return ChildCatalogFragmentArgs(__catalogArgs)
    }
  }
}
