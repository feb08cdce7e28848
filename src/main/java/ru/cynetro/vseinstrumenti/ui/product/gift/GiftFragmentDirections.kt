/*
 * Describes the navigation action from the gift screen to the product screen and packs its
 * arguments into a Bundle under fixed keys. Callers use the companion factory, which fills in
 * defaults and returns only the NavDirections interface, so the data class stays private. The
 * arguments getter builds a new Bundle on each read. Null strings are stored as null under their
 * keys. The two object arguments are stored according to whether their types are Parcelable or
 * Serializable.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

class GiftFragmentDirections private constructor() {
  private data class ActionGiftFragmentToProductAbFragment(
    val productId: String,
    val recommendationBlockId: String? = null,
    val referrer: ScreenType = ScreenType.OTHER,
    val fromDetailed: String? = null,
    val fromDetailedElementId: String? = null,
    val searchResultOpenEvent: SearchResultOpenEvent? = null
  ) : NavDirections {
    /**
     * The navigation controller uses this id to choose the destination.
     */
    override val actionId: Int = R.id.action_gift_to_product_a_b

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("productId", this.productId)
        result.putString("recommendationBlockId", this.recommendationBlockId)
        // Parcelable is tried first; if ScreenType is neither Parcelable nor Serializable, no
        // "referrer" entry is written at all.
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java)) {
          result.putParcelable("referrer", this.referrer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          result.putSerializable("referrer", this.referrer as Serializable)
        }
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("fromDetailedElementId", this.fromDetailedElementId)
        // The value may be null, and in that case null is stored under the key instead of the key
        // being left out.
        if (Parcelable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
          result.putParcelable("searchResultOpenEvent", this.searchResultOpenEvent)
        } else if (Serializable::class.java.isAssignableFrom(SearchResultOpenEvent::class.java)) {
          result.putSerializable("searchResultOpenEvent", this.searchResultOpenEvent as Serializable?)
        }
        return result
      }
  }

  companion object {
    /**
     * Only productId is required. For example, passing just "123" yields a null recommendation
     * block, referrer OTHER and null for the rest.
     */
    fun actionGiftFragmentToProductAbFragment(
      productId: String,
      recommendationBlockId: String? = null,
      referrer: ScreenType = ScreenType.OTHER,
      fromDetailed: String? = null,
      fromDetailedElementId: String? = null,
      searchResultOpenEvent: SearchResultOpenEvent? = null
    ): NavDirections = ActionGiftFragmentToProductAbFragment(productId, recommendationBlockId, referrer, fromDetailed, fromDetailedElementId, searchResultOpenEvent)
  }
}
