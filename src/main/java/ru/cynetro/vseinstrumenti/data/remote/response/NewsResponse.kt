/*
 * Holds one page of news: an optional total count and an optional article list.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Article

data class NewsResponse(
    val total: Int?,
    val items: List<Article>?
)
