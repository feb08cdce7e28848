package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** What starts a campaign: an event the app triggers by name. */
enum class TargetingType {
    @SerializedName("trigger") TRIGGER
}
