package ru.evtatia.sdk.signInApi.error

/** The user's token was not accepted (HTTP 401). */
class InvalidTokenException : ApiException()
