package app.mvvm;

import androidx.lifecycle.C_2;

import i9.s_2;

import K8.b_2;

import v9.a_2;
import v9.l_2;

import retrofit2.HttpException;

import ru.cynetro.vseinstrumenti.extensions.CrashlyticsExtKt;

/**
 * Runs one request subscription and posts each LoadState into resultLiveData through the four
 * shared callbacks.
 */
public abstract class BaseRequestViewModel {

    private b_2 disposable;
    private final C_2 resultLiveData;

    public BaseRequestViewModel(C_2 resultLiveData) {
        super();
        this.resultLiveData = resultLiveData;
    }

    /**
     * Builds the request subscription. clearDisposable only sees the subscription stored through
     * setDisposable.
     */
    public abstract b_2 subscribe();

    /**
     * Disposes the stored subscription only while it is live. The reference is kept, so a repeated
     * call does nothing.
     */
    public final void clearDisposable() {
        b_2 disposable = this.disposable;
        if (disposable != null && !disposable.isDisposed()) {
            b_2 disposable2 = this.disposable;
            if (disposable2 != null) {
                disposable2.dispose();
            }
        }
    }

    private final a_2 onSuccessAction = () -> handleSuccess(this);

    private static final s_2 handleSuccess(BaseRequestViewModel baseRequestViewModel) {
        baseRequestViewModel.resultLiveData.q(LoadState.factory.getSuccessData());
        return s_2.a;
    }

    private final l_2 onErrorAction = value -> handleError(this, (Throwable) value);

    /**
     * Every error is posted as a LoadState. Only an HttpException is also logged.
     */
    private static final s_2 handleError(BaseRequestViewModel baseRequestViewModel, Throwable it) {
        baseRequestViewModel.resultLiveData.q(LoadState.factory.error(it));
        if (it instanceof HttpException) {
            CrashlyticsExtKt.logHttpException(it);
        }
        return s_2.a;
    }

    private final l_2 onNextAction = response -> handleNext(this, response);

    private static final s_2 handleNext(BaseRequestViewModel baseRequestViewModel, Object response) {
        baseRequestViewModel.resultLiveData.q(LoadState.factory.success(response));
        return s_2.a;
    }

    private final a_2 onCompleteAction = () -> handleComplete(this);

    private static final s_2 handleComplete(BaseRequestViewModel baseRequestViewModel) {
        baseRequestViewModel.resultLiveData.q(LoadState.factory.loading());
        return s_2.a;
    }


    protected final b_2 getDisposable() {
        return disposable;
    }

    protected final a_2 getOnSuccessAction() {
        return onSuccessAction;
    }

    protected final l_2 getOnErrorAction() {
        return onErrorAction;
    }

    protected final l_2 getOnNextAction() {
        return onNextAction;
    }

    protected final a_2 getOnCompleteAction() {
        return onCompleteAction;
    }

    protected final void setDisposable(b_2 disposable) {
        this.disposable = disposable;
    }
}
