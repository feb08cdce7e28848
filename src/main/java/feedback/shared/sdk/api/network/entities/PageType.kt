package feedback.shared.sdk.api.network.entities

import com.google.gson.annotations.SerializedName

/** A regular question page, or the last (thank-you) page. */
enum class PageType {
    @SerializedName("regular") REGULAR,
    @SerializedName("last") LAST
}
