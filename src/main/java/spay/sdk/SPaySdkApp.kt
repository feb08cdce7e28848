package spay.sdk

import app.spay.SdkComponent
import app.spay.SdkHolder

/** The SDK inside the merchant's process: the session store of the payment under way. */
class SPaySdkApp private constructor() {
    val sdkComponent: SdkComponent?
        get() = SdkHolder.sdkSession

    companion object {
        @JvmStatic
        val instance = SPaySdkApp()
    }
}
