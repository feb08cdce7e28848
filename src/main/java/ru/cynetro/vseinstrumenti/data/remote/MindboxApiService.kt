/*
 * Retrofit contract for push endpoints, where registration has two forms for the same URL and
 * click reports send a JSON body with the endpoint id as a query.
 */
package ru.cynetro.vseinstrumenti.data.remote

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

import ru.cynetro.vseinstrumenti.data.remote.request.MindboxPushClickRequest
import ru.cynetro.vseinstrumenti.data.remote.response.MindboxPushRegisterResponse

interface MindboxApiService {

    @POST("mobile-push/register")
    fun register(@Query("endpointId") endpoint: String): io.reactivex.Observable<MindboxPushRegisterResponse>

    /**
     * Same request as register, returned as a Call that can run blocking with execute instead of
     * through an RxJava Observable.
     */
    @POST("mobile-push/register")
    fun registerSync(@Query("endpointId") endpoint: String): Call<MindboxPushRegisterResponse>

    @POST("mobile-push/click")
    fun mobilePushClick(@Query("endpointId") endpointId: String, @Body clickRequest: MindboxPushClickRequest): Call<Void>
}
