/*
 * Builds the authenticator v1 Retrofit service over the caller's OkHttp client; Retrofit tries
 * EnumJecksonRetrofitConverterFactory before the Jackson converter because it is added first.
 */
package ru.evtatia.sdk.two_fa.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import ru.evtatia.sdk.core_api.EnumJecksonRetrofitConverterFactory
import ru.evtatia.sdk.core_api.Serializer
import ru.evtatia.sdk.core_api.calladapter.ApiResponseAdapterFactory

/**
 * Pass host without a trailing slash, since the path appended to it ends in the slash Retrofit
 * requires of a base URL.
 */
internal fun create2faApi(
    host: String,
    httpClient: OkHttpClient
): AuthenticatorService = Retrofit.Builder()
    .baseUrl("$host/api/authenticator/v1/")
    .client(httpClient)
    .addConverterFactory(EnumJecksonRetrofitConverterFactory())
    .addConverterFactory(JacksonConverterFactory.create(Serializer.getJacksonObjectMapper()))
    .addCallAdapterFactory(ApiResponseAdapterFactory)
    .build()
    .create(AuthenticatorService::class.java)
