package ru.evtatia.sdk.auth.qrAuth.info.presentation

/** Ui state of the QR sign-in screen; failures are texts already. */
sealed class QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState()

    /** [info] names what asks for the sign-in (the device). */
    data class Content(val info: String) : QrAuthInfoUiState()

    data class ErrorInfo(val failure: String) : QrAuthInfoUiState()

    data class ErrorAccept(val failure: String) : QrAuthInfoUiState()
}
