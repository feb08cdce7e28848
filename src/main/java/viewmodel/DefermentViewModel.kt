/*
 * Two LiveData streams report the state of loading the form's options and of sending the form.
 * Each new load or send clears the task of the same kind and starts a tracked one in its place.
 * send checks the form before any network call and keeps the request, so retrySend can submit it
 * again.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.remote.request.DefermentRequest
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.UserRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * Deferred-payment request form: loads the form's options (GET juristic-persons/deferment/) and
 * sends the filled form (POST juristic-persons/deferment/). A form without a name (-100) or an
 * organization's INN (-101) is refused locally with those codes and nothing is sent.
 */
class DefermentViewModel(
    private val repository: UserRepository
) : BaseViewModel() {

    /**
     * content carries only the options load; sendState carries the send result and also the local
     * validation error.
     */
    private val content = MutableLiveData<LoadState<Any>>()
    private val sendState = MutableLiveData<LoadState<Any>>()
    private var loadTask: LifecycleSingleTask? = null
    private var sendTask: LifecycleSingleTask? = null
    /**
     * Stored before validation, so retrySend after a refused form runs the same checks again and
     * reports the same codes until a new request is passed.
     */
    private var lastRequest: DefermentRequest? = null

    fun getContent(): LiveData<LoadState<Any>> = content

    fun getSendState(): LiveData<LoadState<Any>> = sendState

    fun loadContent() {
        // The earlier load task is cleared before the new one is tracked, so the view model holds
        // at most one load task at a time.
        loadTask?.clearDisposable()
        loadTask = LifecycleSingleTask(repository.getDefermentPayOptions() to content).also { it.trackDisposable() }
    }

    fun send(request: DefermentRequest) {
        lastRequest = request
        // Both checks always run, so a form missing both fields reports [-100, -101] in a single
        // error, name first.
        val codes = mutableListOf<Int>()
        if (request.name.isBlank()) codes += -100
        if (request.inn.isBlank()) codes += -101
        if (codes.isNotEmpty()) {
            // LiveData.setValue must run on the main thread, so send has to be called from it.
            sendState.value = LoadState.error(BadDataException(Errors.createCustomErrors(codes)))
            return
        }
        sendTask?.clearDisposable()
        sendTask = LifecycleSingleTask(repository.sendDefermentPayOptions(request) to sendState).also { it.trackDisposable() }
    }

    fun retrySend() {
        lastRequest?.let { send(it) }
    }
}
