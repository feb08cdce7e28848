/*
 * Request body posting a discussion on a product, with an optional parent ID and a plain Int type;
 * WriteDiscussionType's typeNumber values run from 1 to 5.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

import ru.cynetro.vseinstrumenti.data.model.PostDiscussion

data class WriteDiscussionRequest(
    @SerializedName("product_id") val productId: String,
    @SerializedName("parent_id") val parentId: String?,
    val discussion: PostDiscussion,
    val type: Int
)
