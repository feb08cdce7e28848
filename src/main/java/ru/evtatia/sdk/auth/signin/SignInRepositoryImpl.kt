/*
 * Implements SignInRepository by passing each process id straight to SignInApi inside execute. How
 * a failed API call becomes a Result is therefore decided by execute.
 */
package ru.evtatia.sdk.auth.signin

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.signInApi.SignInApi
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

class SignInRepositoryImpl(
    private val api: SignInApi
) : SignInRepository {

    override suspend fun check(signinQrProcessId: String): Result<SigninQrCheckResponse> =
        execute { Result.Success(api.check(signinQrProcessId)) }

    override suspend fun decline(signinQrProcessId: String): Result<Unit> =
        execute {
            // The API return value is discarded, and success is reported as Unit only when this
            // call returns instead of throwing.
            api.decline(signinQrProcessId)
            Result.Success(Unit)
        }

    override suspend fun accept(signinQrProcessId: String): Result<Unit> =
        execute {
            api.accept(signinQrProcessId)
            Result.Success(Unit)
        }
}
