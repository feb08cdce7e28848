package ru.cynetro.vseinstrumenti.ui.photo

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import compressor.ImageCompressor
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import ru.cynetro.vseinstrumenti.data.FlowableInteractor
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.remote.request.CustomImagesRequest
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.extensions.uriToFile
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

class AddPhotoViewModel(private val catalogRepository: CatalogRepository) : BaseViewModel() {

    private var uploadInteractor: SingleInteractor? = null
    private var saveInteractor: FlowableInteractor? = null
    private var processDisposable: Disposable? = null

    val galleryRequest: MutableLiveData<Any> = MutableLiveData()
    val cameraRequest: MutableLiveData<Any> = MutableLiveData()
    val errorEvent: MutableLiveData<Any> = MutableLiveData()
    val uploadResult: MutableLiveData<Any> = MutableLiveData()
    val uploadError: MutableLiveData<Any> = MutableLiveData()
    val removeEvent: MutableLiveData<Any> = MutableLiveData()
    val clearEvent: MutableLiveData<Any> = MutableLiveData()
    val savedPhoto : MutableLiveData<Any> = MutableLiveData()

    /**
     * Only the latest upload and save are disposed here, since each new call replaces the stored
     * interactor.
     */
    fun cancelRequests() {
        uploadInteractor?.disposeSubscription()
        saveInteractor?.disposeSubscription()
    }

    fun emitCameraRequest() = emit(cameraRequest)
    fun emitGalleryRequest() = emit(galleryRequest)
    fun emitErrorEvent() = emit(errorEvent)
    fun emitUploadError() = emit(uploadError)
    fun emitClearEvent() = emit(clearEvent)
    fun emitRemoveEvent() = emit(removeEvent)

    fun upload(name: String, photos: List<Uri>) {
        val request = CustomImagesRequest(name, photos)
        uploadInteractor = SingleInteractor(catalogRepository.uploadImages(request) to uploadResult)
            .also(::execute)
    }

    private fun deleteFile(file: File) = file.delete()

    private fun resolveFile(context: Context, uri: Uri): File = uriToFile(context, uri)

    fun processImage(context: Context, compressor: ImageCompressor, uri: Uri) {
        // The file is resolved on the io scheduler, and compression starts back on the main
        // thread. A failure is only printed, and no error event is emitted.
        val disposable = Single.fromCallable { resolveFile(context, uri) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { compressAndSave(compressor, it) },
                { it.printStackTrace() }
            )

        processDisposable = disposable
        // Kept in disposables as well, so clearing them also stops an image that is still being
        // processed.
        disposables.add(disposable)
    }

    fun compressAndSave(compressor: ImageCompressor, file: File) {
        // For example, "IMG_1.jpg" becomes "IMG_1_compressed.jpg". A file with no extension gets a
        // trailing dot.
        val compressedName = "${file.nameWithoutExtension}_compressed.${file.extension}"

        val compressed = compressor
            .compress(file, compressedName)
            .doFinally { deleteFile(file) }

        saveInteractor = FlowableInteractor(compressed to savedPhoto).also(::execute)
    }

}
