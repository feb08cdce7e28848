/*
 * Carries positive and negative review option lists, read from snake_case JSON keys; either list
 * may be null when absent.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewOption

data class ReviewOptionsResponse(
    @SerializedName("positive_options")
    val positiveOptions: List<ServiceReviewOption>?,
    @SerializedName("negative_options")
    val negativeOptions: List<ServiceReviewOption>?
)
