/*
 * Backs the list of the user's reviews. loadReviews gives PagingViewModelDelegate a factory that
 * asks ReviewsRepository for a paged flow over a single MyReviewsDataSource, and the delegate
 * posts the resulting pages of MyReviewItem into pagedData. Load states from the UI pass through
 * collectFilteredPagingData into filteredPagedData, which isFilteredSuccess checks. Because the
 * data source is created once on first use, getTotalCount reads the source the flow is paging.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.reviews;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleObserver;
import androidx.paging.CombinedLoadStates;
import androidx.paging.PagingData;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Job;

import app.mvvm.LoadState;

import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;
import ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsItem;

public final class ReviewsViewModel extends BaseViewModel implements LifecycleObserver {
    private final Lazy dataSource$delegate;
    private final ReviewsRepository reviewsRepository;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData pagedData;
    private final MutableLiveData filteredPagedData;

    public ReviewsViewModel(ReviewsRepository reviewsRepository, PagingViewModelDelegate pagingDelegate) {
        this.reviewsRepository = reviewsRepository;
        this.pagingDelegate = pagingDelegate;
        this.pagedData = new MutableLiveData();
        this.filteredPagedData = new MutableLiveData();
        // The data source is built on first use only. Kotlin's default synchronized lazy means
        // concurrent first access still yields one instance.
        this.dataSource$delegate = LazyKt.lazy(() -> createDataSource(this));
    }

    private static final MyReviewsDataSource createDataSource(ReviewsViewModel reviewsViewModel) {
        return new MyReviewsDataSource(reviewsViewModel.reviewsRepository);
    }

    private final MyReviewsDataSource getDataSource() {
        return (MyReviewsDataSource) dataSource$delegate.getValue();
    }

    private static final Flow createPagingFlow(ReviewsViewModel reviewsViewModel) {
        return reviewsViewModel.reviewsRepository.pagedMyReviews(reviewsViewModel.getDataSource());
    }

    public void K(MutableLiveData liveData, CombinedLoadStates action) {
        // Passes the load state to the delegate, which writes the resulting state into the given
        // LiveData.
        pagingDelegate.publishLoadState(liveData, action);
    }

    public final void collectFilteredPagingData(CombinedLoadStates action) {
        K(filteredPagedData, action);
    }

    public final MutableLiveData<PagingData<ReviewsAndDiscussionsItem.MyReviewItem>> getPagedData() {
        return pagedData;
    }

    public final void loadReviews() {
        // The flow is produced only when the delegate runs the factory. The Job returned by U is
        // dropped.
        U(pagedData, () -> createPagingFlow(this));
    }

    public final MutableLiveData<LoadState<Object>> getFilteredPagedData() {
        return filteredPagedData;
    }

    public final Integer getTotalCount() {
        // Hands back the data source's next key as it is. Calling this before any load creates the
        // data source.
        return getDataSource().getNextKey();
    }

    public final boolean isFilteredSuccess() {
        // Gives false before any state is posted and whenever the latest state is not a success.
        return filteredPagedData.getValue() instanceof LoadState.SuccessState;
    }

    public Job U(MutableLiveData liveData, kotlin.jvm.functions.Function0 flowFactory) {
        // The delegate launches the collection into the LiveData, and its Job is returned to the
        // caller.
        return pagingDelegate.launchPagingData(liveData, flowFactory);
    }
}
