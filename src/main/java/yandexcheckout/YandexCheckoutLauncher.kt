package yandexcheckout

import android.content.Context
import android.content.Intent
import java.math.BigDecimal
import java.util.Currency
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType

/**
 * Opens the payment SDK's screens for the payment-type screen: the screen where the user picks a way
 * to pay and gives its data (its token comes back through Checkout.createTokenizationResult), and the
 * confirmation of a payment made with such a token. Built by the DI graph.
 */
class YandexCheckoutLauncher(
    private val context: Context,
    @Suppress("unused") preferenceStorage: PreferenceStorage
) {

    fun createTokenizeIntent(
        shopName: String,
        description: String,
        amount: BigDecimal,
        currency: Currency,
        customerId: String?
    ): Intent = Checkout.createEvtaTiaIntent(context, shopName, description, amount, currency, customerId)

    fun createConfirmationIntent(context: Context, confirmationUrl: String, paymentMethodType: PaymentMethodType): Intent =
        Checkout.createPaymentMethodIntent(context, confirmationUrl, paymentMethodType)
}
