/*
 * Holds a total count and a list of streams parsed from JSON.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Stream

data class StreamsResponse(
    val total: Int,
    val items: List<Stream>
)
