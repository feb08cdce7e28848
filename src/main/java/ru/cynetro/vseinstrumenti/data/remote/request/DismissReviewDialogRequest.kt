/*
 * Carries reason as a plain String, not the enum, beside product_id.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

data class DismissReviewDialogRequest(val reason: String, @SerializedName("product_id") val productId: String)
