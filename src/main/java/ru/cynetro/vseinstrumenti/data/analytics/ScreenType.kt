/*
 * Screen identifiers, each holding a snake_case type string that toString returns, so "$screen"
 * for CATALOG_MAKER yields "catalog_maker". Every string is the constant name lowercased, so
 * name.lowercase() equals type for each entry. Several strings also appear in FromDetailed, such
 * as "tagpages", "consumables" and "makers"; the enum type is what keeps them apart.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ScreenType(val type: String) {
    REVIEWS("reviews"),
    FAVORITE("favorite"),
    REGISTRATION("registration"),
    LOGIN("login"),
    AUTH_CODE("auth_code"),
    AUTH_PASSWORD("auth_password"),
    CART("cart"),
    PRODUCT("product"),
    ORDER("order"),
    STEP_ORDER("step_order"),
    CONFIRM("confirm"),
    DISCUSSIONS("discussions"),
    /**
     * TAGPAGE and TAGPAGES differ only by the trailing s, so choosing the wrong one changes the
     * reported screen.
     */
    TAGPAGE("tagpage"),
    TAGPAGES("tagpages"),
    SALE("sale"),
    HITS("hits"),
    CATALOG("catalog"),
    CATALOG_MAKER("catalog_maker"),
    VIEWINGS("viewings"),
    HOLIDAY_LIST("holiday_list"),
    CONSUMABLES("consumables"),
    RECOMMENDATIONS("recommendations"),
    RELATED_PRODUCTS("related_products"),
    SPECIAL_PRODUCTS("special_products"),
    SEARCH("search"),
    MAIN("main"),
    COMPARISON("comparison"),
    COMPARISON_LISTS("comparison_lists"),
    ACTIONS_PAGE("actions_page"),
    PROMO("promo"),
    MY_ORDERS("my_orders"),
    /**
     * MY_ACTIVE_ORDERS is separate from MY_ORDERS, so the two lists report as different screens.
     */
    MY_ACTIVE_ORDERS("my_active_orders"),
    PURCHASE_HISTORY("purchase_history"),
    /**
     * OTHER is an ordinary entry with the string "other", not a default; nothing here selects it
     * automatically.
     */
    OTHER("other"),
    PRODUCT_OFFERS("product_offers"),
    CONSUMABLES_MODAL("consumables_modal"),
    NOTIFICATIONS("notifications"),
    JURISTIC_PERSONS("juristic_persons"),
    PRETENSION("pretension"),
    ARTICLE_DETAIL("article_detail"),
    PAY_SELECTION("pay_selection"),
    SEARCH_ORGANIZATION("search_organization"),
    ADD_ORGANIZATION("add_organization"),
    FAST_ORDER("fast_order"),
    CATALOG_GROUP("catalog_group"),
    CATALOG_GROUP_MAKER("catalog_group_maker"),
    PRODUCT_DELIVERY("product_delivery"),
    DETAIL_ORGANIZATION("detail_organization"),
    /**
     * FAST_FILTER, FILTERS and FILTER are three distinct strings; singular and plural forms are
     * not merged.
     */
    FAST_FILTER("fast_filter"),
    FILTERS("filters"),
    FILTER("filter"),
    CONTACT_DETAILS("contact_details"),
    CABINET("cabinet"),
    DEFERMENT_FORM("deferment_form"),
    WORK_TYPE("work_type"),
    WORK_TYPE_CATEGORY("work_type_category"),
    SHARE_CART("share_cart"),
    RECEIVED_CART("received_cart"),
    PROMOCODES("promocodes"),
    STREAMS("streams"),
    REVIEW("review"),
    REPORT_ISSUE("report_issue"),
    PRODUCT_REVIEW_POPUP("product_review_popup"),
    REVIEWS_AND_DISCUSSIONS("reviews_and_discussions"),
    PRODUCT_REVIEW_PREVIEW("product_review_preview"),
    STREAM_VIEWER("stream_viewer"),
    BARCODE_SEARCH_HISTORY("barcode_search_history"),
    EDIT_JURISTIC("edit_juristic"),
    ADD_PHOTO_AND_VIDEO("add_photo_and_video"),
    NEWS("news"),
    START_ONBOARDING("start_onboarding"),
    BALANCE("balance"),
    LANDING_B2B("landing_b2b"),
    MY_ADDRESSES("my_addresses"),
    MAKERS("makers"),
    START_SCREEN("start_screen"),
    POSTPAY_CONTRACT("postpay_contract");

    /**
     * valueOf and entries still work by constant name. Turning "catalog_maker" back into a
     * constant means searching entries by type.
     */
    override fun toString(): String {
        return type
    }
}
