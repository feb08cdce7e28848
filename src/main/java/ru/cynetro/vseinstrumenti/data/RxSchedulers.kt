/*
 * Gives Rx transformers that subscribe on the io scheduler and deliver results on the Android main
 * thread, for Single, Flowable and Completable. RxSchedulers groups them with the io scheduler;
 * its applySchedulers and singleTransformer both return the top-level singleTransformer.
 */
package ru.cynetro.vseinstrumenti.data

import io.reactivex.CompletableTransformer
import io.reactivex.FlowableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request on the io pool and hands its result to the main thread. */
fun <T> singleTransformer(): SingleTransformer<T, T> =
    SingleTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

fun <T> flowableTransformer(): FlowableTransformer<T, T> =
    FlowableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

object RxSchedulers {

    fun io(): Scheduler = Schedulers.io()

    fun <T> applySchedulers(): SingleTransformer<T, T> = singleTransformer()

    /**
     * The fully qualified name makes this call reach the top-level function rather than this
     * member, which would call itself.
     */
    fun <T> singleTransformer(): SingleTransformer<T, T> = ru.cynetro.vseinstrumenti.data.singleTransformer()

    fun background(): CompletableTransformer =
        CompletableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
