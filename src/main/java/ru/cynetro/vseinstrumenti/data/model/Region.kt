/*
 * A parcelable region from Gson. Kotlin marks id, name and geo as non-null, but Gson can still
 * leave them null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Region(
    val id: String,
    val name: String,
    val geo: Geo,
    val phones: List<String>?,
    @SerializedName("contact_information")
    val contactInfo: String?,
    val link: String?
) : Parcelable
