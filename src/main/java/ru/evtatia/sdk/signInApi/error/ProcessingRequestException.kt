package ru.evtatia.sdk.signInApi.error

/** The service is still working on the request: ask again after [retryAfter] (HTTP 202). */
class ProcessingRequestException(val retryAfter: Long) : ApiException()
