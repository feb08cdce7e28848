/*
 * Parcelable pair of nullable title and text, passable between Android components.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingInfo(
        val title: String?,
        val text: String?
) : Parcelable
