package ru.evtatia.sdk.signInApi.error

/** The user may not do this (HTTP 403). */
class PermissionErrorException : ApiException()
