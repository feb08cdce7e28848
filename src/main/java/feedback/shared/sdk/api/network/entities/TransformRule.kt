package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** How a transform condition compares a field's answers with its values. */
enum class TransformRule {
    @SerializedName("contain") CONTAIN,
    @SerializedName("filled") FILLED,
    @SerializedName("equal") EQUAL
}
