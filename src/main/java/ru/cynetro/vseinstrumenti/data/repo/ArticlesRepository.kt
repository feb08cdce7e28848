/*
 * Loads one article by id through ApiService and returns only the response's data field as a
 * Single.
 */
package ru.cynetro.vseinstrumenti.data.repo

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.remote.ApiService
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse

class ArticlesRepository(private val apiService: ApiService) {

    fun getArticle(articleId: String): Single<ArticleResponse> {
        return apiService.getArticle(articleId=articleId)
            .map { it.data }
    }

}
