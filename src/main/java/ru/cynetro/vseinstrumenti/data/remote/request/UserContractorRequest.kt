/*
 * Request body pairing a contractor type string with an optional juristic person ID.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class UserContractorRequest(
    @SerializedName("contractor_type") val contractorType: String,
    @SerializedName("juristic_person_id") val juridicalPersonId: String?
)
