/*
 * Drives the order-history RecyclerView. The adapter keeps a mutable list of OrderWrapper rows,
 * which are orders and the get-by-code informer, and reports one extra loader row after them while
 * the request state is LOADING. Callers feed pages through setItems or addItems, switch the loader
 * with showRequestState, patch orders with openOrder and the informer with setClickListener, and
 * call updatePrepaymentTimers to re-render countdowns. The order holder fills a product card with
 * status, action button, prepayment texts and thumbnail rows, and the informer holder hosts a
 * Compose banner. Click callbacks sit in adapter fields read at click time, and Compose content is
 * disposed on recycle.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ComposeHostBinding
import app.ui.binding.ItemProductBinding
import app.ui.binding.ItemProductGroupBinding
import app.ui.binding.ProductCardBinding7
import ui.informer.showInformerIconText
import ui.informer.showInformerText
import app.mvvm.Emptyable
import app.notice.BannerAction
import notice.GetOrderByCodeInformerState as CodeInformerState
import app.notice.NoticeBanner
import payment.PaymentStatusBadge
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CompactOrder
import ru.cynetro.vseinstrumenti.data.model.CompactOrderItem
import ru.cynetro.vseinstrumenti.data.model.CompactOrderProductsGroup
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDateWithPrefix
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.minutesUntil
import ru.cynetro.vseinstrumenti.extensions.setColorsFromStrings
import ru.cynetro.vseinstrumenti.extensions.updateMargins
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * Positions 0 until items.size map to items, and position items.size exists only while loadState
 * is LOADING. The fragment is only handed to FragmentLifecycleAdapter.
 */
class OrderHistoryAdapter2(
    private val fragment: Fragment
) : FragmentLifecycleAdapter<OrderHistoryAdapter2.HistoryViewHolder>(fragment), HistoryView, Emptyable {

    /**
     * Backing rows. addItems replaces them wholesale, while setItems, refresh, setClickListener
     * and openOrder change them in place.
     */
    private var items: MutableList<OrderWrapper> = ArrayList()
    /**
     * Only compared against RequestState.LOADING. It stays null before the first showRequestState,
     * which counts as not loading.
     */
    private var loadState: RequestState? = null
    /**
     * The adapter itself reads this only in isRefreshing.
     */
    private var currentPage = 0
    /**
     * Set by setLoading and read only by setItems, to decide whether a first page gets the
     * informer row. It is separate from canLoadMore(), which reports the request state.
     */
    var canLoadMore = false
        private set

    /**
     * Every handler is invoked through a lambda when the click happens, so replacing one also
     * affects rows that are already bound.
     */
    var orderClickHandler: (CompactOrder) -> Unit = {}
        private set
    var paymentClickHandler: (CompactOrder) -> Unit = {}
        private set
    var reviewClickHandler: (CompactOrder) -> Unit = {}
        private set
    private var retryHandler: () -> Unit = {}
    var informerLinkHandler: (String) -> Unit = {}
        private set
    var primaryInformerHandler: () -> Unit = {}
        private set
    var secondaryInformerHandler: () -> Unit = {}
        private set

    override fun getCurrentPage(): Int {
        return currentPage
    }

    override fun setCurrentPage(newPage: Int) {
        currentPage = newPage
    }

    override fun getItems(): MutableList<OrderWrapper> {
        return items
    }

    /**
     * Replaces the list reference rather than appending. The caller's list becomes the backing
     * list, so later in-place edits made here change that same list.
     */
    override fun addItems(newItems: MutableList<OrderWrapper>) {
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * On an empty adapter with canLoadMore set and no informer yet, a loading informer row goes
     * first, then every order is appended. Example: empty list, canLoadMore true and 20 orders
     * give 21 rows, with the informer at 0. Later pages only append, because isEmpty is then
     * false.
     */
    override fun setItems(newItems: List<CompactOrder>) {
        if (canLoadMore && !hasInformer() && isEmpty()) {
            items.add(OrderWrapper.ofState(CodeInformerState(isLoading = true)))
        }
        items.addAll(newItems.map { OrderWrapper.ofOrder(it) })
        notifyDataSetChanged()
    }

    /**
     * Clears the rows but leaves loadState as it is, so the loader row stays while loading.
     */
    override fun refresh() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun setLoading(value: Boolean) {
        canLoadMore = value
    }

    override fun canLoadMore(): Boolean {
        return isLoadingState()
    }

    /**
     * True when nothing is loading, the page is not 0 and the page does not exceed the loaded
     * order count. Example: page 2 with 20 loaded orders and no loader gives true.
     */
    override fun isRefreshing(): Boolean {
        return !canLoadMore() && currentPage <= getLoadedItemsCount() && currentPage != 0
    }

    /**
     * The loader row counts in itemCount, so while loading a count of one means no real rows. An
     * informer row on its own makes the adapter non-empty.
     */
    override fun isEmpty(): Boolean {
        return if (isLoadingState()) {
            itemCount == 1
        } else {
            itemCount == 0
        }
    }

    /**
     * Swaps the state of the first informer row and rebinds it. It does nothing when there is no
     * informer.
     */
    override fun setClickListener(state: CodeInformerState) {
        val ix = items.indexOfFirst { it.viewType == HistoryViewType.GET_BY_CODE_INFORMER }
        if (ix < 0) return
        items[ix].state = state
        notifyItemChanged(ix)
    }

    // Refreshes the orders whose prepayment text shows a countdown
    override fun updatePrepaymentTimers() {
        // Rebinding makes OrderViewHolder.bind recompute minutesUntil, so the shown minutes
        // advance on each call. Rows without expiresAt or a formatable text are not touched.
        items.forEachIndexed { index, item ->
            val isFormatable = item.order?.prepaymentInfo?.isFormatable() == true
            val hasExpiration = item.order?.prepaymentInfo?.expiresAt != null
            if (isFormatable && hasExpiration) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Counts order rows only. With an informer and 20 orders, items.size is 21 and this returns
     * 20.
     */
    override fun getLoadedItemsCount() = items.size - (if (hasInformer()) 1 else 0)

    /**
     * Adds the loader slot while loading. Example: 21 rows become 22 items, with the loader at
     * position 21.
     */
    override fun getItemCount() = items.size + if (isLoadingState()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // The last position while loading has no entry in items, so it must be answered before the
        // list is indexed.
        return if (isLoadingState() && position == itemCount - 1) {
            HistoryViewType.LOADER.type
        } else {
            items[position].viewType.type
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Each view type has its own layout, and any other value throws.
            HistoryViewType.ORDER.type -> OrderViewHolder(inflater.inflate(R.layout.item_order, parent, false))
            HistoryViewType.LOADER.type -> LoaderViewHolder(inflater.inflate(R.layout.fragment_loader, parent, false))
            HistoryViewType.GET_BY_CODE_INFORMER.type -> InformerViewHolder(inflater.inflate(R.layout.item_informer, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        // Only the loader position is out of range. It binds null, which LoaderViewHolder ignores.
        if (position < items.size) {
            holder.bind(items[position])
        } else {
            holder.bind(null)
        }
    }

    /**
     * Base for the three holders. bind gets null only for the loader slot, and recycle runs from
     * recycleHolder.
     */
    abstract inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: OrderWrapper?)

        /**
         * Does nothing by default. Holders that host Compose override it to dispose their
         * compositions.
         */
        open fun recycle() = Unit
    }

    inner class LoaderViewHolder(itemView: View) : HistoryViewHolder(itemView) {
        override fun bind(item: OrderWrapper?) {

        }
    }

    /**
     * Scans the whole list on each call. setItems and getLoadedItemsCount also rely on it.
     */
    fun hasInformer(): Boolean {
        return items.any { it.viewType == HistoryViewType.GET_BY_CODE_INFORMER }
    }

    inner class InformerViewHolder(itemView: View) : HistoryViewHolder(itemView) {

        private val binding = ComposeHostBinding.bind(itemView)

        override fun bind(item: OrderWrapper?) {
            // Rows without an informer state set no content and keep whatever the host already
            // shows.
            val informerState = item?.state ?: return
            binding.root.setContent {
                // Banner actions go to adapter handlers that are read at click time. LinkClicked
                // passes its code string to informerLinkHandler.
                NoticeBanner(state = informerState, onAction = { action ->
                    when (action) {
                        is BannerAction.LinkClicked -> {
                            informerLinkHandler.invoke(action.code)
                        }
                        // The organizations link goes to the primary handler and close to the
                        // secondary one.
                        BannerAction.OrganizationsLinkClicked -> {
                            primaryInformerHandler.invoke()
                        }
                        BannerAction.CloseClicked -> {
                            secondaryInformerHandler.invoke()
                        }
                    }
                })
            }
        }

        override fun recycle() {
            // Releases the banner composition on recycle. The next bind sets new content.
            binding.root.disposeComposition()
        }
    }

    inner class OrderViewHolder(itemView: View) : HistoryViewHolder(itemView) {
        private val binding = ProductCardBinding7.bind(itemView)

        /**
         * A wrapper without an order leaves the card as it was last bound.
         */
        override fun bind(item: OrderWrapper?) {
            val order = item?.order ?: return
            binding.apply {
                val resources = itemView.context.resources
                priceView.text = resources.getString(R.string.order_number, order.number)
                subtitleView.text = formatDateWithPrefix(order.date)
                // A missing amount clears the badge, so a reused card does not keep the previous
                // total.
                badgeView.text = order.amount?.render() ?: ""
                bindPaymentStatus(order)
                // Only one action shows, chosen in this order: payment button, then reviewable,
                // then a non-empty survey URL, which also uses the review button. Otherwise the
                // button is hidden. A payment button without payments hides the button and skips
                // the review checks.
                if (order.paymentButton != null) {
                    bindPaymentButton(order)
                } else if (order.reviewable == true) {
                    bindReviewButton(order)
                } else if (order.survey?.url?.isNotEmpty() == true) {
                    bindReviewButton(order)
                } else {
                    actionButton.isVisible = false
                }
                bindContractor(order)
                bindProductsStatus(order)
                // The plural form is picked by the minute count as an Int, and the same count is
                // the format argument. formatPrepaymentText then fills it into the template.
                // Without a formatable text or expiry, the raw prepayment text is used.
                val minutesToCancel = order.prepaymentInfo?.expiresAt?.minutesUntil()
                val prepaymentInformation = if (order.prepaymentInfo?.isFormatable() == true && minutesToCancel != null) {
                    itemView.context.resources?.getQuantityString(
                        R.plurals.history_cancel_order_minutes,
                        minutesToCancel.toInt(),
                        minutesToCancel
                    )?.let { order.prepaymentInfo?.formatPrepaymentText(it) }
                } else {
                    order.prepaymentInfo?.text
                }
                bindPrepayment(order, prepaymentInformation)
                // Set again on every bind, so the click reports the order this card now holds.
                itemView.setOnClickListener { handleOrderClick(order, it) }
                // A reused card still holds the previous order's group views. Clearing here also
                // covers orders with no groups, where bindProductGroups is not called.
                listLayout.removeAllViews()
                order.productsGroups?.let { groups ->
                    bindProductGroups(groups)
                }
            }
        }

        private fun bindPaymentStatus(order: CompactOrder) {
            binding.apply {
                // Content is set only when a status exists, and the view is hidden otherwise.
                composeTwo.isVisible = order.paymentStatus != null
                order.paymentStatus?.let { paymentStatus ->
                    composeTwo.setContent {
                        PaymentStatusBadge(modifier = Modifier.fillMaxWidth(),
                            status = paymentStatus
                        )
                    }
                }
            }
        }

        override fun recycle() {
            // Disposes all three Compose hosts of the card. bindPaymentStatus and bindPrepayment
            // set fresh content on the next bind.
            binding.composeThree.disposeComposition()
            binding.composeOne.disposeComposition()
            binding.composeTwo.disposeComposition()
        }

        private fun handleOrderClick(order: CompactOrder, view: View) {
            orderClickHandler.invoke(order)
        }

        private fun bindPaymentButton(order: CompactOrder) {
            binding.apply {
                // Falls back to the generic pay label when the button has no title.
                actionButton.text =
                    order.paymentButton?.title ?: itemView.context.getString(R.string.payment_pay)
                actionButton.setOnClickListener { handlePaymentClick(order, it) }
                // Visible only when the payment button lists at least one payment.
                actionButton.isVisible = !order.paymentButton?.payments.isNullOrEmpty()
            }
        }

        private fun bindReviewButton(order: CompactOrder) {
            binding.apply {
                actionButton.text = itemView.context.getString(R.string.history_review_order)
                actionButton.setOnClickListener { handleReviewClick(order, it) }
                actionButton.isVisible = true
            }
        }

        private fun bindPrepayment(order: CompactOrder, text: String?) {
            binding.apply {
                // isCancelled is true when canceledInfo is null or empty, so composeOne shows only
                // for a non-empty canceledInfo.
                val isCancelled = order.prepaymentInfo?.canceledInfo.isNullOrEmpty()
                // Visibility and margin follow the raw prepayment text. composeThree's content
                // uses the text argument, which may be the formatted countdown.
                val isPrepaymentTextEmpty = order.prepaymentInfo?.text.isNullOrEmpty()
                // The margin is 12dp when a prepayment text is present and 20dp otherwise.
                actionButton.updateMargins(
                    if (isPrepaymentTextEmpty.not()) 12.dpToPx() else 20.dpToPx()
                )
                composeOne.isVisible = isCancelled.not()
                composeThree.isVisible = isPrepaymentTextEmpty.not()

                order.prepaymentInfo?.canceledInfo?.let { canceledInfo ->
                    composeOne.setContent {
                        showInformerText(
                            Modifier.fillMaxWidth(),
                            canceledInfo
                        )
                    }
                }

                text?.let {
                    composeThree.setContent {
                        showInformerIconText(
                            Modifier.fillMaxWidth(),
                            it,
                            OrderInformerSize.S
                        )
                    }
                }
            }
        }

        private fun bindContractor(order: CompactOrder) {
            binding.apply {
                // An empty or missing contractor hides both views. Otherwise the image shows only
                // when isIndividual is true, and the title always shows.
                if (order.contractor.isNullOrEmpty()) {
                    imageView.isVisible = false
                    titleView.isVisible = false
                } else {
                    imageView.isVisible = order.isIndividual == true
                    titleView.text = order.contractor
                    titleView.isVisible = true
                }
            }
        }

        private fun bindProductsStatus(order: CompactOrder) {
            binding.apply {
                // The card-level status comes from the first group when isSingle() holds or there
                // are no groups. With null groups, both texts hide because status and info are
                // null. In any other case the container hides and the statuses are left to the
                // groups.
                if (order.productsGroups?.isSingle() ?: true) {
                    ratingBinding.container.isVisible = true
                    val groups = order.productsGroups?.firstOrNull()
                    val status = groups?.status
                    val info = groups?.info
                    if (status != null) {
                        ratingBinding.statusText.text = status.text
                        ratingBinding.statusText.isVisible = true
                        // Server colour strings, empty when missing, go to setColorsFromStrings
                        // together with the normal colour resources.
                        ratingBinding.statusText.setColorsFromStrings(
                            status.textColor.orEmpty(),
                            status.backgroundColor.orEmpty(),
                            normalTextColor = R.color.colorButton,
                            normalBackgroundColor = R.color.colorLightGreyV2
                        )
                    } else {
                        ratingBinding.statusText.isVisible = false
                    }
                    if (info != null) {
                        ratingBinding.infoText.text = info.text
                        ratingBinding.infoText.isVisible = true
                        ratingBinding.infoText.setColorsFromStrings(
                            info.textColor.orEmpty(),
                            info.backgroundColor.orEmpty(),
                            normalTextColor = R.color.colorButton,
                            normalBackgroundColor = R.color.colorLightGreyV2
                        )
                    } else {
                        ratingBinding.infoText.isVisible = false
                    }
                } else {
                    ratingBinding.container.isVisible = false
                }
            }
        }

        private fun bindProductGroup(group: CompactOrderProductsGroup, hasInvoice: Boolean, inflater: LayoutInflater) {
            binding.apply {
                // An empty group hides the whole list. bindProductGroups resets the list's
                // visibility after the last group, so this lasts only until then.
                if (group.items.isNullOrEmpty()) {
                    listLayout.isVisible = false
                } else {
                    listLayout.isVisible = true
                    // Inflated with listLayout for its layout params, then attached explicitly by
                    // addView.
                    val view = inflater.inflate(R.layout.item_product_group, listLayout, false)
                    val groupBinding = ItemProductGroupBinding.bind(view)
                    listLayout.addView(view)

                    bindGroupStatus(group, hasInvoice, groupBinding)

                    itemView.resources.apply {
                        val margin = getDimensionPixelSize(R.dimen.itemsListItemsMargin)
                        val imageWidth = getDimensionPixelSize(R.dimen.itemsListImageSize)
                        val padding = getDimensionPixelSize(R.dimen.itemsListHorizontalPadding)
                        // The usable row width is the display width minus the horizontal padding
                        // on both sides. imageFullWidth is one thumbnail plus its gap.
                        val screenWidth = displayMetrics.widthPixels - 2 * padding
                        val imageFullWidth = imageWidth + margin
                        // As many images as fit in one row, at most 4
                        val visibleImages = (screenWidth / imageFullWidth).let {
                            // Integer division counts slots of image plus gap, but the last image
                            // needs no trailing gap, so one more image is tried without it.
                            // Example: usable 600 px, image 130 and gap 24 give 600 / 154 = 3, and
                            // 154 * 4 - 24 = 592 fits, so the result is 4.
                            val totalWidth = imageFullWidth * (it + 1) - margin
                            if (totalWidth <= screenWidth) it + 1 else it
                        }
                            .coerceAtMost(4)
                            .coerceAtMost(group.items.size)

                        for (i in 0 until visibleImages) {
                            // Only the last visible thumbnail gets the more badge, and only when
                            // items are hidden. Example: 6 items with 4 shown give the fourth
                            // thumbnail a moreCount of 2.
                            val hasMore = i == visibleImages - 1 && visibleImages < group.items.size
                            val moreCount = group.items.size - visibleImages
                            // A spacer goes before every thumbnail except the first.
                            addItemImage(
                                group.items[i],
                                groupBinding.itemsLayout,
                                inflater,
                                if (hasMore) moreCount else null,
                                marginStart = i > 0
                            )
                        }
                    }
                }
            }
        }

        private fun bindGroupStatus(group: CompactOrderProductsGroup, hasInvoice: Boolean, groupBinding: ItemProductGroupBinding) {
            // With hasInvoice, the status is shown at card level by bindProductsStatus, so the
            // group's own rating block hides.
            if (hasInvoice) {
                groupBinding.ratingBinding.root.isVisible = false
            } else {
                val status = group.status
                val info = group.info
                if (status != null) {
                    groupBinding.ratingBinding.statusText.text = status.text
                    groupBinding.ratingBinding.statusText.isVisible = true
                    groupBinding.ratingBinding.statusText.setColorsFromStrings(
                        status.textColor.orEmpty(),
                        status.backgroundColor.orEmpty(),
                        normalTextColor = R.color.colorButton,
                        normalBackgroundColor = R.color.colorLightGreyV2
                    )
                } else {
                    groupBinding.ratingBinding.statusText.isVisible = false
                }
                if (info != null) {
                    groupBinding.ratingBinding.infoText.text = info.text
                    groupBinding.ratingBinding.infoText.isVisible = true
                    groupBinding.ratingBinding.infoText.setColorsFromStrings(
                        info.textColor.orEmpty(),
                        info.backgroundColor.orEmpty(),
                        normalTextColor = R.color.colorButton,
                        normalBackgroundColor = R.color.colorLightGreyV2
                    )
                } else {
                    groupBinding.ratingBinding.infoText.isVisible = false
                }
                // Shown after filling, even when both texts ended up hidden.
                groupBinding.ratingBinding.root.isVisible = true
            }
        }

        private fun bindProductGroups(groups: ArrayList<CompactOrderProductsGroup>) {
            binding.apply {
                // Uses the same isSingle() test as bindProductsStatus, so statuses appear either
                // once on the card or once per group.
                val hasInvoice = groups.isSingle()
                listLayout.removeAllViews()
                val inflater = LayoutInflater.from(root.context)
                for ((i, group) in groups.withIndex()) {
                    // Dividers go only between groups, never before the first.
                    if (i > 0) {
                        addTopDivider(listLayout, inflater)
                    }
                    bindProductGroup(group, hasInvoice, inflater)
                }
                // This final visibility overrides the per-group toggles in bindProductGroup. The
                // list shows when any group has items.
                listLayout.isVisible = groups.any { !it.items.isNullOrEmpty() }
            }
        }

        private fun addTopDivider(parent: ViewGroup, inflater: LayoutInflater) {
            parent.addView(inflater.inflate(R.layout.view_complex_divider, parent, false))
        }

        private fun addItemImage(
            item: CompactOrderItem,
            parent: ViewGroup,
            inflater: LayoutInflater,
            moreCount: Int?,
            marginStart: Boolean
        ) {
            val imageBinding = ItemProductBinding.bind(
                inflater.inflate(
                    R.layout.item_product,
                    parent,
                    false
                )
            )
            imageBinding.apply {
                // The spacer is added to the row before the thumbnail, so it sits between
                // neighbours.
                if (marginStart) {
                    addSpacer(parent, inflater)
                }
                itemImageView.loadImage(parent.context, item.image, placeholder = R.drawable.placeholder_product_small)
                if (item.needShowQuantity()) {
                    quantityText.text = item.renderQuantity()
                    quantityBadge.isVisible = true
                } else {
                    quantityBadge.isVisible = false
                }
                // Every thumbnail is freshly inflated, so the more badge is only switched on here.
                // Otherwise it keeps the layout's own default.
                if (moreCount != null) {
                    moreBadge.isVisible = true
                    moreText.text = itemView.resources.getString(R.string.products_field_more_in_order, moreCount)
                    moreText.isVisible = true
                }
                parent.addView(root)
            }
        }

        private fun addSpacer(parent: ViewGroup, inflater: LayoutInflater) {
        parent.addView(inflater.inflate(R.layout.item_complex_spacer, parent, false))
        }

        private fun handlePaymentClick(order: CompactOrder, view: View) {
            paymentClickHandler.invoke(order)
        }

        private fun handleReviewClick(order: CompactOrder, view: View) {
            reviewClickHandler.invoke(order)
        }
    }
    fun setOnPaymentClick(handler: (CompactOrder) -> Unit) {
        paymentClickHandler = handler
    }

    fun setOnReviewClick(handler: (CompactOrder) -> Unit) {
        reviewClickHandler = handler
    }

    fun setOnRetryClick(handler: () -> Unit) {
        retryHandler = handler
    }

    fun setOnInformerLinkClick(handler: (String) -> Unit) {
        informerLinkHandler = handler
    }

    fun setOnPrimaryInformerClick(handler: () -> Unit) {
        primaryInformerHandler = handler
    }

    fun setOnSecondaryInformerClick(handler: () -> Unit) {
        secondaryInformerHandler = handler
    }

    fun setOnOrderClick(handler: (CompactOrder) -> Unit) {
        orderClickHandler = handler
    }

    /**
     * For every ORDER row whose id matches, copies in the new payment, amount, button, review,
     * survey and group data, keeps the existing order's other fields, and rebinds the row. With no
     * match the list stays unchanged.
     */
    override fun openOrder(order: CompactOrder) {
        items.forEachIndexed { index, item ->
            if (item.viewType == HistoryViewType.ORDER) {
                item.order?.let { existingOrder ->
                    if (existingOrder.id == order.id) {
                        val mergedOrder = existingOrder.copy(
                            paymentStatus = order.paymentStatus,
                            amount = order.amount,
                            paymentButton = order.paymentButton,
                            reviewable = order.reviewable,
                            survey = order.survey,
                            productsGroups = order.productsGroups
                        )
                        items[index] = OrderWrapper.ofOrder(mergedOrder)
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * getItemCount, getItemViewType, isEmpty and canLoadMore() all follow this check.
     */
    private fun isLoadingState(): Boolean {
        return loadState == RequestState.LOADING
    }

    /**
     * Disposes the holder's Compose content before RecyclerView's own recycling step.
     */
    fun recycleHolder(holder: HistoryViewHolder) {
        holder.recycle()
        super.onViewRecycled(holder)
    }

    override fun onViewRecycled(holder: HistoryViewHolder) {
        recycleHolder(holder)
    }

    /**
     * Only a change in the LOADING flag inserts or removes the loader row. loadState is updated
     * first, so itemCount already reflects the new state.
     */
    override fun showRequestState(state: RequestState) {
        val prevState = loadState
        val prevCanLoad = isLoadingState()
        loadState = state
        val currentCanLoad = isLoadingState()
        if (prevCanLoad != currentCanLoad) {
            if (prevCanLoad) {
                // After leaving LOADING, itemCount no longer counts the loader, so it equals the
                // loader's old position. Example: 20 rows with the loader at 20 leave itemCount at
                // 20.
                notifyItemRemoved(itemCount)
            } else {
                // After entering LOADING, itemCount includes the loader, which sits at itemCount -
                // 1. Example: 20 rows give position 20.
                notifyItemInserted(itemCount - 1)
            }
        } else if (currentCanLoad && prevState != state) {
            // When loading stays on but the state value differs, the loader row at the end is
            // rebound.
            notifyItemChanged(itemCount - 1)
        }
    }
}
