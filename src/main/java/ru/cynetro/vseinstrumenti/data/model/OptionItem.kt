/*
 * Option entry whose isChecked is read from is_checked and may be null.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class OptionItem(
    val id: String,
    val type: String?,
    val name: String?,
    @SerializedName("is_checked")
    var isChecked: Boolean?
)
