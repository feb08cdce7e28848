/*
 * Builds the navigation actions that leave the cart screen. Each companion factory wraps its
 * arguments in a private NavDirections class, so callers see only NavDirections. Each class pairs
 * a fixed action id with an argument Bundle that is rebuilt on every read of arguments. For each
 * custom type, the Bundle getter checks at runtime whether it is Parcelable or Serializable and
 * stores it that way. Field-by-field equals and hashCode make two actions with the same arguments
 * compare as equal.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom

/**
 * The constructor is private and the class abstract, so nothing can create an instance; only the
 * companion factories are used.
 */
abstract class CartFragmentDirections private constructor() {
  companion object {
    /**
     * orderErrors has no default, so every caller must pass it, even as null. The other arguments
     * default to no packing item, no cart, ScreenType.CART and no coupon or promocode.
     */
    fun actionToCheckoutFragment(
      orderErrors: Errors?,
      withPackingItem: Boolean = false,
      cart: Cart? = null,
      from: ScreenType = ScreenType.CART,
      appliedCoupon: String? = null,
      promocodeName: String? = null
    ): NavDirections = ActionCartFragmentToCheckoutFragment(orderErrors, withPackingItem, cart, from,
        appliedCoupon, promocodeName)

    /**
     * Only from and referrer are required; the seven string ids default to null and reach the
     * Bundle as null entries.
     */
    fun actionToNavGraphQuickCheckout(
      from: QuickCheckoutFrom,
      referrer: ScreenType,
      fromDetailed: String? = null,
      productId: String? = null,
      saleId: String? = null,
      shopId: String? = null,
      bannerId: String? = null,
      appliedCoupon: String? = null,
      promocodeName: String? = null
    ): NavDirections =
        ActionCartFragmentToNavGraphQuickCheckout(from, referrer, fromDetailed, productId,
        saleId, shopId, bannerId, appliedCoupon, promocodeName)

    /**
     * None of the six parameters has a default, so callers must pass every one, with null where
     * the type allows.
     */
    fun actionToNavGraphThankYou(
      receipt: OrderReceipt,
      informers: Array<OrderInformer>?,
      from: ThankYouFrom,
      settings: OrderSettingsMetaData?,
      appliedCoupon: String?,
      prepaymentInfo: PrepaymentInfo?
    ): NavDirections =
        ActionCartFragmentToNavGraphThankYou(receipt, informers, from, settings, appliedCoupon,
        prepaymentInfo)
  }

  private class ActionCartFragmentToCheckoutFragment(
    private val orderErrors: Errors?,
    private val withPackingItem: Boolean,
    private val cart: Cart?,
    private val from: ScreenType,
    private val appliedCoupon: String?,
    private val promocodeName: String?
  ) : NavDirections {
    /**
     * The resource id is fixed per class, so every instance made by actionToCheckoutFragment
     * points at the same navigation action.
     */
    override val actionId: Int = R.id.action_ActionCartFragment_to_CheckoutFragment

    /**
     * The getter builds a new Bundle on every read, so changes made to a returned Bundle are not
     * kept by the action.
     */
    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("withPackingItem", this.withPackingItem)
        // Parcelable is tested before Serializable, so a type that implements both is stored as
        // Parcelable. This when has no else branch, so if Cart implements neither, the "cart" key
        // is left out and nothing is thrown.
        when {
          Parcelable::class.java.isAssignableFrom(Cart::class.java) -> {
            // The cast is to a nullable type, so a null cart is stored as a null entry under
            // "cart".
            result.putParcelable("cart", this.cart as Parcelable?)
          }
          Serializable::class.java.isAssignableFrom(Cart::class.java) -> {
            result.putSerializable("cart", this.cart as Serializable?)
          }
        }
        when {
          Parcelable::class.java.isAssignableFrom(ScreenType::class.java) -> {
            result.putParcelable("from", this.from as Parcelable)
          }
          Serializable::class.java.isAssignableFrom(ScreenType::class.java) -> {
            result.putSerializable("from", this.from as Serializable)
          }
        }
        // putString accepts null, so absent coupon or promocode values still create their keys
        // with null values.
        result.putString("appliedCoupon", this.appliedCoupon)
        result.putString("promocodeName", this.promocodeName)
        // Unlike the cart and from checks, this one throws when Errors is neither Parcelable nor
        // Serializable. The exception would come from every read of arguments, after the earlier
        // keys were already put.
        when {
          Parcelable::class.java.isAssignableFrom(Errors::class.java) -> {
            result.putParcelable("orderErrors", this.orderErrors as Parcelable?)
          }
          Serializable::class.java.isAssignableFrom(Errors::class.java) -> {
            result.putSerializable("orderErrors", this.orderErrors as Serializable?)
          }
          else -> throw UnsupportedOperationException(Errors::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing exact classes means a different NavDirections implementation with the same
      // fields is never equal to this one.
      if (other == null || this::class != other::class) return false

      other as ActionCartFragmentToCheckoutFragment

      if (orderErrors != other.orderErrors) return false
      if (withPackingItem != other.withPackingItem) return false
      if (cart != other.cart) return false
      if (from != other.from) return false
      if (appliedCoupon != other.appliedCoupon) return false
      if (promocodeName != other.promocodeName) return false

      return true
    }

    /**
     * Each field is folded in with the multiplier 31, and null fields add 0. For example, with all
     * nullable fields null and withPackingItem false, the value after this line is 0, and the next
     * line gives 31 * 0 + 1237 (Boolean false's hash) = 1237.
     */
    override fun hashCode(): Int {
      var result = orderErrors?.hashCode() ?: 0
      result = 31 * result + withPackingItem.hashCode()
      result = 31 * result + (cart?.hashCode() ?: 0)
      result = 31 * result + from.hashCode()
      result = 31 * result + (appliedCoupon?.hashCode() ?: 0)
      result = 31 * result + (promocodeName?.hashCode() ?: 0)
      return result
    }

    /**
     * The string lists all six arguments in the same order as the constructor.
     */
    override fun toString(): String = "ActionCartFragmentToCheckoutFragment(orderErrors=" +
        "$orderErrors, withPackingItem=$withPackingItem, cart=$cart, from=$from, appliedCoupon=" +
        "$appliedCoupon, promocodeName=$promocodeName)"
  }

  private class ActionCartFragmentToNavGraphQuickCheckout(
    private val from: QuickCheckoutFrom,
    private val referrer: ScreenType,
    private val fromDetailed: String?,
    private val productId: String?,
    private val saleId: String?,
    private val shopId: String?,
    private val bannerId: String?,
    private val appliedCoupon: String?,
    private val promocodeName: String?
  ) : NavDirections {
    /**
     * Points to the action into the quick checkout navigation graph rather than into a single
     * fragment.
     */
    override val actionId: Int = R.id.action_ActionCartFragment_to_navGraphQuickCheckout

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Both from and referrer are non-null and required, so each check throws
        // UnsupportedOperationException when its type is neither Parcelable nor Serializable,
        // instead of dropping the key.
        when {
          Parcelable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java) -> {
            result.putParcelable("from", this.from as Parcelable)
          }
          Serializable::class.java.isAssignableFrom(QuickCheckoutFrom::class.java) -> {
            result.putSerializable("from", this.from as Serializable)
          }
          else -> throw UnsupportedOperationException(QuickCheckoutFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        when {
          Parcelable::class.java.isAssignableFrom(ScreenType::class.java) -> {
            result.putParcelable("referrer", this.referrer as Parcelable)
          }
          Serializable::class.java.isAssignableFrom(ScreenType::class.java) -> {
            result.putSerializable("referrer", this.referrer as Serializable)
          }
          else -> throw UnsupportedOperationException(ScreenType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These seven values go in as plain strings, and any null ones still create their keys.
        result.putString("fromDetailed", this.fromDetailed)
        result.putString("productId", this.productId)
        result.putString("saleId", this.saleId)
        result.putString("shopId", this.shopId)
        result.putString("bannerId", this.bannerId)
        result.putString("appliedCoupon", this.appliedCoupon)
        result.putString("promocodeName", this.promocodeName)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionCartFragmentToNavGraphQuickCheckout

      // All nine fields must match, in constructor order, for two quick checkout actions to be
      // equal.
      if (from != other.from) return false
      if (referrer != other.referrer) return false
      if (fromDetailed != other.fromDetailed) return false
      if (productId != other.productId) return false
      if (saleId != other.saleId) return false
      if (shopId != other.shopId) return false
      if (bannerId != other.bannerId) return false
      if (appliedCoupon != other.appliedCoupon) return false
      if (promocodeName != other.promocodeName) return false

      return true
    }

    override fun hashCode(): Int {
      // Starts from the two non-null fields; each null string after them adds 0 before the next
      // multiplication by 31.
      var result = from.hashCode()
      result = 31 * result + referrer.hashCode()
      result = 31 * result + (fromDetailed?.hashCode() ?: 0)
      result = 31 * result + (productId?.hashCode() ?: 0)
      result = 31 * result + (saleId?.hashCode() ?: 0)
      result = 31 * result + (shopId?.hashCode() ?: 0)
      result = 31 * result + (bannerId?.hashCode() ?: 0)
      result = 31 * result + (appliedCoupon?.hashCode() ?: 0)
      result = 31 * result + (promocodeName?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActionCartFragmentToNavGraphQuickCheckout(from=$from, " +
        "referrer=$referrer, fromDetailed=$fromDetailed, productId=$productId, saleId=" +
        "$saleId, shopId=$shopId, bannerId=$bannerId, appliedCoupon=$appliedCoupon, " +
        "promocodeName=$promocodeName)"
  }

  private class ActionCartFragmentToNavGraphThankYou(
    private val receipt: OrderReceipt,
    private val informers: Array<OrderInformer>?,
    private val from: ThankYouFrom,
    private val settings: OrderSettingsMetaData?,
    private val appliedCoupon: String?,
    private val prepaymentInfo: PrepaymentInfo?
  ) : NavDirections {
    /**
     * Points to the action into the thank-you navigation graph.
     */
    override val actionId: Int = R.id.action_ActionCartFragment_to_navGraphThankYou

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The receipt is required, so this check throws when OrderReceipt is neither Parcelable
        // nor Serializable.
        when {
          Parcelable::class.java.isAssignableFrom(OrderReceipt::class.java) -> {
            result.putParcelable("receipt", this.receipt as Parcelable)
          }
          Serializable::class.java.isAssignableFrom(OrderReceipt::class.java) -> {
            result.putSerializable("receipt", this.receipt as Serializable)
          }
          else -> throw UnsupportedOperationException(OrderReceipt::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The array is stored directly as a Parcelable array, with no type check; a null informers
        // array is stored as a null entry.
        result.putParcelableArray("informers", this.informers)
        // Like cart in the checkout action, settings and prepaymentInfo have no else branch, so an
        // unsupported type leaves the key out without throwing.
        when {
          Parcelable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java) -> {
            result.putParcelable("settings", this.settings as Parcelable?)
          }
          Serializable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java) -> {
            result.putSerializable("settings", this.settings as Serializable?)
          }
        }
        when {
          Parcelable::class.java.isAssignableFrom(ThankYouFrom::class.java) -> {
            result.putParcelable("from", this.from as Parcelable)
          }
          Serializable::class.java.isAssignableFrom(ThankYouFrom::class.java) -> {
            result.putSerializable("from", this.from as Serializable)
          }
          else -> throw UnsupportedOperationException(ThankYouFrom::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The coupon string is stored even when null.
        result.putString("appliedCoupon", this.appliedCoupon)
        when {
          Parcelable::class.java.isAssignableFrom(PrepaymentInfo::class.java) -> {
            result.putParcelable("prepaymentInfo", this.prepaymentInfo as Parcelable?)
          }
          Serializable::class.java.isAssignableFrom(PrepaymentInfo::class.java) -> {
            result.putSerializable("prepaymentInfo", this.prepaymentInfo as Serializable?)
          }
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionCartFragmentToNavGraphThankYou

      if (receipt != other.receipt) return false
      // Arrays are compared element by element because == on arrays compares identity. Two null
      // arrays count as equal, and a null array is never equal to a non-null one.
      if (!informers.contentEquals(other.informers)) return false
      if (from != other.from) return false
      if (settings != other.settings) return false
      if (appliedCoupon != other.appliedCoupon) return false
      if (prepaymentInfo != other.prepaymentInfo) return false

      return true
    }

    override fun hashCode(): Int {
      var result = receipt.hashCode()
      // contentHashCode matches the element-wise equals above, so two actions with equal informer
      // contents get the same hash.
      result = 31 * result + (informers?.contentHashCode() ?: 0)
      result = 31 * result + from.hashCode()
      result = 31 * result + (settings?.hashCode() ?: 0)
      result = 31 * result + (appliedCoupon?.hashCode() ?: 0)
      result = 31 * result + (prepaymentInfo?.hashCode() ?: 0)
      return result
    }

    /**
     * contentToString prints the array elements, or "null" for a null array, instead of the
     * array's identity.
     */
    override fun toString(): String = "ActionCartFragmentToNavGraphThankYou(receipt=$receipt, " +
        "informers=${informers.contentToString()}, from=$from, settings=$settings, " +
        "appliedCoupon=$appliedCoupon, prepaymentInfo=$prepaymentInfo)"
  }
}
