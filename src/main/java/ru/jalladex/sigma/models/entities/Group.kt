/*
 * A weighted group read from JSON, with a list of users forced into it.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class Group(
    @SerializedName("name") val name: String,
    @SerializedName("label") private val label: String,
    @SerializedName("weight") val weight: Double,
    @SerializedName("forced_user_list") private var _forcedUserList: MutableList<String>?
) {
    val forcedUserList: MutableList<String>
        get() {
            // A missing key leaves null here; the first read stores an empty list that callers can
            // then fill.
            if (_forcedUserList == null) {
                _forcedUserList = mutableListOf()
            }
            return _forcedUserList!!
        }
}
