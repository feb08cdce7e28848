/*
 * Carries the navigation arguments for the write-review screen and rebuilds them from a Bundle.
 * productId and from are required, and a missing key or a null value for either throws
 * IllegalArgumentException. The other arguments fall back to their declared defaults when the key
 * is absent.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

data class WriteReviewFragmentArgs(
  val productId: String,
  val from:ScreenType,
  val sku: String? = null,
  val digitalId: String? = null,
  val isGoodWithPromoForReview: IsGoodWithPromoForReview = IsGoodWithPromoForReview.NULL,
  val rating: Float = -1F
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WriteReviewFragmentArgs {
      // Setting the class loader lets the bundle unparcel ScreenType and IsGoodWithPromoForReview
      // values with this app's classes.
      bundle.classLoader = WriteReviewFragmentArgs::class.java.classLoader
      val __productId : String?
      if (bundle.containsKey("productId")) {
        __productId = bundle.getString("productId")
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      // sku and digitalId stay null both when the key is absent and when it maps to null.
      val __sku : String?
      if (bundle.containsKey("sku")) {
        __sku = bundle.getString("sku")
      } else {
        __sku = null
      }
      val __digitalId : String?
      if (bundle.containsKey("digitalId")) {
        __digitalId = bundle.getString("digitalId")
      } else {
        __digitalId = null
      }
      val __isGoodWithPromoForReview : IsGoodWithPromoForReview?
      if (bundle.containsKey("isGoodWithPromoForReview")) {
        // The type check only decides whether the value may be read with the untyped get and cast;
        // a stored value of another type fails the cast with ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(IsGoodWithPromoForReview::class.java) ||
            Serializable::class.java.isAssignableFrom(IsGoodWithPromoForReview::class.java)) {
          __isGoodWithPromoForReview =
              bundle.get("isGoodWithPromoForReview") as IsGoodWithPromoForReview?
          if (__isGoodWithPromoForReview == null) {
            throw IllegalArgumentException("Argument \"isGoodWithPromoForReview\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(IsGoodWithPromoForReview::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives the NULL constant, whereas a key present with a null value throws
        // above.
        __isGoodWithPromoForReview = IsGoodWithPromoForReview.NULL as IsGoodWithPromoForReview
      }
      val __from : ScreenType?
      if (bundle.containsKey("from")) {
        if (Parcelable::class.java.isAssignableFrom(ScreenType::class.java) ||
            Serializable::class.java.isAssignableFrom(ScreenType::class.java)) {
          __from = bundle.get("from") as ScreenType?
          if (__from == null) {
            throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"from\" is missing and does not have an android:defaultValue")
      }
      // -1 stands for no preset rating; e.g. an empty bundle gives rating = -1.0f.
      val __rating : Float
      if (bundle.containsKey("rating")) {
        __rating = bundle.getFloat("rating")
      } else {
        __rating = -1.0f
      }
      // Arguments are passed in the constructor's declared order, with from second.
      return WriteReviewFragmentArgs(__productId, __from, __sku, __digitalId, __isGoodWithPromoForReview, __rating)
    }
  }
}
