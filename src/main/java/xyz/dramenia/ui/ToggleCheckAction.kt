/*
 * Checks the feature toggles and queues a campaign fetch unless the device is blocked. A
 * togglesStatus of true only logs the block. A false status, or any failure including a response
 * of another type, logs the outcome and still enqueues GET_CAMPAIGNS.
 */
package xyz.dramenia.ui

import feedback.shared.sdk.api.network.entities.GetTogglesResponse
import feedback.shared.sdk.api.network.entities.RequestType
import feedback.ui.ComponentBundle

class ToggleCheckAction(private val toggleManager: ComponentBundle) {

    suspend fun check() {
        try {
            val response = toggleManager.componentContext.getToggles() as GetTogglesResponse
            val isBlocked = response.togglesStatus

            if (isBlocked) {
                toggleManager.logger.logMessage(LogMessage.DEVICE_BLOCKED_BY_FEATURE_TOGGLE)
            } else {
                toggleManager.logger.logMessage(LogMessage.DEVICE_FEATURE_TOGGLE_CHECK_SUCCESSFUL)
                toggleManager.requestQueue.enqueue(RequestType.GET_CAMPAIGNS, null)
            }
        } catch (e: Exception) {
            toggleManager.logger.logMessage(LogMessage.DEVICE_FEATURE_TOGGLE_CHECK_FAILURE)
            toggleManager.requestQueue.enqueue(RequestType.GET_CAMPAIGNS, null)
        }
    }
}
