package ru.evtatia.sdk.auth.api

/** What a flow of the SDK does. */
enum class ProcessType {
    LOGIN,
    LOGIN_SBER,
    ENROLLMENT,
    REGISTRATION,
    PASSWORD_RECOVERY,
    MIGRATION,
    CHANGE_EMAIL,
    CHANGE_PHONE,
    CHANGE_PASSWORD,
    EMAIL
}
