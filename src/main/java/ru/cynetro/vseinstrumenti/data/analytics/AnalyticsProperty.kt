/*
 * Enumerates property keys, each constant holding one key string that toString returns. Pairs such
 * as CLIENT_TYPE_OLD and CLIENT_TYPE name the same concept in camelCase and snake_case forms.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class AnalyticsProperty(private val property: String) {

    APP_ENV("app_env"),
    /**
     * The old and new variants are distinct constants with distinct strings, so each key must be
     * used separately.
     */
    CLIENT_TYPE_OLD("clientType"),
    CLIENT_TYPE("client_type"),
    MEMBER_TYPE_OLD("memberType"),
    MEMBER_TYPE("member_type"),
    REGION("region"),
    CART_AMOUNT("cart_amount"),
    ADJUST_DEVICE_ID("adjust_device_id"),
    APPMETRICA_DEVICE_ID("appmetrica_device_id"),
    DEVICE_ID("device_id"),
    UTM_SOURCE("utm_source"),
    UTM_MEDIUM("utm_medium"),
    UTM_CAMPAIGN("utm_campaign"),
    UTM_CONTENT("utm_content"),
    UTM_TERM("utm_term"),
    ERID("erid"),

    SESSION_ID("session_id"),

    JURISTIC_CRM_ID("juristic_crm_id"),

    YCLID("yclid"),

    REFERER("referer");

    override fun toString() = property

}
