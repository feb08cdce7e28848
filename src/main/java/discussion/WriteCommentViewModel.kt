package discussion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.PostDiscussion
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionRequest
import ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionType
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.DiscussionsRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Sends a question or a reply from WriteCommentActivity (POST discussions/). The form is checked
 * first; failing fields come back as one error state with the codes the screen maps to its fields:
 * -100 name, -101 email empty, -102 comment, -103 email malformed.
 */
class WriteCommentViewModel(
    private val discussionsRepository: DiscussionsRepository,
    private val localDataSource: LocalDataSource
) : BaseViewModel() {

    private val state = MutableLiveData<LoadState<Any>>(LoadState.idle())
    private val exitConfirm = MutableLiveData<Event<Void?>>()
    private val privacyPolicy = MutableLiveData<Event<Void?>>()
    private val agreements = MutableLiveData<Event<Void?>>()

    fun user(): LiveData<User?> = localDataSource.getUserLiveData()

    fun state(): LiveData<LoadState<Any>> = state

    fun exitConfirm(): LiveData<Event<Void?>> = exitConfirm

    fun privacyPolicy(): LiveData<Event<Void?>> = privacyPolicy

    fun agreements(): LiveData<Event<Void?>> = agreements

    fun onBack() {
        exitConfirm.value = Event()
    }

    fun onRulesClick() {
        agreements.value = Event()
    }

    fun onTermsClick() {
        privacyPolicy.value = Event()
    }

    fun onEmailFocusLost(email: String) {
        if (email.isNotEmpty() && !email.isValidEmail()) {
            state.value = LoadState.error(BadDataException(Errors.createCustomErrors(-103)))
        }
    }

    fun submit(request: WriteCommentRequest, type: WriteDiscussionType) {
        val errors = mutableListOf<Int>()
        if (request.text.isEmpty()) errors.add(-102)
        if (request.name.isEmpty()) errors.add(-100)
        if (request.email.isEmpty()) {
            errors.add(-101)
        } else if (!request.email.isValidEmail()) {
            errors.add(-103)
        }
        if (errors.isNotEmpty()) {
            state.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
            return
        }
        val body = WriteDiscussionRequest(
            productId = request.productId,
            parentId = request.parentId,
            discussion = PostDiscussion(request.email, request.name, request.text),
            type = type.typeNumber
        )
        disposables.add(
            discussionsRepository.postDiscussion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { state.value = LoadState.loading() }
                .subscribe(
                    { state.value = LoadState.success(it) },
                    { state.value = LoadState.error(it) }
                )
        )
    }
}
