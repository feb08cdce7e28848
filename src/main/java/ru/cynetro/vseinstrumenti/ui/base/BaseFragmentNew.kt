package ru.cynetro.vseinstrumenti.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feedback.FeedbackEventListener
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksItem
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactory
import viewmodels.Factory

abstract class BaseFragmentNew : Fragment() {

    @Inject
    lateinit var assistedViewModelFactoryFactory: Factory

    /**
     * VM is reified so its class can be captured at the call site.
     */
    inline fun <reified VM : ViewModel> buildFactory() = ViewModelFactoryProvider(this, this, VM::class.java)

    inner class VisibleItemsScrollListener(
        private val onBlock: (RRBlocksItem.ProductsBlockItem) -> Unit,
    ) : RecyclerView.OnScrollListener() {

        // Runs on every scroll event, so onBlock fires again for each block still on screen.
        // Receivers must tolerate duplicates.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val adapter = recyclerView.adapter as? RRBlocksAdapter ?: return
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            val items = adapter.items
            // Both positions are -1 (RecyclerView.NO_POSITION) when nothing is laid out, so the
            // range then holds just -1. The bounds check below skips it, along with any position
            // past the current item list.
            for (i in firstVisibleItem..lastVisibleItem) {
                if (i >= 0 && i < items.size) {
                    val item = items[i]
                    // Only product blocks are reported, and every other item type is ignored.
                    if (item is RRBlocksItem.ProductsBlockItem) {
                        onBlock(item.block)
                    }
                }
            }
        }
    }

    private val NoOpLogger = object : FeedbackEventListener {
        override fun onSurveyAnswered(questionIndex: Int, answer: String) {
            // do nothing
        }

        override fun onSurveyOpened(url: String) {
            // do nothing
        }

        override fun onSurveyClosed(responseCode: Int, errorMessage: String) {
            // do nothing
        }

        override fun onSurveyDismissed() {
            // do nothing
        }

        override fun onSurveySubmitted(
            numberOfAnsweredQuestions: Int,
            message: String,
            surveyCustomParams: Map<Any, Any>
        ) {
            // do nothing
        }

        override fun onSurveyProgress(
            progress: Int,
            url: String,
            previousIndex: Int,
            newIndex: Int
        ) {
            // do nothing
        }
    }

    class CallbackObserver(private val callback: (Any) -> Unit) : Observer<Any> {
        override fun onChanged(value: Any) {
            callback(value)
        }
    }

    class ResultObserver(private val callback: (Any) -> Unit) : Observer<Event<Any>> {
        override fun onChanged(value: Event<Any>) {
            value.handleIfNotHandled(callback)
        }
    }

    class SubscriberObserver(private val callback: (Any?) -> Unit) : Observer<Event<Any>> {
        override fun onChanged(value: Event<Any>) {
            value.ifNotHandled(callback)
        }
    }

    class EventObserver(private val callback: (LoadState) -> Unit) : Observer<LoadState> {
        override fun onChanged(value: LoadState) {
            callback(value)
        }
    }

    class FlowObserver(private val callback: (LoadState) -> Unit) : Observer<Event<LoadState>> {
        override fun onChanged(value: Event<LoadState>) {
            value.ifNotHandled { event -> callback(event) }
        }
    }

    /**
     * Serves as a factory-producer lambda, and each invoke builds a fresh factory.
     * assistedViewModelFactoryFactory is lateinit, so invoke must run after injection or it
     * throws.
     */
    inner class ViewModelFactoryProvider(
        private val fragment: Fragment,
        private val base: BaseFragmentNew,
        private val viewModelClass: Class<out ViewModel>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val factory = base.assistedViewModelFactoryFactory.create(viewModelClass)
            // The fragment's arguments become the SavedStateHandle defaults, read at invoke time.
            return AssistedSavedStateFactory(fragment, factory, fragment.arguments)
        }

        inner class AssistedSavedStateFactory(
            fragment: Fragment,
            private val factory: AssistedViewModelFactory,
            defaultArgs: Bundle?
        ) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {
            /**
             * key and modelClass are ignored, and the result is whatever the assisted factory
             * builds for viewModelClass. If that differs from the requested type, the failure
             * shows up only where the caller uses the cast result.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T =
                factory.create(handle) as T
        }
    }
}
