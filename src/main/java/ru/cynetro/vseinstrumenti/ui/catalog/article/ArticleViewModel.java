/*
 * Loads one article through ArticleRepository and publishes its load state in resultLiveData.
 * getAnchors reads whatever that live data currently holds, so it returns anchors only after a
 * load has delivered success data.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article;

import androidx.lifecycle.MutableLiveData;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import ru.cynetro.vseinstrumenti.data.model.ArticleAnchor;
import ru.cynetro.vseinstrumenti.data.remote.response.ArticleResponse;
import ru.cynetro.vseinstrumenti.data.repo.ArticleRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class ArticleViewModel extends BaseViewModel {
    private final ArticleRepository repository;
    private final MutableLiveData<LoadState<ArticleResponse>> resultLiveData = new MutableLiveData<>();

    public ArticleViewModel(ArticleRepository articleRepository) {
        this.repository = articleRepository;
    }

    public final MutableLiveData<LoadState<ArticleResponse>> getResultLiveData() {
        return this.resultLiveData;
    }

    public final void loadArticle(String articleId) {
        // The repository fetch and the live data are paired into a LifecycleSingleTask and passed
        // to trackDisposable. Each call builds and registers a new task for the given id.
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new kotlin.Pair(this.repository.fetchArticle(articleId), this.resultLiveData));
        trackDisposable(lifecycleSingleTask);
    }

    public final List<ArticleAnchor> getAnchors() {
        ArticleResponse articleResponse;
        LoadState<ArticleResponse> state = this.resultLiveData.getValue();
        // A missing state, a state without success data, or a null item list all yield an empty
        // list; this includes a load that is still pending.
        if (!(state == null || (articleResponse = (ArticleResponse) state.getSuccessData()) == null)) {
            List<ArticleItem> items = articleResponse.getItems();
            if (items != null) {
                Collection anchors = new ArrayList();
                // Anchors keep the items' order, items without an anchor are skipped, and each
                // call builds a fresh list.
                for (Object next : items) {
                    ArticleAnchor articleAnchor = ((ArticleItem) next).getArticleAnchor();
                    if (articleAnchor != null) {
                        anchors.add(articleAnchor);
                    }
                }
                return (List) anchors;
            }
        }
        return CollectionsKt.emptyList();
    }
}
