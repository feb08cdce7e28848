package ru.evtatia.sdk.core_api.calladapter

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ApiResponse
import ru.evtatia.sdk.core_api.Serializer

/**
 * Runs the call and reads its body: a 2xx body as [successType], a 5xx body as
 * [technicalErrorType], any other error body as [ruleViolationErrorType]. A failed connection
 * throws its IOException.
 */
class ApiResponseResultCallAdapter<T : Any, E : ApiErrorBodyResponse>(
    private val type: Type,
    private val successType: Class<*>,
    private val technicalErrorType: Class<*>,
    private val ruleViolationErrorType: Class<*>
) : CallAdapter<ResponseBody, ApiResponse<T, E, E>> {

    override fun responseType(): Type = type

    @Suppress("UNCHECKED_CAST")
    override fun adapt(call: Call<ResponseBody>): ApiResponse<T, E, E> {
        val response = call.execute()
        val mapper = Serializer.getJacksonObjectMapper()
        return if (response.isSuccessful) {
            ApiResponse.Success(mapper.readValue(response.body()?.string() ?: "{}", successType) as T)
        } else {
            val body = response.errorBody()?.string() ?: "{}"
            if (response.code() >= 500) {
                ApiResponse.TechnicalError(mapper.readValue(body, technicalErrorType) as E)
            } else {
                ApiResponse.RuleViolationError(mapper.readValue(body, ruleViolationErrorType) as E)
            }
        }
    }
}
