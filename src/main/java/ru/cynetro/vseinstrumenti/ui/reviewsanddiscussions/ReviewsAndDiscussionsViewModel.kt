/*
 * Keeps the reviews and discussions screen state in one immutable ScreenState: the selected tab,
 * header rows, the opened-answers maps and a scroll state for each tab. Each setter replaces the
 * state through copy. loadItems pairs the products-for-review request with eventsLiveData in a
 * LifecycleSingleTask. postItems and clearTabs push values to tabsLiveData and itemsLiveData for
 * observers.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.os.Parcelable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.remote.response.ProductsForReviewResponse
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.ScrollStateHolder
import ru.cynetro.vseinstrumenti.ui.base.ThrottleLiveData
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.base.Event

class ReviewsAndDiscussionsViewModel(
    private val reviewsRepository: ReviewsRepository,
    private val pagingDelegate: PagingViewModelDelegate,
) : BaseViewModel(), LifecycleObserver {

    /**
     * Holds only the latest task, because each loadItems call overwrites it.
     */
    private var currentJob: LifecycleSingleTask? = null

    val tabsLiveData = MutableLiveData<Event<Any?>>()
    val itemsLiveData = ThrottleLiveData<Event<Pair<Int, List<ProductMedia>>>>(viewModelScope)
    val eventsLiveData = MutableLiveData<LoadState<ProductsForReviewResponse>>()
    var screenState: ScreenState = ScreenState()
    val eventLiveData = ScrollStateHolder()

    fun loadItems() {
        val single = reviewsRepository.getProductsForReview()
        val task = LifecycleSingleTask(single to eventsLiveData)
        currentJob = task
        task.trackDisposable()
    }

    fun selectTab(tab: RevAndDiskTab) {
        // Only the tab changes, so the scroll states saved for each tab stay in place for
        // switching back.
        screenState = screenState.copy(selectedTab = tab)
    }

    /**
     * data class copy does not copy the maps; they are stored by reference, so later edits by the
     * caller show up in screenState.
     */
    fun updateHeaderAndAnswers(
        reviewsOpenedAnswersIds: HashMap<String, Boolean>,
        discussionsOpenedAnswersIds: HashMap<String, Boolean>,
        headerItems: List<ReviewsAndDiscussionsItem>,
    ) {
        screenState = screenState.copy(
                headerItems = headerItems,
                reviewsOpenedAnswersIds = reviewsOpenedAnswersIds,
                discussionsOpenedAnswersIds = discussionsOpenedAnswersIds,
        )
    }

    fun saveScrollState(scrollState: Parcelable?) {
        // The state goes to whichever tab is selected now. Call this before selectTab when leaving
        // a tab, because calling it afterwards overwrites the new tab's slot.
        screenState = if (screenState.selectedTab.isReviews) {
            screenState.copy(reviewsScrollState = scrollState)
        } else {
            screenState.copy(discussionsScrollState = scrollState)
        }
    }

    fun clearTabs() {
        tabsLiveData.fireOneShotEvent()
    }

    fun postItems(position: Int, items: List<ProductMedia>) {
        // Pairs the position with the items; for example, postItems(3, list) posts Event(3 to
        // list) through itemsLiveData, which is built on viewModelScope.
        itemsLiveData.postValue(Event(position to items))
    }

    /**
     * The defaults give the starting state: the reviews tab, no header rows, empty answer maps and
     * no scroll states.
     */
    data class ScreenState(
        val selectedTab: RevAndDiskTab = RevAndDiskTab.REVIEWS,
        val headerItems: List<ReviewsAndDiscussionsItem>? = null,
        val reviewsOpenedAnswersIds: HashMap<String, Boolean> = hashMapOf(),
        val discussionsOpenedAnswersIds: HashMap<String, Boolean> = hashMapOf(),
        val reviewsScrollState: Parcelable? = null,
        val discussionsScrollState: Parcelable? = null,
    )
}
