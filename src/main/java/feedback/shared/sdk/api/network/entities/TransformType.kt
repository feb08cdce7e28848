package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** The target kind of a transform. */
enum class TransformType {
    @SerializedName("field") FIELD,
    @SerializedName("button") BUTTON,
    @SerializedName("page") PAGE,
    @SerializedName("url") URL,
    @SerializedName("deeplink") DEEPLINK
}
