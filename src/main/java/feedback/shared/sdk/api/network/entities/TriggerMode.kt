package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** How the targeting value matches: the event name as it is. */
enum class TriggerMode {
    @SerializedName("equal") EQUAL
}
