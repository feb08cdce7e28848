/*
 * Size choice for chips, in ordinal order NORMAL then SMALL.
 */
package ru.cynetro.vseinstrumenti.ui.base

enum class ChipSize {
    NORMAL, SMALL
}
