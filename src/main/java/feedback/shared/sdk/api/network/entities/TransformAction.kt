package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** What a transform does: show a field or button, or move to another page or link. */
enum class TransformAction {
    @SerializedName("show") SHOW,
    @SerializedName("transition") TRANSITION
}
