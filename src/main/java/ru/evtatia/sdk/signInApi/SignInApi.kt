/*
 * Suspending calls on a sign-in QR process, found by its id, to check, accept or decline it; only
 * check returns data.
 */
package ru.evtatia.sdk.signInApi

import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

interface SignInApi {

    suspend fun check(signinQrProcessId: String): SigninQrCheckResponse

    suspend fun accept(signinQrProcessId: String)

    suspend fun decline(signinQrProcessId: String)
}
