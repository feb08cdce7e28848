/*
 * Two media kinds, whose toString gives "video" or "photo".
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class MediaContentType(val type: String) {
    VIDEO("video"),
    PHOTO("photo");

    override fun toString(): String = type
}
