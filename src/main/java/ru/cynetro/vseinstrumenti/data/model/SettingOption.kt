package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One choice of a subscription setting of type OPTION. */
@Parcelize
data class SettingOption(
    val id: String,
    val name: String?
) : Parcelable
