/*
 * Packet option mapped from JSON, with a view type string and a required link.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class Packet(
    val id: String,
    val name: String,
    val description: String,
    @SerializedName("view_type")
    val viewType: String,
    val link: Link
)
