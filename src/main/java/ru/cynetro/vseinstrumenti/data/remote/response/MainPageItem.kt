/*
 * Describes one main page block as parsed by Gson from snake_case keys: itemType names the kind of
 * block, and the nullable block field matching that kind holds its content. getElementId in
 * MainPageKt uses itemType to choose which block's id to read, and PRODUCT_BLOCK and
 * PROMO_PRODUCT_BLOCK both read productBlock there.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock

data class MainPageItem(
    @SerializedName("item_type")
    val itemType: MainPageItemType,

    @SerializedName("banner_block")
    val bannerBlock: BannerBlock? = null,

    @SerializedName("popular_categories_block")
    val popularCategoriesBlock: PopularCategoriesBlock? = null,

    @SerializedName("makes_block")
    val makesBlock: MakesBlock? = null,

    @SerializedName("advantages_block")
    val advantagesBlock: AdvantagesBlock? = null,

    @SerializedName("orders_and_sales_feed_block")
    val ordersAndSalesFeedBlock: OrdersAndSalesFeedBlock? = null,

    @SerializedName("our_actions_block")
    val ourActionsBlock: OurActionsBlock? = null,

    @SerializedName("category_with_subcategories_block")
    val subcategoriesBlock: SubcategoriesBlock? = null,

    @SerializedName("product_block")
    val productBlock: ProductsBlock? = null,

    @SerializedName("is_lazy")
    val isLazy: Boolean? = null,

    @SerializedName("streams_block")
    val streamsBlock: StreamsBlock? = null
)
