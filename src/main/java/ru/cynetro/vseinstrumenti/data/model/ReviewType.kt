/*
 * Review kinds; Gson maps each JSON string to its constant, which keeps the same string in type.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class ReviewType(val type: String) {
    @SerializedName("standart")
    STANDARD("standart"),

    @SerializedName("yandex")
    YANDEX("yandex")
}
