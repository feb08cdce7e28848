/*
 * Drives a RecyclerView that shows a products-for-review strip, a two-tab bar with counts and an
 * optional my-reviews header. Every list change goes through setItems or submitItems. Both store
 * the new list in a private mirror before calling submitList, so getItems and the tab-row lookup
 * see the latest submitted list rather than the committed one. The tabs holder and the adapter
 * share selectedTab. The TabLayout listener updates it and adds or removes the header, while
 * selectTab sets it and rebinds the tab row. The row holders are inner classes, so they reach the
 * listener, scrollStateHolder and these list helpers directly.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlipperListBinding2
import app.ui.binding.TabsBinding
import app.ui.binding.TextFrameBinding
import com.google.android.material.tabs.TabLayout
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ProductForReview
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.ScrollStateHolder
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SpacingItemDecoration

/**
 * productsAdapter is not an adapter but the action listener given to each nested
 * ProductReviewsAdapter; fragment goes both to the base class and to those nested adapters.
 */
class ReviewsAndDiscussionsAdapter(
    private val fragment: Fragment,
    private val listener: Listener,
    private val productsAdapter: ProductReviewsAdapter.ReviewActionListener
) :
    FragmentLifecycleListAdapter<ReviewsAndDiscussionsItem, BaseViewHolder>(fragment, ReviewsAndDiscussionsItem.typeDiffCallback),
    ReviewsAndDiscussionsTabsController.TabsPositionHost {

    private companion object

    /**
     * The two Selected callbacks come from taps on the header text and the error row's action
     * button; onTabChanged fires only when a tab selection actually changes selectedTab.
     */
    interface Listener {
        fun onReviewsTabSelected()
        fun onDiscussionsTabSelected()
        fun onTabChanged(tab: RevAndDiskTab)
    }

    /**
     * Replaces the whole list with a fresh layout: the products row in LOADING first, then the tab
     * bar with the given counts, then the header only for authorized users. updateReviewsState
     * relies on this products-first order when it writes index 0.
     */
    fun addMyReviewsHeader(reviewsCount: Int?, discussionsCount: Int?, isAuthorized: Boolean) {
        val currentItems = mutableListOf<ReviewsAndDiscussionsItem>()
        currentItems.add(ReviewsAndDiscussionsItem.ProductsForReviewItem(ReviewsAndDiscussionsItem.State.LOADING))
        currentItems.add(ReviewsAndDiscussionsItem.TabsItem(reviewsCount, discussionsCount))

        if (isAuthorized) {
            currentItems.add(ReviewsAndDiscussionsItem.MyReviewsHeaderItem)
        }

        setItems(currentItems)
    }

    /**
     * The flipper shows child 0 for the product list, 1 for the skeleton loading view and 2 for
     * the error view; each holder lazily builds its own nested adapter.
     */
    inner class ProductsForReviewViewHolder(
        private val binding: FlipperListBinding2
    ) : BaseViewHolder(binding.root), ScrollStateHolder.KeyProvider {

        private val adapter: ProductReviewsAdapter by lazy { ProductReviewsAdapter(fragment) }
        /**
         * Constant key under which scrollStateHolder saves and restores this row's horizontal
         * scroll position.
         */
        override fun getKey(): String =
            "products_for_review"

        /**
         * Tracking is registered only if scrollStateHolder was set before this holder was created;
         * a holder built earlier never tracks scrolling.
         */
        init {
            scrollStateHolder?.trackScrolling(binding.list, this)
        }

        override fun bind(item: Any) {
            bindProductsState(item as ReviewsAndDiscussionsItem.ProductsForReviewItem)
        }

        fun bindProductsState(state: ReviewsAndDiscussionsItem.ProductsForReviewItem) {
            // Any state not matched here, such as EMPTY, hides the whole row instead of switching
            // the flipper.
            when (state.state) {
                ReviewsAndDiscussionsItem.State.SUCCESS -> showProducts(state.productsForReview ?: emptyList())
                ReviewsAndDiscussionsItem.State.LOADING -> showLoading()
                ReviewsAndDiscussionsItem.State.ERROR -> showError(state.errorMessage)
                else -> binding.root.visibility = android.view.View.GONE
            }
        }

        private fun showProducts(products: List<ProductForReview>) {
            binding.flipper.displayedChild = 0
            val recyclerView = binding.list
            // showProducts runs on every bind, so the decoration is added only when none exists;
            // otherwise the spacing would stack with each rebind.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(SpacingItemDecoration(spacing = 12.dpToPx(), edgeSpacing = 16.dpToPx()))
            }
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(recyclerView.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            recyclerView.adapter = adapter

            // Clicks inside the nested list are routed to the listener passed to this adapter as
            // productsAdapter.
            adapter.listener = productsAdapter

            // The scroll position is restored only after the nested diff commits, so the saved
            // offset applies to the new items, not the old ones.
            adapter.submitList(products, java.lang.Runnable {
                scrollStateHolder?.restoreState(binding.list, this)
            })
        }

        private fun showLoading() {
            binding.flipper.displayedChild = 1
            // Обходим дочерние SkeletonLayout контейнера загрузки
            val container = binding.secondaryAction.root
            // Only direct children are checked, so a SkeletonLayout nested deeper in the container
            // is not started.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is com.faltenreich.skeletonlayout.SkeletonLayout) {
                    child.showSkeleton()
                }
            }
        }

        private fun showError(message: String?) {
            binding.flipper.displayedChild = 2
            val errorBinding = binding.primaryAction
            // A null message falls back to the default error string.
            errorBinding.messageText.text = message ?: getString2(R.string.default_error_message)
            errorBinding.actionButton.setOnClickListener {
                listener.onDiscussionsTabSelected()
            }
        }
    }

    inner class MyReviewsHeaderViewHolder(private val binding: TextFrameBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: Any) {
            bindMyReviewsHeader(item as ReviewsAndDiscussionsItem.MyReviewsHeaderItem)
        }

        fun bindMyReviewsHeader(item: ReviewsAndDiscussionsItem.MyReviewsHeaderItem) {
            val myReviewsText = itemView.resources.getString(R.string.reviews_and_discussions_my_reviews_title)
            val textMyText = itemView.resources.getString(R.string.reviews_and_discussions_my_reviews_title_text)

            val fullText = "$myReviewsText $textMyText"
            // The start index equals the title length plus one for the joining space. With a
            // 10-char title and a 3-char text the full string has 14 chars, and the gray span
            // covers 11 to 14.
            val startIndex = fullText.length - textMyText.length
            val endIndex = fullText.length

            val spannableString = android.text.SpannableString(fullText)
            val textColor = context2.getColorCompat(R.color.colorAccentGray)
            spannableString.setSpan(
                android.text.style.ForegroundColorSpan(textColor),
                startIndex,
                endIndex,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            binding.titleText.text = spannableString

            // Tapping the header reports onReviewsTabSelected to the host.
            binding.titleText.setOnClickListener {
                listener.onReviewsTabSelected()
            }
        }
    }

    /**
     * Builds the two-tab bar once per holder; later binds only retitle and reselect the existing
     * tabs.
     */
    inner class TabsViewHolder(
        private val binding: TabsBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * The counts are cached because the selection listener, registered once in setupTabs,
         * reads them later; each bind refreshes them, so the listener sees the latest values.
         */
        private var reviewsCount: Int? = null
        private var discussionsCount: Int? = null

        override fun bind(item: Any) {
            bindTabs(item as ReviewsAndDiscussionsItem.TabsItem)
        }

        fun bindTabs(item: ReviewsAndDiscussionsItem.TabsItem) {
            val tabLayout = binding.tabLayout

            reviewsCount = item.reviewsCount
            discussionsCount = item.discussionsCount

            // Если reviewsCount = 0, удаляем "Мои отзывы" из адаптера
            if (item.reviewsCount == 0) {
                // A zero count drops the header on every bind, whichever tab is selected; a null
                // count leaves it in place.
                this@ReviewsAndDiscussionsAdapter.removeMyReviewsHeader()
            }

            // Проверяем, инициализированы ли таблы
            if (tabLayout.tabCount == 0) {
                // tabCount is 0 only in a new holder, so setupTabs runs once per holder and later
                // binds go through updateTabs.
                setupTabs(item)
            } else {
                updateTabs(item)
            }
        }

        private fun setupTabs(item: ReviewsAndDiscussionsItem.TabsItem) {
            val tabLayout = binding.tabLayout

            val tab1 = tabLayout.newTab().apply {
                val title = createTabTitle(RevAndDiskTab.REVIEWS.titleResId, item.reviewsCount)
                setText(title)
                // Clearing the tooltip stops a long press on the tab from showing one.
                TooltipCompat.setTooltipText(view, null)
            }

            val tab2 = tabLayout.newTab().apply {
                val title = createTabTitle(RevAndDiskTab.DISCUSSIONS.titleResId, item.discussionsCount)
                setText(title)
                TooltipCompat.setTooltipText(view, null)
            }

            tabLayout.apply {
                // Tabs are added as REVIEWS then DISCUSSIONS, so their positions match the enum
                // positions that fromPosition and updateTabs look up.
                addTab(tab1)
                addTab(tab2)
            }

            // This first selection happens before the listener is attached, so it changes no
            // header and triggers no onTabChanged.
            tabLayout.selectTab(
                if (this@ReviewsAndDiscussionsAdapter.selectedTab.isReviews) tab1 else tab2,
                true
            )

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    val position = tab.position
                    val selectedTab = RevAndDiskTab.fromPosition(position)
                    // Null tabs, unknown positions and the tab already in selectedTab are ignored.
                    // The equality check also keeps rebinds from updateTabs and selectTab from
                    // re-running this logic.
                    if (selectedTab != null && this@ReviewsAndDiscussionsAdapter.selectedTab != selectedTab) {
                        this@ReviewsAndDiscussionsAdapter.selectedTab = selectedTab

                        // Управление "Мои отзывы" item
                        if (selectedTab.isReviews) {
                            // Показываем "Мои отзывы", только если reviewsCount != 0
                            if (reviewsCount != 0) {
                                // A null reviewsCount passes this check, so the header is added
                                // when the count is unknown.
                                this@ReviewsAndDiscussionsAdapter.addMyReviewsHeaderIfMissing()
                            } else {
                                this@ReviewsAndDiscussionsAdapter.removeMyReviewsHeader()
                            }
                        } else {
                            // Удаляем "Мои отзывы" для вкладки с обсуждениями
                            this@ReviewsAndDiscussionsAdapter.removeMyReviewsHeader()
                        }

                        // The host hears of the change only after selectedTab and the header row
                        // are updated.
                        listener.onTabChanged(selectedTab)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        /**
         * Appends two spaces and the count, paints the name black and paints from one past the
         * name to the end gray. "Reviews" with 12 gives "Reviews  12", black over 0 to 7 and gray
         * over 8 to 11; a null count leaves only the black name.
         */
        private fun createTabTitle(resId: Int, count: Int?): android.text.SpannableString {
            val accentColorActive = ContextCompat.getColor(context2, R.color.colorBlack)
            val accentColorInActive = ContextCompat.getColor(context2, R.color.colorGray)

            val baseString = context2.getString(resId)
            val countString = count?.let { "  $it" } ?: ""
            val fullText = baseString + countString
            val spannableString = android.text.SpannableString(fullText)

            spannableString.setSpan(
                android.text.style.ForegroundColorSpan(accentColorActive),
                0,
                baseString.length,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            if (count != null) {
                spannableString.setSpan(
                    android.text.style.ForegroundColorSpan(accentColorInActive),
                    baseString.length + 1,
                    fullText.length,
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannableString
        }

        /**
         * Retitles both tabs by their enum positions, then selects the tab matching selectedTab.
         * If that moves the selection, the listener finds selectedTab already equal and does
         * nothing.
         */
        private fun updateTabs(item: ReviewsAndDiscussionsItem.TabsItem) {
            val tabLayout = binding.tabLayout

            val reviewsTab = tabLayout.getTabAt(RevAndDiskTab.REVIEWS.position)?.apply {
                val title = createTabTitle(RevAndDiskTab.REVIEWS.titleResId, item.reviewsCount)
                setText(title)
            }

            val discussionsTab = tabLayout.getTabAt(RevAndDiskTab.DISCUSSIONS.position)?.apply {
                val title = createTabTitle(RevAndDiskTab.DISCUSSIONS.titleResId, item.discussionsCount)
                setText(title)
            }

            val selectedTab = if (this@ReviewsAndDiscussionsAdapter.selectedTab.isReviews) reviewsTab else discussionsTab
            selectedTab?.let { tabLayout.selectTab(it, true) }
        }
    }

    /**
     * Set through setDragHelper; the products holders read it to track and restore their nested
     * list's scroll.
     */
    var scrollStateHolder: ScrollStateHolder? = null
        private set

    fun setDragHelper(holder: ScrollStateHolder?) {
        scrollStateHolder = holder
    }

    /**
     * Starts on REVIEWS and is changed by the TabLayout listener and by selectTab; the tabs holder
     * reads it to choose which tab to select.
     */
    var selectedTab: RevAndDiskTab = RevAndDiskTab.REVIEWS

    /**
     * Looks up the tab row in the mirror list and returns NO_POSITION (-1) when it is missing. An
     * index not below itemCount also counts as missing, because the mirror can run ahead of the
     * list that submitList has committed.
     */
    override fun getTabPosition(): Int =
        getItems().indexOfFirst { it is ReviewsAndDiscussionsItem.TabsItem }
            .takeIf { it != RecyclerView.NO_POSITION && it < itemCount } ?: RecyclerView.NO_POSITION

    /**
     * Unknown positions are ignored. Otherwise selectedTab changes first and the tab row is
     * rebound, so updateTabs moves the TabLayout without firing onTabChanged or touching the
     * header.
     */
    override fun selectTab(position: Int) {
        val tab = RevAndDiskTab.fromPosition(position)
        if (tab != null) {
            selectedTab = tab
            if (tabPosition != RecyclerView.NO_POSITION) {
                notifyItemChanged(tabPosition)
            }
        }
    }

    /**
     * A null count keeps the old value: counts (5, 3) updated with (null, 4) become (5, 4). With
     * both counts null, onComplete runs at once. Without a tab row, nothing is submitted and
     * onComplete is never called.
     */
    fun updateTabCounts(reviewsCount: Int?, discussionsCount: Int?, onComplete: () -> Unit) {
        if (reviewsCount == null && discussionsCount == null) {
            onComplete()
            return
        }

        val currentItems = getItems().toMutableList()
        val tabsItem = currentItems.firstOrNull { it is ReviewsAndDiscussionsItem.TabsItem } as? ReviewsAndDiscussionsItem.TabsItem
        tabsItem?.let { item ->
            val index = currentItems.indexOf(item)
            if (index != -1) {
                val newItem = item.copy(
                    reviewsCount = reviewsCount ?: item.reviewsCount,
                    discussionsCount = discussionsCount ?: item.discussionsCount
                )
                currentItems[index] = newItem
                submitItems(currentItems) {
                    onComplete()
                }
            }
        }
    }

    /**
     * Always writes the products row at index 0 and inserts a LOADING row there first if none
     * exists, so the products row must stay first, as addMyReviewsHeader arranges.
     */
    fun updateReviewsState(
        state: ReviewsAndDiscussionsItem.State,
        products: List<ProductForReview>?,
        error: String?,
        onComplete: () -> Unit
    ) {
        val currentItems = getItems().toMutableList()
        var productItem = currentItems.firstOrNull { it is ReviewsAndDiscussionsItem.ProductsForReviewItem } as? ReviewsAndDiscussionsItem.ProductsForReviewItem

        if (productItem == null) {
            // Not found: create a loading item and insert it at the top
            productItem = ReviewsAndDiscussionsItem.ProductsForReviewItem(ReviewsAndDiscussionsItem.State.LOADING)
            currentItems.add(0, productItem)
        }

        when (state) {
            ReviewsAndDiscussionsItem.State.SUCCESS -> {
                // SUCCESS replaces the product list but keeps any earlier errorMessage; ERROR
                // below likewise keeps any earlier products.
                val newItem = productItem.copy(
                    state = ReviewsAndDiscussionsItem.State.SUCCESS,
                    productsForReview = products
                )
                currentItems[0] = newItem
                submitItems(currentItems) {
                    onComplete()
                }
            }

            ReviewsAndDiscussionsItem.State.LOADING -> {
                val newItem = productItem.copy(
                    state = ReviewsAndDiscussionsItem.State.LOADING
                )
                currentItems[0] = newItem
                submitItems(currentItems) {
                    onComplete()
                }
            }

            ReviewsAndDiscussionsItem.State.ERROR -> {
                val newItem = productItem.copy(
                    state = ReviewsAndDiscussionsItem.State.ERROR,
                    errorMessage = error
                )
                currentItems[0] = newItem
                submitItems(currentItems) {
                    onComplete()
                }
            }

            ReviewsAndDiscussionsItem.State.EMPTY -> {
                // EMPTY removes the row at index 0 rather than hiding it; after the commit, the
                // row that moved to the top is rebound.
                currentItems.removeAt(0)
                submitItems(currentItems) {
                    notifyItemChanged(0)
                    onComplete()
                }
            }
        }
    }

    /**
     * The list goes into the mirror before submitList, so getItems sees it at once though the diff
     * commits later; onCommitCallback runs after the commit.
     */
    fun submitItems(items: List<ReviewsAndDiscussionsItem?>?, onCommitCallback: java.lang.Runnable?) {
        this.items = items ?: emptyList()
        submitList(items, onCommitCallback)
    }

    /**
     * The last submitted list; it can differ from the committed list until submitList's diff
     * finishes.
     */
    private var items = listOf<ReviewsAndDiscussionsItem?>()

    /**
     * Returns a copy, so callers may edit it but must hand it back through setItems or submitItems
     * for it to take effect.
     */
    fun getItems(): List<ReviewsAndDiscussionsItem?> {
        return items.toMutableList()
    }

    /**
     * Like submitItems without a commit callback; a null list is stored in the mirror as empty.
     */
    fun setItems(list: List<ReviewsAndDiscussionsItem?>?) {
        this.items = list ?: emptyList()
        submitList(list)
    }

    /**
     * Submits nothing when no header is present, so repeated calls are harmless no-ops.
     */
    fun removeMyReviewsHeader() {
        val currentItems = getItems().toMutableList()
        val myReviewsHeader = currentItems.firstOrNull { it is ReviewsAndDiscussionsItem.MyReviewsHeaderItem }

        if (myReviewsHeader != null) {
            currentItems.remove(myReviewsHeader)
            setItems(currentItems)
        }
    }

    /**
     * Inserts the header directly below the tab row; without a tab row nothing is added.
     */
    fun addMyReviewsHeaderIfMissing() {
        // Проверяем, есть ли уже "Мои отзывы" в списке
        val hasMyReviewsHeader = getItems().any { it is ReviewsAndDiscussionsItem.MyReviewsHeaderItem }
        if (hasMyReviewsHeader) return

        val currentItems = getItems().toMutableList()
        val tabsIndex = currentItems.indexOfFirst { it is ReviewsAndDiscussionsItem.TabsItem }

        if (tabsIndex != -1) {
            currentItems.add(tabsIndex + 1, ReviewsAndDiscussionsItem.MyReviewsHeaderItem)
            setItems(currentItems)
        }
    }

    fun isReviewsSelected() = selectedTab == RevAndDiskTab.REVIEWS

    /**
     * View types are Type ordinals, matched again in onCreateViewHolder; a null item yields -1,
     * for which onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as? ReviewsAndDiscussionsItem
        return item?.type?.ordinal ?: -1
    }

    /**
     * The casts rely on getItemViewType giving each item class its own holder class; null items
     * are left unbound.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position) as? ReviewsAndDiscussionsItem

        when (item) {
            is ReviewsAndDiscussionsItem.ProductsForReviewItem -> {
                (holder as ProductsForReviewViewHolder).bindProductsState(item)
            }

            is ReviewsAndDiscussionsItem.TabsItem -> {
                (holder as TabsViewHolder).bindTabs(item)
            }

            is ReviewsAndDiscussionsItem.MyReviewsHeaderItem -> {
                (holder as MyReviewsHeaderViewHolder).bindMyReviewsHeader(item)
            }

            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            ReviewsAndDiscussionsItem.Type.PRODUCTS_FOR_REVIEW.ordinal -> {
                return ProductsForReviewViewHolder(FlipperListBinding2.inflate(inflater, parent, false))
            }

            ReviewsAndDiscussionsItem.Type.TABS.ordinal -> {
                return TabsViewHolder(TabsBinding.inflate(inflater, parent, false))
            }

            ReviewsAndDiscussionsItem.Type.MY_REVIEWS_HEADER.ordinal -> {
                return MyReviewsHeaderViewHolder(TextFrameBinding.inflate(inflater, parent, false))
            }

            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }
}
