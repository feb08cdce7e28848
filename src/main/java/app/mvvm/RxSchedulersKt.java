/*
 * Supplies reusable transformers for compose() that run a stream's subscription on the IO
 * scheduler and move its emissions to the Android main thread. Each public factory returns a
 * method reference to a private helper that applies subscribeOn and then observeOn. The factories
 * pair with stream types as follows: ioMainCompletable with Completable, ioMainMaybe with
 * Flowable, ioMainObservable with Single, and ioMainFlowable with Observable.
 */
package app.mvvm;

import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Stream transformers, one per stream type. Each subscribes upstream on io.reactivex.schedulers.Schedulers.io() and delivers
 * results on io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
 */
public abstract class RxSchedulersKt {

    private static final io.reactivex.CompletableSource applyCompletable(io.reactivex.Completable upstream) {
        // With observeOn placed after subscribeOn, only downstream delivery moves to the main
        // thread; the upstream work stays on the IO pool.
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static final io.reactivex.CompletableTransformer ioMainCompletable() {
        return RxSchedulersKt::applyCompletable;
    }

    private static final org.reactivestreams.Publisher applyMaybe(io.reactivex.Flowable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static final FlowableTransformer ioMainMaybe() {
        return RxSchedulersKt::applyMaybe;
    }

    private static final SingleSource applyObservable(Single upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static final SingleTransformer ioMainObservable() {
        return RxSchedulersKt::applyObservable;
    }

    private static final ObservableSource applyFlowable(Observable upstream) {
        return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    public static final ObservableTransformer ioMainFlowable() {
        return RxSchedulersKt::applyFlowable;
    }
}
