/*
 * Wraps the list of catalog article items returned in a response.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleItem

data class ArticleResponse(
    val items: List<ArticleItem>
)
