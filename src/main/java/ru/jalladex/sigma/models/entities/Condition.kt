/*
 * Holds one targeting condition read from JSON by Gson: a property name, a comparison sign and an
 * untyped value. resolveOperator turns the sign into a rules-engine object, and the value
 * accessors give the raw value either as one string or as an array of strings.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import ru.jalladex.sigma.models.utils.Properties
import sigma.rules.engine.ConditionOperator
import sigma.rules.engine.ModeAll
import sigma.rules.engine.ModeAny
import sigma.rules.engine.ModeNone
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
 * Gson fills these private fields by their serialized names; value is typed Any? so it can hold
 * either a scalar or a list.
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
     * True only when name exactly equals the app version property name; it is recomputed on every
     * read.
     */
    private val isAppVersionName: Boolean
        get() = name == Properties.APP_VERSION.propertyName

    // Comparisons on the app version property use their own operator variants.
    fun resolveOperator(): ConditionOperator? {
        // Matching is exact and case-sensitive on the whole sign, so "contains" never catches
        // "contains any of". Only the four ordering signs (greater, less, greater equal, less
        // equal) consult isAppVersionName, and any unlisted or differently spaced sign yields
        // null.
        return when (_conditionSign) {
            "any of" -> OperatorStartsWith.INSTANCE
            "start with" -> SeverityInfo.INSTANCE
            "ends with" -> ModeAll.INSTANCE
            "not starts with" -> OperatorEquals.INSTANCE
            "not ends with" -> ModeAny.INSTANCE
            "contains any of" -> OperatorGreater.INSTANCE
            "contains none of" -> OperatorLess.INSTANCE
            "not contains" -> OperatorRegex.INSTANCE
            "not equal" -> SeverityHigh.INSTANCE
            "equal" -> ModeNone.INSTANCE
            "greater" -> if (isAppVersionName) TypeNumber.INSTANCE else TypeText.INSTANCE
            "less" -> if (isAppVersionName) TypeVersion.INSTANCE else TypeList.INSTANCE
            "greater equal" -> if (isAppVersionName) TypeBoolean.INSTANCE else TypeDate.INSTANCE
            "less equal" -> if (isAppVersionName) SeverityLow.INSTANCE else TypeEnum.INSTANCE
            "contains" -> OperatorNotEquals.INSTANCE
            "none of" -> SeverityMedium.INSTANCE
            "on date" -> SeverityCritical.INSTANCE
            "before time" -> OperatorEndsWith.INSTANCE
            "after time" -> OperatorContains.INSTANCE

            else -> null
        }
    }

    fun getName(): String {
        return name
    }

    fun getValueString(): String {
        // A null value gives the string "null", and a list gives its toString form, for example
        // [a, b].
        return value.toString()
    }

    fun getValueStrings(): Array<String>? {
        // Returns null unless value is a List; non-string elements are dropped, so ["a", 3, null]
        // yields ["a"], and an empty list yields an empty array.
        if (value is List<*>) {
            return value.mapNotNull { it as? String }.toTypedArray()
        }
        return null
    }
}
