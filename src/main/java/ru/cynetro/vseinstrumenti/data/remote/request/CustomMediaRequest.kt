/*
 * Request data pairing a product_id with optional image Uris and media ids; either list may be
 * null.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class CustomMediaRequest(
    @SerializedName("product_id")
    val productId: String,
    val images: List<Uri>?,
    val mediaIds: List<String>?
)
