/*
 * Request body for create-process, naming the client by its id.
 */
package ru.evtatia.sdk.auth.api.oauth.domain

internal data class CreateProcessRequestApi(val clientId: String)
