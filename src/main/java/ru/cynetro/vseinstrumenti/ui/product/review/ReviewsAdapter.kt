/*
 * Backs a RecyclerView of review-screen rows made from ReviewWrapper items: a summary header, a
 * sort/filter chips row, a write-review block and a loader. getItemViewType reads each row's type
 * from the wrapper, and onCreateViewHolder maps that type to a holder. Each Compose-backed holder
 * sets new content on every bind. Holders and the composables they host never act on taps
 * themselves; they call back through getListener, so taps are dropped until setListener is called.
 * A separate callback fires each time the summary row is attached to the window.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewListCellBinding
import app.filter.getFilterName
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.model.ReviewsTabType
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

/**
 * Items are diffed with ReviewWrapper.DIFF_CALLBACK.
 */
class ReviewsAdapter(fragment: Fragment) :
    FragmentLifecycleListAdapter<ReviewWrapper, ReviewsAdapter.ReviewViewHolder>(fragment, ReviewWrapper.DIFF_CALLBACK) {

    /**
     * Every caller reaches this through a safe call, so while it is null all row actions are
     * ignored.
     */
    private var listener: ReviewsListener? = null
    /**
     * Defaults to a no-op so onViewAttachedToWindow can invoke it without a null check.
     */
    private var summaryBoundCallback: () -> Unit = {}

    fun getListener(): ReviewsListener? = listener

    /**
     * The actions a screen must handle for the rows: rating, tab, sort, filter and write-review
     * events.
     */
    interface ReviewsListener {
        fun onWriteReviewClick()
        fun onTabSelected(tabType: ReviewsTabType)
        fun onSortSelected(sortItem: SortTypeObject?)
        fun onRatingClick(settings: ReviewsSettings?)
        fun onFiltersChanged(items: ArrayList<Filter>)
        fun onSortDismissed()
    }

    override fun getItemViewType(position: Int): Int {
        // A null item or a null viewType yields 0. onCreateViewHolder throws for any type it does
        // not map, so 0 fails unless one of the four mapped ReviewViewType values uses it.
        return getItem(position)?.viewType?.type ?: 0
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewsAdapter.ReviewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The three Compose rows share the view_list_cell layout, and only the loader inflates
            // item_loader.
            ReviewViewType.SUMMARY.type -> SummaryViewHolder(layoutInflater.inflate(R.layout.view_list_cell, parent, false))
            ReviewViewType.CHIPS.type -> FiltersViewHolder(layoutInflater.inflate(R.layout.view_list_cell, parent, false))
            ReviewViewType.EMPTY_REVIEWS_BLOCK.type -> WriteReviewViewHolder(layoutInflater.inflate(R.layout.view_list_cell, parent, false))
            ReviewViewType.LOADER.type -> LoaderViewHolder(layoutInflater.inflate(R.layout.item_loader, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    fun setListener(listener: ReviewsListener?) {
        this.listener = listener
    }

    fun setSummaryBoundCallback(callback: () -> Unit) {
        summaryBoundCallback = callback
    }

    override fun onViewAttachedToWindow(holder: ReviewViewHolder) {
        super.onViewAttachedToWindow(holder)
        // This runs on every attach, not only on the first bind, so scrolling the summary back
        // into view calls it again.
        if (holder is SummaryViewHolder) summaryBoundCallback.invoke()
    }

    abstract inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(wrapper: ReviewWrapper?): Unit
    }

    inner class SummaryViewHolder(view: View) : ReviewViewHolder(view) {
        private val binding: ViewListCellBinding = ViewListCellBinding.bind(view)

        init {
            // The composition is disposed when the view leaves the window or its holder is
            // released from the recycled pool.
            binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        override fun bind(wrapper: ReviewWrapper?) {
            val reviewsSettings = wrapper?.reviewsSettings
            // A null wrapper or settings gives a null rating, which SummaryContent shows as 0.
            val rating = reviewsSettings?.rating

            binding.root.setContent {
                SummaryContent(rating, wrapper, this@ReviewsAdapter)
            }
        }
    }

    inner class FiltersViewHolder(view: View) : ReviewViewHolder(view) {
        private val binding: ViewListCellBinding = ViewListCellBinding.bind(view)

        init {
            binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        override fun bind(wrapper: ReviewWrapper?) {
            val sortTypes = wrapper?.reviewsSettings?.sortTypes
            // Name of the sort type whose id equals selectedSortType, or an empty string when none
            // matches.
            val sortName = sortTypes?.firstOrNull { it.id == wrapper?.reviewsSettings?.selectedSortType }?.name.orEmpty()

            // True when the selection differs from the first type: with ids [a, b] and b selected,
            // this is true. It is also true when sortTypes is null or empty and a sort is
            // selected, and false when both sides are null.
            val sortChanged = sortTypes?.firstOrNull()?.id != wrapper?.reviewsSettings?.selectedSortType
            val filters = wrapper?.reviewsSettings?.filters

            // Only the first filter whose data type is "bool" is used. If that entry is not a
            // FilterItemBoolean, the result is null.
            val filterItemBoolean = filters?.firstOrNull { it.getDataTypeString() == "bool" } as? Filter.FilterItemBoolean
            // False both when the filter is blocked and when there is no filter, since null ==
            // false is false.
            val isFilterAvailable = filterItemBoolean?.isBlocked == false
            val filterName = filterItemBoolean?.let { getFilterName(it) }.orEmpty()
            val isChecked = filterItemBoolean?.isChecked ?: false

            binding.root.setContent {
                FiltersContent(sortChanged, sortName, isFilterAvailable, filterItemBoolean, isChecked, filterName, this@ReviewsAdapter, wrapper, filters)
            }
        }
    }

    inner class LoaderViewHolder(view: View) : ReviewViewHolder(view) {
        /**
         * The loader shows no data, so binding does nothing.
         */
        override fun bind(wrapper: ReviewWrapper?) {
        }
    }

    inner class WriteReviewViewHolder(view: View) : ReviewViewHolder(view) {
        private val binding: ViewListCellBinding = ViewListCellBinding.bind(view)

        init {
            binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        }

        override fun bind(wrapper: ReviewWrapper?) {
            binding.root.setContent {
                WriteReviewContent(this@ReviewsAdapter)
            }
        }
    }
}
