/*
 * Enumerates 2FA process kinds; registration is the only one defined.
 */
package ru.evtatia.sdk.two_fa.api

public enum class ProcessType {
    /**
     * Регистрация 2FA
     */
    REGISTRATION
}
