/*
 * Lists the remote config keys the app reads. Each constant carries its key string in type, which
 * getLongValue passes to Varioqub as the lookup key.
 */
package ru.cynetro.vseinstrumenti.data.fbremoteconfig

import com.google.gson.annotations.SerializedName

/**
 * type is the only field, and lookups must use it rather than the constant name, since the two are
 * spelled differently for some entries.
 */
enum class RemoteConfigParams(val type: String) {

    @SerializedName("ab_main_news") AB_MAIN_NEWS("ab_main_news"),
    @SerializedName("chat_toggle") CHAT_TOGGLE("chat_toggle"),
    @SerializedName("catalog_fast_filters") CATALOG_FAST_FILTERS("catalog_fast_filters"),
    @SerializedName("payment_deferment_toggle") PAYMENT_DEFERMENT_TOGGLE("payment_deferment_toggle"),
    @SerializedName("redesign_filter") REDESIGN_FILTER("redesign_filter"),
    @SerializedName("articles_ab") ARTICLES_AB("articles_ab"),
    /**
     * The constant name differs from the key here: TWO_FA_EMAIL reads twofa_email.
     */
    @SerializedName("twofa_email") TWO_FA_EMAIL("twofa_email"),
    @SerializedName("suggestion_limit_ab") SUGGESTION_LIMIT_AB("suggestion_limit_ab"),
    @SerializedName("add_to_cart_offers") ADD_TO_CART_OFFERS("add_to_cart_offers"),
    @SerializedName("search_barcode") SEARCH_BARCODE("search_barcode"),
    @SerializedName("products_grid_mode") PRODUCTS_GRID_MODE("products_grid_mode"),
    @SerializedName("catalog_work_types") CATALOG_WORK_TYPES("catalog_work_types"),
    @SerializedName("delivery_date_button") DELIVERY_DATE_BUTTON("delivery_date_button"),
    @SerializedName("new_product_quality_labels") NEW_PRODUCT_QUALITY_LABELS("new_product_quality_labels"),
    @SerializedName("pick_up_today_filter") PICK_UP_TODAY_FILTER("pick_up_today_filter"),
    /**
     * CART_CONSUMABLES reads cart_consumables_block, so renaming the constant to match would not
     * change which config value is read.
     */
    @SerializedName("cart_consumables_block") CART_CONSUMABLES("cart_consumables_block"),
    @SerializedName("ft_personal_manager") FT_PERSONAL_MANAGER("ft_personal_manager"),
    @SerializedName("tagpage_in_rubricator") TAGPAGE_IN_RUBRICATOR("tagpage_in_rubricator"),
    @SerializedName("start_onboarding_redesign") START_ONBOARDING_REDESIGN("start_onboarding_redesign"),
    @SerializedName("address_when_ordering") ADDRESS_WHEN_ORDERING("address_when_ordering"),
    @SerializedName("refusal_of_fast_order") REFUSAL_OF_FAST_ORDER("refusal_of_fast_order"),
    @SerializedName("partial_shipment_with_dates") PARTIAL_SHIPMENT_WITH_DATES("partial_shipment_with_dates"),
    @SerializedName("b2b_landing_header") B2B_LANDING_HEADER("b2b_landing_header"),
    @SerializedName("recycling_best_prices") RECYCLING_BEST_PRICES("recycling_best_prices"),
    @SerializedName("changing_app_metrica_methods") CHANGING_APP_METRICA_METHODS("changing_app_metrica_methods"),
    @SerializedName("raising_listings_in_catalog") RAISING_LISTINGS_IN_CATALOG("raising_listings_in_catalog"),
    @SerializedName("fast_add_to_cart_from_search") FAST_ADD_TO_CART_FROM_SEARCH("fast_add_to_cart_from_search"),
    @SerializedName("bfm_toggle") BFM_TOGGLE("bfm_toggle"),
    @SerializedName("new_order_for_b2b") NEW_ORDER_FOR_B2B("new_order_for_b2b"),
    @SerializedName("order_button") ORDER_BUTTON("order_button"),
    @SerializedName("cart_auth_required") CART_AUTH_REQUIRED("cart_auth_required");

}
