/*
 * Keeps the list of images and videos a user picks for a review in mediaItems and uploads each
 * valid video in three stages. createMediaUpload returns a videoGuid and uploadId, each 32 MB
 * slice is uploaded for an eTag, and completeMediaUpload submits the collected parts. Every stage
 * changes an item's state and progress through updateItem, which serializes its list rewrites with
 * a mutex. The item's localId links all stages, and the per-item maps use it as their key.
 * sessionId must be set before any upload, because every repository call passes it.
 */
package ru.cynetro.vseinstrumenti.ui.product.media.pick

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import id.zelory.compressor.Compressor
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.mvvm.LifecycleObservableTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.model.CompletedMediaPart
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.ReviewsRepository
import ru.cynetro.vseinstrumenti.extensions.createTempFileFromUri
import ru.cynetro.vseinstrumenti.extensions.deleteFile
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class PickMediaViewModel(
    private val repository: ReviewsRepository
) : BaseViewModel() {
    companion object {
        /**
         * Compared case-sensitively with File.extension, so a file named "clip.MP4" fails the
         * check with code 1003.
         */
        private val videoExtensions = listOf("mp4", "mov")
    }

    /**
     * Paired with the compression flowable in compressVideoFile; nothing else in this class writes
     * to it.
     */
    val progress = MutableLiveData<LoadState<Any>>()
    /**
     * Lets updates launched as separate coroutines run one at a time, so each reads the list the
     * previous one wrote.
     */
    private val mutex: Mutex by lazy {
        Mutex()
    }

    var sessionId = ""
    /**
     * Holds the most recent slice file per localId; a later part overwrites the entry, so
     * reportError and onCleared can delete only that last one.
     */
    private val tempFiles = HashMap<String, File>()
    private val pendingFiles = mutableListOf<File>()

    /**
     * Holds only the current stage's disposable per item; each stage replaces the entry, so
     * removeItem cancels whichever stage is running.
     */
    private val uploadJobs = HashMap<String, Disposable>()
    private var compressionRequest: LifecycleObservableTask? = null
    private var pickDisposable: Disposable? = null

    val errors = MutableLiveData<Event<Throwable>>()

    val mediaItems = MutableLiveData<List<PickMediaItem>>()

    /**
     * Deletes every tracked temporary and pending file and cancels every in-flight upload stage
     * when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        tempFiles.forEach { (_, value) ->
            value.deleteFile()
        }
        pendingFiles.forEach {
            it.deleteFile()
        }
        uploadJobs.forEach { (_, disposable) ->
            disposable.dispose()
        }
    }

    fun hasVideos(): Boolean {
        return mediaItems.value?.any { it.isVideo } ?: false
    }

    fun hasImages(): Boolean {
        return mediaItems.value?.any { it.type == PickMediaItem.Type.IMAGE } ?: false
    }

    private fun currentItems(): List<PickMediaItem> {
        return mediaItems.value ?: arrayListOf()
    }

    /**
     * Returns null when the uri is already listed; otherwise returns the new localId, which the
     * caller passes back to addVideo once the file is ready.
     */
    fun addPendingVideo(uri: Uri): String? {
        val list = currentItems()
        if (list.any {
                it.uri == uri
            }) {
            return null
        }
        val item = PickMediaItem(
            uri,
            type = PickMediaItem.Type.VIDEO,
            state = PickMediaItem.State.LOADING,
            progress = 0
        )
        // postValue applies the change later on the main thread, so a currentItems() call made
        // before it lands will not yet see this item.
        mediaItems.postValue(currentItems() + item)
        return item.localId
    }

    /**
     * Null id adds a fresh item; a non-null id fills in the placeholder from addPendingVideo.
     * Either way an invalid video is kept in ERROR state and not uploaded.
     */
    fun addVideo(id: String? = null, file: File, uri: Uri?, duration: Int) {
        val valid = isValid(file, uri, duration)
        if (id == null) {
            val item = PickMediaItem(
                uri,
                file,
                PickMediaItem.Type.VIDEO,
                if (valid) PickMediaItem.State.LOADING else PickMediaItem.State.ERROR,
                progress = if (valid) 3 else null
            )
            // Direct assignment, so this branch must run on the main thread.
            mediaItems.value = currentItems() + item
            if (valid) {
                uploadVideoFile(file, duration, item.localId)
            }
        } else {
            updateItem(
                id,
                if (valid) PickMediaItem.State.LOADING else PickMediaItem.State.ERROR,
                if (valid) 3 else null,
                file = file
            )
            if (valid) {
                uploadVideoFile(file, duration, id)
            }
        }
    }

    fun trackPendingFile(file: File): Boolean {
        return pendingFiles.add(file)
    }

    /**
     * Compares by content, not by uri, hashing the new file once per existing image, so the cost
     * grows with the list size.
     */
    fun addImage(uri: Uri, file: File) {
        val list = currentItems()
        // Skip images whose content is already in the list
        if (list.any { it.isImage && it.file?.md5() == file.md5() }) {
            return
        }
        mediaItems.value = list + PickMediaItem(
            uri,
            file,
            PickMediaItem.Type.IMAGE,
            PickMediaItem.State.SUCCESS
        )
    }

    /**
     * Collects error codes: 1004 missing file or uri, 1001 over 300 MB, 1002 longer than 180 s,
     * 1003 wrong extension.
     */
    private fun isValid(file: File?, uri: Uri?, duration: Int): Boolean {
        val errors = mutableListOf<Int>()
        // Returns at once, so a missing file reports only 1004 and never reaches the size checks.
        if (file == null || uri == null) {
            errors.add(1004)
            this.errors.value = Event(
                BadDataException(Errors.createCustomErrors(errors))
            )
            return false
        }
        // Size in whole kilobytes against 307,200 KB; because of integer division, 314,573,823
        // bytes still rounds down to 307,200 and passes.
        if (file.length() / 1024 > 1024L * 300) {
            errors.add(1001)
        }
        if (duration > 180) {
            errors.add(1002)
        }
        if (!videoExtensions.contains(file.extension)) {
            errors.add(1003)
        }
        // Every failed check goes into one error event, so the user sees all reasons at once. It is
        // posted, as videos picked in the gallery are checked on a background thread.
        return errors.isEmpty().also {
            if (!it) {
                this.errors.postValue(Event(
                    BadDataException(Errors.createCustomErrors(errors))
                ))
            }
        }
    }

    /**
     * Retries a failed item, checking it again first. When the create step already gave it a
     * videoGuid and uploadId, it goes straight to the parts upload, which sends every part again.
     */
    fun uploadItem(item: PickMediaItem, duration: Int) {
        if (!isValid(item.file, item.uri, duration)) {
            return
        }
        when {
            item.videoGuid != null && item.uploadId != null && item.uri != null && item.file != null -> {
                uploadChunked(
                    item.localId,
                    item.videoGuid!!,
                    item.uploadId!!,
                    item.file!!
                )
            }
            item.file != null -> {
                uploadVideoFile(item.file!!, duration, item.localId)
            }
            else -> {
                reportError(
                    item.localId,
                    BadDataException(Errors.createCustomErrors(1004))
                )
            }
        }
    }

    /**
     * Cancels the running stage before dropping the item; later updateItem calls for this localId
     * find no match and do nothing.
     */
    fun removeItem(item: PickMediaItem) {
        uploadJobs[item.localId]?.dispose()
        val items = currentItems()
        item.file?.deleteFile()
        mediaItems.value = items.filter {
            it.localId != item.localId
        }
    }

    /**
     * Stage one. The doOn callbacks do all the work, so the empty subscribe handlers only keep
     * errors from reaching the global handler.
     */
    private fun uploadVideoFile(file: File, duration: Int, localId: String) {
        uploadJobs[localId] = repository.createMediaUpload(
            sessionId,
            file.length(),
            duration,
            file.extension,
            file.md5()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                // Stores the server ids on the item so uploadItem can resume from the parts stage
                // after a later failure.
                updateItem(
                    localId,
                    PickMediaItem.State.LOADING,
                    videoGuid = it.videoGuid,
                    uploadId = it.uploadId
                )
                // A null videoGuid or uploadId throws here; the throw becomes an error that the
                // doOnError below reports.
                uploadChunked(
                    localId,
                    it.videoGuid!!,
                    it.uploadId!!,
                    file
                )
            }.doOnError {
                reportError(localId, it)
            }.doOnSubscribe {
                updateItem(localId, PickMediaItem.State.LOADING, 3)
            }
            .subscribe({}, {})
    }

    /**
     * Streams the file in 8 KB blocks, so large videos are never read into memory whole.
     */
    private fun File.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        this.inputStream().use { fis ->
            val buffer = ByteArray(1024 * 8)
            var bytesRead: Int
            do {
                bytesRead = fis.read(buffer)
                if (bytesRead != -1) {
                    digest.update(buffer, 0, bytesRead)
                } else {
                    break
                }
            } while (true)
        }

        // BigInteger drops leading zeros, so padding keeps the hex string at 32 characters.
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    }

    /**
     * Stage two: splits the file into 32 MB parts, uploads them, then submits the eTags.
     */
    private fun uploadChunked(localId: String, videoGuid: String, uploadId: String, file: File) {
        // Progress counts the parts plus the create and complete steps
        fun partsProgress(partsAmount: Int, done: Int): Int {
            // With 3 parts the denominator is 5: the start shows 20%, and each finished part adds
            // another 20%.
            return (done.toDouble() / (partsAmount + 2) * 100).toInt()
        }

        // Rounds up: a 73,400,320-byte file gives 2.1875, so 3 parts. An empty file gives 0, the
        // range is empty, and submitMedia runs with no parts.
        val partsAmount = ceil(file.length() / (1024 * 1024 * 32f)).toInt()
        val parts = arrayListOf<CompletedMediaPart>()
        updateItem(
            localId,
            PickMediaItem.State.LOADING,
            progress = partsProgress(partsAmount, 1),
            file = file,
            videoGuid = videoGuid,
            uploadId = uploadId
        )
        val lastPart = PublishSubject.create<CompletedMediaPart>()
        // flatMap has no concurrency limit, so all parts can upload at once and finish in any
        // order; parts is filled in completion order, not by part number.
        val disposable = Observable.range(1, partsAmount)
            .flatMap { part ->
                uploadPart(localId, videoGuid, uploadId, file, part)
                    .map {
                        CompletedMediaPart(part, it)
                    }
                    .onErrorResumeNext { Single.error<CompletedMediaPart>(it) }
                    .toObservable()
            }
            .takeUntil(lastPart)
            .doOnNext {
                // Runs on the main thread, because each part's Single is observed there.
                parts.add(it)
                updateItem(
                    localId,
                    PickMediaItem.State.LOADING,
                    progress = partsProgress(
                        partsAmount,
                        parts.size + (
                            if (parts.last().partNumber == partsAmount) {
                                1
                            } else {
                                0
                            }
                            )
                    ),
                    videoGuid = videoGuid
                )
            }
            .ignoreElements()
            .andThen(Single.fromCallable {
                submitMedia(localId, videoGuid, uploadId, parts)
            })
            .subscribe({
            }, {
                reportError(localId, it)
                lastPart.onComplete()
            })
        // Also stored in uploadJobs so removeItem can cancel this stage.
        disposables.add(disposable)
        uploadJobs[localId] = disposable
    }

    private fun uploadPart(
        localId: String,
        videoGuid: String,
        uploadId: String,
        file: File,
        partNumber: Int
    ): Single<String> {
        // Wraps the coroutine work in a Single: the slice is cut on the IO dispatcher, then its
        // upload request is started and its eTag emitted.
        return Single.create { emitter ->
            viewModelScope.launch {
                try {
                    val uploadFile = withContext(Dispatchers.IO) {
                        partFile(localId, file, partNumber)
                    }
                    if (uploadFile != file) {
                        tempFiles[localId] = uploadFile
                    }
                    // The request is bound to the emitter, so disposing the part pipeline cancels it.
                    emitter.setDisposable(
                        repository.uploadMediaPart(
                            sessionId,
                            videoGuid,
                            uploadId,
                            partNumber,
                            uploadFile
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally {
                                // Deletes the slice once the request ends, whether it succeeded,
                                // failed or was cancelled.
                                if (uploadFile.exists()) {
                                    uploadFile.delete()
                                }
                            }
                            .subscribe({
                                emitter.onSuccess(it.eTag)
                            }, {
                                emitter.onError(it)
                            })
                    )
                } catch (e: Exception) {
                    // tryOnError drops the error when the Single was already disposed, for example
                    // after removeItem.
                    emitter.tryOnError(e)
                }
            }
        }
    }

    // Copies the given 32 MB part of the file into a temporary file
    private fun partFile(localId: String, full: File, part: Int): File {
        val bufferSize = 1024L * 1024 * 32
        val start = if (part == 1) 0L else (part - 1) * bufferSize

        if (start >= full.length()) {
            // An offset past the end yields the source file itself; uploadPart then skips
            // recording it in tempFiles.
            return full
        }
        val temp = File.createTempFile(
            "${full.name.substringBefore(".")}_part${part}_",
            ".${full.extension}"
        )
        full.inputStream().use {
            it.skip(start)
            temp.outputStream().use { output ->
                val buffer = ByteArray(1024 * 8)
                var read = 0
                while (read < bufferSize) {
                    try {
                        val n = it.read(buffer)
                        if (n != -1) {
                            output.write(buffer, 0, n)
                            read += n
                        } else {
                            break
                        }
                    } catch (e: Exception) {
                        // The partial slice is deleted before rethrowing, so uploadPart reports
                        // the failure and leaves no file behind.
                        e.printStackTrace()
                        temp.delete()
                        throw e
                    }
                }
            }
        }
        return temp
    }

    /**
     * The change is applied in a launched coroutine, so it lands after this call returns, in call
     * order under the mutex. State is always replaced, but a null argument keeps the old value, so
     * no field can be cleared through here.
     */
    fun updateItem(
        localId: String, state: PickMediaItem.State,
        progress: Int? = null,
        uri: Uri? = null,
        file: File? = null,
        videoGuid: String? = null,
        uploadId: String? = null,
    ) {
        viewModelScope.launch {
            mutex.withLock {
                val newList = currentItems().toMutableList()
                val currentIndex = newList.indexOfFirst {
                    it.localId == localId
                }
                if (currentIndex == -1) {
                    // An id that was removed, or never added, leaves the list untouched.
                    return@withLock
                }
                newList[currentIndex] = newList[currentIndex].copy(
                    uri = uri ?: newList[currentIndex].uri,
                    file = file ?: newList[currentIndex].file,
                    state = state,
                    videoGuid = videoGuid ?: newList[currentIndex].videoGuid,
                    uploadId = uploadId ?: newList[currentIndex].uploadId,
                    progress = progress ?: newList[currentIndex].progress
                )
                mediaItems.value = newList
            }
        }
    }

    /**
     * Stage three, started from the fromCallable in uploadChunked; it returns at once and reports
     * its own result through its callbacks.
     */
    private fun submitMedia(
        localId: String,
        videoGuid: String,
        uploadId: String,
        parts: List<CompletedMediaPart>
    ) {
        uploadJobs[localId] = repository.completeMediaUpload(sessionId, videoGuid, uploadId, parts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                updateItem(localId, PickMediaItem.State.SUCCESS)
            }
            .doOnError {
                reportError(localId, it)
            }
            .subscribe({}, {})
    }

    /**
     * Deletes the item's last slice file, marks it as ERROR and publishes the error; assigning
     * errors.value requires the main thread.
     */
    private fun reportError(localId: String, err: Throwable) {
        tempFiles[localId]?.let {
            if (it.exists()) {
                it.delete()
            }
        }
        updateItem(localId, PickMediaItem.State.ERROR)
        errors.value = Event(err)
    }

    /**
     * Truncates to whole seconds: 180,900 ms becomes 180, which still passes the 180-second limit.
     * Returns 0 when the player cannot be created or reading fails.
     */
    fun getVideoDurationSeconds(uri: Uri, context: Context): Int {
        val mp: MediaPlayer? = MediaPlayer.create(context, uri)
        if (mp != null) {
            try {
                mp.apply {
                    return duration / 1000
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mp.release()
            }
        }
        return 0
    }

    /**
     * Copies the picked content into a temp file off the main thread, then hands it to
     * compression. Despite its name, the disposable parameter is the Compressor.
     */
    fun pickVideo(context: Context, disposable: Compressor, uri: Uri) {
        pickDisposable = Observable.fromCallable {
            context.createTempFileFromUri(uri)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                compressVideoFile(disposable, it)
            }, {
                it.printStackTrace()
                errors.value = Event(it)
            })
        pickDisposable?.let { disposables.add(it) }
    }

    /**
     * Writes the result next to the source with a "_compressed" suffix; if the flowable is
     * cancelled, the uncompressed copy is deleted.
     */
    fun compressVideoFile(holder: Compressor, file: File) {
        val abstractSingle = holder.compressToFileAsFlowable(
            file,
            file.nameWithoutExtension + "_compressed.${file.extension}"
        ).doOnCancel {
            file.delete()
        }
        val request = LifecycleObservableTask(abstractSingle to progress)
        compressionRequest = request
        request.trackDisposable()
    }
}
