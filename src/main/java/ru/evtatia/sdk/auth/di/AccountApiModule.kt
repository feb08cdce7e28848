/*
 * Builds the repository of each sign-in process from its API. The login, enrollment, migration and
 * password recovery repositories also receive the host app's parameters, the server-time
 * repository and a debug flag. These are passed through unchanged in the same order. The account
 * repository receives only its API. The module keeps no state, so each call builds a new instance.
 */
package ru.evtatia.sdk.auth.di

import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.account.AccountRepositoryImpl
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepositoryImpl
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.LoginRepositoryImpl
import ru.evtatia.sdk.auth.migration.MigrationApi
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.MigrationRepositoryImpl
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepositoryImpl
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository

/** The repositories of the sign-in processes, signed as the host app. */
internal class AccountApiModule {
    /**
     * Only the API is passed here: no client parameters, server time or debug flag.
     */
    fun accountRepository(accountApi: AccountApi): AccountRepository = AccountRepositoryImpl(accountApi)

    /**
     * The flag is passed as the fourth constructor argument, in the same position as the debugMode
     * flag of the other process repositories.
     */
    fun loginRepository(loginApi: LoginApi, clientAppParams: ClientAppParams, serverTimeRepository: ServerTimeRepository, debug: Boolean): LoginRepository =
        LoginRepositoryImpl(loginApi, clientAppParams, serverTimeRepository, debug)

    fun enrollmentRepository(enrollmentApi: EnrollmentApi, clientAppParams: ClientAppParams, serverTimeRepository: ServerTimeRepository, debugMode: Boolean): EnrollmentRepository =
        EnrollmentRepositoryImpl(enrollmentApi, clientAppParams, serverTimeRepository, debugMode)

    /**
     * Built the same way as the enrollment repository, from its own API.
     */
    fun migrationRepository(migrationApi: MigrationApi, clientAppParams: ClientAppParams, serverTimeRepository: ServerTimeRepository, debugMode: Boolean): MigrationRepository =
        MigrationRepositoryImpl(migrationApi, clientAppParams, serverTimeRepository, debugMode)

    /**
     * The same four arguments as the login, enrollment and migration repositories.
     */
    fun passwordRecoveryRepository(passwordRecoveryApi: PasswordRecoveryApi, clientAppParams: ClientAppParams, serverTimeRepository: ServerTimeRepository, debugMode: Boolean): PasswordRecoveryRepository =
        PasswordRecoveryRepositoryImpl(passwordRecoveryApi, clientAppParams, serverTimeRepository, debugMode)
}
