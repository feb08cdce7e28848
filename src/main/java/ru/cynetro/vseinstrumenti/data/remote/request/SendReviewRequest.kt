/*
 * Holds a product review: rating, texts, criteria, and attached images or media ids.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import android.net.Uri
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Criterion

/**
 * Gson writes disadvantages under the key limitations and criteria under criterions; the other
 * keys match the property names.
 */
data class SendReviewRequest(
    val productId: String,
    val username: String?,
    val email: String,
    val rating: Int,
    val experience: String,
    val comment: String,
    val advantages: String?,
    @SerializedName("limitations")
    val disadvantages: String?,
    @SerializedName("criterions")
    val criteria: List<Criterion>?,
    val images: List<Uri>?,
    val mediaIds: List<String>?
)
