/*
 * Validates ReportActivity's form and, if it passes, sends one of three report requests,
 * publishing idle, loading, success or error through a single state. Each public submit method
 * hands submit a report type and a request factory. submit checks the form, runs the request on
 * the io scheduler and tracks analytics only on success. Back presses travel as one-shot events.
 */
package reportissue

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mvvm.LoadState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesAction
import ru.cynetro.vseinstrumenti.data.analytics.ReportIssuesType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Empty
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.ReportRepository
import ru.cynetro.vseinstrumenti.extensions.isValidEmail
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.report.ReportParams

/**
 * Sends ReportActivity's report (POST report/product-description/, report/product-specifications/
 * or report/filters/). The form is checked first; failing fields come back as one error state with
 * the codes the screen maps to its fields: -400 comment empty, -200 email empty, -210 email malformed.
 */
class ReportViewModel(
    private val reportRepository: ReportRepository,
    private val localDataSource: LocalDataSource,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    val user: LiveData<User?> = localDataSource.getUserLiveData()

    private val mutableState = MutableLiveData<LoadState<Empty>>(LoadState.idle())
    val state: LiveData<LoadState<Empty>> = mutableState

    private val mutableBackPressEvent = MutableLiveData<Event<Unit>>()
    val backPressEvent: LiveData<Event<Unit>> = mutableBackPressEvent

    fun onBackClicked() {
        mutableBackPressEvent.value = Event(Unit)
    }

    /**
     * While typing, only a non-empty malformed email is flagged, as -210. An empty or valid email
     * leaves the current state untouched.
     */
    fun onEmailChanged(email: String) {
        if (email.isNotEmpty() && !email.isValidEmail()) {
            mutableState.value = LoadState.error(BadDataException(Errors.createCustomErrors(-210)))
        }
    }

    fun submitSpecs(params: ReportParams, productId: String) {
        submit(params, ReportIssuesType.SPECIFICATIONS) { reportRepository.sendProductSpecsReport(params, productId) }
    }

    fun submitDescription(params: ReportParams, productId: String) {
        submit(params, ReportIssuesType.DESCRIPTION) { reportRepository.sendProductDescriptionReport(params, productId) }
    }

    /**
     * Null category, make or tag ids are sent as empty strings.
     */
    fun submitFilterReport(params: ReportParams, categoryId: String?, makeId: String?, tagId: String?) {
        submit(params, ReportIssuesType.FILTERS) {
            reportRepository.sendFiltersReport(params, categoryId.orEmpty(), makeId.orEmpty(), tagId.orEmpty())
        }
    }

    /**
     * request is a factory, so no Single is built when validation fails.
     */
    private fun submit(params: ReportParams, type: ReportIssuesType, request: () -> Single<Empty>) {
        // All failing checks are collected before returning, so the screen can mark every bad
        // field at once. An empty email yields -200 and skips the format check. Example: empty
        // text with email "abc" gives [-400, -210].
        val errors = mutableListOf<Int>()
        if (params.text.isEmpty()) errors.add(-400)
        if (params.email.isEmpty()) {
            errors.add(-200)
        } else if (!params.email.isValidEmail()) {
            errors.add(-210)
        }
        if (errors.isNotEmpty()) {
            mutableState.value = LoadState.error(BadDataException(Errors.createCustomErrors(errors)))
            return
        }
        // doOnSubscribe sits below subscribeOn, so the loading state is set on the thread that
        // calls submit. That must be the main thread, since the value is assigned directly.
        disposables.add(
            request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { mutableState.value = LoadState.loading() }
                .subscribe(
                    { result ->
                        analyticsManager.trackReportIssue(type, ReportIssuesAction.REQUEST)
                        // The REQUEST action is tracked before the success state is published. A
                        // failure sets the error state and tracks nothing.
                        mutableState.value = LoadState.success(result)
                    },
                    { error -> mutableState.value = LoadState.error(error) }
                )
        )
    }
}
