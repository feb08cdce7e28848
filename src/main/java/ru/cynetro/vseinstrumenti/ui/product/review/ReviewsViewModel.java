/*
 * Holds the reviews screen's state and turns user actions into repository requests whose results
 * arrive in LiveData that the screen observes. Review settings come back as a LoadState in
 * reviewsLiveData, and the paging delegate feeds the paged reviews flow into settingsLiveData.
 * Like and dislike results go to ratingLiveData, and their error states are re-emitted as one-shot
 * errorEvent values. buildItems turns settings into the header rows of the list. A new settings
 * request cancels the previous one, while the rating and paging requests are started without
 * cancelling earlier ones.
 */
package ru.cynetro.vseinstrumenti.ui.product.review;

import io.reactivex.Single;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingData;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;
import app.mvvm.SingleRequestSubscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

import ru.cynetro.vseinstrumenti.data.model.CommerceType;
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings;
import ru.cynetro.vseinstrumenti.data.model.ReviewsTab;
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType;
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest;
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.ThrottleLiveData;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class ReviewsViewModel extends BaseViewModel {
    private CommerceType commerceType;
    private final MutableLiveData commentsLiveData;
    private final ThrottleLiveData mediaThrottleLiveData;
    private final PagingViewModelDelegate pagingDelegate;
    private final MutableLiveData ratingLiveData;
    private final MutableLiveData reviewsLiveData;
    private final MutableLiveData reviewsPagingLiveData;
    private final ReviewsRepository reviewsRepository;
    /**
     * Keeps only the most recent rating subscription.
     */
    private SingleRequestSubscription reviewsRequest;
    private Integer selectedPosition;
    private final MutableLiveData settingsLiveData;
    /**
     * The settings task currently running, kept so that the next requestReviews can cancel it.
     */
    private LifecycleSingleTask settingsRequest;
    private final MutableLiveData tabsLiveData;
    private final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Boolean>> writeReviewEvent = new MutableLiveData<>();
    /**
     * Fed from ratingLiveData in the constructor. As a MediatorLiveData it listens to that source
     * only while it has an active observer, so errors surface only while getErrorEvent is
     * observed.
     */
    private final androidx.lifecycle.MediatorLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Throwable>> errorEvent = new androidx.lifecycle.MediatorLiveData<>();

    /**
     * Applies the showProgressBar default: when bit 2 of mask is set, the passed flag is ignored
     * and true is used. For example, mask 2 with false still adds the loader row.
     */
    public static List buildItems$default(ReviewsViewModel reviewsViewModel, ReviewsSettings reviewsSettings, boolean showProgressBar, int mask, Object marker) {
        boolean withProgressBar;
        if ((mask & 2) != 0) {
            withProgressBar = true;
        } else {
            withProgressBar = showProgressBar;
        }
        return reviewsViewModel.buildItems(reviewsSettings, withProgressBar);
    }

    /**
     * Returns the repository's paged reviews Flow for the product and settings. requestSettings
     * wraps this call in a lambda so the paging delegate decides when it runs.
     */
    private static final kotlinx.coroutines.flow.Flow loadSettings(ReviewsViewModel reviewsViewModel, String productId, ReviewsSettings reviewsSettings) {
        return reviewsViewModel.reviewsRepository.pagedReviews(productId, reviewsSettings);
    }

    /**
     * Each set bit replaces one argument with null: bit 2 clears categoryId, bit 4 the filters and
     * bit 8 the tab type. For example, mask 6 clears the category and filters but keeps
     * reviewsTabType.
     */
    public static void requestReviews$default(ReviewsViewModel reviewsViewModel, String productId, String categoryId, List list, ReviewsTabType reviewsTabType, int mask, Object marker) {
        if ((mask & 2) != 0) {
            categoryId = null;
        }
        if ((mask & 4) != 0) {
            list = null;
        }
        if ((mask & 8) != 0) {
            reviewsTabType = null;
        }
        reviewsViewModel.requestReviews(productId, categoryId, list, reviewsTabType);
    }

    /**
     * Builds rows in a fixed order: summary, chips, then the optional empty block, then the
     * optional loader. Null settings give only the loader, or an empty list when showProgressBar
     * is false. For example, total 0 with an active CURRENT tab and showProgressBar true gives
     * four rows.
     */
    public final List<ReviewWrapper> buildItems(ReviewsSettings reviewsSettings, boolean showProgressBar) {
        Object currentTab;
        ArrayList items = new ArrayList();
        if (reviewsSettings != null) {
            items.add(ReviewWrapper.Companion.createSummary(reviewsSettings));
        }
        if (reviewsSettings != null) {
            items.add(ReviewWrapper.Companion.createChips(reviewsSettings));
        }
        boolean currentTabActive = false;
        if (reviewsSettings != null) {
            List<ReviewsTab> tabs = reviewsSettings.getTabs();
            if (tabs != null) {
                Iterator<ReviewsTab> it = tabs.iterator();
                // Stops at the first tab whose type is CURRENT and leaves currentTab null if no
                // tab matches.
                while (true) {
                    if (!it.hasNext()) {
                        currentTab = null;
                        break;
                    }
                    currentTab = it.next();
                    if (((ReviewsTab) currentTab).getType() == ReviewsTabType.CURRENT) {
                        break;
                    }
                }
                ReviewsTab reviewsTab = (ReviewsTab) currentTab;
                // Only the first CURRENT tab's active flag counts; a null tab list or a missing
                // CURRENT tab leaves currentTabActive false.
                if (reviewsTab != null && reviewsTab.isActive()) {
                    currentTabActive = true;
                }
            }
        }
        // The empty placeholder is shown only on the active "current" tab when there are no reviews.
        if (reviewsSettings != null) {
            Integer total = reviewsSettings.getTotal();
            // A null total is not treated as zero, so it never produces the empty block.
            if (total != null && total.intValue() == 0 && currentTabActive) {
                items.add(ReviewWrapper.Companion.createEmptyReviewsBlock(reviewsSettings));
            }
        }
        // The loader always comes last, after any empty block.
        if (showProgressBar) {
            items.add(ReviewWrapper.Companion.createLoader());
        }
        return items;
    }

    public final CommerceType getCommerceType() {
        return this.commerceType;
    }

    public final MutableLiveData getRatingLiveData() {
        return this.ratingLiveData;
    }

    public final ThrottleLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<kotlin.Pair<Integer, List<ru.cynetro.vseinstrumenti.data.model.ProductMedia>>>> getMediaThrottleLiveData() {
        return this.mediaThrottleLiveData;
    }

    public final Integer getSelectedPosition() {
        return this.selectedPosition;
    }

    public final MutableLiveData<LoadState<Object>> getReviewsPagingLiveData() {
        return this.reviewsPagingLiveData;
    }

    public final MutableLiveData<PagingData<ReviewWrapper>> getSettingsLiveData() {
        return this.settingsLiveData;
    }

    public final void requestSettings(final String productId, final ReviewsSettings reviewsSettings) {
        // The lambda defers the repository call until the paging delegate runs it; the Job
        // returned by launchPaging is not kept.
        launchPaging(this.settingsLiveData, () -> loadSettings(this, productId, reviewsSettings));
    }

    public final MutableLiveData<LoadState<ReviewsSettings>> getReviewsLiveData() {
        return this.reviewsLiveData;
    }

    public final void requestReviews(String productId, String categoryId, List<?> filters, ReviewsTabType tabType) {
        String type;
        ReviewsRepository reviewsRepository = this.reviewsRepository;
        // When tabType is null, or its type string is null, the request is sent with null as the
        // tab type.
        GetReviewsSettingsRequest getReviewsSettingsRequest = new GetReviewsSettingsRequest(categoryId, filters, (tabType == null || (type = tabType.getType()) == null) ? null : type);
        Single reviewsSettingsByProduct = reviewsRepository.getReviewsSettingsByProduct(productId, getReviewsSettingsRequest);
        // Pairs the settings Single with reviewsLiveData, which is where its LoadState results are
        // published.
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new kotlin.Pair(reviewsSettingsByProduct, this.reviewsLiveData));
        // The earlier settingsRequest is cancelled before its reference is overwritten.
        if (this.settingsRequest != null) {
            this.settingsRequest.clearDisposable();
        }
        this.settingsRequest = lifecycleSingleTask;
        trackDisposable(lifecycleSingleTask);
    }

    public final MutableLiveData getTabsLiveData() {
        return this.tabsLiveData;
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Object>> getCommentsLiveData() {
        return this.commentsLiveData;
    }

    public final void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public final void updateMedia(int position, List mediaList) {
        // Sends the tapped position and its media list as one pair through the throttled LiveData.
        fireOneShotEvent(this.mediaThrottleLiveData, TuplesKt.to(Integer.valueOf(position), mediaList));
    }

    public final void refreshTabs() {
        // The payload is null; the event itself is the signal.
        fireOneShotEvent(this.tabsLiveData, null);
    }

    public final void refreshComments() {
        fireOneShotEvent(this.commentsLiveData, null);
    }

    public Job launchPaging(MutableLiveData liveData, Function0 request) {
        // Hands liveData and the deferred request to the paging delegate and returns the Job it
        // starts.
        return this.pagingDelegate.launchPagingData(liveData, request);
    }

    public void submitPaging(MutableLiveData liveData, androidx.paging.CombinedLoadStates data) {
        // Passes Paging's combined load states to the delegate, which publishes them into
        // liveData.
        this.pagingDelegate.publishLoadState(liveData, data);
    }

    public final void submitReviewsPaging(androidx.paging.CombinedLoadStates data) {
        submitPaging(this.reviewsPagingLiveData, data);
    }

    public final void requestRating(String productId, boolean isPositive) {
        // The like or dislike result flows into ratingLiveData, and the errorEvent mediator
        // watches that LiveData for ErrorState values.
        SingleRequestSubscription subscription = new SingleRequestSubscription(new kotlin.Pair(this.reviewsRepository.postLikeReview(productId, isPositive), this.ratingLiveData), false);
        this.reviewsRequest = subscription;
        trackDisposable(subscription);
    }

    /** The write-review tap: the screen opens the form when signed in, else asks to sign in. */
    public final void onWriteReviewClick(boolean isAuthorized) {
        // postValue allows calls from any thread; if several posts arrive before the main thread
        // runs, only the last value is delivered.
        this.writeReviewEvent.postValue(new ru.cynetro.vseinstrumenti.ui.base.Event<>(isAuthorized));
    }

    public final MutableLiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Boolean>> getWriteReviewEvent() {
        return this.writeReviewEvent;
    }

    /** The failed like/dislike requests (requestRating), one event each. */
    public final androidx.lifecycle.LiveData<ru.cynetro.vseinstrumenti.ui.base.Event<Throwable>> getErrorEvent() {
        return this.errorEvent;
    }

    public final void setCommerceType(CommerceType commerceType) {
        this.commerceType = commerceType;
    }

    public ReviewsViewModel(ReviewsRepository reviewsRepository, PagingViewModelDelegate pagingDelegate) {
        this.reviewsRepository = reviewsRepository;
        this.pagingDelegate = pagingDelegate;
        this.settingsLiveData = new MutableLiveData();
        this.reviewsPagingLiveData = new MutableLiveData();
        this.reviewsLiveData = new MutableLiveData();
        // Built on viewModelScope, so any coroutines it launches there are cancelled when this
        // ViewModel is cleared.
        this.mediaThrottleLiveData = new ThrottleLiveData(ViewModelKt.getViewModelScope(this), 400L);
        this.tabsLiveData = new MutableLiveData();
        this.commentsLiveData = new MutableLiveData();
        this.ratingLiveData = new MutableLiveData();
        // Registered after ratingLiveData exists. errorEvent itself comes from a field
        // initializer, which runs before this constructor body.
        this.errorEvent.addSource(this.ratingLiveData, event -> {
            // Values that are not an Event are ignored, and only an ErrorState inside an Event
            // becomes a new error Event.
            Object state = event instanceof ru.cynetro.vseinstrumenti.ui.base.Event ? ((ru.cynetro.vseinstrumenti.ui.base.Event<?>) event).peekContent() : null;
            if (state instanceof LoadState.ErrorState) {
                this.errorEvent.setValue(new ru.cynetro.vseinstrumenti.ui.base.Event<>(((LoadState.ErrorState<?>) state).getError()));
            }
        });
    }
}
