/*
 * Ties an id and a source to rule data, which Gson reads from the JSON key "condition".
 */
package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

class TransformCondition(
    val id: String,
    val from: TransformFrom,
    @SerializedName("condition")
    val transformData: TransformData
)
