/*
 * Request body that records this device's visit to one campaign.
 */
package feedback.shared.sdk.api.network.entities

import feedback.ui.DeviceUtils
import feedback.ui.FeedbackComponent
import xyz.dramenia.ui.DiscussionAdapter

data class PostVisitsRequest(
    var uid: String,
    var campaignId: Int
) {

    /**
     * Fills uid with the device id read through the global component.
     */
    constructor(campaignId: Int) : this(
        DeviceUtils.getDeviceId((DiscussionAdapter.component as FeedbackComponent).context),
        campaignId
    )
}
