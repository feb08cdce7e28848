/*
 * Builds the navigation action from checkout to the thank-you graph: the companion factory wraps
 * the six values in a private NavDirections, and the Navigation component reads its actionId and
 * then its arguments Bundle when the action is navigated. Each value is written under its own key,
 * and how it is stored is picked at runtime by checking whether its class is Parcelable or
 * Serializable.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.OrderSettingsMetaData
import ru.cynetro.vseinstrumenti.data.model.PrepaymentInfo
import ru.cynetro.vseinstrumenti.data.remote.response.OrderReceipt
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFrom

/**
 * The private constructor leaves the companion factory as the only entry point; no instance of
 * this outer class is ever created.
 */
class CheckoutDirections private constructor() {
    private data class ActionCheckoutFragmentToNavGraphThankYou(
        val receipt: OrderReceipt,
        val informers: Array<OrderInformer>?,
        val from: ThankYouFrom,
        val settings: OrderSettingsMetaData?,
        val appliedCoupon: String?,
        val prepaymentInfo: PrepaymentInfo?
    ) : NavDirections {
        override val actionId: Int = R.id.action_checkoutFragment_to_nav_graph_thankYou

        override val arguments: Bundle
            /**
             * The compiler sees these casts as impossible because the classes are fixed, so the
             * warning is suppressed. The isAssignableFrom checks decide at runtime which cast
             * actually runs, and Parcelable is tried before Serializable.
             */
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(OrderReceipt::class.java)) {
                    result.putParcelable("receipt", this.receipt as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderReceipt::class.java)) {
                    result.putSerializable("receipt", this.receipt as Serializable)
                } else {
                    // receipt and from are non-null, so a class that fits neither interface is
                    // treated as an error rather than skipped.
                    throw UnsupportedOperationException(OrderReceipt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("informers", this.informers)
                // The nullable settings and prepaymentInfo have no else branch. If the class fits
                // neither interface, the key is simply not written. A null value is stored as null
                // under its key.
                if (Parcelable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java)) {
                    result.putParcelable("settings", this.settings as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java)) {
                    result.putSerializable("settings", this.settings as Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(ThankYouFrom::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ThankYouFrom::class.java)) {
                    result.putSerializable("from", this.from as Serializable)
                } else {
                    throw UnsupportedOperationException(ThankYouFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("appliedCoupon", this.appliedCoupon)
                if (Parcelable::class.java.isAssignableFrom(PrepaymentInfo::class.java)) {
                    result.putParcelable("prepaymentInfo", this.prepaymentInfo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PrepaymentInfo::class.java)) {
                    result.putSerializable("prepaymentInfo", this.prepaymentInfo as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionToThankYou(
            receipt: OrderReceipt,
            informers: Array<OrderInformer>?,
            from: ThankYouFrom,
            settings: OrderSettingsMetaData?,
            appliedCoupon: String?,
            prepaymentInfo: PrepaymentInfo?
        ): NavDirections = ActionCheckoutFragmentToNavGraphThankYou(receipt, informers, from, settings, appliedCoupon, prepaymentInfo)
    }
}
