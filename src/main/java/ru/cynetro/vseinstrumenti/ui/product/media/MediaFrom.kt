/*
 * Declares four fixed constants, CHAT, PRODUCT, VIDEOS and OTHER, with no further data or
 * behavior.
 */
package ru.cynetro.vseinstrumenti.ui.product.media

enum class MediaFrom {
    CHAT, PRODUCT, VIDEOS, OTHER
}
