/*
 * Parcelable title plus an ArrayList of reasons; unlike the reason's own fields, both are
 * non-null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationSurvey(val title: String, val reasons: ArrayList<CancellationReason>) :
    Parcelable
