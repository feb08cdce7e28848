/*
 * Parcelable order contact; full_name maps to name and is_juristic to isJuridical, and every field
 * has a default, isJuridical false.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class OrderContact(
    val email: String? = null,
    @SerializedName("full_name")
    val name: String? = null,
    val phone: String? = null,
    @SerializedName("is_juristic")
    val isJuridical: Boolean = false
) : Parcelable
