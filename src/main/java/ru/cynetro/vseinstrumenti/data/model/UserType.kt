/*
 * User kind whose Gson name and type string share one value: juristic or physical.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class UserType(val type: String) {
    @SerializedName("juristic")
    JURIDICAL_PERSON("juristic"),

    @SerializedName("physical")
    NATURAL_PERSON("physical"),
}
