package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The request is named by what asks for the sign-in, where and from which address. */
internal fun mapToUiState(state: QrAuthInfo.State, mapper: ResourceMapper): QrAuthInfoUiState = when (state) {
    QrAuthInfo.State.Loading -> QrAuthInfoUiState.Progress
    is QrAuthInfo.State.Content -> QrAuthInfoUiState.Content(
        listOfNotNull(state.info.application, state.info.geolocation, state.info.ipAddress).joinToString(", ")
    )
    is QrAuthInfo.State.ErrorInfo -> QrAuthInfoUiState.ErrorInfo(mapper.map(state.failure))
    is QrAuthInfo.State.ErrorAccept -> QrAuthInfoUiState.ErrorAccept(mapper.map(state.failure))
}
