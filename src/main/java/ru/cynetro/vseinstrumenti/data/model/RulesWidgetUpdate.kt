package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The device settings' update rule: HARD forces the update screen, SOFT suggests it, NONE skips it.
 */
@Parcelize
data class RulesWidgetUpdate(
    val mode: Mode = Mode.NONE,
    val title: String? = null,
    val message: String? = null,
    val button: Button? = null
) : Parcelable {

    enum class Mode {
        @SerializedName("none")
        NONE,

        @SerializedName("soft")
        SOFT,

        @SerializedName("hard")
        HARD
    }
}
