/*
 * Enumerates the parameter keys that go alongside analytics events, each constant holding one key
 * string that toString returns. Most keys are lowercase snake_case. The two unique-key constants
 * are camelCase instead, so the key text cannot be derived from the constant name by a fixed rule.
 * Several keys (the UTM set, ERID, YCLID, JURISTIC_CRM_ID, REFERER) repeat strings found in
 * AnalyticsProperty. They remain a separate type, though, so a parameter constant cannot be passed
 * where a property constant is expected.
 */
package ru.cynetro.vseinstrumenti.data.analytics

/**
 * The key string is private, so toString is the only way code outside the enum can read it.
 */
enum class AnalyticsParam(private val param: String) {

    DELIVERY("delivery"),

    DELIVERY_TYPE("delivery_type"),

    ID("id"),

    USER_ID("user_id"),

    CART_ID("cart_id"),

    SHARING_HASH("sharing_hash"),

    TYPE("type"),

    TYPE_EXTENDED_ACCESS("type_extended_access"),

    STATUS("status"),

    SCREEN_TYPE("screen_type"),

    VALUE("value"),

    PRICE("price"),

    OLD_PRICE("old_price"),

    AMOUNT("amount"),

    CURRENCY("currency"),

    HAVE_QUALITY_LABELS("have_quality_labels"),

    TRANSACTION_ID("transaction_id"),

    ORDER_WEIGHT("order_weight"),

    PROMOCODE_NAME("promocode_name"),

    QUANTITY("quantity"),

    PAYMENT_TYPE("payment_type"),

    SEARCH_QUERY("search_query"),

    ALGORITHM("algorithm"),

    RATING("rating"),

    REVIEWS("reviews"),

    GUID("guid"),

    PRODUCT_SKU("product_sku"),

    ITEM_ID("item_id"),

    ITEM_CATEGORY("item_category"),

    ITEM_NAME("item_name"),

    ITEM_BRAND("item_brand"),

    ITEMS("items"),

    STEP_OPTION("step_option"),

    OPTION("option"),

    BRAND("brand"),

    BRAND_ID("brand_id"),

    BANNER_ID("banner_id"),

    FROM("from"),

    NEW_REGION("new_region"),

    FROM_DETAILED_ELEMENT("from_detailed_element"),

    FROM_DETAILED_ELEMENT_ID("from_detailed_element_id"),

    /**
     * The key is camelCase, unlike the snake_case keys around it, and toString returns it exactly
     * as written.
     */
    MESSAGE_UNIQUE_KEY("messageUniqueKey"),

    /**
     * Same camelCase form as MESSAGE_UNIQUE_KEY; the key text must be kept byte for byte, because
     * toString returns it unchanged.
     */
    BUTTON_UNIQUE_KEY("buttonUniqueKey"),

    PACKAGE("package"),

    FILTER_ID("filter_id"),

    ACTION("action"),

    SELECTED_ITEM("selected_item"),

    CATALOG_LEVEL_ID("catalog_level_id"),

    CATALOG_LEVEL_NAME("catalog_level_name"),

    CATALOG_LEVEL_PARENT_ID("catalog_level_parent_id"),

    CATALOG_LEVEL_PARENT_NAME("catalog_level_parent_name"),

    COUNT("count"),

    HISTORY_RANK("history_rank"),

    ITEM_AMOUNT("item_amount"),

    IS_SUCCESSFUL("is_successful"),

    ERROR_TEXT("error_text"),

    CONTENT_NUMBER("content_number"),

    NAME("name"),

    DATA_TYPE("data_type"),

    IS_CHECKED("is_checked"),

    IS_EMPTY("is_empty"),

    PUSH_ID("push_id"),

    BUTTON_TITLE("button_title"),

    PRIMARY_ID("primary_id"),

    ADDITIONAL_ID("additional_id"),

    FILTERS("filters"),

    REDIRECT_TYPE("redirect_type"),

    PAY_TYPE("pay_type"),

    ERID_TOKEN("erid_token"),

    BASKET_ID("basket_id"),

    /**
     * The UTM keys here match the UTM strings in AnalyticsProperty, but the two sets belong to
     * different enums and are not interchangeable.
     */
    UTM_SOURCE("utm_source"),

    UTM_MEDIUM("utm_medium"),

    UTM_CAMPAIGN("utm_campaign"),

    UTM_CONTENT("utm_content"),

    UTM_TERM("utm_term"),

    ERID("erid"),

    SITE_ID("site_id"),

    PROMOCODE("promocode"),

    ARTICLE_ID("article_id"),

    CATEGORY_ID("category_id"),

    IS_AVAILABLE_FOR_ORDER("is_available_for_order"),

    IS_AVAILABLE_IN_REGION("is_available_in_region"),

    TOTAL("total"),

    MODE("mode"),

    TYPE_LISTING("type_listing"),

    TYPE_SEARCH("type_search"),

    SUGGEST("suggest"),

    CLICK("click"),

    IN_CART_QUANTITY("in_cart_quantity"),

    IS_REMOVED_ALL("is_removed_all"),

    IS_GROUP_ITEM("is_group_item"),

    FEATURE_NAME("feature_name"),

    FEATURE_VALUE("feature_value"),

    JURISTIC_ID("juristic_id"),

    TOTAL_FOUND("total_found"),

    IS_AVAILABLE_OUT_OF_STOCK_REPLACEMENT("is_available_out_of_stock_replacement"),

    IS_AVAILABLE_OUT_OF_STOCK_PRODUCT_BLOCK("is_available_out_of_stock_product_block"),

    OUT_OF_STOCK_PRICE_TITLE("out_of_stock_price_title"),

    IS_FILLED_DELIVERY_AND_ADDRESS("is_filled_delivery_and_address"),

    FEATURE_STATE("feature_state"),

    RESULT("result"),

    IS_GOOD_WITH_PROMO_FOR_REVIEW("is_good_with_promo_for_review"),

    STREAM_ID("stream_id"),

    HAVE_VIDEO("have_video"),

    HAVE_IMAGES("have_images"),

    COUNT_VIDEOS("count_videos"),

    COUNT_IMAGES("count_images"),

    ONBOARDING_NAME("onboarding_name"),

    TYPE_LANDING("type_landing"),

    HAVE_CHILD_CATEGORIES("have_child_categories"),

    GUID_CATEGORY("guid_category"),

    GUID_MAKER("guid_maker"),

    GUID_PRODUCT("guid_product"),

    ID_TAGPAGE("id_tagpage"),

    ITEM_CATEGORY_GUID("item_category_guid"),

    ITEM_BRAND_GUID("item_brand_guid"),

    IS_BANNER("is_banner"),

    JURISTIC_CRM_ID("juristic_crm_id"),

    YCLID("yclid"),

    REFERER("referer");

    /**
     * Returning param means interpolating a constant yields its key string, for example utm_source
     * for UTM_SOURCE.
     */
    override fun toString() = param

}
