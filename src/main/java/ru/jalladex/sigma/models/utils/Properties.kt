package ru.jalladex.sigma.models.utils

/**
 * The targeting properties the SDK sets itself; propertyName is the key in the property map that
 * rule conditions name.
 */
enum class Properties(val propertyName: String) {
    USER_ID("userId"),
    DEVICE_ID("deviceId"),
    PROFILE_ID("profileId"),
    APP_VERSION("appVersion"),
    OS_VERSION("osVersion"),
    OS_NAME("osName")
}
