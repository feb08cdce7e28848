/*
 * Builds one API client and every repository the SDK's screens share, all from the given config.
 * The repositories reached through `AccountApiModule` (other than the account repository) are
 * given client params, the server time repository and the debug flag for signing. Profile
 * repositories get the config's access token instead. Properties are set up once per instance, in
 * declaration order.
 */
package ru.evtatia.sdk.auth.entry

import android.content.Context
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.core.CoreApiRepositoryImpl
import ru.evtatia.sdk.auth.createApiClient
import ru.evtatia.sdk.auth.di.AccountApiModule
import ru.evtatia.sdk.auth.di.AccountApiModule_AccountRepositoryFactory
import ru.evtatia.sdk.auth.di.AccountApiModule_EnrollmentRepositoryFactory
import ru.evtatia.sdk.auth.di.AccountApiModule_LoginRepositoryFactory
import ru.evtatia.sdk.auth.di.AccountApiModule_MigrationRepositoryFactory
import ru.evtatia.sdk.auth.di.AccountApiModule_PasswordRecoveryRepositoryFactory
import ru.evtatia.sdk.auth.di.ProfileApiModule
import ru.evtatia.sdk.auth.di.ProfileApiModule_ChangeEmailRepositoryFactory
import ru.evtatia.sdk.auth.di.ProfileApiModule_ChangePasswordRepositoryFactory
import ru.evtatia.sdk.auth.di.ProfileApiModule_ChangePhoneRepositoryFactory
import ru.evtatia.sdk.auth.di.ProfileApiModule_SocialAccountRepositoryImplFactory
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepositoryImpl
import ru.evtatia.sdk.auth.useHost
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.tmx.TmxProfiler

/** What the screens of one run of the SDK share: its config, the service's repositories and the router. */
internal class AuthDependencies(
    val context: Context,
    val config: Config,
    val router: Router,
    val processMapper: ProcessMapper,
    val resourceMapper: ResourceMapper,
    val analyticsLogger: AnalyticsLogger = AnalyticsLogger.None
) {
    /**
     * This block comes before the property initializers below, and Kotlin runs them in textual
     * order. So the host is set, and the router gets its process mapper, before the API client is
     * created.
     */
    init {
        useHost(config.host)
        router.processMapper = processMapper
    }

    /**
     * This single client supplies the separate API interfaces that every repository below is built
     * on.
     */
    private val api = createApiClient(context, isDebugMode = config.isDebugMode)
    private val clientAppParams = ClientAppParams(config.clientId)
    /**
     * Public so screens can pass it on (`EmailEnterFragment` gives it to its interactor). It is
     * also the server time source behind the signed repositories below.
     */
    val serverTimeRepository = ServerTimeRepositoryImpl(CoreApiRepositoryImpl(api.coreApi))
    private val accountApiModule = AccountApiModule()
    private val profileApiModule = ProfileApiModule()
    /**
     * A missing access token becomes an empty string, so the profile repositories always receive a
     * non-null token.
     */
    private val accessToken = config.accessToken.orEmpty()

    /**
     * Unlike the other account-service repositories, this one gets only its API and no signing
     * inputs.
     */
    val accountRepository = AccountApiModule_AccountRepositoryFactory.accountRepository(accountApiModule, api.accountApi)
    val loginRepository = AccountApiModule_LoginRepositoryFactory.loginRepository(
        accountApiModule, api.loginApi, clientAppParams, serverTimeRepository, config.isDebugMode
    )
    /**
     * The same `clientAppParams`, `serverTimeRepository` and debug flag are shared by this and the
     * login, migration and password recovery repositories.
     */
    val enrollmentRepository = AccountApiModule_EnrollmentRepositoryFactory.enrollmentRepository(
        accountApiModule, api.enrollmentApi, clientAppParams, serverTimeRepository, config.isDebugMode
    )
    val migrationRepository = AccountApiModule_MigrationRepositoryFactory.migrationRepository(
        accountApiModule, api.migrationApi, clientAppParams, serverTimeRepository, config.isDebugMode
    )
    val passwordRecoveryRepository = AccountApiModule_PasswordRecoveryRepositoryFactory.passwordRecoveryRepository(
        accountApiModule, api.passwordRecoveryApi, clientAppParams, serverTimeRepository, config.isDebugMode
    )
    /**
     * All four profile repositories share the one `accessToken` read when this object was built.
     */
    val emailChangeRepository = ProfileApiModule_ChangeEmailRepositoryFactory.changeEmailRepository(profileApiModule, api.emailChangeApi, accessToken)
    val phoneChangeRepository = ProfileApiModule_ChangePhoneRepositoryFactory.changePhoneRepository(profileApiModule, api.phoneChangeApi, accessToken)
    val passwordChangeRepository = ProfileApiModule_ChangePasswordRepositoryFactory.changePasswordRepository(profileApiModule, api.passwordChangeApi, accessToken)
    val socialAccountRepository = ProfileApiModule_SocialAccountRepositoryImplFactory.socialAccountRepositoryImpl(profileApiModule, api.socialAccountApi, accessToken)

    /**
     * A single `ResultData` per instance, shared by whatever screens hold these dependencies.
     */
    val resultData = ResultData()
    /**
     * The profiler is created from the context only on first access, not when the dependencies are
     * built.
     */
    val tmxProfiler: TmxProfiler by lazy { TmxProfiler.create(context) }
}
