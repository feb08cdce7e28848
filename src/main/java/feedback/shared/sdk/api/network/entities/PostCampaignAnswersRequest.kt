/*
 * Request body for posting campaign answers, built from a CampaignPagesResult plus this device's
 * id and device info.
 */
package feedback.shared.sdk.api.network.entities

import feedback.ui.DeviceUtils
import feedback.ui.FeedbackComponent
import org.joda.time.DateTime
import xyz.dramenia.ui.DiscussionAdapter

data class PostCampaignAnswersRequest(
    var uid: String,
    var campaignId: Int,
    var createdAtClient: DateTime,
    var pages: Array<PageResult>,
    val info: DeviceInfo,
    var properties: Any? = null
) {

    /**
     * Copies campaign id, timestamp, pages and properties from the result; uid comes from the
     * global component, so that component must be a FeedbackComponent or the cast throws.
     */
    constructor(pagesResult: CampaignPagesResult) :
            this(
                DeviceUtils.getDeviceId((DiscussionAdapter.component as FeedbackComponent).context),
                pagesResult.campaignId,
                pagesResult.createdAtClient,
                pagesResult.pages,
                DeviceInfo.build(),
                pagesResult.properties
            )
}
