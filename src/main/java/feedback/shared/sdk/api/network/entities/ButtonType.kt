package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** A page button, or one of the screenshot field's two buttons. */
enum class ButtonType {
    @SerializedName("button") BUTTON,
    @SerializedName("create") CREATE,
    @SerializedName("upload") UPLOAD
}
