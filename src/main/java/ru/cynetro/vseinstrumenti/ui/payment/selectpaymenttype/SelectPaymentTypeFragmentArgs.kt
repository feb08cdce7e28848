/*
 * Carries the single required argument, paymentButton, to the payment type screen and converts it
 * to and from a Bundle under the key "paymentButton". toBundle stores it as Parcelable if
 * PaymentButton implements that interface, and as Serializable otherwise. fromBundle throws
 * IllegalArgumentException when the key is missing or its value is null. Both directions throw
 * UnsupportedOperationException if PaymentButton implements neither interface.
 */
package ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.cynetro.vseinstrumenti.data.model.PaymentButton

data class SelectPaymentTypeFragmentArgs(
    val paymentButton: PaymentButton
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(PaymentButton::class.java)) {
            result.putParcelable("paymentButton", this.paymentButton as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentButton::class.java)) {
            result.putSerializable("paymentButton", this.paymentButton as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentButton::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectPaymentTypeFragmentArgs {
            // Sets the class loader so the app's own PaymentButton class can be restored from the
            // bundle.
            bundle.classLoader = SelectPaymentTypeFragmentArgs::class.java.classLoader
            val __paymentButton : PaymentButton?
            if (bundle.containsKey("paymentButton")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentButton::class.java) || Serializable::class.java.isAssignableFrom(PaymentButton::class.java)) {
                    // get returns whatever was stored, whether parcelable or serializable, and it
                    // is cast back to PaymentButton.
                    __paymentButton = bundle.get("paymentButton") as PaymentButton?
                    if (__paymentButton == null) {
                        throw IllegalArgumentException("Argument \"paymentButton\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PaymentButton::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentButton\" is missing and does not have an android:defaultValue")
            }
            return SelectPaymentTypeFragmentArgs(__paymentButton)
        }
    }
}
