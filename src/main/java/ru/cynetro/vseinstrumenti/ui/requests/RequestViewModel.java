/*
 * Backs the product-request screens: it searches products, holds the chosen request type,
 * validates a contact form and submits it. The search query and request type live in
 * MutableStateFlows that are exposed read-only as StateFlows. searchProducts and submitRequest
 * read those flows and start LifecycleSingleTasks, each paired with a LiveData target.
 * submitRequest validates the form first and sends the request only when no error codes were
 * collected. Otherwise it posts a BadDataException built from those codes to errorLiveData. Both
 * the validation and the choice of repository call branch on the current request type.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import java.util.ArrayList;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import ru.cynetro.vseinstrumenti.data.BadDataException;
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.remote.request.ContactRequest;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository;
import ru.cynetro.vseinstrumenti.data.repo.ProductRequestRepository;
import ru.cynetro.vseinstrumenti.extensions.StringExtKt;
import ru.cynetro.vseinstrumenti.data.model.User;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate;

public final class RequestViewModel extends BaseViewModel {
    private final CatalogRepository catalogRepository;
    private final LocalDataSource database;
    /**
     * Receives both validation errors and the load state of a submitted request.
     */
    private final MutableLiveData errorLiveData;
    /**
     * Backed by LocalDataSource.getUserLiveData, so it emits User values.
     */
    private final LiveData requestHistoryLiveData;
    private final ProductRequestRepository requestRepository;
    private final StateFlow requestTypeFlow;
    private final MutableStateFlow requestTypeState;
    private final MutableLiveData resultLiveData;
    private final StateFlow searchQueryFlow;
    private final MutableStateFlow searchQueryState;
    private final MutableLiveData searchResultsLiveData;
    /**
     * Latest search task; each searchProducts call replaces it.
     */
    private LifecycleSingleTask searchDisposable;
    private final PagingViewModelDelegate pagingDelegate;
    private LifecycleSingleTask submitDisposable;

    public RequestViewModel(CatalogRepository catalogRepository, ProductRequestRepository productRequestRepository, LocalDataSource localDataSource, PagingViewModelDelegate pagingViewModelDelegate) {
        this.catalogRepository = catalogRepository;
        this.requestRepository = productRequestRepository;
        this.database = localDataSource;
        this.pagingDelegate = pagingViewModelDelegate;
        this.resultLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
        this.requestHistoryLiveData = localDataSource.getUserLiveData();
        this.searchResultsLiveData = new MutableLiveData();
        // Request type starts as null, so validation skips the phone checks and submitRequest
        // picks no call until setRequestType is called.
        MutableStateFlow mutableStateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(null);
        this.requestTypeState = mutableStateFlowMutableStateFlow;
        this.requestTypeFlow = FlowKt.asStateFlow(mutableStateFlowMutableStateFlow);
        // Query starts empty; retrySearch before any input searches for an empty string.
        MutableStateFlow mutableStateFlowMutableStateFlow2 = StateFlowKt.MutableStateFlow("");
        this.searchQueryState = mutableStateFlowMutableStateFlow2;
        this.searchQueryFlow = FlowKt.asStateFlow(mutableStateFlowMutableStateFlow2);
    }

    /**
     * Collects every failing rule instead of stopping at the first, so one call reports all of
     * them. For example, an empty name plus a malformed email yields ERROR_EMPTY_NAME and
     * ERROR_WRONG_EMAIL together.
     */
    private final void validateContactRequest(ContactRequest contactRequest, final Function0 actionCallback) {
        ArrayList errorCodes = new ArrayList();
        if (contactRequest.getName().length() == 0) {
            errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_EMPTY_NAME));
        }
        if (this.requestTypeState.getValue() == RequestType.ANALOG || this.requestTypeState.getValue() == RequestType.REQUEST_CALL) {
            String phone = contactRequest.getPhone();
            // A null phone adds no error, even for types that check the phone.
            if (phone != null) {
                // The submit check passes false to isTenDigitPhone, while the field check in
                // validatePhoneNumber passes true.
                if (phone.length() > 0 && !StringExtKt.isTenDigitPhone(phone, false)) {
                    errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_INVALID_PHONE));
                }
                if (phone.length() == 0) {
                    errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_EMPTY_PHONE));
                }
            }
        }
        // The empty and malformed email checks exclude each other, so at most one email code is
        // added.
        if (contactRequest.getEmail().length() == 0) {
            errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_EMPTY_EMAIL));
        }
        if (contactRequest.getEmail().length() > 0 && !StringExtKt.isValidEmail(contactRequest.getEmail())) {
            errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_WRONG_EMAIL));
        }
        // The callback runs only when no codes were collected; otherwise nothing is submitted.
        if (errorCodes.isEmpty()) {
            actionCallback.invoke();
        } else {
            this.errorLiveData.setValue(LoadState.Factory.error(new BadDataException(Errors.Companion.createCustomErrors(errorCodes))));
        }
    }

    /**
     * Posts a state for every non-empty email, with an empty code list when the address passes. An
     * empty email posts nothing.
     */
    public final void validateEmail(String email) {
        ArrayList errorCodes = new ArrayList();
        if (email.length() > 0 && !StringExtKt.isValidEmail(email)) {
            errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_WRONG_EMAIL));
        }
        if (email.length() > 0) {
            this.errorLiveData.setValue(LoadState.Factory.error(new BadDataException(Errors.Companion.createCustomErrors(errorCodes))));
        }
    }

    /**
     * Posts only when the phone is non-empty and fails isTenDigitPhone; valid or empty input posts
     * nothing.
     */
    public final void validatePhoneNumber(String phone) {
        ArrayList errorCodes = new ArrayList();
        if (phone.length() > 0 && !StringExtKt.isTenDigitPhone(phone, true)) {
            errorCodes.add(Integer.valueOf(RequestsFragment.ERROR_INVALID_PHONE));
        }
        if (!errorCodes.isEmpty()) {
            this.errorLiveData.setValue(LoadState.Factory.error(new BadDataException(Errors.Companion.createCustomErrors(errorCodes))));
        }
    }

    public final MutableLiveData<Event<Object>> getResultLiveData() {
        return this.resultLiveData;
    }

    public final MutableLiveData<LoadState<Object>> getSearchResultsLiveData() {
        return this.searchResultsLiveData;
    }

    public final StateFlow<String> getSearchQueryFlow() {
        return this.searchQueryFlow;
    }

    /**
     * Stores the query first, so that retrySearch and submitRequest later read the same text. It
     * then starts a catalog lookup whose states go to searchResultsLiveData.
     */
    public final void searchProducts(String value) {
        MutableStateFlow mutableStateFlow = this.searchQueryState;
        // Retries compareAndSet until it succeeds, so the flow ends up holding value whatever it
        // held before.
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), value));
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new kotlin.Pair(this.catalogRepository.getProduct2(value, null), this.searchResultsLiveData));
        this.searchDisposable = lifecycleSingleTask;
        trackDisposable(lifecycleSingleTask);
    }

    public final MutableLiveData<LoadState<Object>> getErrorLiveData() {
        return this.errorLiveData;
    }

    public final StateFlow<RequestType> getRequestTypeFlow() {
        return this.requestTypeFlow;
    }

    public final LiveData<User> getRequestHistoryLiveData() {
        return this.requestHistoryLiveData;
    }

    /**
     * Fires a one-shot event with null content on resultLiveData.
     */
    public final void resetResult() {
        fireOneShotEvent(this.resultLiveData, null);
    }

    /**
     * ANALOG and REQUEST_CALL call requestAnalog, and REPORT_ADMISSION and SUBSCRIBE_TO_PRODUCT
     * call requestAvailability. Both calls pass the stored search query as their first argument.
     */
    public final void submitRequest(final ContactRequest contactRequest) {
        validateContactRequest(contactRequest, () -> {
            RequestType requestType = (RequestType) requestTypeState.getValue();
            if (requestType != null) {
                switch (requestType) {
                    case ANALOG:
                    case REQUEST_CALL:
                        // The request's load state goes to errorLiveData, the same LiveData that
                        // carries the validation errors.
                        this.submitDisposable = new LifecycleSingleTask(new kotlin.Pair(requestRepository.requestAnalog((String) searchQueryState.getValue(), contactRequest), errorLiveData));
                        break;
                    case REPORT_ADMISSION:
                    case SUBSCRIBE_TO_PRODUCT:
                        this.submitDisposable = new LifecycleSingleTask(new kotlin.Pair(requestRepository.requestAvailability((String) searchQueryState.getValue(), contactRequest), errorLiveData));
                        break;
                    default:
                        break;
                }
            }
            trackDisposable(this.submitDisposable);
            return Unit.INSTANCE;
        });
    }

    /**
     * Repeats the last stored query, which is the empty string if none was ever set.
     */
    public final void retrySearch() {
        searchProducts((String) this.searchQueryState.getValue());
    }

    /**
     * Updates the query without starting a search; submitRequest reads this value later.
     */
    public final void updateSearchQuery(String value) {
        MutableStateFlow mutableStateFlow = this.searchQueryState;
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), value));
    }

    /**
     * Changes which validation rules apply and which repository call submitRequest makes.
     */
    public final void setRequestType(RequestType value) {
        MutableStateFlow mutableStateFlow = this.requestTypeState;
        do {
        } while (!mutableStateFlow.compareAndSet(mutableStateFlow.getValue(), value));
    }
}
