package servicereview

import androidx.lifecycle.MutableLiveData
import extensions.zipWith
import app.mvvm.LifecycleSingleTask
import ru.cynetro.vseinstrumenti.data.model.ReviewServiceForm
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewBody
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewOption
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class ServiceReviewViewModel(
    private val ordersRepository: OrdersRepository
) : BaseViewModel() {

    private val searchResult = MutableLiveData<Event<SingleResponseEvent<List<ServiceReviewOption>>>>()
    private val reviewResult = MutableLiveData<Event<SingleResponseEvent<Unit>>>()
    private val zeroRatingState = MutableLiveData<Event<Unit>>()
    private val lowRatingState = MutableLiveData<Event<Unit>>()
    private val highRatingState = MutableLiveData<Event<Unit>>()

    private var searchSubscription: LifecycleSingleTask? = null
    private var reviewSubscription: LifecycleSingleTask? = null

    fun getSearchResult(): MutableLiveData<Event<SingleResponseEvent<List<ServiceReviewOption>>>> = searchResult

    fun getReviewResult(): MutableLiveData<Event<SingleResponseEvent<Unit>>> = reviewResult

    fun getZeroRatingState(): MutableLiveData<Event<Unit>> = zeroRatingState

    fun getLowRatingState(): MutableLiveData<Event<Unit>> = lowRatingState

    fun getHighRatingState(): MutableLiveData<Event<Unit>> = highRatingState

    /**
     * Each call starts a new task and overwrites searchSubscription, so the field only refers to
     * the latest search.
     */
    fun search(orderId: String) {
        registerTask(
            LifecycleSingleTask(ordersRepository.getServiceReviewOptions(orderId).zipWith(searchResult))
                .also { searchSubscription = it }
        )
    }

    /**
     * Exactly 0 goes to zeroRatingState, anything below 5 to lowRatingState, and the rest to
     * highRatingState. For example, 4.5 is low and 5 is high. NaN fails both comparisons, so it
     * counts as high.
     */
    fun onRatingChanged(rating: Float) {
        when {
            rating == 0f -> postEvent(zeroRatingState)
            rating < 5f -> postEvent(lowRatingState)
            else -> postEvent(highRatingState)
        }
    }

    /**
     * The order id is passed to the repository call separately; the body carries only the score,
     * options and comment.
     */
    fun sendReview(form: ReviewServiceForm) {
        ServiceReviewBody(
            score = form.score,
            options = form.options,
            comment = form.comment
        ).let {
            // As in search, reviewSubscription is replaced on every send.
            registerTask(
                LifecycleSingleTask(ordersRepository.reviewService(form.orderId, it).zipWith(reviewResult))
                    .also { task -> reviewSubscription = task }
            )
        }
    }

    companion object
}
