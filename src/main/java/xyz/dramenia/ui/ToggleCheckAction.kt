package xyz.dramenia.ui

import feedback.shared.sdk.api.network.entities.GetTogglesResponse
import feedback.shared.sdk.api.network.entities.RequestType
import feedback.ui.ToggleManager

class ToggleCheckAction(private val toggleManager: ToggleManager) {

    /**
     * Campaigns are requested unless the response reports togglesStatus true. A failed call or a
     * failing cast still leads to GET_CAMPAIGNS.
     */
    suspend fun check() {
        try {
            val response = toggleManager.apiHelper.getToggles() as GetTogglesResponse
            // True means this device is blocked.
            val isBlocked = response.togglesStatus

            if (isBlocked) {
                toggleManager.logger.logMessage(FavoritesViewModel.DEVICE_BLOCKED_BY_FEATURE_TOGGLE)
            } else {
                toggleManager.logger.logMessage(FavoritesViewModel.DEVICE_FEATURE_TOGGLE_CHECK_SUCCESSFUL)
                toggleManager.requestSender.send(RequestType.GET_CAMPAIGNS, null)
            }
        } catch (e: Exception) {
            toggleManager.logger.logMessage(FavoritesViewModel.DEVICE_FEATURE_TOGGLE_CHECK_FAILURE)
            toggleManager.requestSender.send(RequestType.GET_CAMPAIGNS, null)
        }
    }
}
