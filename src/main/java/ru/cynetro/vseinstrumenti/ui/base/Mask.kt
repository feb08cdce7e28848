package ru.cynetro.vseinstrumenti.ui.base

/**
 * Lists two input mask kinds, order number and phone, with no behaviour attached.
 */
enum class Mask {

    ORDER_NUMBER,
    PHONE,
}
