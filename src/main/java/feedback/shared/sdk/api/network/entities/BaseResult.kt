/*
 * Abstract field result: subclasses supply id, type, values, results, a presence check and a value
 * setter, while scenarios start empty here.
 */
package feedback.shared.sdk.api.network.entities

abstract class BaseResult {
    abstract var fieldId: String
    abstract var type: FieldType
    abstract val values: Array<String>
    abstract val results: Array<String>
    var scenarios = arrayOf<String>()

    abstract val isValuePresent: Boolean
    abstract fun setFieldValue(value: Any?)

}
