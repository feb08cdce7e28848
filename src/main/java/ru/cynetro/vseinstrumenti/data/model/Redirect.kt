/*
 * A parcelable navigation target that Gson reads from JSON, keyed by redirect type and primary id;
 * canHandle decides whether a redirect can be acted on.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType

@Parcelize
data class Redirect(

    @SerializedName(value = "redirect_type")
    val type: RedirectType?,

    @SerializedName(value = "primary_id")
    val id: String? = null,

    @SerializedName(value = "additional_id")
    val additionalId: String? = null,

    @SerializedName(value = "notification_group_id")
    val notificationGroupId: String? = null,

    @SerializedName(value = "filters")
    val filters: String? = null,

    var title: String? = null,

    val from: ScreenType? = null
) : Parcelable

/**
 * Returns true only when the receiver is non-null, has a type, and has an id with a non-whitespace
 * character; an id of "  " returns false.
 */
fun Redirect?.canHandle(): Boolean =
    this != null && id?.isNotBlank() == true && type != null
