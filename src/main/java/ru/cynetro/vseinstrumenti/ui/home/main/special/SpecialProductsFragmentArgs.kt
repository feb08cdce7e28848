package ru.cynetro.vseinstrumenti.ui.home.main.special

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The special offer screen's arguments: the offer id and its title (HomeActivity puts them under
 * "productId" and "name").
 */
data class SpecialProductsFragmentArgs(
  public val productId: String,
  public val name: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("productId", this.productId)
    result.putString("name", this.name)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecialProductsFragmentArgs {
      bundle.setClassLoader(SpecialProductsFragmentArgs::class.java.classLoader)
      val _productId = bundle.getString("productId")
        ?: throw IllegalArgumentException("Required argument \"productId\" is missing or null")
      return SpecialProductsFragmentArgs(_productId, bundle.getString("name"))
    }
  }
}
