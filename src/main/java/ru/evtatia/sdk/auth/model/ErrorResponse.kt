package ru.evtatia.sdk.auth.model

/**
 *  Базовый класс для определения типов ошибок.
 */
sealed class ErrorResponse
