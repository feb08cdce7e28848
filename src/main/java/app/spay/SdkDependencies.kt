package app.spay

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import okhttp3.OkHttpClient
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * What the SDK's screens take from SdkHolder.appComponent (read by them as SdkHolder.sdkComponent,
 * .component, .sdkRh, .dependencies) for the payment under way: its session store, the screen state
 * and the one EventChannel of the session (EffectHandler), which turns the effects of the SDK's
 * calls and screens into that state, and the SDK's server calls (Retrofit at ApiEndpoints.baseUrl()).
 * SPaySdk.pay sets it. Not the DI graph of AppComponent.java (another program's).
 */
class SdkDependencies(val context: Context, val session: OrderScreenViewModel) {
    val analytics = AnalyticsTracker()
    val stateHolder = ViewModelStateHolder()
    val effectHandler = EffectHandler(stateHolder, session, analytics)

    /** The session's features: the bonus points (S_BONUSES_PAYMENT), off until the payment's method turns them on. */
    val paymentContext = PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT to ConditionEvaluator()))

    /** Builds the view models of the SDK's screens for this session (their injectDependencies take it). */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ScenarioUtils::class.java -> ScenarioUtils(analytics, session, stateHolder, effectHandler, paymentContext)
            PaymentViewModel3::class.java -> createPaymentViewModel3()
            FraudMonReviewViewModel::class.java -> FraudMonReviewViewModel(analytics, session, object : UserIdRepository {}, effectHandler, stateHolder)
            OtpViewModel::class.java -> OtpViewModel(session, stateHolder, ConfirmOtpCodeUseCase(otpApi, effectHandler))
            SpayBonusViewModel::class.java -> SpayBonusViewModel(session, otpApi, effectHandler, stateHolder.state)
            else -> throw IllegalArgumentException("No view model $modelClass in the SDK")
        } as T
    }

    internal val paymentApi: PaymentApi by lazy {
        val holder = PaymentFlowHolder(PlatformSslConfig(), OkHttpClient.Builder(), GsonConverterFactory.create())
        holder.paymentFlowSPayApi = RetrofitFactory { OkHttpClient() }.get()!!.create(PaymentFlowSPayApi::class.java)
        PaymentApiRepository(holder, paymentContext)
    }

    internal val otpApi: OtpApiImpl by lazy { OtpApiImpl(paymentApi) }

    /** Signs the session in at the server with the bank's code, reporting to this session's EffectHandler. */
    val sdkAuthUseCase: GetSdkAuthUseCase by lazy {
        GetSdkAuthUseCase(otpApi, effectHandler, object : ResourceProvider {}, PaymentSessionState(SpayPreferences(context), analytics))
    }

    /** The card-binding calls, reporting to this session's EffectHandler. */
    val bindingRepository: BindingRepository by lazy { BindingRepository(otpApi, effectHandler) }

    /** The platform's own trust (no pinning: the pinned hosts of CertificatePinner2 are hidden). */
    private class PlatformSslConfig : SslConfig {
        private val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()

        override fun getTrustManager(): X509TrustManager = trust
        override fun getSslContext(): SSLContext = SSLContext.getInstance("TLS").apply { init(null, arrayOf(trust), null) }
        override fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    }
}
