/*
 * Buyer name, phone and is_juristic flag for a quick order, serialized by Gson.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class QuickOrderContact(
        val name: String,
        val phone: String,
        @SerializedName("is_juristic") val isJuridicalPerson: Boolean
)
