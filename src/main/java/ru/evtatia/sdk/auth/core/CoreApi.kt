/*
 * Reads the service's clock with a GET on unix-time and wraps the answer as a Result through the
 * repository.
 */
package ru.evtatia.sdk.auth.core

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.execute
import ru.evtatia.sdk.auth.parseResponse

/** The service's clock: seconds since the epoch. */
data class UnixTime(@SerializedName("value") val value: Long)

/** Calls that need no process. */
internal interface CoreApi {
    @GET("unix-time")
    suspend fun unixTime(): Response<UnixTime>
}

interface CoreApiRepository {
    suspend fun getUnixTime(): Result<UnixTime>
}

internal class CoreApiRepositoryImpl(private val api: CoreApi) : CoreApiRepository {
    /**
     * The response is turned into a Result by parseResponse inside execute.
     */
    override suspend fun getUnixTime(): Result<UnixTime> = execute { api.unixTime().parseResponse() }
}
