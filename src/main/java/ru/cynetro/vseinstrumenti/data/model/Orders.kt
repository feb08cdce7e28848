/*
 * Parcelable orders result read from JSON, pairing a total count with an optional item list and
 * user.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.mvvm.Emptyable

@Parcelize
data class Orders(
    val total: Int,
    val items: List<CompactOrder>?,
    var user: User?,
    @SerializedName("can_get_by_code")
    val canGetByCode: Boolean? = false
) : Parcelable, Emptyable {
    /**
     * Null and empty item lists both count as empty, whatever total says.
     */
    override fun isEmpty(): Boolean = items.isNullOrEmpty()
}
