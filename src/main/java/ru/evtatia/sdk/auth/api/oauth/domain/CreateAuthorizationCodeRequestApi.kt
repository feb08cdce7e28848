/*
 * Request body for the authorization-code call, carrying the id from create-process.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

internal data class CreateAuthorizationCodeRequestApi(val processId: String)
