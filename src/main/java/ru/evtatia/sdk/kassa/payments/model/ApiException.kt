package ru.evtatia.sdk.kassa.payments.model

import ru.evtatia.sdk.kassa.payments.api.model.ErrorResponse

/** The payment API answered with an error. */
class ApiException(val httpCode: Int, val error: ErrorResponse?) :
    Exception(error?.description ?: "payment API error $httpCode")
