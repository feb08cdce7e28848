/*
 * Declares the two Retrofit POST calls of the authorization-code flow: one opens a process for a
 * client, the other asks a code for that process. Each takes the full Authorization header value
 * and returns an unexecuted Call.
 */
package ru.evtatia.sdk.auth.api.oauth

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateAuthorizationCodeResponseApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessRequestApi
import ru.evtatia.sdk.auth.api.oauth.domain.CreateProcessResponseApi

internal interface OauthV2Api {

    @POST("create-process")
    fun createProcess(@Header("Authorization") token: String, @Body request: CreateProcessRequestApi): Call<CreateProcessResponseApi>

    /**
     * The process id sent here is the one returned by a prior create-process call.
     */
    @POST("authorization-code")
    fun authorizationCode(@Header("Authorization") token: String, @Body request: CreateAuthorizationCodeRequestApi): Call<CreateAuthorizationCodeResponseApi>

}
