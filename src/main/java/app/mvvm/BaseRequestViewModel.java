/*
 * Turns the events of a reactive stream into LoadState values on one MutableLiveData shared by
 * four callbacks. It also keeps a slot for the Disposable of the running subscription. A subclass
 * builds its stream in subscribe, hands the getter callbacks to it and stores the result through
 * setDisposable, so clearDisposable can later cancel it. Each callback calls setValue, so the
 * stream must deliver its events on the Android main thread.
 */
package app.mvvm;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.HttpException;

import ru.cynetro.vseinstrumenti.extensions.CrashlyticsExtKt;

public abstract class BaseRequestViewModel {

    /**
     * Holds the subscription stored by setDisposable; it stays null until a subclass sets it.
     */
    private Disposable disposable;
    private final MutableLiveData resultLiveData;

    public BaseRequestViewModel(MutableLiveData resultLiveData) {
        super();
        this.resultLiveData = resultLiveData;
    }

    public abstract Disposable subscribe();

    /**
     * Disposes only when a subscription exists and is not already disposed. The field keeps its
     * reference afterwards, so a second call finds it disposed and does nothing.
     */
    public final void clearDisposable() {
        Disposable disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            Disposable disposable2 = this.disposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
    }

    private final Function0 onSuccessAction = () -> handleSuccess(this);

    private static final Unit handleSuccess(BaseRequestViewModel baseRequestViewModel) {
        baseRequestViewModel.resultLiveData.setValue(LoadState.Factory.idle());
        return Unit.INSTANCE;
    }

    /**
     * The cast expects the stream to pass a Throwable. The error state is posted before logging,
     * and only HttpException instances are logged.
     */
    private final Function1 onErrorAction = value -> handleError(this, (Throwable) value);

    private static final Unit handleError(BaseRequestViewModel baseRequestViewModel, Throwable it) {
        baseRequestViewModel.resultLiveData.setValue(LoadState.Factory.error(it));
        if (it instanceof HttpException) {
            CrashlyticsExtKt.logHttpException(it);
        }
        return Unit.INSTANCE;
    }

    private final Function1 onNextAction = response -> handleNext(this, response);

    private static final Unit handleNext(BaseRequestViewModel baseRequestViewModel, Object response) {
        baseRequestViewModel.resultLiveData.setValue(LoadState.Factory.success(response));
        return Unit.INSTANCE;
    }

    /**
     * On completion the LiveData is set to the loading state, while onSuccessAction sets idle.
     */
    private final Function0 onCompleteAction = () -> handleComplete(this);

    private static final Unit handleComplete(BaseRequestViewModel baseRequestViewModel) {
        baseRequestViewModel.resultLiveData.setValue(LoadState.Factory.loading());
        return Unit.INSTANCE;
    }


    protected final Disposable getDisposable() {
        return disposable;
    }

    protected final Function0 getOnSuccessAction() {
        return onSuccessAction;
    }

    protected final Function1 getOnErrorAction() {
        return onErrorAction;
    }

    protected final Function1 getOnNextAction() {
        return onNextAction;
    }

    protected final Function0 getOnCompleteAction() {
        return onCompleteAction;
    }

    protected final void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }
}
