package ru.evtatia.sdk.kassa.payments

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import java.math.BigDecimal
import java.util.Currency
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationActivity
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity

/**
 * The SDK's entry for the shop's app. Both screens answer [Activity.RESULT_OK] when done and
 * [Activity.RESULT_FIRST_USER] when the user closes them.
 */
object Checkout {

    /**
     * The screen where the user chooses a way to pay the [amount] and gives its data; its result
     * is read by [createTokenizationResult].
     */
    @JvmStatic
    fun createEvtaTiaIntent(
        context: Context,
        shopName: String,
        description: String,
        amount: BigDecimal,
        currency: Currency,
        customerId: String?
    ): Intent = Intent(context, CheckoutActivity::class.java)
        .putExtra(CheckoutActivity.EXTRA_PAYMENT_PARAMETERS, PaymentParameters(amount, currency, shopName, description, customerId))

    /** The screen where the user confirms a payment at [confirmationUrl] made with a token of this type. */
    @JvmStatic
    fun createPaymentMethodIntent(context: Context, confirmationUrl: String, paymentMethodType: PaymentMethodType): Intent =
        Intent(context, ConfirmationActivity::class.java)
            .putExtra(ConfirmationActivity.EXTRA_CONFIRMATION_URL, confirmationUrl)
            .putExtra(ConfirmationActivity.EXTRA_PAYMENT_METHOD_TYPE, paymentMethodType)

    /** The token from the result of the [createEvtaTiaIntent] screen. */
    @JvmStatic
    fun createTokenizationResult(data: Intent): TokenizationResult =
        requireNotNull(IntentCompat.getParcelableExtra(data, EXTRA_TOKENIZATION_RESULT, TokenizationResult::class.java)) {
            "the intent holds no tokenization result"
        }

    internal const val EXTRA_TOKENIZATION_RESULT = "ru.evtatia.sdk.kassa.payments.extra.TOKENIZATION_RESULT"
}
