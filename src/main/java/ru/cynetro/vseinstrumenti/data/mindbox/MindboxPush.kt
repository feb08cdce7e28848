/*
 * Holds a Mindbox push parsed from a remote message data map; the KEY_* constants name the map key
 * read for each field. Because this data class has an Array field, equals and hashCode compare
 * buttons by reference, not by contents.
 */
package ru.cynetro.vseinstrumenti.data.mindbox

data class MindboxPush(
    val title: String? = null,
    val message: String,
    val clickUrl: String,
    val imageUrl: String? = null,
    val buttons: Array<MindboxPushButton>? = null,
    val uniqueKey: String,
    val payload: String? = null
) {
    companion object {
        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_CLICK_URL = "clickUrl"
        const val KEY_IMAGE_URL = "imageUrl"
        const val KEY_BUTTONS = "buttons"
        const val KEY_UNIQUE_KEY = "uniqueKey"
        const val KEY_PAYLOAD = "payload"
    }
}
