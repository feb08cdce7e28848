/*
 * Enumerates the analytics event names as constants, each pairing an event string with an optional
 * token. The event string is private, so code outside gets it only through toString, which returns
 * it instead of the constant name. The token is public and stays null unless the constant passes
 * one, as VIEW_ITEM, PURCHASE, ADD_TO_CART and a few others do. Code that needs both the name and
 * the token reads them from the same constant: toString for the name, token for the second value.
 */
package ru.cynetro.vseinstrumenti.data.analytics

/**
 * The token parameter defaults to null, so a constant listed with only an event string has a null
 * token. Any code reading token must handle that null case for most constants.
 */
enum class AnalyticsEvent(private val event: String, val token: String? = null) {

    APP_OPENED("app_opened"),

    VIEW("view"),

    /**
     * One of the constants with a non-null token; the event string and the token are separate
     * values, and toString returns only the event string.
     */
    VIEW_ITEM("view_item", "en9je1"),

    VIEW_ITEM_LIST("view_item_list"),

    PURCHASE("purchase", "ej6pm2"),

    SEARCH_RESULTS_OPEN("search_results_open", "js8e64"),

    SEARCH_HISTORY_CLICK("search_history_click"),

    SEARCH_SUGGESTS_SHOWN("search_suggests_shown"),

    ADD_TO_FAVORITE("add_to_favorite", "8m29b7"),

    REMOVE_FROM_FAVORITE("remove_from_favorite", "6nz2xn"),

    ELEMENT_CLICK("element_click"),

    ACCOUNT_FOUND("account_found"),

    BLOCK("block"),

    VIEW_BLOCK("view_block"),

    RATE_APP("rate_app"),

    ESTIMATION("estimation"),

    VIEW_INDIVIDUAL_ANALOG_ITEM("view_individual_analog_item"),

    ADD_TO_CART("add_to_cart", "snkjc6"),

    RUBRICATOR_REDIRECT("rubricator_redirect"),

    ADD_TO_COMPARE("add_to_compare"),

    GO_TO_COMPARE("go_to_compare"),

    COMPARISON_ACTION("comparison_action"),

    CITY_CHOICE("city_choice"),

    /**
     * The event string differs from the constant name: toString gives show_error, while name gives
     * ERROR.
     */
    ERROR("show_error"),

    REMOVE_FROM_CART("remove_from_cart", "2j2h7n"),

    BEGIN_CHECKOUT("begin_checkout"),

    BANNER("banner"),

    BLOCK_BANNERS("block_banners"),

    BANNERS("banners"),

    FOOTER_SCROLL("footer_scroll"),

    ENDLESS_RECOMMEND("endless_recommend"),

    PUSH_CLICK("push_click"),

    PRODUCT_REVIEW_POPUP("product_review_popup"),

    OPEN_PUSH("open_push"),

    VIEW_EMPTY("view_empty"),

    /**
     * The event string keeps the uppercase LK exactly as written, so it is not fully lowercase
     * like most event strings here.
     */
    DELETE_LK("delete_LK"),

    MAIN_PROMO_POPUP("main_promo_popup"),
    ORDERED_PRODUCT("ordered_product", "hfimor"),

    UNIFIED_COMMERCE_CHECKBOX("unified_commerce_checkbox"),

    CATALOG_LEVEL_OPEN("catalog_level_open", "i4i0v8"),

    SIGN_IN_SUCCESS("sign_in_success", "5b5z2w"),

    SIGN_UP_SUCCESS("sign_up_success", "agejny"),

    PRODUCT_OFFERS("product_offers"),

    PAY_SELECTION("pay_selection"),

    CHECKOUT("checkout"),

    VIEW_CART("view_cart"),

    CART_PROMOCODE_USE("cart_promocode_use"),

    LIST_HEADER("list_header"),

    NOTIFICATIONS_ACTION("notifications_action"),

    PROMO_POPUP("promo_popup"),

    BLOCK_CATEGORIES("block_categories"),

    SELECT_ITEM("select_item"),

    DP_OPEN("dp_open"),

    SEARCH_SCREEN_OPEN("search_screen_open"),

    MAIN_SALES_FEED("main_sales_feed"),
    AD_ACTION("ad_action"),

    CHAT("chat"),

    FIRST_PURCHASE("first_purchase", "bvh3c1"),

    ARTICLE("article"),

    FILTER_CHANGE("filter_change"),

    FILTER_APPLY("filter_apply"),

    PRODUCT_CARD_ACTION("product_card_action"),

    PRODUCT_CARD_CONTENT("product_card_content"),

    PRODUCT_CARD_PICKUP_OPTIONS("product_card_pickup_options"),

    PRODUCT_CARD_FEATURES("product_card_features"),

    PRODUCT_CARD_REVIEWS("product_card_reviews"),

    BUY_AS_JURISTIC("buy_as_juristic"),

    BUY_AS_JURISTIC_SCREEN("buy_as_juristic_screen"),

    /**
     * Shares its event string with BUY_AS_JURISTIC, so toString cannot tell these two constants
     * apart. Code that must separate them has to compare the constants themselves, or their name
     * or ordinal.
     */
    JURISTIC_DEFERMENT("buy_as_juristic"),

    JURISTIC_DEFERMENT_FORM("juristic_deferment_form"),

    SEARCH_ORGANIZATION("search_organization"),

    PREVIEW_ORGANIZATION("preview_organization"),

    ADD_ORGANIZATION("add_organization"),

    ORGANIZATIONS_LIST_OPEN("organizations_list_open"),

    ORGANIZATION_ACTION("organization_action"),

    BLOCK_BRANDS("block_brands"),

    CHOOSE_BRAND("choose_brand"),

    OLD_VERSION("old_version"),

    PRODUCT_CARD_GROUP("product_card_group"),

    REQUEST_OUT_OF_STOCK("request_out_of_stock"),
    CART_AUTH_OFFER("cart_auth_offer"),
    SHARE_CART_ACTION("share_cart_action"),
    PROMOCODE_COPY("promocode_copy"),
    NAMEPLATES("nameplates"),
    FILTERS_ACTION("filters_action"),
    REPORT_ISSUE("report_issue"),
    STREAMS("streams"),
    SOCIAL_MEDIA("social_media"),
    PERSONAL_MANAGER_ACTION("personal_manager_action"),
    PURCHASE_CLICK("purchase_click"),
    VIEW_ITEM_WITH_VIDEO_REVIEW("view_item_with_video_review"),
    ONBOARDING_ACTION("onboarding_action"),
    SWITCH_ALL_ORDERS_BY_ORGANIZATION_CHANGE("switch_all_orders_by_organization_change"),
    BOTTOM_SHEET_EXTENDED_ACCESS_ACTION("bottom_sheet_extended_access_action"),

    LISTING_WITH_GOODS_OPEN("listing_with_goods_open"),

    VIEW_CART_AB_NEW_PAYMENT("view_cart_ab_new_payment"),

    LANDING_B2B_ACTION("landing_b2b_action"),

    LANDING_OPEN("landing_open"),

    AB_DISCOUNT_FOR_AUTH_USERS_PLACE_CLICK("ab_discount_for_auth_users_place_click"),

    LISTING_AUTH_OFFER("listing_auth_offer"),

    VIEW_ORDER_WITH_PART_DELIVERY("view_order_with_part_delivery"),

    ORDER_ACTION("order_action"),

    OPEN_LK_WITH_POSTPAY("open_lk_with_postpay")
    ;

    /**
     * Returning event makes string templates and concatenation produce the event string rather
     * than the Kotlin constant name.
     */
    override fun toString() = event

}
