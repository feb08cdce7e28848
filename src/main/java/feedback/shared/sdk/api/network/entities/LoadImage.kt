package feedback.shared.sdk.api.network.entities

import android.graphics.Bitmap

/** An image of a campaign: its URL and the bitmap loaded from it (null when loading failed). */
data class LoadImage(
    val url: String,
    val bitmap: Bitmap?
)
