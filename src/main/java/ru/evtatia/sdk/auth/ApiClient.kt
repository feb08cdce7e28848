/*
 * ApiClient wraps one Retrofit, and each API interface is created from it on first access, then
 * reused. createApiClient builds that Retrofit from one of two base URLs: the given one, or
 * accountApiUrl() when none is passed. It also uses the HTTP client from createHttpClient and a
 * Gson converter, so every API reads and writes JSON through Gson. oauthV2Api alone derives a new
 * Retrofit from the same one. It keeps the base URL and HTTP client but swaps Gson for a Jackson
 * mapper that can read LocalDateTime.
 */
package ru.evtatia.sdk.auth

import android.content.Context
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.module.SimpleModule
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi
import ru.evtatia.sdk.auth.api.oauth.OauthV2Api
import ru.evtatia.sdk.auth.core.CoreApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.migration.MigrationApi
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi
import ru.evtatia.sdk.auth.sessionTicket.SessionTicketApi
import ru.evtatia.sdk.auth.webAuthorization.WebAuthorizationApi
import ru.evtatia.sdk.core_api.Serializer

/** The account service's APIs on one HTTP client. */
internal class ApiClient(private val retrofit: Retrofit) {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still create a single
     * instance per interface.
     */
    val coreApi: CoreApi by lazy { retrofit.create(CoreApi::class.java) }
    val sessionTicketApi: SessionTicketApi by lazy { retrofit.create(SessionTicketApi::class.java) }
    val webAuthorizationApi: WebAuthorizationApi by lazy { retrofit.create(WebAuthorizationApi::class.java) }
    val loginApi: LoginApi by lazy { retrofit.create(LoginApi::class.java) }
    val enrollmentApi: EnrollmentApi by lazy { retrofit.create(EnrollmentApi::class.java) }
    val migrationApi: MigrationApi by lazy { retrofit.create(MigrationApi::class.java) }
    val passwordRecoveryApi: PasswordRecoveryApi by lazy { retrofit.create(PasswordRecoveryApi::class.java) }
    val accountApi: AccountApi by lazy { retrofit.create(AccountApi::class.java) }
    val emailChangeApi: EmailChangeApi by lazy { retrofit.create(EmailChangeApi::class.java) }
    val phoneChangeApi: PhoneChangeApi by lazy { retrofit.create(PhoneChangeApi::class.java) }
    val passwordChangeApi: PasswordChangeApi by lazy { retrofit.create(PasswordChangeApi::class.java) }
    val socialAccountApi: SocialAccountApi by lazy { retrofit.create(SocialAccountApi::class.java) }

    /** The OAuth API's models are Jackson's (JsonProperty names, the service's local times). */
    val oauthV2Api: OauthV2Api by lazy {
        // Reads a JSON string with LocalDateTime.parse, which accepts only the ISO local form such
        // as yyyy-MM-ddTHH:mm:ss. A value carrying an offset or zone throws
        // DateTimeParseException, and the call fails.
        val times = SimpleModule().addDeserializer(LocalDateTime::class.java, object : JsonDeserializer<LocalDateTime>() {
            override fun deserialize(parser: JsonParser, context: DeserializationContext): LocalDateTime = LocalDateTime.parse(parser.text)
        })
        // Retrofit asks its converter factories in order, and Gson claims any type, so Gson must
        // be cleared before Jackson is added. The shared mapper is copied so that registering the
        // time module leaves the shared instance unchanged.
        retrofit.newBuilder().apply { converterFactories().clear() }
            .addConverterFactory(JacksonConverterFactory.create(Serializer.getJacksonObjectMapper().copy().registerModule(times)))
            .build().create(OauthV2Api::class.java)
    }
}

/** The APIs at [baseUrl], or at the account service of [getBaseHost]. */
internal fun createApiClient(
    context: Context,
    baseUrl: String? = null,
    isDebugMode: Boolean,
    applicationUserAgent: String? = null
): ApiClient = ApiClient(
    Retrofit.Builder()
        .baseUrl(baseUrl ?: accountApiUrl())
        .client(createHttpClient(context, applicationUserAgent, isDebugMode))
        .addConverterFactory(GsonConverterFactory.create(getGson()))
        .build()
)
