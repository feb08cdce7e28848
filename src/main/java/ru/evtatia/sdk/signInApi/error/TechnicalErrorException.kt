/*
 * ApiException subclass carrying a free-text description of the failure.
 */
package ru.evtatia.sdk.signInApi.error

class TechnicalErrorException(
    val description: String
) : ApiException()
