/*
 * Title, body and optional image URL read from a push data map, with the map keys as constants.
 */
package ru.cynetro.vseinstrumenti.data.push

data class FirebaseDataMessage(
    val title: String?,
    val message: String?,
    val imageUrl: String? = null
) {

    companion object {
        const val KEY_TITLE = "title"
        const val KEY_BODY = "body"
        const val KEY_IMAGE_URL = "image"
    }
}
