/*
 * Merges the user's orders and grouped sales into one list of cards, with an order layout and a
 * sale layout, and reports clicks to a `Listener`. `updateItems` wraps both inputs into
 * `OrdersAndSalesFeedItem` entries, orders first. `getItemViewType` maps each entry to its type's
 * ordinal, and `onCreateViewHolder` picks the matching holder. Holders load images through Glide,
 * which is tied to the fragment. Clicks go to a single adapter-wide listener that may be null.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.ImageThreeTextBinding
import app.ui.binding.ProductCardBinding
import com.bumptech.glide.request.RequestOptions
import java.util.Locale
import kotlin.math.roundToInt
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrdersFeedItem
import ru.cynetro.vseinstrumenti.data.model.SalesFeedType
import ru.cynetro.vseinstrumenti.data.model.SalesGroupFeedItem
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.setTextColorSafe
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class OrdersAndSalesAdapter(
    private val fragment: Fragment,
) : FragmentLifecycleListAdapter<OrdersAndSalesFeedItem, BaseViewHolder>(
    fragment,
    DIFF_CALLBACK,
) {

    companion object {
        /**
         * Items match only when both are the same kind with the same id, so an order and a sale
         * never match even with equal ids. Contents are compared with `equals`.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrdersAndSalesFeedItem>() {
            override fun areContentsTheSame(oldItem: OrdersAndSalesFeedItem, newItem: OrdersAndSalesFeedItem): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: OrdersAndSalesFeedItem, newItem: OrdersAndSalesFeedItem): Boolean {
                return when (oldItem) {
                    is OrdersAndSalesFeedItem.OrderItem -> {
                        newItem is OrdersAndSalesFeedItem.OrderItem && newItem.order.id == oldItem.order.id
                    }
                    is OrdersAndSalesFeedItem.SaleItem -> {
                        newItem is OrdersAndSalesFeedItem.SaleItem && newItem.sale.id == oldItem.sale.id
                    }
                }
            }
        }
    }

    inner class OrderViewHolder(private val binding: ImageThreeTextBinding) : BaseViewHolder(binding.root) {

        fun bindOrder(item: OrdersAndSalesFeedItem) {
            val order = (item as OrdersAndSalesFeedItem.OrderItem).order
            // With more than one item each order card wraps its content. A lone order stretches to
            // the full width.
            binding.root.layoutParams.width = if (itemCount > 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            binding.root.invalidate()

            binding.titleView.text = order.description

            with(binding.priceView) {
                text = order.status.text
                setTextColorSafe(order.status.textColor, R.color.grey_warm)
            }

            // The subtitle counts the products beyond the first. For example, `productsCount` 3
            // gives 2 and the line is shown, while 1 gives 0 and hides it.
            val otherProducts = order.productsCount - 1
            binding.subtitleView.text = itemView.context.getString(R.string.orders_and_sales_order_description, otherProducts)
            binding.subtitleView.visibility = if (otherProducts > 0) View.VISIBLE else View.GONE

            // Clearing the view cancels any Glide load still pending from a previously bound item,
            // so it cannot overwrite the placeholder later.
            if (order.productImage.isNullOrEmpty()) {
                GlideAccess.with(fragment).clear(binding.imageView)
                binding.imageView.setImageResource(R.drawable.ic_product_placeholder)
            } else {
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_product_placeholder)
                    .error(R.drawable.ic_product_placeholder)
                GlideAccess.with(fragment).applyDefaultRequestOptions(options).loadAuthorizedImage(order.productImage).into(binding.imageView)
            }
            itemView.setOnClickListener { listener?.onOrderClick(order.id) }
        }

        override fun bind(item: Any) {
            bindOrder(item as OrdersAndSalesFeedItem)
        }
    }

    inner class SaleViewHolder(private val binding: ProductCardBinding) : BaseViewHolder(binding.root) {

        fun bindSale(item: OrdersAndSalesFeedItem) {
            val sale = (item as OrdersAndSalesFeedItem.SaleItem).sale

            // The feed type is parsed here and again on click; only CART and FAVORITE produce a
            // title.
            bindCount(sale.getFeedTypeFromString(), sale.count)

            bindDiscount(sale.discount)

            bindImages(sale.images)

            // A click is reported only when the feed type parses to a known value, so an unknown
            // sale does nothing.
            itemView.setOnClickListener {
                sale.getFeedTypeFromString()?.let {
                    listener?.onSalesClick(it)
                }
            }
        }

        private fun bindCount(type: SalesFeedType?, count: Int) {
            // The plural form is chosen by `count`, and the same number is inserted into the
            // string.
            val countString = resources2.getQuantityString(R.plurals.orders_and_sales_count, count, count)
            val text = when (type) {
                SalesFeedType.CART -> resources2.getString(R.string.orders_and_sales_cart_description, countString)
                SalesFeedType.FAVORITE -> resources2.getString(R.string.orders_and_sales_favorites_description, countString)
                else -> null
            }

            binding.titleView.text = text
        }

        private fun bindDiscount(discount: Float) {
            // The discount is rounded to a whole percent, for example 12.6 becomes 13.
            val roundedDiscount = discount.roundToInt()

            // `Locale.ROOT` keeps the lowercasing independent of the device language.
            binding.nameplate.bindText(itemView.resources.getString(R.string.orders_and_sales_sale, roundedDiscount).lowercase(Locale.ROOT))
        }

        private fun loadImage(image: String?, view: ImageView) {
            // An empty or null image hides that slot instead of showing a placeholder.
            if (image.isNullOrEmpty()) view.visibility = View.GONE
            else {
                view.visibility = View.VISIBLE
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_product_placeholder)
                    .error(R.drawable.ic_product_placeholder)
                GlideAccess.with(fragment).applyDefaultRequestOptions(options).loadAuthorizedImage(image).into(view)
            }
        }

        /**
         * The first image goes to the bottom row and the second to the top row. With a single
         * image, `loadImage` hides the top image view.
         */
        private fun bindImages(images: List<String>?) {
            if (!images.isNullOrEmpty()) {
                binding.frame.visibility = View.VISIBLE
                binding.bottomRow.root.visibility = View.VISIBLE

                val fImage = images.first()
                val sImage = if (images.size > 1) images[1] else null
                loadImage(fImage, binding.bottomRow.imageView)
                loadImage(sImage, binding.topRow.imageView)
            } else {
                // With no images the bottom row is hidden and the top image shows the placeholder.
                binding.bottomRow.root.visibility = View.GONE
                binding.topRow.imageView.setImageResource(R.drawable.ic_product_placeholder)
            }
        }

        override fun bind(item: Any) {
            bindSale(item as OrdersAndSalesFeedItem)
        }
    }

    interface Listener {
        fun onSalesClick(type: SalesFeedType)

        fun onOrderClick(id: String)
    }

    private var listener: Listener? = null

    /**
     * The view type is the ordinal of the item's type enum, which `onCreateViewHolder` compares
     * against ORDER and SALE. Any other value makes it throw.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            OrdersAndSalesFeedItem.ItemType.ORDER.ordinal -> {
                val binding = ImageThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                OrderViewHolder(binding)
            }
            OrdersAndSalesFeedItem.ItemType.SALE.ordinal -> {
                val binding = ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                SaleViewHolder(binding)
            }
            else -> throw IllegalStateException("unknown viewType: $viewType")
        }
    }

    /**
     * Null or empty inputs add nothing. When both are empty, an empty list is submitted and the
     * adapter clears.
     */
    fun updateItems(orders: List<OrdersFeedItem>?, sales: List<SalesGroupFeedItem>?) {
        val items = mutableListOf<OrdersAndSalesFeedItem>()

        if (!orders.isNullOrEmpty()) {
            items.addAll(orders.map { OrdersAndSalesFeedItem.OrderItem(it) })
        }
        if (!sales.isNullOrEmpty()) {
            items.addAll(sales.map { OrdersAndSalesFeedItem.SaleItem(it) })
        }
        submitList(items)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Returns null for order entries. An index outside the current list throws.
     */
    fun getSalesFeedTypeAt(index: Int): SalesFeedType? {
        val item = currentList[index]
        return if (item is OrdersAndSalesFeedItem.SaleItem) item.sale.getFeedTypeFromString() else null
    }
}
