/*
 * Enumerates checkout step actions, grouped as city, delivery, address and date; contact and
 * different-person; payment and juristic; then the prefill and comment actions. toString returns
 * the lowercase value string, so interpolation gives that string rather than the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class CheckoutAction(val value: String) {

    CITY_CLICK("city_click"),
    DELIVERY_SELECT("delivery_select"),
    ADDRESS_LIST_SAVE("address_list_save"),
    ADDRESS_MAP_SAVE("address_map_save"),
    DATE_TIME_SELECT("date_time_select"),

    CONTACT_CLICK("contact_click"),
    CONTACT_SAVE("contact_save"),
    DIFFERENT_PERSON_CLICK("different_person_click"),
    DIFFERENT_PERSON_SAVE("different_person_save"),

    PAYMENT_SELECT("payment_select"),
    JURISTIC_CLICK("juristic_click"),

    ADDRESS_PREFILL("address_prefill"),

    PAYMENT_METHOD_PREFILL("payment_method_prefill"),

    COMMENT_FILL("comment_fill");

    override fun toString() = value

}
