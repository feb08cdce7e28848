/*
 * Holds one subscription setting from JSON; selectedOption and isSelected are var, so the chosen
 * value can be changed in place.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionSetting(
        val id: String,
        val name: String,
        @SerializedName("setting_type")
        val settingType: SettingType,
        @SerializedName("display_name")
        val displayName: String?,
        @SerializedName("selected_option")
        var selectedOption: String?,
        @SerializedName("is_selected")
        var isSelected: Boolean?,
        val options: List<SettingOption>?
) : Parcelable
