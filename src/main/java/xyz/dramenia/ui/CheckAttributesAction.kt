/*
 * Checks the given attribute pairs for the validator's campaign through its API helper, and calls
 * onComplete on the main dispatcher only when the check passes. A rejection is logged, listing the
 * bad attributes when the result names any. Any exception, from the request or from the
 * main-thread block, logs the generic not-valid message instead.
 */
package xyz.dramenia.ui

import feedback.ui.StartCampaignValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CheckAttributesAction(
    private val validator: StartCampaignValidator,
    private val attributes: List<Pair<String, String>>,
    private val onComplete: () -> Unit
) {

    suspend fun checkAsyncAttributes() {
        try {
            // The request runs on the caller's dispatcher; only the handling of the result moves
            // to Main.
            val result = validator.apiHelper.checkAttributes(validator.campaign.campaignId, attributes)
            withContext(Dispatchers.Main) {
                if (result.checkAttributes) {
                    onComplete()
                } else {
                    if (result.attributes.isEmpty()) {
                        validator.feedbackLogger.logFormatted(
                            LogMessage.CAMPAIGN_START_ATTRIBUTES_NOT_VALID,
                            validator.campaignId
                        )
                    } else {
                        validator.feedbackLogger.logFormatted(
                            LogMessage.CAMPAIGN_START_BAD_ATTRIBUTES_INFO,
                            validator.campaignId,
                            result.attributes.toString()
                        )
                    }
                }
            }
        } catch (ex: Exception) {
            validator.feedbackLogger.logFormatted(
                LogMessage.CAMPAIGN_START_ATTRIBUTES_NOT_VALID,
                validator.campaignId
            )
        }
    }
}
