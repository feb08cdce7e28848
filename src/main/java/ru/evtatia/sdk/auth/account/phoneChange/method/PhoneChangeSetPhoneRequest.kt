/*
 * Gson request body that carries the new phone number and its country code as two required
 * strings.
 */
package ru.evtatia.sdk.auth.account.phoneChange.method

import com.google.gson.annotations.SerializedName

data class PhoneChangeSetPhoneRequest(

    @SerializedName("phone")
    val phone: String,

    @SerializedName("countryCode")
    val countryCode: String
)
