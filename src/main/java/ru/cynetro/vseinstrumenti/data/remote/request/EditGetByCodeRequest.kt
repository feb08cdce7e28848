/*
 * Body with a juristic_person_id and an is_checked flag, both required and non-null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class EditGetByCodeRequest(
    @SerializedName("juristic_person_id") val juristicPersonId: String,
    @SerializedName("is_checked") val isChecked: Boolean
)
