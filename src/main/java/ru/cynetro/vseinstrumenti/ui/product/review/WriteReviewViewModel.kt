/*
 * Backs a product review form: it loads review settings for a product, checks and sends the filled
 * form, and turns picked images into compressed uploads. On lifecycle creation, settings load for
 * productId into reviewsSettings. submitReview checks the form and, when it passes, builds the
 * request and sends it; buildSendReviewRequest keeps the NewReview and submitReview keeps the
 * request, so filledFieldNames can report to analytics afterwards. A picked image is copied to a
 * temp file off the main thread and then compressed into uploadResult. Every subscription joins
 * disposables, and the send and upload interactors are also kept so cancelInteractors can stop
 * just those two.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.content.Context
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.FlowableInteractor
import ru.cynetro.vseinstrumenti.data.Interactor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.analytics.ReviewFieldNameParam
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.model.NewReview
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.remote.request.GetReviewsSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.SendReviewRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.extensions.createTempFileFromUri
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * Observes a lifecycle, so onCreate runs when the owner is created; productId must already hold a
 * value then, or nothing loads.
 */
class WriteReviewViewModel(
    private val repository: ReviewsRepository,
    private val databaseStorage: LocalDataSource
) : BaseViewModel(), LifecycleObserver {

    /**
     * The event LiveDatas are only ever set to null by the trigger methods, so observers react to
     * the emission itself, never to a value.
     */
    val ratingEvent = MutableLiveData<Any>()
    val advantagesEvent = MutableLiveData<Any>()
    val limitationsEvent = MutableLiveData<Any>()
    val uploadResult = MutableLiveData<Any>()
    val experience = MutableLiveData<Experience>()
    val commentEvent = MutableLiveData<Any>()
    val boughtForEvent = MutableLiveData<Any>()
    /**
     * Read by onCreate and retryLoadReviewsSettings; both do nothing while it is null.
     */
    val productId = MutableLiveData<String>()
    /**
     * Its first experience is the default that isExperienceChanged compares against.
     */
    val reviewsSettings = MutableLiveData<Resource<ReviewsSettings?>>()
    /**
     * Starts as the stored region converted to an Address, or null when no region is stored;
     * isAddressChanged compares against the same conversion.
     */
    val address = MutableLiveData<Address?>().setAndReturn(databaseStorage.getRegion().value?.transformToAddress())
    val sendReviewResult = MutableLiveData<Resource<Any?>>()
    val nameEvent = MutableLiveData<Any>()
    val experienceEvent = MutableLiveData<Any>()
    val cityEvent = MutableLiveData<Any>()
    val user = databaseStorage.getUser2()
    val imagesEvent = MutableLiveData<Any>()

    /**
     * The pending pair is written only when a submit passes the checks; until both exist,
     * filledFieldNames returns null.
     */
    private var reviewsInteractor: SingleInteractor? = null
    private var sendReviewInteractor: Interactor? = null
    private var imageUploadInteractor: FlowableInteractor? = null
    private var pendingRequest: SendReviewRequest? = null
    private var pendingReview: NewReview? = null

    /**
     * The settings load and the temp-file copy are not stopped here; they end only with
     * disposables.
     */
    fun cancelInteractors() {
        sendReviewInteractor?.disposeSubscription()
        imageUploadInteractor?.disposeSubscription()
    }

    /**
     * Fields appear in this fixed order and only when non-empty, while experience and city also
     * need to differ from their defaults. Example: only comment and name filled, no criteria and
     * no images gives COMMENT then NAME as strings.
     */
    fun filledFieldNames(): List<String>? {
        pendingRequest?.let { pendingRequest ->
            val review = pendingReview ?: return null
            val filledFields = arrayOf(
                if (review.criteria.isEmpty()) null else ReviewFieldNameParam.STARS,
                if (review.advantages.isNullOrEmpty()) null else ReviewFieldNameParam.ADVANTAGES,
                if (review.disadvantages.isNullOrEmpty()) null else ReviewFieldNameParam.LIMITATIONS,
                if (review.comment.isEmpty()) null else ReviewFieldNameParam.COMMENT,
                if (review.boughtFor.isNullOrEmpty()) null else ReviewFieldNameParam.BOUGHT_FOR,
                if (review.email.isNullOrEmpty()) null else ReviewFieldNameParam.EMAIL,
                if (review.name.isEmpty()) null else ReviewFieldNameParam.NAME,
                if (review.experience.isNullOrEmpty() || !isExperienceChanged()) null else ReviewFieldNameParam.EXPERIENCE,
                if (review.address == null || !isAddressChanged()) null else ReviewFieldNameParam.CITY,
                if (pendingRequest.images.isNullOrEmpty()) null else ReviewFieldNameParam.IMAGES
            ).filterNotNull().map { it.toString() }
            return filledFields
        }
        return null
    }

    private fun isExperienceChanged(): Boolean {
        // With settings not loaded the default is null, so any chosen experience counts as
        // changed.
        return experience.value != reviewsSettings.value?.valueOrNull?.experience?.firstOrNull()
    }

    private fun isAddressChanged(): Boolean {
        return address.value != databaseStorage.getRegion().value?.transformToAddress()
    }

    /**
     * Empty optional strings become null, and rating is cut by toInt, so 4.5 becomes 4. Criteria
     * objects are changed in place: their name and productRating are cleared on the form's own
     * items.
     */
    private fun buildSendReviewRequest(reviewForm: ReviewForm, images: List<Uri>) = NewReview(
            email = reviewForm.email.takeIf { it.isNotEmpty() },
            name = reviewForm.name,
            rating = reviewForm.rating.toInt(),
            comment = reviewForm.comment,
            advantages = reviewForm.advantages.takeIf { it.isNotEmpty() },
            disadvantages = reviewForm.disadvantages.takeIf { it.isNotEmpty() },
            boughtFor = reviewForm.boughtFor.takeIf { it.isNotEmpty() },
            criteria = reviewForm.criteria.map { it.apply { name = null; productRating = null } },
            experience = reviewForm.experience?.id,
            address = address.value
        ).let { review ->
        // The request carries the fields the send endpoint takes; the review itself is kept for
        // filledFieldNames.
        pendingReview = review
        // Null email and experience are sent as empty strings; the address and boughtFor go into
        // the kept review but not into this request.
        SendReviewRequest(
            productId = reviewForm.productId, username = review.name, email = review.email.orEmpty(), rating = review.rating,
            experience = review.experience.orEmpty(), comment = review.comment, advantages = review.advantages,
            disadvantages = review.disadvantages, criteria = review.criteria, images = images, mediaIds = null
        )
    }

    fun loadReviewsSettings(id: String) {
        // The cast lets the interactor write into the typed LiveData. Each call makes a new
        // interactor; the old subscription stays in disposables.
        SingleInteractor(
            repository.getReviewsSettingsByProduct(id, GetReviewsSettingsRequest()).to(
                reviewsSettings as MutableLiveData<Resource<Any>>
            )
        ).also { reviewsInteractor = it }.execute().let(disposables::add)
    }

    fun submitReview(reviewForm: ReviewForm, images: List<Uri>) {
        // All failures are gathered, not just the first, in check order: an empty name with rating
        // 0 gives [-100, -103].
        val validationErrors = mutableListOf<Int>()
        with(reviewForm) {
            if (name.isEmpty()) {
                validationErrors.add(-100)
            }
            // Email is optional and is checked only when something was typed.
            if (email.isNotEmpty() && !email.isValidEmail()) {
                validationErrors.add(-104)
            }
            if (comment.isEmpty()) {
                validationErrors.add(-102)
            }
            if (rating == 0f) {
                validationErrors.add(-103)
            }
        }
        if (validationErrors.isEmpty()) {
            val request = buildSendReviewRequest(reviewForm, images)
            // Stored before sending so filledFieldNames can read it as soon as a result arrives.
            pendingRequest = request
            repository.sendReview(request)
                .to(sendReviewResult as MutableLiveData<Resource<Any>>).apply {
                    SingleInteractor(this).also { sendReviewInteractor = it }.execute().let(disposables::add)
                }
        } else {
            // A failed check leaves the pending pair alone, so filledFieldNames still describes
            // the last sent form.
            sendReviewResult.value = Resource.error(BadDataException(Errors.createCustomErrors(validationErrors)))
        }
    }

    /**
     * Holds the latest copy job; it is also in disposables, so it ends with the view model.
     */
    private var processImageDisposable: Disposable? = null

    fun processImage(context: Context, imageCompressor: id.zelory.compressor.Compressor, uri: Uri) {
        // A failed read is reported through uploadResult and never starts an upload.
        processImageDisposable = Observable.fromCallable {
            // Runs on the io scheduler; the result is delivered on the main thread.
            context.createTempFileFromUri(uri)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            // The upload starts only after a successful copy.
            uploadImage(imageCompressor, it)
        }, {
            it.printStackTrace()
            uploadResult.value = Resource.error<Any>(it)
        })
        processImageDisposable?.let {
            disposables.add(it)
        }
    }

    fun uploadImage(imageCompressor: id.zelory.compressor.Compressor, file: File) {
        // "photo.jpg" becomes "photo_compressed.jpg"; a file without an extension gets a trailing
        // dot, as in "notes_compressed.".
        val newFileName = file.nameWithoutExtension + "_compressed" + "." + file.extension
        FlowableInteractor(
            imageCompressor.compressToFileAsFlowable(file, newFileName).doFinally {
                // Runs when the stream completes, fails or is disposed, so the uncompressed temp
                // copy is removed in each case.
                file.delete()
            }.to(
                uploadResult as MutableLiveData<Resource<Any>>
            )
        ).also { imageUploadInteractor = it }.execute().let(disposables::add)
    }

    fun retryLoadReviewsSettings() {
        productId.value?.let { loadReviewsSettings(it) }
    }

    fun selectAddress(newAddress: Address) {
        // postValue delivers later on the main thread, so reading address.value right after this
        // call may still give the old address.
        address.postValue(newAddress)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        productId.value?.let { loadReviewsSettings(it) }
    }

    /**
     * Setting null still notifies observers, so each call is one event even though the value never
     * changes.
     */
    fun triggerRating() {
        ratingEvent.value = null
    }

    fun triggerAdvantages() {
        advantagesEvent.value = null
    }

    fun triggerLimitations() {
        limitationsEvent.value = null
    }

    fun triggerComment() {
        commentEvent.value = null
    }

    fun triggerBoughtFor() {
        boughtForEvent.value = null
    }

    fun triggerImages() {
        imagesEvent.value = null
    }

    fun triggerName() {
        nameEvent.value = null
    }

    fun triggerExperience() {
        experienceEvent.value = null
    }

    fun triggerCity() {
        cityEvent.value = null
    }
}

/** The stored region as the review's city (WriteReviewViewModel's starting address). */
private fun Region.transformToAddress() = Address(id = id, fullAddress = name, geo = geo)
