/*
 * Exposes the news feed as paged Article data and a separate load state for banners, both through
 * a PagingViewModelDelegate. loadNews() starts paging from the repository into newsLiveData.
 * submitBannerPagingData() hands CombinedLoadStates to the delegate, which publishes into
 * pagedLiveData.
 */
package ru.cynetro.vseinstrumenti.ui.news;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagingData;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

import ru.cynetro.vseinstrumenti.data.repo.NewsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class NewsViewModel extends BaseViewModel {
    /**
     * Receives paged Article data once loadNews() has started paging.
     */
    private final MutableLiveData newsLiveData;
    /**
     * Receives the banner load state published by the delegate.
     */
    private final MutableLiveData pagedLiveData;
    private final PagingViewModelDelegate pagingDelegate;
    private final NewsRepository repository;

    public NewsViewModel(NewsRepository repository, PagingViewModelDelegate pagingDelegate) {
        this.repository = repository;
        this.pagingDelegate = pagingDelegate;
        this.newsLiveData = new MutableLiveData();
        this.pagedLiveData = new MutableLiveData();
    }

    private final Flow newsFlow() {
        return this.repository.pagedNews();
    }

    public final MutableLiveData<PagingData<ru.cynetro.vseinstrumenti.data.model.Article>> getNewsLiveData() {
        return this.newsLiveData;
    }

    public final MutableLiveData<app.mvvm.LoadState<Object>> getPagedLiveData() {
        return this.pagedLiveData;
    }

    public final void loadNews() {
        // The repository flow is passed in as a function, so the delegate gets it by invoking the
        // lambda rather than receiving it now.
        launchPaging(this.newsLiveData, () -> newsFlow());
    }

    public final void submitBannerPagingData(androidx.paging.CombinedLoadStates banners) {
        submitPagingData(this.pagedLiveData, banners);
    }

    public void submitPagingData(MutableLiveData mutableLiveData, androidx.paging.CombinedLoadStates items) {
        // The conversion from CombinedLoadStates to the posted value happens inside the delegate.
        this.pagingDelegate.publishLoadState(mutableLiveData, items);
    }

    public Job launchPaging(MutableLiveData mutableLiveData, Function0 action) {
        return this.pagingDelegate.launchPagingData(mutableLiveData, action);
    }
}
