package ru.cynetro.vseinstrumenti.data.repo

import ie.q_2
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse

class ArticlesRepository(private val apiService: ApiService) {

    fun getArticle(articleId: String): q_2<ArticleResponse> {
        // The named argument keeps the id from binding to another parameter.
        return apiService.getArticle(articleId=articleId)
            .t { it.data }
    }

}
