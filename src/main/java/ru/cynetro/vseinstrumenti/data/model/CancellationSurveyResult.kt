/*
 * Parcelable pair of a required reason string and a comment that may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationSurveyResult(val reason: String, val comment: String?) : Parcelable
