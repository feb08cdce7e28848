/*
 * Shows a user's order history in a RecyclerView, with an optional code-informer banner row at the
 * top and a loader row at the end while the request state is LOADING. Only informer and order rows
 * are stored, as OrderWrapper entries in `items`. The loader row is added on the fly by
 * getItemCount and getItemViewType, and showRequestState sends its insert and remove
 * notifications. setItems appends orders, openOrder replaces matching orders in place, and
 * setClickListener updates the banner state. OrderViewHolder rebuilds each order card from its
 * CompactOrder on every bind, and Compose content in holders is disposed when they are recycled.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDetailsBinding
import binding.ItemInformerComposeBinding
import app.ui.binding.ItemProductBinding
import app.ui.binding.ItemProductGroupBinding
import app.ui.binding.ItemProductGroupDatesBinding
import ui.informer.showInformerIconText
import ui.informer.showInformerText
import app.notice.BannerAction
import notice.GetOrderByCodeInformerState as CodeInformerState
import app.notice.NoticeBanner
import app.mvvm.Emptyable
import payment.PaymentStatusBadge
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CompactOrder
import ru.cynetro.vseinstrumenti.data.model.CompactOrderItem
import ru.cynetro.vseinstrumenti.data.model.CompactOrderProductsGroup
import ru.cynetro.vseinstrumenti.data.model.CompactOrderProductsGroupWithDates
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.isSingle
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.minutesUntil
import ru.cynetro.vseinstrumenti.extensions.setColorsFromStrings
import ru.cynetro.vseinstrumenti.extensions.updateMargins
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * Every holder it creates extends BaseViewHolder, so the casts in onBindViewHolder and
 * onViewRecycled depend on onCreateViewHolder returning only those types.
 */
class OrderHistoryAdapter(private val fragment: Fragment) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment), Emptyable, HistoryView {

    /**
     * Index in this list equals adapter position for every stored row, because the loader row,
     * when present, always sits at position items.size.
     */
    private var items: MutableList<OrderWrapper> = mutableListOf()
    /**
     * Stays null until the first showRequestState call, and null counts as not loading.
     */
    private var requestState: RequestState? = null
    /**
     * Written only by removeItemAt and read by isRefreshing and getCurrentPage; while it is 0,
     * isRefreshing returns false.
     */
    private var totalCount: Int = 0
    /**
     * When true, setItems puts a banner row first into an empty list.
     */
    private var informerEnabled = false

    /**
     * Each callback defaults to an empty private function, so invoking it before the host assigns
     * a handler does nothing.
     */
    var onOrderClick: (CompactOrder) -> Unit = { ignoreOrderClick(it) }
    var onOrderCancel: (CompactOrder) -> Unit = { ignoreCancel(it) }
    var onOrderReview: (CompactOrder) -> Unit = { ignoreReview(it) }
    var onLoadMore: () -> Unit = { ignoreLoadMore() }
    var onTitleInfoClick: (String) -> Unit = { ignoreInvoice(it) }
    var onInvoiceClick: (String) -> Unit = { ignoreTitleInfo(it) }
    var onPaymentClick: (String) -> Unit = { ignoreString(it) }
    var onRetryClick: () -> Unit = { ignoreRefresh() }
    var onRefreshClick: () -> Unit = { ignoreRetry() }

    /**
     * Recomputed on every read, so changing requestState immediately changes the item count and
     * the last row's view type.
     */
    private val isLoading: Boolean
        get() = requestState == RequestState.LOADING

    /**
     * Empty on purpose: these functions are only the default targets of the callback properties.
     */
    private fun ignoreOrderClick(order: CompactOrder) {

    }

    private fun ignoreString(uri: String) {

    }

    private fun ignoreRetry() {

    }

    private fun ignoreRefresh() {

    }

    private fun ignoreReview(order: CompactOrder) {

    }

    private fun ignoreTitleInfo(uri: String) {

    }

    private fun ignoreInvoice(uri: String) {

    }

    private fun ignoreLoadMore() {

    }

    private fun ignoreCancel(order: CompactOrder) {

    }

    fun isInformerEnabled() = informerEnabled

    // Number of order rows: the informer row is not counted
    fun itemCountWithoutLoader(): Int = items.size - (if (hasInformerItem()) 1 else 0)

    /**
     * Example: with three stored rows while loading, the count is 4 and position 3 is the loader.
     */
    override fun getItemCount() = items.size + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return when {
            // Because the loader is always the last position, items[position] is reached only for
            // positions below items.size.
            isLoading && position == itemCount - 1 -> HistoryViewType.LOADER.type
            else -> items[position].type.type

        }
    }

    /**
     * Linear scan over all rows; the banner is expected at index 0 but is not assumed to be there.
     */
    fun hasInformerItem(): Boolean = items.any { it.type == HistoryViewType.GET_BY_CODE_INFORMER }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HistoryViewType.ORDER.type -> OrderViewHolder(
                layoutInflater.inflate(R.layout.item_order, parent, false)
            )
            HistoryViewType.LOADER.type -> LoaderViewHolder(
                layoutInflater.inflate(R.layout.item_loader, parent, false)
            )
            HistoryViewType.GET_BY_CODE_INFORMER.type -> InformerViewHolder(
                layoutInflater.inflate(R.layout.item_informer_compose, parent, false)
            )
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        // The loader position equals items.size, so the loader holder is never given data.
        if (position < items.size) {
            holder.bind(items[position])
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BaseViewHolder, position)

    fun recycleHolder(holder: BaseViewHolder) {
        // Disposes the holder's Compose content before the base class handles the recycled view.
        holder.recycle()
        super.onViewRecycled(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleHolder(holder as BaseViewHolder)
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it reach the adapter
     * without any notify call.
     */
    override fun getItems(): MutableList<OrderWrapper> {
        return items
    }

    /**
     * Appends rather than replaces. Example: with the banner enabled, an empty list, not loading,
     * and two orders, the result is [banner, order, order]. Each element is cast to CompactOrder,
     * so any other type throws.
     */
    override fun setItems(data: List<*>) {
        // The code informer goes first in an empty list
        if (isInformerEnabled() && !hasInformerItem() && isEmpty()) {
            // The banner starts in its loading state; setClickListener later swaps in the real
            // state.
            items.add(OrderWrapper.forGetByCodeInformer(CodeInformerState(isLoading = true)))
        }

        this.items.addAll(data.map { OrderWrapper.forOrder(it as CompactOrder) })
        notifyDataSetChanged()
    }

    /**
     * Discounts the loader row, but the banner row does count, so a list holding only the banner
     * is not empty.
     */
    override fun isEmpty() = if (isLoading) {
        itemCount == 1
    } else {
        itemCount == 0
    }

    // Redraws orders that show a prepayment countdown
    override fun clear() {
        // Sends only change notifications, so positions stay as they are. Each rebind recomputes
        // the remaining minutes in OrderViewHolder.bind through minutesUntil.
        items.forEachIndexed { index, wrapper ->
            if (wrapper.order?.prepaymentInfo?.isFormatable() == true && wrapper.order?.prepaymentInfo?.expiresAt != null) {
                notifyItemChanged(index)
            }
        }
    }

    override fun addItems(items: MutableList<Any?>) {
        // Replaces the backing list with the given list object, rather than copying or appending
        // to it, and redraws all rows.
        this.items = items as MutableList<OrderWrapper>
        notifyDataSetChanged()
    }

    override fun isRefreshing() = !canLoadMore() && totalCount <= itemCountWithoutLoader() && totalCount != 0

    /**
     * Every order row whose id matches is updated, not just the first one. Fields not listed in
     * the copy, such as title, contractor and prepayment info, keep their stored values.
     */
    override fun openOrder(order: CompactOrder) {
        var updatedOrder: CompactOrder
        items
            .mapIndexedNotNull { index: Int, orderWrapper: OrderWrapper ->
                if (orderWrapper.type == HistoryViewType.ORDER) Pair(index, orderWrapper) else null
            }
            .forEach { (index, orderWrapper) ->
                if (orderWrapper.order != null && orderWrapper.order!!.id == order.id) {
                    updatedOrder = orderWrapper.order!!.copy(
                        paymentStatus = order.paymentStatus,
                        amount = order.amount,
                        paymentButton = order.paymentButton,
                        reviewable = order.reviewable,
                        survey = order.survey,
                        productsGroups = order.productsGroups
                    )
                    // A new wrapper is stored rather than mutating the old one, and only that row
                    // is redrawn.
                    items[index] = OrderWrapper.forOrder(updatedOrder)
                    notifyItemChanged(index)
                }
            }
    }

    /**
     * Does nothing when there is no banner row. Otherwise it mutates the wrapper's state in place
     * and asks for a rebind, so InformerViewHolder.bind reads the new state.
     */
    override fun setClickListener(state: CodeInformerState) {
        val index = items.indexOfFirst { it.type == HistoryViewType.GET_BY_CODE_INFORMER }
        if (index < 0) return
        val wrapper = items.get(index)
        wrapper.state = state
        notifyItemChanged(index)
    }

    override fun setLoading(loading: Boolean) {
        this.informerEnabled = loading
    }

    override fun canLoadMore(): Boolean = isLoading

    override fun getCurrentPage(): Int = totalCount

    // Stores the total number of orders
    override fun removeItemAt(position: Int) {
        this.totalCount = position
    }


    override fun refresh() {
        // Also drops the banner row. A loader row stays while loading, because it is derived from
        // requestState rather than stored.
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * Compares loader presence before and after the change. Example: with 3 stored rows, entering
     * LOADING makes the count 4 and inserts position 3. Leaving LOADING makes the count 3 and
     * removes position 3, the old loader position.
     */
    override fun showRequestState(state: RequestState) {
        val prevState = requestState
        val wasLoading = isLoading
        requestState = state
        val isLoading = isLoading
        if (wasLoading != isLoading) {
            if (wasLoading) {
                // itemCount has already dropped by one here, so it equals the position the loader
                // occupied.
                notifyItemRemoved(itemCount)
            } else {
                // itemCount already includes the new loader, so the last index is its position.
                notifyItemInserted(itemCount - 1)
            }
        } else if (isLoading && prevState != state) {
            notifyItemChanged(itemCount - 1)
        }
    }

    /**
     * Common contract for all holders: bind gets the row's wrapper, and recycle releases whatever
     * the holder keeps between binds.
     */
    abstract inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(orderWrapper: OrderWrapper?)
        open fun recycle() {

        }
    }

    /**
     * The root is a Compose host, so each bind replaces its whole content with a NoticeBanner
     * built from the wrapper's current state.
     */
    inner class InformerViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemInformerComposeBinding.bind(view)
        override fun bind(orderWrapper: OrderWrapper?) {
            if (orderWrapper == null) return
            // Without a state the previous content is left as it was.
            val state = orderWrapper.state ?: return
            binding.root.setContent {
                // Each banner action is forwarded to one adapter callback, which is read at click
                // time, so handlers assigned later still apply.
                NoticeBanner(state = state) { action ->
                    when (action) {
                        is BannerAction.LinkClicked -> onPaymentClick.invoke(action.code)
                        BannerAction.OrganizationsLinkClicked -> onRetryClick.invoke()
                        BannerAction.CloseClicked -> onRefreshClick.invoke()
                    }
                }
            }

        }

        override fun recycle() {
            // Released on recycle; the next bind sets new content anyway.
            binding.root.disposeComposition()
        }
    }

    inner class LoaderViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The loader layout is static, so there is nothing to bind.
         */
        override fun bind(orderWrapper: OrderWrapper?) {
        }
    }

    /**
     * A holder is reused across orders, so each bind step clears or explicitly sets every view it
     * touches rather than relying on earlier state.
     */
    inner class OrderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding = ItemDetailsBinding.bind(itemView)

        /**
         * Inflates through the adapter's inflateItem extension. If the inflated view is not a
         * Button, the safe cast yields null and no button is added.
         */
        private fun addActionButton(parent: ViewGroup, text: String, primary: Boolean, action: () -> Unit) {
            (
                this@OrderHistoryAdapter.inflateItem(
                    if (primary) R.layout.item_action_button_primary else R.layout.item_action_button_secondary,
                    parent
                ) as? Button
                )?.apply {
                this.text = text
                this.setOnClickListener { action.invoke() }
                parent.addView(this)
            }
        }

        /**
         * These helpers inflate with attachToRoot false and then add the view themselves, so the
         * parent's layout params apply and the view is appended at the end.
         */
        private fun addDivider(parent: ViewGroup, inflater: LayoutInflater) {
            inflater.inflate(R.layout.item_divider, parent, false)
                .also { parent.addView(it) }
        }

        private fun addSpacer(parent: ViewGroup, inflater: LayoutInflater) {
            inflater.inflate(R.layout.item_spacer, parent, false)
                .also { parent.addView(it) }
        }

        private fun addBottomSpacer(parent: ViewGroup, inflater: LayoutInflater) {
            inflater.inflate(R.layout.item_spacer_bottom, parent, false)
                .also { parent.addView(it) }
        }

        private fun addSeparator(parent: ViewGroup, inflater: LayoutInflater) {
            inflater.inflate(R.layout.item_separator, parent, false)
                .also { parent.addView(it) }
        }

        /**
         * Inflates a fresh product view on every call, so any visibility not set here comes from
         * the layout. `max` puts a spacer before every product except the first, and a non-null
         * showExtra shows the count of products not previewed.
         */
        private fun addProductItem(product: CompactOrderItem, parent: ViewGroup, inflater: LayoutInflater, showExtra: Int?, max: Boolean) {
            val binding = ItemProductBinding.bind(inflater.inflate(R.layout.item_product, parent, false))
            if (max) { addSpacer(parent, inflater) }
            binding.image.loadImage(parent.context, product.image, R.drawable.ic_empty_image)
            if (product.needShowQuantity()) {
                binding.quantityText.text = product.renderQuantity()
                binding.quantityContainer.visibility = View.VISIBLE
            } else {
                binding.quantityContainer.visibility = View.GONE
            }
            if (showExtra != null) {
                binding.remainderContainer.visibility = View.VISIBLE
                binding.remainderText.text = itemView.resources.getString(R.string.productsCountLabel, showExtra)
                binding.remainderText.visibility = View.VISIBLE
            }
            parent.addView(binding.root)
        }

        // Shows at most four products; the last one carries the count of the rest
        private fun addProductPreviewRow(inflater: LayoutInflater, parent: ViewGroup, products: List<CompactOrderItem>) {
            val max = 4.coerceAtMost(products.size)
            for (i in 0 until max) {
                // Example: 6 products give max 4, and the fourth item (i = 3) shows 6 - 4 = 2.
                // With 3 products, max equals the size, so no item shows a remainder.
                addProductItem(products[i], parent, inflater, if (i == max - 1 && max < products.size) products.size - max else null, (i > 0))
            }
        }

        private fun addProductPreviews(products: List<CompactOrderItem>) {
            // Fills rowFirst, the cancelled-products row, using the same preview rules as the
            // product groups.
            addProductPreviewRow(LayoutInflater.from(itemView.context), binding.rowFirst, products)
        }

        private fun bindContractor(order: CompactOrder) {
            val contractor = order.contractor
            if (!contractor.isNullOrEmpty()) {
                // The icon is shown only when isIndividual is exactly true; null counts as false.
                binding.iconSecond.visibility = if (order.isIndividual == true) View.VISIBLE else View.GONE
                binding.textFirst.text = contractor
                binding.textFirst.visibility = View.VISIBLE
            } else {
                binding.iconSecond.visibility = View.GONE
                binding.textFirst.visibility = View.GONE
            }
        }

        /**
         * Appends one dates block for this entry to rowSecond. The entry's title shows only when
         * the order has more than one entry and the title is non-empty.
         */
        private fun bindProductGroups(entry: CompactOrderProductsGroupWithDates, inflater: LayoutInflater, singleGroup: Boolean) {
            val groups = entry.items
            if (groups.isNullOrEmpty()) {
                // rowSecond is hidden only if no earlier entry has added views to it, so one empty
                // entry does not hide the others.
                if (binding.rowSecond.childCount == 0) binding.rowSecond.visibility = View.GONE
                return
            }
            binding.rowSecond.visibility = View.VISIBLE
            val inflate = inflater.inflate(R.layout.item_product_group_dates, binding.rowSecond, false)
            var datesBinding = ItemProductGroupDatesBinding.bind(inflate)
            val title = entry.title
            if (!singleGroup && !title.isNullOrEmpty()) {
                datesBinding.title.text = title
                datesBinding.title.visibility = View.VISIBLE
            } else {
                datesBinding.title.visibility = View.GONE
            }
            binding.rowSecond.addView(datesBinding.root)
            // Every group is added to the same groupsContainer, with a divider between groups but
            // none after the last.
            groups.forEachIndexed { i, value ->
                bindProducts(value, datesBinding, inflater)
                if (i < groups.size - 1) {
                    addDivider(datesBinding.groupsContainer, inflater)
                }
            }
        }

        private fun bindGroupLabels(group: CompactOrderProductsGroup, groupBinding: ItemProductGroupBinding) {
            val labelStatus = group.status
            val labelInfo = group.info
            // Missing colours are passed as empty strings, together with two colour resources.
            if (labelStatus != null) {
                groupBinding.labels.status.text = labelStatus.text
                groupBinding.labels.status.visibility = View.VISIBLE
                groupBinding.labels.status.setColorsFromStrings(
                    labelStatus.textColor ?: "",
                    labelStatus.backgroundColor ?: "",
                    R.color.green_700,
                    R.color.grey_60
                )
            } else {
                groupBinding.labels.status.visibility = View.GONE
            }
            if (labelInfo != null) {
                groupBinding.labels.info.text = labelInfo.text
                groupBinding.labels.info.visibility = View.VISIBLE
                groupBinding.labels.info.setColorsFromStrings(
                    labelInfo.textColor ?: "",
                    labelInfo.backgroundColor ?: "",
                    R.color.green_700,
                    R.color.grey_60
                )
            } else {
                groupBinding.labels.info.visibility = View.GONE
            }
            // The label strip is hidden only when both labels are absent.
            groupBinding.labels.root.visibility = if (labelStatus == null && labelInfo == null) View.GONE else View.VISIBLE
        }

        /**
         * Each non-empty group adds its own group view to the shared groupsContainer, with its
         * labels and a preview row of at most four products.
         */
        private fun bindProducts(group: CompactOrderProductsGroup, datesBinding: ItemProductGroupDatesBinding, inflater: LayoutInflater) {
            val products = group.products
            if (!products.isNullOrEmpty()) {
                datesBinding.groupsContainer.visibility = View.VISIBLE
                val inflate = inflater.inflate(R.layout.item_product_group, datesBinding.groupsContainer, false)
                val groupBinding = ItemProductGroupBinding.bind(inflate)
                datesBinding.groupsContainer.addView(groupBinding.root)

                bindGroupLabels(group, groupBinding)

                addProductPreviewRow(inflater, groupBinding.productsContainer, products)
            } else {
                datesBinding.groupsContainer.visibility = View.GONE
            }
        }

        private fun bindProductsGroups(list: List<CompactOrderProductsGroupWithDates>, expanded: Boolean) {
            // Cleared first because a reused holder still holds the previous order's groups.
            binding.rowSecond.removeAllViews()
            val inflater = LayoutInflater.from(binding.root.context)

            list.forEachIndexed { i, group ->
                val singleGroup = list.isSingle()
                bindProductGroups(group, inflater, singleGroup)
                // The last entry gets a bottom spacer only in expanded mode; otherwise separators
                // go between entries and nothing follows the last one.
                if (expanded && i == list.size - 1) {
                    addBottomSpacer(binding.rowSecond, inflater)
                } else if (i < list.size - 1) {
                    addSeparator(binding.rowSecond, inflater)
                }
            }
        }

        private fun bindTitle(order: CompactOrder) {
            val title = order.title
            // Falls back to a placeholder string when the title is null or empty.
            binding.textFourth.text = if (!title.isNullOrEmpty()) {
                order.title
            } else {
                itemView.resources.getString(R.string.order_noneTitle)
            }
            val titleInfo = order.titleInfo
            binding.iconThird.visibility = if (!titleInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
            // titleInfo is read again at click time, and a null value makes the click do nothing.
            binding.divider.setOnClickListener {
                val info = order.titleInfo
                if (info != null) onTitleInfoClick.invoke(info)
            }
        }

        private fun bindPaymentStatus(order: CompactOrder) {
            // When there is no payment status the view is hidden and no new content is set.
            binding.composeMiddle.visibility = if (order.paymentStatus != null) View.VISIBLE else View.GONE
            val paymentStatus = order.paymentStatus ?: return
            binding.composeMiddle.setContent {
                PaymentStatusBadge(modifier = Modifier.fillMaxWidth(), paymentStatus)
            }
        }

        private fun bindPrepaymentInfo(order: CompactOrder, formatPrepaymentText: String?) {
            val hasCanceledInfo = !order.prepaymentInfo?.canceledInfo.isNullOrEmpty()
            val hasPrepaymentInfo = !order.prepaymentInfo?.text.isNullOrEmpty()
            // The action row sits 12 dp below the card content when a prepayment text exists, and
            // 20 dp below otherwise.
            binding.flexbox.updateMargins(topMargin = (if (hasPrepaymentInfo) 12 else 20).dpToPx())
            binding.composeTop.visibility = if (hasCanceledInfo) View.VISIBLE else View.GONE
            // Visibility follows the raw prepayment text, while the content shown is the text
            // passed in, which bind may have formatted with a countdown.
            binding.composeBottom.visibility = if (hasPrepaymentInfo) View.VISIBLE else View.GONE
            order.prepaymentInfo?.canceledInfo?.let {
                binding.composeTop.setContent {
                    showInformerText(
                        modifier = Modifier.fillMaxWidth(),
                        text = it
                    )
                }
            }
            formatPrepaymentText?.let {
                binding.composeBottom.setContent {
                    showInformerIconText(
                        modifier = Modifier.fillMaxWidth(),
                        text = it,
                        size = OrderInformerSize.S
                    )
                }
            }
        }

        private fun bindActions(order: CompactOrder) {
            // Cleared on each bind so a reused holder does not keep the previous order's buttons.
            // Buttons are then added in this order: invoice, payment, feedback.
            binding.flexbox.removeAllViews()
            order.invoiceUrl?.let { uri ->
                if (uri.isNotEmpty()) {
                    addActionButton(binding.flexbox, itemView.resources.getString(R.string.orders_openInvoiceButton), true) {
                        onInvoiceClick.invoke(uri)
                    }
                }
            }
            // The payment button needs a non-empty payments list. Its label falls back to a
            // default string when the title is null.
            order.paymentButton?.let { paymentButton ->
                paymentButton.payments?.let {
                    if (it.isNotEmpty()) {
                        addActionButton(binding.flexbox, paymentButton.title ?: itemView.resources.getString(R.string.to_pay), true) {
                            bindPaymentButtonAction(order)
                        }
                    }
                }
            }
            val reviewable = order.reviewable == true
            // Feedback is offered when the order is reviewable or has a non-empty survey URL.
            if (reviewable || order.survey?.url.isNullOrEmpty().not()) {
                addActionButton(binding.flexbox, itemView.resources.getString(R.string.leave_feedback), false) { onOrderReview.invoke(order) }
            }
            setFlexboxVisibility()
        }

        private fun setFlexboxVisibility() {
            // Hides the whole action row when no button was added.
            binding.flexbox.visibility = if (binding.flexbox.childCount == 0) View.GONE else View.VISIBLE
        }

        private fun toggleExpanded(expanded: Boolean) {
            // The position is read at click time, so it reflects where the row is now, not where
            // it was when bound.
            val position = bindingAdapterPosition
            // Flips the stored flag that bind passes to bindCancelledProducts, then rebinds only
            // this row.
            items[position].showCancelledProducts = !expanded
            notifyItemChanged(position)
        }

        /**
         * A null or empty list hides both the toggle and the row. Otherwise the chevron and the
         * row's visibility follow `expanded`, and previews are built only when the row is open.
         */
        private fun bindCancelledProducts(have: List<CompactOrderItem>?, expanded: Boolean) {
            if (!have.isNullOrEmpty()) {
                binding.tagsLayout.visibility = View.VISIBLE
                binding.tagsLayout.setOnClickListener { toggleExpanded(expanded) }
                // Cleared every time so opening the row again does not duplicate previews.
                binding.rowFirst.removeAllViews()
                if (expanded) {
                    binding.iconFirst.setImageResource(R.drawable.ic_chevron_up)
                    binding.rowFirst.visibility = View.VISIBLE
                    addProductPreviews(have)
                } else {
                    binding.iconFirst.setImageResource(R.drawable.ic_chevron_down)
                    binding.rowFirst.visibility = View.GONE
                }

            } else {
                binding.tagsLayout.visibility = View.GONE
                binding.rowFirst.visibility = View.GONE
            }
        }

        private fun bindPaymentButtonAction(order: CompactOrder) {
            onOrderCancel.invoke(order)
        }

        /**
         * Rebuilds the whole card from the wrapper's order; a null wrapper or a wrapper without an
         * order leaves the views untouched.
         */
        override fun bind(item: OrderWrapper?) {
            if (item == null) return
            val order = item.order ?: return
            val resources = itemView.context.resources
            binding.textSecond.text = resources.getString(R.string.order_orderNumberLabel, order.number)
            // Shows an empty string when the amount is null.
            binding.textThird.text = order.amount?.render() ?: ""
            bindTitle(order)
            bindPaymentStatus(order)
            bindActions(order)
            bindContractor(order)
            // For formattable info with an expiry time, the remaining minutes select the plural
            // form and fill the countdown text. Otherwise the plain prepayment text is used, and
            // the result is null when there is no prepayment info.
            val formatPrepaymentText = order.prepaymentInfo?.let { info ->
                val remainingMinutes = info.expiresAt?.minutesUntil()
                if (info.isFormatable() && remainingMinutes != null) {
                    val quantityString =
                        itemView.context.resources.getQuantityString(R.plurals.order_formattable_informer_in_min, remainingMinutes.toInt(), remainingMinutes)
                    info.formatPrepaymentText(quantityString)
                } else {
                    order.prepaymentInfo?.text
                }
            }
            bindPrepaymentInfo(order, formatPrepaymentText)
            itemView.setOnClickListener {
                onOrderClick.invoke(order)
            }
            // Here `expanded` only means the order has cancelled products. It adds the bottom
            // spacer after the groups, while the wrapper's showCancelledProducts flag decides
            // whether that row is open.
            val expanded = !order.cancelledProducts.isNullOrEmpty()
            bindProductsGroups(order.productsGroupsWithDates.orEmpty(), expanded)
            bindCancelledProducts(order.cancelledProducts, item.showCancelledProducts)

        }

        override fun recycle() {
            // Releases all three Compose hosts a card uses. Each bind sets their content again
            // when the data is present.
            binding.composeBottom.disposeComposition()
            binding.composeTop.disposeComposition()
            binding.composeMiddle.disposeComposition()
        }
    }
}
