package feedback.shared.sdk.api.network.entities

import org.joda.time.DateTime

/**
 * What a user answered in one showing of a campaign: the pages answered in order, the
 * screenshots to upload, and the app's properties at the end.
 */
class CampaignPagesResult(campaign: Campaign) {
    val campaignId: Int = campaign.campaignId
    val createdAtClient: DateTime = DateTime.now()
    var pages: Array<PageResult> = arrayOf()
    var properties: Any? = null
    val screenshots = mutableListOf<ScreenshotResult>()

    fun append(result: PageResult) {
        pages += result
    }
}
