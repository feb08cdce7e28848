package ru.evtatia.sdk.signInApi

import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import ru.evtatia.sdk.signInApi.model.SigninQrCheckResponse

/** The sign-in API on the client of [HttpClientFactory]: each call posts to the path of its QR sign-in process. */
class SignInApiImpl(config: SignInSdkConfig) : SignInApi {

    private val client = HttpClientFactory.createHttpClient(config)

    override suspend fun check(signinQrProcessId: String): SigninQrCheckResponse =
        client.post { url { encodedPath = "/signin-qr/$signinQrProcessId/check" } }

    override suspend fun accept(signinQrProcessId: String) {
        client.post<HttpResponse> { url { encodedPath = "/signin-qr/$signinQrProcessId/accept" } }
    }

    override suspend fun decline(signinQrProcessId: String) {
        client.post<HttpResponse> { url { encodedPath = "/signin-qr/$signinQrProcessId/decline" } }
    }
}
