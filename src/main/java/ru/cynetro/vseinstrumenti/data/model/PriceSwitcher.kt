/*
 * Carries a price toggle's title, initial on/off state and informer text, parcelable between
 * Android components.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PriceSwitcher(
        val title: String?,
        @SerializedName("initial_value")
        val initialValue: Boolean?,
        val informer: String?
) : Parcelable
