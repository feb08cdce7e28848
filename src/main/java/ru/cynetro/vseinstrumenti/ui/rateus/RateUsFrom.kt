package ru.cynetro.vseinstrumenti.ui.rateus

/**
 * Source of the rate-us screen; selects its texts and flow.
 */
enum class RateUsFrom {
    THANK_YOU,
    OTHER,
    CHAT
}
