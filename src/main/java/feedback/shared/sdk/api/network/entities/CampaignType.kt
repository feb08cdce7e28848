package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** How a campaign is shown: a centred popup or a bottom sheet. */
enum class CampaignType {
    @SerializedName("popup") POPUP,
    @SerializedName("bottom_sheet") BOTTOM_SHEET
}
