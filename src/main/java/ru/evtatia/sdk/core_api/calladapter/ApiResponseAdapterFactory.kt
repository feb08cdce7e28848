/*
 * Retrofit call-adapter factory that handles only methods returning ApiResponse and builds an
 * ApiResponseResultCallAdapter from that type's three type arguments. Any other return type gets
 * null, so Retrofit moves on to the next registered factory.
 */
package ru.evtatia.sdk.core_api.calladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import retrofit2.CallAdapter
import retrofit2.Retrofit

import ru.evtatia.sdk.core_api.ApiErrorBodyResponse
import ru.evtatia.sdk.core_api.ApiResponse

object ApiResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != ApiResponse::class.java) {
            return null
        }
        // A raw ApiResponse with no type arguments fails here with IllegalStateException.
        check(returnType is ParameterizedType) { "Return type must be a parameterized type." }

        // The first type argument becomes the success type, and the second and third become the
        // technical and rule-violation error types. Only raw classes are passed on, so generics
        // nested inside these arguments are dropped.
        val errorBodyType = getParameterUpperBound(0, returnType)

        val technicalErrorType = getRawType(getParameterUpperBound(1, returnType))
        val ruleViolationErrorType = getRawType(getParameterUpperBound(2, returnType))
        val successType = getRawType(errorBodyType)

        return ApiResponseResultCallAdapter<Any, ApiErrorBodyResponse>(
            type = ResponseBody::class.java,
            successType = successType,
            technicalErrorType = technicalErrorType,
            ruleViolationErrorType = ruleViolationErrorType
        )
    }
}
