/*
 * Checks the LoadState values that BaseViewModel's trackDisposable writes into LiveData, for a
 * LifecycleSingleTask and for a SingleRequestSubscription. The view model comes from a
 * ViewModelStore, so store.clear() clears it as its owner would. Before each test the io and main
 * schedulers are replaced by trampoline, so every state a Single produces reaches its LiveData
 * before track returns. The schedulers are reset after each test.
 */
package ru.cynetro.vseinstrumenti.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The load states a screen sees for a request tracked by its view model: loading, then the result
 * or the error, and the end of the request when the view model is cleared.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadStateHandlingTest {

    class RequestsViewModel : BaseViewModel() {
        fun track(task: LifecycleSingleTask) = task.trackDisposable()
        fun track(subscription: SingleRequestSubscription) = subscription.trackDisposable()
    }

    private val store = ViewModelStore()
    /**
     * The factory ignores modelClass and always builds a RequestsViewModel, which is why the cast
     * to T is unchecked.
     */
    private val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RequestsViewModel() as T
    })[RequestsViewModel::class.java]

    @Before
    fun runRequestsInline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The init handler covers the main scheduler's first creation, and the other handler
        // covers each later lookup. With both set, AndroidSchedulers.mainThread() is trampoline
        // either way.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * observeForever needs no lifecycle owner, so each value set after this call is appended to
     * the list in order.
     */
    private fun <T> MutableLiveData<T>.record(): List<T> =
        mutableListOf<T>().also { states -> observeForever { states.add(it) } }

    @Test
    fun aTrackedRequestShowsLoadingThenItsResultAndEndsWithTheViewModel() {
        val result = MutableLiveData<LoadState<Any>>()
        val states = result.record()
        // Single.just completes inside this call on trampoline schedulers, giving Loading first
        // and then SuccessState.
        viewModel.track(LifecycleSingleTask(Single.just("page") to result))
        assertTrue(states[0] is LoadState.Loading)
        assertEquals(LoadState.SuccessState("page"), states[1])

        val pending = MutableLiveData<LoadState<Any>>()
        val pendingStates = pending.record()
        // Single.never never emits, so only Loading is recorded.
        viewModel.track(LifecycleSingleTask(Single.never<String>() to pending))
        assertEquals(1, pendingStates.size)
        // Clearing the view model disposes the request still running, and its screen goes idle.
        store.clear()
        // Clearing the store clears the view model, and disposing the request still tracked adds
        // Idle as the second state.
        assertEquals(2, pendingStates.size)
        assertTrue(pendingStates[1] is LoadState.Idle)
    }

    @Test
    fun aFailedRequestDeliversItsErrorOnceAndASilentOneSkipsLoading() {
        val failure = IllegalStateException("no connection")
        val events = MutableLiveData<Event<LoadState<Any>>>()
        val states = events.record()
        viewModel.track(SingleRequestSubscription(Single.error<String>(failure) to events))
        assertTrue(states[0].peekContent() is LoadState.Loading)
        // The error comes wrapped in an Event. peekContent reads it without marking it handled.
        val error = states[1]
        assertEquals(LoadState.ErrorState<Any>(failure), error.peekContent())
        var shown = 0
        // The test expects ifNotHandled to run its block only on the first call, so shown ends at
        // 1.
        error.ifNotHandled { shown++ }
        error.ifNotHandled { shown++ }
        assertEquals(1, shown)

        val silent = MutableLiveData<Event<LoadState<Any>>>()
        val silentStates = silent.record()
        // With silent = true, the recorded list holds only the error, with no Loading before it.
        viewModel.track(SingleRequestSubscription(Single.error<String>(failure) to silent, silent = true))
        assertEquals(listOf(LoadState.ErrorState<Any>(failure)), silentStates.map { it.peekContent() })
    }
}
