package spay.sdk

import android.app.Activity
import android.content.Intent
import app.spay.FirstConditionEvent
import app.spay.OrderScreenViewModel
import app.spay.PaymentCallbackHolder
import app.spay.PaymentMethod
import app.spay.SdkDependencies
import app.spay.SdkHolder
import kotlinx.coroutines.MainScope
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.PayStrategy

/**
 * The SDK's public entry. pay() opens a payment session for the merchant's order (the session store
 * that the SDK's screens read) with the method's strategy and features, keeps the merchant's callback and opens the SDK's screen,
 * RedirectActivity.
 */
class SPaySdk {

    fun pay(method: SPayMethod, request: SPaymentRequest) {
        val session = OrderScreenViewModel(MainScope())
        session.merchantData = MerchantData(
            authorization = "", // the request carries no key of the merchant
            merchantLogin = request.merchantLogin,
            orderId = request.orderId,
            appPackage = request.context.packageName,
            phoneNumber = request.phoneNumber.ifEmpty { null },
        )
        SdkHolder.sdkSession = session
        val dependencies = SdkDependencies(request.context.applicationContext, session)
        SdkHolder.appComponent = dependencies
        if (method is SPayMethod.WithBonuses) {
            // paying with bonuses: the order screen loads the user's points (CombineBonusesLambda), the feature on
            session.payStrategyState.value = PayStrategy.PayWithBonuses
            dependencies.paymentContext.features[PaymentMethod.S_BONUSES_PAYMENT]?.handleEvent(FirstConditionEvent.instance)
        }
        PaymentCallbackHolder.callback = request.callback
        val intent = Intent(request.context, RedirectActivity::class.java)
            .putExtra(EXTRA_METHOD, method.javaClass.simpleName)
            .putExtra(EXTRA_AMOUNT, request.amount)
            .putExtra(EXTRA_DESCRIPTION, request.description)
        if (request.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        request.context.startActivity(intent)
    }

    companion object {
        const val EXTRA_METHOD = "spay.sdk.METHOD"
        const val EXTRA_AMOUNT = "spay.sdk.AMOUNT"
        const val EXTRA_DESCRIPTION = "spay.sdk.DESCRIPTION"
    }
}
