/*
 * Holds the write-review screen's state and sends a review for productId. loadReview fetches
 * review settings into loadLiveData. submitReview checks the form first: it either posts a
 * BadDataException error to sendLiveData, or builds a SendReviewRequest and sends it so the result
 * reaches sendLiveData. Both requests run as LifecycleSingleTask and are registered with
 * trackDisposable. WriteReviewState keeps the form and media state, and restoreState replaces the
 * form part while keeping the current media. trackFieldFilled reports each field key to analytics
 * at most once.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleObserver
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ReviewFieldNameParam
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.remote.request.SendReviewRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.TextInputUiState

class WriteReviewViewModel(
    private val analytics: AnalyticsManager,
    private val reviewsRepository: ReviewsRepository
) : BaseViewModel(), LifecycleObserver {

    /**
     * This must be set before loadReview or submitReview; while it is null, neither starts a
     * request.
     */
    var productId: String? = null
    val loadLiveData = MutableLiveData<LoadState<Any>>()
    private var loadResult: LifecycleSingleTask? = null
    val sendLiveData = MutableLiveData<LoadState<Any>>()
    private var sendResult: LifecycleSingleTask? = null

    data class WriteReviewState(
        val criteriaState: HashMap<String, Criterion> = hashMapOf(),
        var selectedExperience: Experience? = null,
        var productCriterionError: String? = null,
        var isManualContactDetails: Boolean = false,
        var nameState: TextInputUiState? = null,
        var emailState: TextInputUiState? = null,
        var commentState: TextInputUiState? = null,
        var advantagesState: TextInputUiState? = null,
        var disadvantagesState: TextInputUiState? = null,
        var scrollState: Parcelable? = null,
        val rawImageFilePath: String? = null,
        val takenImageUri: Uri? = null,
        val rawVideoFilePath: String? = null,
        val takenVideoUri: Uri? = null
    )

    var state = WriteReviewState()
        private set

    private var request: SendReviewRequest? = null

    /**
     * Holds the keys already reported by trackFieldFilled. Nothing here clears it, so each key is
     * tracked only once during this view model's life.
     */
    private val filledFields = HashSet<String>()

    private fun buildRequest(form: WriteReviewForm): SendReviewRequest {

        // apply changes the form's own Criterion objects, clearing their names, so the form's list
        // ends up holding the same nameless objects.
        val criteria = form.criteria.map {
            it.apply { name = null }
        }
        // Empty optional strings and lists become null. The rating is truncated, so 4.9f becomes
        // 4.
        return SendReviewRequest(
            productId ?: "",
            advantages = form.advantages,
            email = form.email,
            rating = form.rating.toInt(),
            experience = form.experience,
            comment = form.comment,
            username = form.username.ifEmpty { null },
            disadvantages = form.disadvantages.ifEmpty { null },
            criteria = criteria.ifEmpty { null },
            images = form.images.ifEmpty { null },
            mediaIds = form.mediaIds.ifEmpty { null }
        )
    }

    fun loadReview() {
        productId?.let {
            val single = reviewsRepository.getReviewSettings(it)
            loadResult = LifecycleSingleTask(single to loadLiveData)
                .also { it.trackDisposable() }
        }
    }

    fun reload() {
        loadReview()
    }

    fun setImage(
        rawFilePath: String?,
        uri: Uri?,
    ) {
        state = state.copy(
            rawImageFilePath = rawFilePath,
            takenImageUri = uri
        )
    }

    fun restoreState(state: WriteReviewState) {
        // The incoming state supplies the form fields, but image and video paths and URIs come
        // from the current state. Media set through setImage or setVideo therefore survive a
        // restore.
        this.state = state.copy(
            rawImageFilePath = this.state.rawImageFilePath,
            takenImageUri = this.state.takenImageUri,
            rawVideoFilePath = this.state.rawVideoFilePath,
            takenVideoUri = this.state.takenVideoUri
        )
    }

    fun setVideo(
        rawFilePath: String?,
        uri: Uri?,
    ) {
        state = state.copy(
            rawVideoFilePath = rawFilePath,
            takenVideoUri = uri
        )
    }

    fun submitReview(form: WriteReviewForm) {
        // All failing checks add their code, and the codes go to Errors.createCustomErrors. An
        // empty email adds -101 only, because -104 is checked only when the email is non-empty.
        val presentationErrors = mutableListOf<Int>()
        if (form.advantages.isEmpty()) {
            presentationErrors.add(-100)
        }
        if (form.email.isEmpty()) {
            presentationErrors.add(-101)
        }
        if (form.email.isNotEmpty() && !form.email.isValidEmail()) {
            presentationErrors.add(-104)
        }
        if (form.comment.isEmpty()) {
            presentationErrors.add(-102)
        }
        // A rating of exactly 0 counts as not given.
        if (form.rating == 0f) {
            presentationErrors.add(-103)
        }
        if (presentationErrors.isEmpty()) {
            // request is stored even when productId is null. In that case nothing is sent and
            // sendLiveData keeps its old value.
            request = buildRequest(form).also { request ->
                productId?.let {
                    val single = reviewsRepository.sendReview(request)
                    sendResult = LifecycleSingleTask(single to sendLiveData)
                        .also { it.trackDisposable() }
                }
            }
        } else {
            // All codes go into one error. For example, empty advantages and an empty comment give
            // -100 and -102 together.
            val badDataException = BadDataException(
                Errors.createCustomErrors(presentationErrors)
            )
            sendLiveData.value = LoadState.error<Any>(badDataException)
        }
    }

    fun trackFieldFilled(
        fieldName: String?,
        paramType: ReviewFieldNameParam,
        nameBlock: String,
        pageUrl: String,
        nameSection: String,
        isPromo: Boolean?
    ) {
        // The key adds the field name in parentheses when one is given, so fields of the same type
        // with different names count separately.
        val value = if (fieldName != null) "${paramType.value}($fieldName)" else paramType.value
        // add returns false for a key already seen, so a repeated key sends no event.
        val isFirstTime = filledFields.add(value)
        if (isFirstTime) {
            // The trackers have no key for the page url.
            analytics.trackProductCard(
                action = ProductCardAction.REVIEW_FIELD_FILLED,
                fromDetailed = nameBlock,
                option = nameSection,
                screenType = ScreenType.REVIEW,
                name = value,
                isGoodWithPromo = isPromo
            )
        }
    }

    companion object
}
