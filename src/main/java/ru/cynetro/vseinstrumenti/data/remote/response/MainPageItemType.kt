/*
 * Lists the block kinds a main page item can have. Gson maps the item_type string to a constant
 * through each @SerializedName, while type keeps the same string for code that needs it back, and
 * DIVIDER carries no block.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName

enum class MainPageItemType(val type: String) {
    @SerializedName("banner_slider")
    BANNER_SLIDER("banner_slider"),
    @SerializedName("orders_and_sales_feed")
    ORDERS_AND_SALES_FEED("orders_and_sales_feed"),
    @SerializedName("popular_categories")
    POPULAR_CATEGORIES("popular_categories"),
    @SerializedName("makes")
    MAKES("makes"),
    @SerializedName("advantages")
    ADVANTAGES("advantages"),
    @SerializedName("our_actions")
    OUR_ACTIONS("our_actions"),
    @SerializedName("category_with_subcategories")
    CATEGORY_WITH_SUBCATEGORIES("category_with_subcategories"),
    @SerializedName("divider")
    DIVIDER("divider"),
    @SerializedName("product_block")
    PRODUCT_BLOCK("product_block"),
    /**
     * Shares productBlock with PRODUCT_BLOCK when the element id is read.
     */
    @SerializedName("promo_product_block")
    PROMO_PRODUCT_BLOCK("promo_product_block"),
    @SerializedName("streams")
    STREAMS("streams")
}
