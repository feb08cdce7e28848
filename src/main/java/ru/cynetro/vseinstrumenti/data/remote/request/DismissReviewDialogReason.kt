/*
 * Gson writes each constant by its @SerializedName; value repeats that text, so keep both
 * matching.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

enum class DismissReviewDialogReason(val value: String) {
    @SerializedName("soft")
    SOFT("soft"),
    @SerializedName("normal")
    NORMAL("normal")
}
