package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * The kind of a page field; the JSON value is the lower-case name.
 */
enum class FieldType {
    @SerializedName("smiles") SMILES,
    @SerializedName("comment") COMMENT,
    @SerializedName("email") EMAIL,
    @SerializedName("image") IMAGE,
    @SerializedName("text") TEXT,
    @SerializedName("radio_buttons") RADIO_BUTTONS,
    @SerializedName("check_boxes") CHECK_BOXES,
    @SerializedName("nps") NPS,
    @SerializedName("screenshot") SCREENSHOT,
    @SerializedName("header") HEADER,
    @SerializedName("rating") RATING
}
