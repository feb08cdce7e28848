/*
 * Parcelize-generated Parcelable id and name pair, which CancellationSurvey holds in a list.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancellationReason(val id: String?, val name: String?) : Parcelable
