/*
 * Holds the required product id plus an optional description HTML and title for the description
 * screen, built from a Bundle by fromBundle.
 */
package ru.cynetro.vseinstrumenti.ui.product.description

import android.os.Bundle
import androidx.navigation.NavArgs

data class DescriptionFragmentArgs(
  public val productId: String,
  public val description: String? = null,
  public val title: String? = null
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DescriptionFragmentArgs {
      bundle.setClassLoader(DescriptionFragmentArgs::class.java.classLoader)
      // productId is required: a missing key or a null stored value throws
      // IllegalArgumentException.
      val _productId : String?
      if (bundle.containsKey("productId")) {
        _productId = bundle.getString("productId")
        if (_productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      // Optional values become null in two cases: the key is absent, or the key is present with a
      // null value, which getString also returns as null.
      val _description : String?
      if (bundle.containsKey("description")) {
        _description = bundle.getString("description")
      } else {
        _description = null
      }
      val _title : String?
      if (bundle.containsKey("title")) {
        _title = bundle.getString("title")
      } else {
        _title = null
      }
      return DescriptionFragmentArgs(_productId, _description, _title)
    }
  }
}
