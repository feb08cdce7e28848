package feedback.shared.sdk.api.network.entities

/**
 * Array fields compare by reference in the generated equals.
 */
data class Campaign(
    val campaignId: Int,
    var type: CampaignType,
    val autoclose: Int,
    val privacy: Privacy?,
    val position: String?,
    val projectId: Int,
    val pages: Array<Page>,
    val progress: Progress?,
    val targeting: Array<Targeting>,
    val transforms: Array<Transform>?,
    val copyright: Copyright
)
