package ru.cynetro.vseinstrumenti.data.model

/** Which orders the history lists: all of them or only the active ones (sent as the "type" query). */
enum class OrderType {
    ALL,
    ACTIVE
}
