package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

/**
 * Interactor of the QR authentication info feature.
 */
internal interface QrAuthInfoInteractor {
    /**
     * Loads the information about the QR authentication process.
     *
     * @param processId The ID of the authentication process.
     * @return The action to be taken based on the loaded information.
     */
    suspend fun loadInfo(processId: String): QrAuthInfo.Action

    /**
     * Accepts the QR authentication process.
     *
     * @param processId The ID of the authentication process.
     * @return The resulting action.
     */
    suspend fun accept(processId: String): QrAuthInfo.Action

    /**
     * Declines the QR authentication process.
     *
     * @param processId The ID of the authentication process.
     * @return The resulting action.
     */
    suspend fun decline(processId: String): QrAuthInfo.Action
}
