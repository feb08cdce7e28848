/*
 * Article click handler that ignores its argument, for a (Article) -> Unit slot.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Article

object NoOpArticleClick : Function1<Article, Unit> {
    override fun invoke(article: Article) = Unit
}
