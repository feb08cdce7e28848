/*
 * Builds one shared AppTokenComponent under a lock on the companion object, then takes a token
 * repository and a value fetcher from its providers. The component is built only when both
 * SPaySdkApp's sdkComponent and SdkHolder.dependencies are non-null.
 */
package app.spay

import android.content.Context
import spay.sdk.SPaySdkApp

class AppTokenProvider(context: Context) {
    lateinit var tokenRepository: TokenRepository
    lateinit var getAppTokenUseCase: ValueFetcher

    init {
        synchronized(Companion) {
            if (component == null) {
                val sdkComponent = SPaySdkApp.instance.sdkComponent
                if (sdkComponent != null) {
                    val dependencies = SdkHolder.dependencies
                    if (dependencies != null) {
                        component = AppTokenComponent(sdkComponent, dependencies, context)
                    }
                }
            }
            // Precondition: if no component exists and either source above was null, this throws
            // NullPointerException and both lateinit fields stay unset.
            val appTokenComponent = component!!

            tokenRepository = appTokenComponent.tokenRepositoryProvider.get()
            getAppTokenUseCase = appTokenComponent.getAppTokenUseCaseProvider.get()
        }
    }

    /**
     * True when the fetcher returns any non-null value; the value itself is discarded.
     */
    suspend fun getAppToken(): Boolean = getAppTokenUseCase.fetchValue() != null

    companion object {
        /**
         * Volatile so a component assigned inside the lock is visible to other threads.
         */
        @Volatile
        @JvmField
        var component: AppTokenComponent? = null
    }
}
