/*
 * Parcelable recipient details, with name and phone both nullable.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OtherRecipient(
    val name: String?,
    val phone: String?
) : Parcelable
