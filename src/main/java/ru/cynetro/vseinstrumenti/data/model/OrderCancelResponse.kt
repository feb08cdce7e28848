/*
 * Parcelable cancel result: the order plus an optional survey read from cancellation_survey.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class OrderCancelResponse(
    val order: Order,
    @SerializedName("cancellation_survey") val cancellationSurvey: CancellationSurvey?
) : Parcelable
