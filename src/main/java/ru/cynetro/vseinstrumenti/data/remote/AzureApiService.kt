/*
 * Retrofit contract that PUTs an installation for one device id under a notification hub path,
 * with the api-version fixed in the query and the reply body ignored as Void.
 */
package ru.cynetro.vseinstrumenti.data.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

import ru.cynetro.vseinstrumenti.data.remote.request.AzureRegisterRequest

interface AzureApiService {

    @PUT("{notificationHub}/installations/{id}?api-version=2015-01")
    fun installation(
        @Path("notificationHub")
        notificationHub: String,
        @Path("id")
        deviceId: String,
        @Body
        installation: AzureRegisterRequest
    ): Call<Void>
}
