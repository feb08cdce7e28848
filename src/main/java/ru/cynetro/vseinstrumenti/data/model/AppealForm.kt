/*
 * Plain Gson-mapped appeal form entry; form_url maps to formUrl and may be absent.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class AppealForm(
    val id: String,
    val type: String,
    val icon: String?,
    val name: String,
    @SerializedName("form_url")
    val formUrl: String?
)
