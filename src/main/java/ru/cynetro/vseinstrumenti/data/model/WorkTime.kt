/*
 * Pairs a work-time type with its text value and is parcelled through Parcelize.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkTime(
    val type: WorkTimeType, val value: String
) : Parcelable
