package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** A plain privacy notice, or a consent checkbox that starts unticked or ticked. */
enum class PrivacyType {
    @SerializedName("text") TEXT,
    @SerializedName("checkbox_disabled") CHECKBOX_DISABLED,
    @SerializedName("checkbox_enabled") CHECKBOX_ENABLED
}
