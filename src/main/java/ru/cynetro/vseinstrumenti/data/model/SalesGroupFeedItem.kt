/*
 * Gson-mapped sales feed entry whose feed_type string is matched against the CART and FAVORITE
 * values of SalesFeedType, and only those two values pass validation.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.ui.utils.Validatable

data class SalesGroupFeedItem(
    val id: String,
    @SerializedName("feed_type")
    val feedType: String?,
    @SerializedName("count")
    val count: Int,
    @SerializedName("discount")
    val discount: Float,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("secondary_image")
    val secondaryImage: String?
) : Validatable {

    /**
     * Any other string, null included, maps to null rather than throwing.
     */
    fun getFeedTypeFromString() = when (feedType) {
        SalesFeedType.CART.value -> SalesFeedType.CART
        SalesFeedType.FAVORITE.value -> SalesFeedType.FAVORITE
        else -> null
    }

    override fun isValidObject() = try {
        // A null feedType throws here, and the catch turns that into false.
        requireNotNull(feedType)
        feedType == SalesFeedType.CART.value || feedType == SalesFeedType.FAVORITE.value
    } catch (ex: Exception) {
        false
    }
}
