/*
 * Lists the places a navigation can start from, each with a snake_case type string. toString
 * returns that string instead of the constant name, so FromDetailed.GRID_CATEGORIES interpolates
 * as "grid_categories".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class FromDetailed(val type: String) {
    INFINITE("infinite"),
    GIFT("gift"),
    BREADCRUMBS("breadcrumbs"),
    CONSUMABLES("consumables"),
    BANNER("banner"),
    BANNER_SLIDER("banner_slider"),
    LK_PURCHASE_HISTORY("lk_purchase_history"),
    GRID_CATEGORIES("grid_categories"),
    TAGPAGES("tagpages"),
    ANOTHER_PRODUCTS("another_products"),
    NOTIFICATIONS("notifications"),
    CONSUMABLES_MODAL("consumables_modal"),
    CATEGORIES_BLOCK("categories_block"),
    REPLACEMENT_PRODUCT("replacement_product"),
    CHANGE_CONTRACTOR("change_contractor"),
    MY_ORGANIZATIONS("my_organizations"),
    ITEM("item"),
    MENU("menu"),
    MAKERS("makers"),
    BUY_WITH_THESE_PRODUCTS("buy_with_these_products"),
    PRODUCTS_FOR_REVIEW("products_for_review"),
    INDIVIDUAL_ANALOG("individual_analog"),
    POPULAR_FILTERS("popular_filters"),
    FAST_FILTERS("fast_filters"),
    /**
     * The string keeps the parentheses literally. It therefore differs from INDIVIDUAL_ANALOG's
     * "individual_analog", even though both contain the same word.
     */
    BLOCK_ID_INDIVIDUAL_ANALOG("block_id(individual_analog)"),
    MORE_IDEAS_FOR_COMPARISON("more_ideas_for_comparison"),
    SELECT_AREA("select_area"),
    BUTTON_IN_ONBOARDING("button_in_onboarding"),
    BUTTON("button"),
    SCREEN_HEADER("screen_header"),
    BANNER_BUY_AS_JURISTIC("banner_buy_as_juristic"),
    BOTTOM_SHEET_WITH_CATEGORIES("bottom_sheet_with_categories"),
    TILE_WITH_CATEGORIES("tile_with_categories"),
    /**
     * Built the same way as the entry above, so its string is "block_id(alternative_products)"
     * with the parentheses included.
     */
    BLOCK_ID_ALTERNATIVE_PRODUCTS("block_id(alternative_products)"),
    /**
     * NONE still yields a real string, "none", rather than null or an empty value.
     */
    NONE("none");

    /**
     * valueOf and entries still match constant names. To turn a string such as "grid_categories"
     * back into a constant, search entries by type.
     */
    override fun toString(): String {
        return type
    }
}
