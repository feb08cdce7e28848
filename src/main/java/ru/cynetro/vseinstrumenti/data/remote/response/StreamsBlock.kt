/*
 * A titled block whose streams list comes from the streams_feed JSON key; both the title and the
 * list may be null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Stream

data class StreamsBlock(
    val id: String,
    val title: String?,
    @SerializedName("streams_feed") val streams: List<Stream>?
)
