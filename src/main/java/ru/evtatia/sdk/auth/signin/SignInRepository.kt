/*
 * Declares three suspending operations on a QR sign-in process identified by its id, each wrapped
 * in a Result: check yields a SigninQrCheckResponse, while decline and accept yield Unit.
 */
package ru.evtatia.sdk.auth.signin

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

interface SignInRepository {

    suspend fun check(signinQrProcessId: String): Result<SigninQrCheckResponse>

    suspend fun decline(signinQrProcessId: String): Result<Unit>

    suspend fun accept(signinQrProcessId: String): Result<Unit>
}
