/*
 * Converts a Result of the wire response into a Result of the domain response. On success the
 * fields are copied and the status is translated one to one by constant. On failure the same error
 * is passed on, but it is cast to Failure, so failures reaching this mapper must be of that type.
 */
@file:JvmName("CreateAuthorizationCodeResponseApiKt")

package ru.evtatia.sdk.auth.api.oauth.domain

import ru.evtatia.sdk.auth.model.Failure

 fun Result<CreateAuthorizationCodeResponseApi>.toResultCreateAuthorizationCodeResponse(): Result<CreateAuthorizationCodeResponse> =
        fold(
                onSuccess = { responseApi -> Result.success(responseApi.toCreateAuthorizationCodeResponse()) },
                onFailure = { error -> Result.failure(error as Failure) }
        )

private fun CreateAuthorizationCodeResponseApi.toCreateAuthorizationCodeResponse(): CreateAuthorizationCodeResponse =
        CreateAuthorizationCodeResponse(
                status = status.toStatus(),
                code = code,
                validUntil = validUntil
        )

/**
 * The when has no else, so adding a StatusApi constant stops compilation until it is mapped here.
 */
private fun StatusApi.toStatus(): Status = when (this) {
    StatusApi.EXCHANGE -> Status.EXCHANGE
    StatusApi.FAILED -> Status.FAILED
    StatusApi.SUCCESS -> Status.SUCCESS
    StatusApi.WAITING -> Status.WAITING
}
