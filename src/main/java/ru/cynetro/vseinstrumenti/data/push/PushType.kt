/*
 * Push action kinds; the Gson names match the type strings.
 */
package ru.cynetro.vseinstrumenti.data.push

import com.google.gson.annotations.SerializedName

enum class PushType(val type: String) {

    @SerializedName("redirect")
    REDIRECT("redirect"),

    @SerializedName("")
    EMPTY("");

    companion object {

        /**
         * Only "redirect" gives REDIRECT; null or any other value gives EMPTY.
         */
        fun getFromString(type: String?) =
            when (type) {
                REDIRECT.type -> REDIRECT
                else -> EMPTY
            }
    }

}
