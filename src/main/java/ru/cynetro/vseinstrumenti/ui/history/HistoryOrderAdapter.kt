/*
 * Feeds a RecyclerView with a user's order history: stored HistoryItem entries (orders and a user
 * informer) plus a trailing loader row that exists only while requestState is LOADING. The loader
 * row is never stored in items. getItemCount adds one slot for it, getItemViewType maps the last
 * position to LOADER, and bindItem passes null for any position past items. The requestState
 * setter reports when that row is inserted, removed or changed, so the list animates. Order rows
 * fill a product strip with as many fixed-size thumbnails as the screen width allows, and show a
 * "more" tile when products remain.
 */
package ru.cynetro.vseinstrumenti.ui.history

import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListHistoryOrderBinding
import databinding.ItemProductMoreBinding
import kotlin.math.min
import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.data.model.CompactOrder
import ru.cynetro.vseinstrumenti.data.model.CompactOrderProducts
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.setTextWithLink
import ru.cynetro.vseinstrumenti.ui.base.ImageLoader
import ru.cynetro.vseinstrumenti.ui.base.RequestState
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

/**
 * The fragment is kept so that product thumbnails load through ImageLoader.with(fragment).
 */
class HistoryOrderAdapter(
    private val fragment: Fragment
) : BaseFragmentAdapter(fragment), Emptyable {

    /**
     * The setter keeps the given list object itself, so later addUser, addOrders and clearItems
     * change that same list, and it redraws the whole adapter.
     */
    var items: MutableList<HistoryItem> = mutableListOf()
        set(newItems) {
            field = newItems
            notifyDataSetChanged()
        }

    /**
     * Set by the caller; only isFullyLoaded reads it, comparing it with itemCount.
     */
    var totalCount: Int = 0

    /**
     * Compares the loading flag before and after the change. Example with 5 items: going from null
     * to LOADING inserts position 5, and going from LOADING to anything else removes position 5.
     * While loading stays on, only a value that differs from the previous one refreshes the loader
     * row.
     */
    var requestState: RequestState? = null
        set(value) {
            val prevStatus = isLoading()
            val prevValue = field
            field = value
            val status = isLoading()
            if (prevStatus != status) {
                // Before removal the loader sat at index items.size, one past the last stored
                // item.
                if (prevStatus) notifyItemRemoved(items.size)
                else notifyItemInserted(itemCount - 1)
            } else if (status && prevValue != value) notifyItemChanged(itemCount - 1)
        }

    /**
     * Действие на клик по заказу в списке
     */
    var onItemClick: (CompactOrder) -> Unit = {}

    /**
     * Действие на клик по кнопке оплаты заказа
     */
    var onItemActionClick: (CompactOrder) -> Unit = {}

    /**
     * Действие на кнопку "Оцените нас" в заказе
     */
    var onReviewUsActionClick: (CompactOrder) -> Unit = {}

    /**
     * Действие на клик по информационному баннеру
     */
    var onInformerClick: () -> Unit = {}

    /**
     * Rows of type USER are drawn with the informer layout in onCreateViewHolder.
     */
    fun addUser(user: User) {
        items.add(HistoryItem.fromUser(user))
        notifyDataSetChanged()
    }

    /**
     * Appends to the end, so paging calls must arrive in page order.
     */
    fun addOrders(orders: List<CompactOrder>) {
        items.addAll(orders.map { HistoryItem.fromOrder(it) })
        notifyDataSetChanged()
    }

    /**
     * Replaces every ORDER entry whose id matches. The new entry keeps the products the old entry
     * already had, because the incoming copy gets the old products. Only matching rows are
     * refreshed.
     */
    fun updateOrder(compactOrder: CompactOrder) {
        items.forEachIndexed { index, item ->
            if (item.viewType == HistoryViewType.ORDER) {
                if (item.order?.let { it.id == compactOrder.id } == true) {
                    items[index] = HistoryItem.fromOrder(compactOrder.copy(products = items[index].order?.products))
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * A null state counts as not loading.
     */
    private fun isLoading(): Boolean {
        return requestState?.run { this == RequestState.LOADING } ?: false
    }

    /**
     * Same check as isLoading, exposed to callers.
     */
    fun isRequestLoading(): Boolean {
        return requestState?.run { this == RequestState.LOADING } ?: false
    }

    /**
     * Example: totalCount 20 with 20 rows and no loader gives true. A totalCount of 0 never counts
     * as fully loaded.
     */
    fun isFullyLoaded(): Boolean {
        return !isRequestLoading() && totalCount == itemCount && totalCount != 0
    }

    inner class OrderViewHolder(view: View) : HistoryViewHolder(view) {
        private val binding = ItemListHistoryOrderBinding.bind(view)

        /**
         * Any exception while parsing the status colour falls back to medium_green. The view is
         * hidden when there is no payment status.
         */
        private fun bindPaymentStatus(resources: Resources, order: CompactOrder) {
            if (order.paymentStatus != null) {
                binding.textViewPaymentStatus.visibility = View.VISIBLE
                val color = try {
                    Color.parseColor(order.paymentStatus.color)
                } catch (e: Exception) {
                    ResourcesCompat.getColor(resources, R.color.medium_green, null)
                }
                binding.textViewPaymentStatus.setTextColor(color)
                binding.textViewPaymentStatus.text = order.paymentStatus.text
            } else {
                binding.textViewPaymentStatus.visibility = View.GONE
            }
        }

        /**
         * Title and listener are always set, but the button shows only when the payment list is
         * non-empty.
         */
        private fun bindPaymentButton(order: CompactOrder) {
            binding.buttonAction.text = order.paymentButton?.title
            binding.buttonAction.setOnClickListener { onItemActionClick.invoke(order) }
            binding.buttonAction.visibility = if (order.paymentButton?.payments.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /**
         * Builds the thumbnail strip. Every image except the last takes size plus a right margin,
         * and the last may skip its margin. Example: size 56, margin 8 and a padded width of 312
         * give allSize 64 and 312 / 64 = 4. Since 5 * 64 - 8 = 312 still fits, there are 5 slots.
         * With 8 products, 4 plain thumbnails are added and then a "more" tile showing
         * products.total minus 5.
         */
        private fun bindProducts(products: CompactOrderProducts) {
            val productsList = products.items
            if (productsList.isNullOrEmpty()) {
                binding.layoutProducts.visibility = View.GONE
                return
            }
            binding.layoutProducts.visibility = View.VISIBLE
            // Holders are recycled, so thumbnails left from a previous order must be cleared
            // before new ones are added.
            binding.layoutProducts.removeAllViews()
            val size = itemView.resources.getDimensionPixelSize(R.dimen.orders_history_product_size)
            val margin = itemView.resources.getDimensionPixelSize(R.dimen.default_margin)
            // The usable width is the screen width minus a margin_16 padding on each side.
            val screenWidthWithoutPadding = itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(R.dimen.margin_16) * 2
            val allSize = size + margin
            val pairImagesCount = screenWidthWithoutPadding / allSize
            val possibleImagesCount = if (allSize * (pairImagesCount + 1) - margin <= screenWidthWithoutPadding) pairImagesCount + 1 else pairImagesCount
            val availableImagesCount = min(possibleImagesCount, productsList.size)
            // Leaves the last slot free for either the "more" tile or the final plain thumbnail.
            val restImagesCount = availableImagesCount - 1
            for (i in 0 until restImagesCount) {
                val imageView = ImageView(itemView.context)
                val layoutParams = ViewGroup.MarginLayoutParams(size, size)
                layoutParams.setMargins(0, 0, margin, 0)
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.layoutProducts.addView(imageView)
                try {
                    loadImage(
                        ImageLoader.with(fragment).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)),
                        productsList[i].image
                    ).into(imageView)
                } catch (e: IndexOutOfBoundsException) {
                    imageView.setImageResource(R.drawable.product_placeholder)
                }
            }
            if (availableImagesCount < productsList.size) {
                // Inflated straight into layoutProducts, so it takes the last slot after the plain
                // thumbnails.
                val moreBinding = ItemProductMoreBinding.inflate(LayoutInflater.from(itemView.context), binding.layoutProducts, true)
                // The count comes from products.total, not from the size of the loaded list, so it
                // can include products not present in items.
                moreBinding.textViewCount.text = itemView.resources.getString(R.string.common_count_more_spaced, products.total - availableImagesCount)
                try {
                    loadImage(
                        ImageLoader.with(fragment).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)),
                        productsList[restImagesCount].image
                    ).into(moreBinding.imageViewProduct)
                } catch (e: IndexOutOfBoundsException) {
                    moreBinding.imageViewProduct.setImageResource(R.drawable.product_placeholder)
                }
            } else {
                // Every product fits, so the last slot gets a plain thumbnail like the others.
                val imageView = ImageView(itemView.context)
                val layoutParams = ViewGroup.MarginLayoutParams(size, size)
                layoutParams.setMargins(0, 0, margin, 0)
                imageView.layoutParams = layoutParams
                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                binding.layoutProducts.addView(imageView)
                try {
                    loadImage(
                        ImageLoader.with(fragment).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)),
                        productsList[restImagesCount].image
                    ).into(imageView)
                } catch (e: IndexOutOfBoundsException) {
                    imageView.setImageResource(R.drawable.product_placeholder)
                }
            }
        }

        /**
         * Reuses buttonAction, so it overwrites the text and listener that bindPaymentButton may
         * have set on a recycled holder.
         */
        private fun bindReviewUs(order: CompactOrder) {
            binding.buttonAction.text = itemView.context.getString(R.string.order_rate_us)
            binding.buttonAction.setOnClickListener { onReviewUsActionClick.invoke(order) }
            binding.buttonAction.visibility = View.VISIBLE
        }

        /**
         * Null data, or an entry without an order, returns without touching the views.
         */
        override fun bind(data: HistoryItem?) {
            if (data == null || data.order == null) return
            val order = data.order
            val resources = itemView.context.resources
            binding.textViewNumber.text = resources.getString(R.string.placeholder_order_number, order.number)
            binding.textViewDate.text = order.date.formatDate()
            // Status text shows only when it is non-empty.
            if (!order.orderStatus.text.isNullOrEmpty()) {
                binding.textViewStatus.text = order.orderStatus.text
                binding.textViewStatus.visibility = View.VISIBLE
            } else {
                binding.textViewStatus.visibility = View.GONE
            }
            val text = order.amount?.render() ?: ""
            binding.textViewAmount.text = resources.getString(R.string.placeholder_order_payment, text)
            // Any exception while parsing the status colour falls back to medium_green.
            val color = try {
                Color.parseColor(order.orderStatus.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(itemView.resources, R.color.medium_green, null)
            }
            binding.textViewStatus.setTextColor(color)
            bindPaymentStatus(resources, order)
            // The shared action button goes to payment first. Otherwise it goes to review when the
            // order is reviewable or has a non-empty survey url, and otherwise it is hidden. Every
            // branch sets visibility, so a recycled holder shows nothing stale.
            if (order.paymentButton != null) {
                bindPaymentButton(order)
            } else if (order.reviewable == true || !order.survey?.url.isNullOrEmpty()) {
                bindReviewUs(order)
            } else {
                binding.buttonAction.visibility = View.GONE
            }
            if (order.forPayment != null) {
                binding.textViewForPayment.text = resources.getString(R.string.placeholder_order_for_payment, order.forPayment.render())
                binding.textViewForPayment.visibility = View.VISIBLE
            } else {
                binding.textViewForPayment.visibility = View.GONE
            }
            itemView.setOnClickListener { onItemClick.invoke(order) }

            // Orders without a products object hide the strip.
            order.products?.also(::bindProducts) ?: run { binding.layoutProducts.visibility = View.GONE }
        }
    }

    /**
     * Ignores its data and always shows the same resource text, with the link part calling
     * onInformerClick.
     */
    inner class InformerViewHolder(view: View) : HistoryViewHolder(view) {
        private val textView = itemView.findViewById<TextView>(R.id.textViewInformer)

        override fun bind(data: HistoryItem?) {
            val text = textView.resources.getString(R.string.history_informer_full)
            val textLink = textView.resources.getString(R.string.history_informer_link)
            textView.text = text
            textView.setTextWithLink(true, null, textLink to View.OnClickListener { onInformerClick.invoke() })
        }
    }

    /**
     * The loader row has nothing to bind.
     */
    inner class LoaderViewHolder(view: View) : HistoryViewHolder(view) {
        override fun bind(data: HistoryItem?) { }
    }

    /**
     * Counts one extra slot for the loader row while loading.
     */
    override fun getItemCount(): Int = items.size + if (isLoading()) 1 else 0

    /**
     * While loading, the last position is always the loader. Every other position takes its type
     * from the stored item.
     */
    override fun getItemViewType(position: Int): Int =
        if (isLoading() && position == itemCount - 1) HistoryViewType.LOADER.type else items[position].viewType.type

    abstract inner class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(data: HistoryItem?)
    }

    /**
     * The cast holds because onCreateViewHolder only creates HistoryViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as HistoryViewHolder, position)

    fun bindItem(holder: HistoryViewHolder, position: Int) {
        // Positions at or past items.size can only be the loader row, which gets null.
        if (position < items.size) {
            holder.bind(items[position])
        } else {
            holder.bind(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            HistoryViewType.ORDER.type -> {
                val view = inflater.inflate(R.layout.item_list_history_order, parent, false)
                OrderViewHolder(view)
            }
            HistoryViewType.USER.type -> {
                val view = inflater.inflate(R.layout.item_list_history_informer, parent, false)
                InformerViewHolder(view)
            }
            HistoryViewType.LOADER.type -> {
                val view = inflater.inflate(R.layout.item_list_loader, parent, false)
                LoaderViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * A lone loader row does not count as content, so the list still reports empty while the first
     * page loads.
     */
    override fun isEmpty(): Boolean = if (isLoading()) itemCount == 1 else itemCount == 0
}
