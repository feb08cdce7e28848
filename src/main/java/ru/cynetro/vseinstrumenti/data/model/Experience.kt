package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A choice of how long the reviewer has used the product; the review sends its id. */
@Parcelize
data class Experience(
    val id: String,
    val name: String
) : Parcelable
