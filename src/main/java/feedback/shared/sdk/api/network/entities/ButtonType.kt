package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** A page button. */
enum class ButtonType {
    @SerializedName("button") BUTTON
}
