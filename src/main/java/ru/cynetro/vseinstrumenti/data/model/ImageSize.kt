/*
 * Enumerates image size keys; toString returns the key used in url maps.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class ImageSize(val urlKey: String) {
    LARGE("large"),
    MEDIUM("medium"),
    SMALL("small");

    override fun toString(): String {
        return urlKey
    }
}
