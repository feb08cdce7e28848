/*
 * Loads review options for an order and submits a service review through the orders repository,
 * publishing each request's load state to LiveData for the screen. Each request becomes a
 * LifecycleSingleTask that pairs the repository call with its target LiveData; the task is kept in
 * a field and registered through trackDisposable. Rating changes are sorted into three one-shot
 * events.
 */
package servicereview

import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Order
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewOptionsResponse
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.data.model.ReviewServiceForm
import ru.cynetro.vseinstrumenti.data.model.ServiceReviewBody
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class ServiceReviewViewModel(
    private val ordersRepository: OrdersRepository
) : BaseViewModel() {

    val searchResult = MutableLiveData<LoadState<ReviewOptionsResponse>>()
    val reviewResult = MutableLiveData<LoadState<Order>>()
    val zeroRatingState = MutableLiveData<Event<Void>>()
    val lowRatingState = MutableLiveData<Event<Void>>()
    val highRatingState = MutableLiveData<Event<Void>>()

    private var searchSubscription: LifecycleSingleTask? = null
    private var reviewSubscription: LifecycleSingleTask? = null

    fun search(orderId: String) {
        LifecycleSingleTask(ordersRepository.getServiceReviewOptions(orderId) to searchResult)
            .also { searchSubscription = it }.trackDisposable()
    }

    /**
     * For example, 0 posts the zero event, 3.5 posts the low event and 5 posts the high event; any
     * value above 5 also counts as high, and a negative value counts as low.
     */
    fun onRatingChanged(rating: Float) {
        when {
            rating == 0f -> zeroRatingState.postValue(Event())
            rating < 5f -> lowRatingState.postValue(Event())
            else -> highRatingState.postValue(Event())
        }
    }

    fun sendReview(form: ReviewServiceForm) {
        // The body carries only the score, options and comment, while the order id is passed to
        // the repository as a separate argument.
        ServiceReviewBody(
            score = form.score,
            options = form.options,
            comment = form.comment
        ).let {
            LifecycleSingleTask(ordersRepository.reviewService(form.orderId, it) to reviewResult)
                .also { task -> reviewSubscription = task }.trackDisposable()
        }
    }

    companion object
}
