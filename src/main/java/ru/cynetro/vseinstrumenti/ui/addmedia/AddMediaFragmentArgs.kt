/*
 * Carries AddMediaFragment's two navigation arguments to and from a Bundle. toBundle stores the
 * enum as a Serializable and the product as a Parcelable. fromBundle reads them back and throws
 * IllegalArgumentException if either key is absent or holds null.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.ProductLight

/**
 * AddMediaFragment's arguments, both required (ProductAbFragmentDirections.toAddMediaAction puts
 * them under "from" and "product").
 */
data class AddMediaFragmentArgs(
  public val from: AddMediaFrom,
  public val product: ProductLight
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Every Kotlin enum is Serializable, so this cast holds; fromBundle reads it back with
    // getSerializable.
    result.putSerializable("from", this.from as Serializable)
    // If ProductLight were not Parcelable, this cast would throw ClassCastException.
    result.putParcelable("product", this.product as Parcelable)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddMediaFragmentArgs {
      // The class loader is set before any read so the bundle can find ProductLight's class when
      // it unparcels the product.
      bundle.setClassLoader(AddMediaFragmentArgs::class.java.classLoader)
      if (!bundle.containsKey("from")) {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      @Suppress("DEPRECATION")
      val _from = bundle.getSerializable("from") as AddMediaFrom?
        ?: throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("product")) {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      @Suppress("DEPRECATION")
      val _product = bundle.getParcelable<ProductLight>("product")
        ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
      return AddMediaFragmentArgs(_from, _product)
    }
  }
}
