/*
 * Paging data source base that tracks one reloadable request and publishes its state. setSource
 * wraps an Action in a Completable. refresh disposes the running subscription and subscribes to
 * that Completable again, storing the Disposable that isActive and cancelRequest inspect.
 * Subclasses wrap their load Singles with applyRequestState, which posts a RequestStateWrapper to
 * state when the request is subscribed, succeeds or fails.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;
import androidx.paging.PositionalDataSource;
import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;
import ru.cynetro.vseinstrumenti.ui.base.RequestState;
import ru.cynetro.vseinstrumenti.ui.base.RequestStateWrapper;
import app.mvvm.RxSchedulersKt;

public abstract class RequestStateController<T> extends PositionalDataSource<T> {
    /**
     * Written only through postValue, so it can be updated from background threads, and observers
     * get the value on the main thread.
     */
    private final MutableLiveData state = new MutableLiveData();
    private Disposable disposable;
    private Completable source;

    protected final void setSource(Action source) {
        // A null action clears the source, after which refresh does nothing.
        this.source = source == null ? null : Completable.fromAction(source);
    }

    protected final void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public final MutableLiveData getState() {
        return this.state;
    }

    protected final Disposable getDisposable() {
        return this.disposable;
    }

    /**
     * Disposing first ensures only one run of the source is active; a stale run cannot keep going
     * after a refresh.
     */
    public final void refresh() {
        if (this.source != null) {
            if (this.disposable != null) {
                disposable.dispose();
            }

            // The composed Completable comes from RxSchedulersKt.ioMainCompletable, and its
            // Disposable replaces the previous one.
            this.disposable = this.source.compose(RxSchedulersKt.ioMainCompletable()).subscribe();
        }
    }

    /**
     * False before the first refresh and after the subscription is disposed.
     */
    public final boolean isActive() {
        return this.disposable != null && !disposable.isDisposed();
    }

    public final boolean cancelRequest() {
        // Read before disposing, so the return value tells whether a request was running when
        // cancel was called.
        boolean isActive = this.isActive();
        if (this.disposable != null) {
            disposable.dispose();
        }
        return isActive;
    }

    private static final Unit setLoadingState(boolean isInit, RequestStateController controller, Disposable it) {
        RequestState requestState =
                isInit ? RequestState.INIT_LOADING : RequestState.LOADING;
        controller.state.postValue(new RequestStateWrapper(requestState, null, null));
        return Unit.INSTANCE;
    }

    private static final Unit setResultState(boolean isInit, RequestStateController controller, List it) {
        RequestState requestState;
        // An empty result becomes EMPTY only for the initial load. Example: isInit true with []
        // gives EMPTY, while isInit false with [] gives SUCCESS.
        if (isInit && it.isEmpty()) {
            requestState = RequestState.EMPTY;
        } else {
            requestState = RequestState.SUCCESS;
        }

        controller.state.postValue(new RequestStateWrapper(requestState, null, null));
        return Unit.INSTANCE;
    }

    private static final Unit setErrorState(boolean isInit, RequestStateController controller, Throwable error) {
        RequestState requestState =
                isInit ? RequestState.INIT_ERROR : RequestState.ERROR;
        // The throwable is carried in the wrapper so observers can show it. As with loading,
        // isInit chooses INIT_ERROR or ERROR.
        controller.state.postValue(new RequestStateWrapper(requestState, error, null));
        return Unit.INSTANCE;
    }

    // Publishes the loading, result and error states of the request to the state live data.
    protected final Single applyRequestState(
            Single request,
            final boolean isInit
    ) {
        // Side effects only: the Single's value and error pass through unchanged. Each success
        // value must be a List, or the cast in doOnSuccess throws ClassCastException.
        return request
                .doOnSubscribe(handle -> setLoadingState(isInit, this, (Disposable) handle))
                .doOnSuccess(result -> setResultState(isInit, this, (List) result))
                .doOnError(error -> setErrorState(isInit, this, (Throwable) error));
    }

}
