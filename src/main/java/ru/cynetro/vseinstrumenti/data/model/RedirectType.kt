/*
 * Lists the redirect destinations, each with its wire string. Gson picks the constant whose
 * @SerializedName matches the JSON value, and a string that matches none decodes to null rather
 * than to a constant.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class RedirectType(val type: String) {

    @SerializedName("category")
    CATEGORY("category"),

    @SerializedName("product")
    PRODUCT("product"),

    @SerializedName("make")
    MAKE("make"),

    UNKNOWN("unknown"),

    /**
     * This value uses a hyphen, while the other multiword names use underscores. The JSON must
     * match it exactly.
     */
    @SerializedName("promo-page")
    PROMOPAGE("promo-page"),

    @SerializedName("tagpage")
    TAGPAGE("tagpage"),

    @SerializedName("sale")
    SALE("sale"),

    @SerializedName("hits")
    HITS("hits"),

    @SerializedName("make_category")
    MAKE_CATEGORY("make_category"),

    @SerializedName("sale_category")
    SALE_CATEGORY("sale_category"),

    @SerializedName("holiday")
    HOLIDAY("holiday"),

    @SerializedName("web")
    WEB("web"),

    @SerializedName("work_type")
    WORK_TYPE("work_type"),

    @SerializedName("main")
    MAIN("main"),

    @SerializedName("cart")
    CART("cart"),

    @SerializedName("favorites")
    FAVORITES("favorites"),

    @SerializedName("order")
    ORDER("order"),

    @SerializedName("orders")
    ORDERS("orders"),

    @SerializedName("latest_viewings")
    LATEST_VIEWINGS("latest_viewings"),

    @SerializedName("product_recommendation")
    PRODUCT_RECOMMENDATION("product_recommendation"),

    @SerializedName("product_list")
    PRODUCT_LIST("product_list"),

    @SerializedName("chat")
    CHAT("chat"),

    @SerializedName("rate_us")
    RATE_US("rate_us"),

    @SerializedName("special_products")
    SPECIAL_PRODUCTS("special_products"),

    @SerializedName("makes")
    MAKES("makes"),

    @SerializedName("actions")
    ACTIONS("actions"),

    @SerializedName("promo_popup")
    PROMO_POPUP("promo_popup"),

    @SerializedName("add_juristic")
    ADD_JURISTIC("add_juristic"),

    @SerializedName("rubricator_category")
    RUBRICATOR_CATEGORY("rubricator_category"),

    @SerializedName("rubricator_group")
    RUBRICATOR_GROUP("rubricator_group"),

    @SerializedName("streams")
    STREAMS("streams"),

    @SerializedName("consumables")
    CONSUMABLES("consumables"),

    @SerializedName("my_organizations")
    MY_ORGANIZATIONS("my_organizations"),

    @SerializedName("promocodes")
    PROMOCODES("promocodes"),

    @SerializedName("user_reviews_and_discussions")
    USER_REVIEWS_AND_DISCUSSIONS("user_reviews_and_discussions"),

    @SerializedName(value = "landing")
    LANDING("landing")
}
