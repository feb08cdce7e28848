package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** A targeting attribute the app must have set (LIST: checked by the server against its value list). */
enum class AttributeRule {
    @SerializedName("list") LIST
}
