package feedback.shared.sdk.api.network.entities

/**
 * A field of a campaign page. value is the question text; buttons holds the screenshot field's
 * button labels, smiles the hints of a smiles field's five faces, image the picture of an image
 * field (loaded while the campaigns are read).
 */
data class Field(
    val id: String,
    val type: FieldType,
    val value: String?,
    val required: Boolean?,
    val warning: String?,
    val placeholder: String?,
    val messages: FieldMessages?,
    val options: Array<Option>?,
    val ratingCount: Int?,
    val buttons: Screenshot?,
    val smiles: Smiles?,
    val image: LoadImage?
)
