/*
 * Carries the documents screen's product id to and from a Bundle under the key "productId".
 * toBundle writes the id, and fromBundle reads it back, throwing when the key is absent or its
 * value is null.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The documents screen's one argument, the product whose documents are listed
 * (ProductAbFragmentDirections.documentsAction puts it under "productId").
 */
data class DocumentsFragmentArgs(
  public val productId: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("productId", this.productId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DocumentsFragmentArgs {
      // The class loader is set on the bundle before it is read, so values of this module's
      // classes can be unparcelled.
      bundle.setClassLoader(DocumentsFragmentArgs::class.java.classLoader)
      val _productId : String?
      if (bundle.containsKey("productId")) {
        _productId = bundle.getString("productId")
        if (_productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      return DocumentsFragmentArgs(_productId)
    }
  }
}
