package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/**
 * The answer to one field. The answer is sent as "value": a number (smiles, NPS, rating), a text
 * (radio, e-mail, comment) or a list of texts (checkboxes, screenshots); null while unanswered.
 */
class FieldResult(
    override var fieldId: String,
    override var type: FieldType
) : BaseResult() {

    @SerializedName("value")
    @set:JvmName("putFieldValue")
    var fieldValue: Any? = null

    constructor(field: Field) : this(field.id, field.type)

    /** A result carrying one scenario id. */
    constructor(fieldId: String, type: FieldType, scenario: String) : this(fieldId, type) {
        scenarios = arrayOf(scenario)
    }

    /** The answer as texts: each element of a list or array, else the one value. */
    override val values: Array<String>
        get() = when (val value = fieldValue) {
            null -> arrayOf()
            is Iterable<*> -> value.map { it.toString() }.toTypedArray()
            is Array<*> -> value.map { it.toString() }.toTypedArray()
            else -> arrayOf(value.toString())
        }

    override val results: Array<String>
        get() = values

    override val isValuePresent: Boolean
        get() = fieldValue != null

    override fun setFieldValue(value: Any?) {
        fieldValue = value
    }
}
