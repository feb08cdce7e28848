package ru.cynetro.vseinstrumenti.data.remote.request

import android.net.Uri
import h8.c_2

/**
 * Images are held as Uri references, not as loaded image data.
 */
data class CustomImagesRequest(
    @c_2("product_id")
    val productId: String,
    val images: List<Uri>
)
