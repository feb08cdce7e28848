/*
 * Builds the navigation action that leads from quick checkout to the thank-you graph, carrying the
 * order receipt, optional informers, settings, coupon and prepayment info. Callers use
 * actionToThankYou in the companion, which returns a private NavDirections implementation; the
 * Navigation component then reads actionId and arguments from it. The arguments bundle is rebuilt
 * on every read, and each object value is written as Parcelable or Serializable according to a
 * run-time interface check on its type.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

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
 * The private constructor blocks instantiation, so the class serves only as a holder for the
 * companion factory.
 */
abstract class QuickCheckoutFragmentDirections private constructor() {
    private data class ActionQuickCheckoutFragmentToNavGraphThankYou(
        val receipt: OrderReceipt,
        val informers: Array<OrderInformer>?,
        val from: ThankYouFrom,
        val settings: OrderSettingsMetaData?,
        val appliedCoupon: String?,
        val prepaymentInfo: PrepaymentInfo?
    ) : NavDirections {
        override val actionId: Int = R.id.action_quick_checkout_fragment_to_nav_graph_thank_you

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
            get() {
                val result = Bundle()
                // receipt and from are required, so a type implementing neither interface throws
                // here instead of yielding an incomplete bundle.
                if (Parcelable::class.java.isAssignableFrom(OrderReceipt::class.java)) {
                    result.putParcelable("receipt", this.receipt as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OrderReceipt::class.java)) {
                    result.putSerializable("receipt", this.receipt as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(OrderReceipt::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // This unchecked cast relabels the array as Array<Parcelable>?; a null informers
                // array is stored as null under its key.
                result.putParcelableArray("informers", this.informers as Array<Parcelable>?)
                // For the nullable settings and prepaymentInfo, a type implementing neither
                // interface is skipped without throwing, so the key is then absent from the
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java)) {
                    result.putParcelable("settings", this.settings as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(OrderSettingsMetaData::class.java)) {
                    result.putSerializable("settings", this.settings as java.io.Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(ThankYouFrom::class.java)) {
                    result.putParcelable("from", this.from as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ThankYouFrom::class.java)) {
                    result.putSerializable("from", this.from as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(ThankYouFrom::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("appliedCoupon", this.appliedCoupon)
                if (Parcelable::class.java.isAssignableFrom(PrepaymentInfo::class.java)) {
                    result.putParcelable("prepaymentInfo", this.prepaymentInfo as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(PrepaymentInfo::class.java)) {
                    result.putSerializable("prepaymentInfo", this.prepaymentInfo as
                            java.io.Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Each call creates a new action object whose arguments bundle reflects exactly the values
         * passed here.
         */
        fun actionToThankYou(
            receipt: OrderReceipt,
            informers: Array<OrderInformer>?,
            from: ThankYouFrom,
            settings: OrderSettingsMetaData?,
            appliedCoupon: String?,
            prepaymentInfo: PrepaymentInfo?
        ): NavDirections = ActionQuickCheckoutFragmentToNavGraphThankYou(receipt, informers, from,
                settings, appliedCoupon, prepaymentInfo)
    }
}
