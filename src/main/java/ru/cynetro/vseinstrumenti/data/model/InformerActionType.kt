/*
 * Lists the action ids an informer can carry; Gson maps each camelCase JSON string to its
 * constant, and UNKNOWN has no JSON name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class InformerActionType(val type: String) {
    @SerializedName("changeRegionId")
    CHANGE_REGION_ID("changeRegionId"),
    @SerializedName("changeTransCompany")
    CHANGE_TRANS_COMPANY("changeTransCompany"),
    @SerializedName("changeSelf")
    CHANGE_SELF("changeSelf"),
    UNKNOWN("unknown")
}
