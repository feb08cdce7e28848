/*
 * Holds a news list result: a nullable total and nullable article items.
 */
package ru.cynetro.vseinstrumenti.data.model

data class NewsListResponse(
    val total: Int?,
    val items: List<Article>?
)
