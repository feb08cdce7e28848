package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.models.utils.Properties
import sigma.rules.engine.ModeAll
import sigma.rules.engine.ModeAny
import sigma.rules.engine.ModeNone
import rules.Operator
import sigma.rules.engine.OperatorContains
import sigma.rules.engine.OperatorEndsWith
import sigma.rules.engine.OperatorEquals
import sigma.rules.engine.OperatorGreater
import sigma.rules.engine.OperatorLess
import sigma.rules.engine.OperatorNotEquals
import sigma.rules.engine.OperatorRegex
import sigma.rules.engine.OperatorStartsWith
import sigma.rules.engine.SeverityCritical
import sigma.rules.engine.SeverityHigh
import sigma.rules.engine.SeverityInfo
import sigma.rules.engine.SeverityLow
import sigma.rules.engine.SeverityMedium
import sigma.rules.engine.TypeBoolean
import sigma.rules.engine.TypeDate
import sigma.rules.engine.TypeEnum
import sigma.rules.engine.TypeList
import sigma.rules.engine.TypeNumber
import sigma.rules.engine.TypeText
import sigma.rules.engine.TypeVersion

/**
 * Gson fills these private fields from the JSON keys; callers read them only through the accessors
 * below.
 */
internal data class Condition(
    @SerializedName("id")
    private val id: String,

    @SerializedName("name")
    private val name: String,

    @SerializedName("condition_sign")
    private val _conditionSign: String,

    @SerializedName("value")
    private val value: Any?
) {
    /**
     * Matches only when the condition targets the app version property.
     */
    private val isAppVersionName: Boolean
        get() = name == Properties.APP_VERSION.propertyName

    // Comparisons on the app version property use their own operator variants.
    internal fun resolveOperator(): Operator? {
        // An unrecognised sign yields null rather than throwing. The four ordering signs pick a
        // different operator when isAppVersionName holds.
        return when (_conditionSign) {
            "any of" -> OperatorStartsWith
            "start with" -> SeverityInfo
            "ends with" -> ModeAll
            "not starts with" -> OperatorEquals
            "not ends with" -> ModeAny
            "contains any of" -> OperatorGreater
            "contains none of" -> OperatorLess
            "not contains" -> OperatorRegex
            "not equal" -> SeverityHigh
            "equal" -> ModeNone
            "greater" -> if (isAppVersionName) TypeNumber else TypeText
            "less" -> if (isAppVersionName) TypeVersion else TypeList
            "greater equal" -> if (isAppVersionName) TypeBoolean else TypeDate
            "less equal" -> if (isAppVersionName) SeverityLow else TypeEnum
            "contains" -> OperatorNotEquals
            "none of" -> SeverityMedium
            "on date" -> SeverityCritical
            "before time" -> OperatorEndsWith
            "after time" -> OperatorContains

            else -> null
        }
    }

    internal fun getName(): String {
        return name
    }

    internal fun getValueString(): String {
        // A null value gives the text "null" rather than failing.
        return value.toString()
    }

    internal fun getValueStrings(): Array<String>? {
        if (value is List<*>) {
            // Non-string elements are dropped, so ["a", 1] gives ["a"]. Any non-list value returns
            // null.
            return value.mapNotNull { it as? String }.toTypedArray()
        }
        return null
    }
}
