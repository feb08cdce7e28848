/*
 * Loads one article by id and emits the ArticleResponse from the API's response wrapper.
 * fetchArticle maps the API Single through unwrapArticle, which casts the wrapper's data. A
 * mismatched payload type surfaces as an error from the Single.
 */
package ru.cynetro.vseinstrumenti.data.repo;

import io.reactivex.Single;

import ru.cynetro.vseinstrumenti.data.remote.ApiService;
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse;
import ru.cynetro.vseinstrumenti.data.remote.response.ResponseWrapper;

public final class ArticleRepository {

    private final ApiService api;

    public ArticleRepository(ApiService api) {
        this.api = api;
    }

    public static ArticleResponse unwrapArticle(ResponseWrapper responseWrapper) {
        return unwrapArticle$lambda$0(responseWrapper);
    }

    private static final ArticleResponse unwrapArticle$lambda$0(ResponseWrapper responseWrapper) {
        return (ArticleResponse) responseWrapper.getData();
    }

    private static final ArticleResponse fetchArticle$lambda$1(kotlin.jvm.functions.Function1 mapper, Object response) {
        return (ArticleResponse) mapper.invoke(response);
    }

    /**
     * The id is forwarded unchanged, with no value or emptiness check made here.
     */
    public final Single fetchArticle(String articleId) {
        Single article = this.api.getArticle(articleId);
        kotlin.jvm.functions.Function1 mapper = response -> unwrapArticle((ResponseWrapper) response);
        return article.map(response -> fetchArticle$lambda$1(mapper, response));
    }
}
