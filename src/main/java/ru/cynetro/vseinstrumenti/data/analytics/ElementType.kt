/*
 * Enumerates element types, each constant holding a type string that toString returns. Some
 * strings do not follow from the constant name, so the mapping must be read from the constants
 * themselves.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class ElementType(val type: String) {
    TAG_PAGE("tag_page"),

    /**
     * The type string contains a digit and differs from the constant name.
     */
    PAY_FOR_ORDER("pay4order"),
    /**
     * Both consumables constants use type strings unrelated to their constant names; toString
     * returns those strings, not CONSUMABLES or ALL_CONSUMABLES.
     */
    CONSUMABLES("rashod"),
    ALL_CONSUMABLES("all_rashod"),
    CALL_MANAGER("call_manager"),
    SHARE_OPINION("share_opinion"),
    VOICE_SEARCH("voice_search"),
    PRETENSION_SUPPORT("pretension_support"),
    PRETENSION_OPTION("pretension_option"),
    MY_PRETENSIONS("my_pretensions"),
    ORDER_ARRIVED("order_arrived"),
    QR_CODE("qr_code"),
    PRODUCT_SHARE("product_share"),
    PRODUCT_GIFT("product_gift"),

    FILTER_SHOW("filter_show"),

    QR_SCANNER_MAIN("qr_scanner_main"),
    QR_SCANNER_SEARCH("qr_scanner_search");

    override fun toString() = type
}
