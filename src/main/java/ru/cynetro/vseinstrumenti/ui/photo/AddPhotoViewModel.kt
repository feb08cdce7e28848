/*
 * Runs the add-photo screen's background work and one-shot signals. The emit methods post Event
 * wrappers to LiveData for camera, gallery, error, removal and clear requests. upload sends a name
 * and photo URIs through catalogRepository into uploadResult. processImage copies a picked URI
 * into a temp file off the main thread, then compressAndSave compresses it into savedPhoto and
 * deletes the temp copy. Every subscription joins the base disposables, and the latest ones are
 * also kept for cancelRequests.
 */
package ru.cynetro.vseinstrumenti.ui.photo

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import id.zelory.compressor.Compressor as ImageCompressor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.cynetro.vseinstrumenti.data.FlowableInteractor
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.remote.request.CustomImagesRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.extensions.createTempFileFromUri
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class AddPhotoViewModel(private val catalogRepository: CatalogRepository) : BaseViewModel() {

    /**
     * Each of these holds only the most recent request, because every new call overwrites it.
     */
    private var uploadInteractor: SingleInteractor? = null
    private var saveInteractor: FlowableInteractor? = null
    private var processDisposable: Disposable? = null

    /**
     * Typed as Any; uploadResult and savedPhoto are passed to interactors through an unchecked
     * cast to MutableLiveData<Resource<Any>>.
     */
    val galleryRequest: MutableLiveData<Any> = MutableLiveData()
    val cameraRequest: MutableLiveData<Any> = MutableLiveData()
    val errorEvent: MutableLiveData<Any> = MutableLiveData()
    val uploadResult: MutableLiveData<Any> = MutableLiveData()
    val uploadError: MutableLiveData<Any> = MutableLiveData()
    val removeEvent: MutableLiveData<Any> = MutableLiveData()
    val clearEvent: MutableLiveData<Any> = MutableLiveData()
    val savedPhoto : MutableLiveData<Any> = MutableLiveData()

    /**
     * Only the latest upload, save and image processing are disposed here, since each new call
     * replaces the stored interactor.
     */
    fun cancelRequests() {
        processDisposable?.dispose()
        uploadInteractor?.disposeSubscription()
        saveInteractor?.disposeSubscription()
    }

    /**
     * postValue lets these be called from any thread, but several posts made before the main
     * thread runs collapse into the last one.
     */
    fun emitCameraRequest() = cameraRequest.postValue(Event(Unit))
    fun emitGalleryRequest() = galleryRequest.postValue(Event(Unit))
    fun emitErrorEvent() = errorEvent.postValue(Event(Unit))
    fun emitUploadError() = uploadError.postValue(Event(Unit))
    fun emitClearEvent() = clearEvent.postValue(Event(Unit))
    fun emitRemoveEvent() = removeEvent.postValue(Event(Unit))

    fun upload(name: String, photos: List<Uri>) {
        val request = CustomImagesRequest(name, photos)
        // execute() may return null, in which case nothing is added to disposables.
        uploadInteractor = SingleInteractor(catalogRepository.uploadImages(request) to uploadResult as MutableLiveData<Resource<Any>>)
            .also { it.execute()?.let(disposables::add) }
    }

    private fun deleteFile(file: File) = file.delete()

    private fun resolveFile(context: Context, uri: Uri): File = context.createTempFileFromUri(uri)

    fun processImage(context: Context, compressor: ImageCompressor, uri: Uri) {
        // The file is resolved on the io scheduler, and compression starts back on the main
        // thread. A failure is printed and reported as an error event.
        val disposable = Single.fromCallable { resolveFile(context, uri) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { compressAndSave(compressor, it) },
                { it.printStackTrace(); emitErrorEvent() }
            )

        // Kept apart so cancelRequests can stop just this job, and also added to disposables so it
        // is cleared with the view model.
        processDisposable = disposable
        disposables.add(disposable)
    }

    fun compressAndSave(compressor: ImageCompressor, file: File) {
        // For example, a temp file IMG_1.jpg gets the name IMG_1_compressed.jpg.
        val compressedName = "${file.nameWithoutExtension}_compressed.${file.extension}"

        // doFinally deletes the temp source whether the flow completes, fails or is disposed, and
        // the boolean from delete is ignored.
        val compressed = compressor
            .compressToFileAsFlowable(file, compressedName)
            .doFinally { deleteFile(file) }

        saveInteractor = FlowableInteractor(compressed to savedPhoto as MutableLiveData<Resource<Any>>).also { it.execute()?.let(disposables::add) }
    }

}
