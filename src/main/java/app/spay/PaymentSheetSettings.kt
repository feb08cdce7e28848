package app.spay

/**
 * The SDK's settings of its start (what the merchant set up): whether a touch outside the sheet closes it, and whether
 * the payment's result gets a screen of its own (ResultViewNeededLambda; null: not set).
 */
data class InitConfig(val enableOutsideTouchCancelling: Boolean, val resultViewNeeded: Boolean? = null)

/** The feature that holds the SDK's start settings; reading them before they are set is [SdkNotInitializedError]. */
class InitConfigFeature(val initConfig: InitConfig?) : Feature

/** The SDK's start settings were read before the SDK was set up. */
object SdkNotInitializedError : IllegalStateException("SDK is not initialized")

/** Whether paying with a card bound to the merchant is on (null until the server's settings came). */
class BindingSettingsHolder {
    var settings: BindingSettings? = null
}

/** The server's settings of card binding. */
data class BindingSettings(val enabled: Boolean)

/** The SDK's configuration as the DI graph hands it on. */
interface AppConfig

/** Gives the order id a payment's end is reported with (PaymentResult.Cancel, PaymentResult.Success). */
fun interface ResultInfoProvider {
    fun get(): String?
}
