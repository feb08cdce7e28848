/*
 * Carries a product id and two delivery-option flags to the delivery option screen, converting
 * them to and from a Bundle under the keys productId, hasCourier and hasSelf.
 */
package ru.cynetro.vseinstrumenti.ui.product.delivery

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDeliveryOptionFragmentArgs(
  public val productId: String,
  public val hasCourier: Boolean,
  public val hasSelf: Boolean
) : NavArgs {
  /**
   * Writes every field under the same keys fromBundle checks, so a bundle built here passes
   * fromBundle.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("productId", this.productId)
    result.putBoolean("hasCourier", this.hasCourier)
    result.putBoolean("hasSelf", this.hasSelf)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductDeliveryOptionFragmentArgs {
      bundle.setClassLoader(ProductDeliveryOptionFragmentArgs::class.java.classLoader)
      // productId must be present and non-null; either failure throws IllegalArgumentException
      // instead of building args.
      val _productId : String?
      if (bundle.containsKey("productId")) {
        _productId = bundle.getString("productId")
        if (_productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      val _hasCourier : Boolean
      // The flags have no default. A missing key throws, and a present key is read as stored, so a
      // flag is false only when false was written.
      if (bundle.containsKey("hasCourier")) {
        _hasCourier = bundle.getBoolean("hasCourier")
      } else {
        throw IllegalArgumentException("Required argument \"hasCourier\" is missing and does not have an android:defaultValue")
      }
      val _hasSelf : Boolean
      if (bundle.containsKey("hasSelf")) {
        _hasSelf = bundle.getBoolean("hasSelf")
      } else {
        throw IllegalArgumentException("Required argument \"hasSelf\" is missing and does not have an android:defaultValue")
      }
      return ProductDeliveryOptionFragmentArgs(_productId, _hasCourier, _hasSelf)
    }
  }
}
