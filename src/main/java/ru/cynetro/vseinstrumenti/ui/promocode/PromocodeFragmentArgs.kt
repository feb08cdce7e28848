package ru.cynetro.vseinstrumenti.ui.promocode

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The promo code screen's one argument, the code whose popup is loaded (NavGraphDirections.promocodeAction
 * and MainFragmentDirections.actionToPromocode put it under "id").
 */
data class PromocodeFragmentArgs(
  public val promoCode: String
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.promoCode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromocodeFragmentArgs {
      bundle.setClassLoader(PromocodeFragmentArgs::class.java.classLoader)
      val _promoCode = bundle.getString("id")
        ?: throw IllegalArgumentException("Required argument \"id\" is missing or null")
      return PromocodeFragmentArgs(_promoCode)
    }
  }
}
