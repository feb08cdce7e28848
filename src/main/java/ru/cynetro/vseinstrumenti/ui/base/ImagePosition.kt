package ru.cynetro.vseinstrumenti.ui.base

/**
 * Lists two horizontal image positions, left and right, with no behaviour attached.
 */
enum class ImagePosition {

    LEFT,
    RIGHT
}
