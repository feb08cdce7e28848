package ru.evtatia.sdk.signInApi.error

/** The base of the errors the sign-in API's answers are turned into (see HttpClientFactory). */
abstract class ApiException : Exception()
