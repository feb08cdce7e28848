/*
 * Models the rows of a promocodes list as one sealed hierarchy, where each subclass passes its
 * fixed Type tag to the parent so a consumer can switch on type.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes

import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Promocode

sealed class PromocodeItem(val type: Type) {

  class PromocodeEntryItem(val promocode: Promocode) : PromocodeItem(Type.PROMOCODE)

  class ProductItem(val product: Product) : PromocodeItem(Type.PRODUCT)

  class HeaderItem(val header: String) : PromocodeItem(Type.HEADER)

  /**
   * A single shared instance, since an empty row carries no data.
   */
  object EmptyItem : PromocodeItem(Type.EMPTY)

  enum class Type {
    PROMOCODE,
    PRODUCT,
    HEADER,
    LOADER,
    EMPTY
  }
}
