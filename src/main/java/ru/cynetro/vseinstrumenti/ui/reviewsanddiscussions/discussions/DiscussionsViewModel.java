/*
 * Backs the list of the user's discussions. loadDiscussions hands PagingViewModelDelegate a
 * factory that asks DiscussionsRepository for a paged flow built on a single
 * MyDiscussionsDataSource, and the delegate publishes the pages into pagedData. Load states
 * reported by the UI go through collectFilteredPagingData into filteredPagedData, which
 * isFilteredSuccess reads. The data source is created lazily and then shared, so getTotalCount
 * reads the same source the flow pages through.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;

import app.mvvm.LoadState;

import ru.cynetro.vseinstrumenti.data.model.MyDiscussion;
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class DiscussionsViewModel extends BaseViewModel implements LifecycleObserver {
    private final Lazy dataSource$delegate;
    private final DiscussionsRepository discussionsRepository;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData pagedData;
    private final MutableLiveData filteredPagedData;

    public DiscussionsViewModel(DiscussionsRepository discussionsRepository, PagingViewModelDelegate pagingDelegate) {
        this.discussionsRepository = discussionsRepository;
        this.pagingDelegate = pagingDelegate;
        this.pagedData = new MutableLiveData();
        this.filteredPagedData = new MutableLiveData();
        // Kotlin's lazy uses synchronized initialization by default, so even concurrent first
        // calls create one data source.
        this.dataSource$delegate = LazyKt.lazy(() -> createDataSource(this));
    }

    private static final MyDiscussionsDataSource createDataSource(DiscussionsViewModel discussionsViewModel) {
        return new MyDiscussionsDataSource(discussionsViewModel.discussionsRepository);
    }

    private final MyDiscussionsDataSource getDataSource() {
        return (MyDiscussionsDataSource) dataSource$delegate.getValue();
    }

    private static final Flow createPagingFlow(DiscussionsViewModel discussionsViewModel) {
        return discussionsViewModel.discussionsRepository.pagedMyDiscussions(discussionsViewModel.getDataSource());
    }

    public void K(MutableLiveData liveData, CombinedLoadStates action) {
        // Forwards a combined load state to the delegate, which publishes it into the given
        // LiveData.
        pagingDelegate.publishLoadState(liveData, action);
    }

    public final void collectFilteredPagingData(CombinedLoadStates action) {
        K(filteredPagedData, action);
    }

    public final MutableLiveData<PagingData<MyDiscussion>> getPagedData() {
        return pagedData;
    }

    public final void loadDiscussions() {
        // A factory is passed instead of a flow, so the repository is only asked for one when the
        // delegate invokes it. The returned Job is not kept.
        U(pagedData, () -> createPagingFlow(this));
    }

    public final MutableLiveData<LoadState<Object>> getFilteredPagedData() {
        return filteredPagedData;
    }

    public final Integer getTotalCount() {
        // Returns the data source's next key unchanged. If nothing has loaded yet, the call
        // creates the data source first.
        return getDataSource().getNextKey();
    }

    public final boolean isFilteredSuccess() {
        // False while nothing has been published yet or while the last published state is not a
        // success.
        return filteredPagedData.getValue() instanceof LoadState.SuccessState;
    }

    public Job U(MutableLiveData liveData, kotlin.jvm.functions.Function0 flowFactory) {
        // Hands both the target LiveData and the flow factory to the delegate and returns the Job
        // it launches.
        return pagingDelegate.launchPagingData(liveData, flowFactory);
    }
}
