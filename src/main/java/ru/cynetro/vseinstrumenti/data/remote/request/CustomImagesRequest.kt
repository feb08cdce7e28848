/*
 * Pairs a product id, serialized as product_id, with image Uris.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class CustomImagesRequest(
    @SerializedName("product_id")
    val productId: String,
    val images: List<Uri>
)
