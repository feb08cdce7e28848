package ru.cynetro.vseinstrumenti.data.remote.request

/**
 * DTO для запроса о клике по пуш-уведомлению.
 */
data class MindboxPushClickRequest(
    val click: MindboxPushClick,
)
