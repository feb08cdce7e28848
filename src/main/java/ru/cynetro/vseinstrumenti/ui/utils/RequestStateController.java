package ru.cynetro.vseinstrumenti.ui.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import actions.TaskAction;
import disposables.TaskHandle;
import paging.PagedDataSource;
import reactive.ActionTask;
import reactive.ResultTask;
import results.VoidResult;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper;
import app.mvvm.RxSchedulersKt;

/**
 * Paged data source that publishes request states to LiveData and can rerun its last source.
 */
public abstract class RequestStateController extends PagedDataSource {
    private final MutableLiveData state = new MutableLiveData();
    private TaskHandle disposable;
    private ActionTask source;

    protected final void setSource(TaskAction source) {
        // Passing null clears the source, after which refresh() does nothing.
        this.source = source == null ? null : ActionTask.fromAction(source);
    }

    protected final void setDisposable(TaskHandle disposable) {
        this.disposable = disposable;
    }

    public final MutableLiveData getState() {
        return this.state;
    }

    protected final TaskHandle getDisposable() {
        return this.disposable;
    }

    /**
     * Disposes any running request before subscribing again, so at most one refresh runs at a
     * time.
     */
    public final void refresh() {
        if (this.source != null) {
            if (this.disposable != null) {
                disposable.dispose();
            }

            this.disposable = this.source.compose(RxSchedulersKt.ioMainCompletable()).subscribe();
        }
    }

    public final boolean isActive() {
        return this.disposable != null && !disposable.isDisposed();
    }

    /**
     * Returns whether a request was still running just before disposal. It returns false when none
     * was started or it already finished.
     */
    public final boolean cancelRequest() {
        boolean isActive = this.isActive();
        if (this.disposable != null) {
            disposable.dispose();
        }
        return isActive;
    }

    /**
     * isInit selects the initial-load variants, so the first load is told apart from later pages.
     */
    private static final VoidResult setLoadingState(boolean isInit, RequestStateController controller, TaskHandle it) {
        RequestState requestState =
                isInit ? RequestState.INIT_LOADING : RequestState.LOADING;
        controller.state.n(new RequestStateWrapper(requestState, null, null, 6, null));
        return VoidResult.INSTANCE;
    }

    private static final VoidResult setResultState(boolean isInit, RequestStateController controller, List it) {
        RequestState requestState;
        // EMPTY is reported only for the initial load; an empty later page still counts as
        // SUCCESS.
        if (isInit && it.isEmpty()) {
            requestState = RequestState.EMPTY;
        } else {
            requestState = RequestState.SUCCESS;
        }

        controller.state.n(new RequestStateWrapper(requestState, null, null, 6, null));
        return VoidResult.INSTANCE;
    }

    private static final VoidResult setErrorState(boolean isInit, RequestStateController controller, Throwable error) {
        RequestState requestState =
                isInit ? RequestState.INIT_ERROR : RequestState.ERROR;
        controller.state.n(new RequestStateWrapper(requestState, error, null, 4, null));
        return VoidResult.INSTANCE;
    }

    // Publishes the loading, result and error states of the request to the state live data.
    protected final ResultTask applyRequestState(
            ResultTask request,
            final boolean isInit
    ) {
        // Loading is published on subscribe, before the request runs. Results must be a List, or
        // the cast throws.
        return request
                .doOnSubscribe(handle -> setLoadingState(isInit, this, (TaskHandle) handle))
                .doOnSuccess(result -> setResultState(isInit, this, (List) result))
                .doOnError(error -> setErrorState(isInit, this, (Throwable) error));
    }

}
