/*
 * Shows a shared cart as a list with one title row followed by one row per cart item, with
 * available items first and unavailable ones after. updateItems rebuilds the private list, and it
 * reads readOnly to choose the title, so set readOnly before calling it. Each row's view type is
 * the ordinal of its ItemType, and onCreateViewHolder maps that number back to a layout and
 * holder. Selection is stored on the CartItem objects themselves. The checkbox listener writes it
 * and reports through onAllSelected or onNotAllSelected, and getSelectedCartItems reads it back.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui.binding.CheckableItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * The fragment supplies string resources and is passed to image loading for each row.
 */
class ShareCartAdapter(private val fragment: Fragment) : FragmentLifecycleAdapter<BaseViewHolder>(fragment) {

    /**
     * Index 0 is the title row once updateItems has run; the cart rows follow in the order they
     * were given.
     */
    private var items = mutableListOf<ShareCartItem>()

    /**
     * When true, checkboxes are hidden, the title has no end margin and the first title string is
     * used.
     */
    var readOnly = true

    var onProductClick: ((String) -> Unit)? = null
    /**
     * Invoked when at least one row is selected after a checkbox change, not only when every row
     * is selected.
     */
    var onAllSelected: (() -> Unit)? = null
    /**
     * Invoked when no row is selected, either after a checkbox change or when the last row is
     * bound.
     */
    var onNotAllSelected: (() -> Unit)? = null

    private fun collectRegularCartItems(): List<CartItem> {
        // Drops the title entry and keeps list order, so available items come before unavailable
        // ones.
        return items.filterIsInstance<ShareCartItem.RegularItem>().map { it.cartItem }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // TITLE gives 0 and REGULAR_ITEM gives 1, which onCreateViewHolder matches against.
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ShareCartItem.ItemType.TITLE.ordinal -> {
                val view = inflateItem(R.layout.item_shared_cart_title, parent)
                TitleViewHolder(view)
            }
            ShareCartItem.ItemType.REGULAR_ITEM.ordinal -> {
                val view = inflateItem(R.layout.checkable_item, parent)
                RegularItemViewHolder(view)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * A null unavailable list adds no rows, so it is treated the same as an empty one.
     */
    fun updateItems(availableItems: List<CartItem>, unavailableItems: List<CartItem>?) {
        items.clear()

        val titleResId = if (readOnly) R.string.shared_cart_title else R.string.shared_cart_title_2
        val title = fragment.getString(titleResId)
        items.add(ShareCartItem.TitleItem(title))

        availableItems.forEach { cartItem ->
            items.add(ShareCartItem.RegularItem(cartItem, true))
        }
        unavailableItems?.forEach { cartItem ->
            items.add(ShareCartItem.RegularItem(cartItem, false))
        }

        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    fun getSelectedCartItems(): List<CartItem> {
        // A null isSelected counts as unselected.
        return collectRegularCartItems().filter { it.isSelected == true }
    }

    inner class RegularItemViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = CheckableItemBinding.bind(view)

        override fun bind(item: Any?) {
            if (item !is ShareCartItem.RegularItem) return
            val data = item.cartItem
            val isAvailableState = item.isAvailable

            // Unavailable items are shown half transparent, and their info layout is shown.
            binding.iconView.alpha = if (isAvailableState) 1f else 0.5f

            binding.infoLayout.visibility = if (isAvailableState) View.GONE else View.VISIBLE

            val accentColor = getResources2().getColor(
                if (isAvailableState) R.color.red
                else R.color.grey, null
            )
            val textColor = getResources2().getColor(
                if (isAvailableState) R.color.dark
                else R.color.greyLight
            )

            with(binding.priceView) {
                backgroundTintList = ColorStateList.valueOf(accentColor)
                text = resources.getString(R.string.shared_cart_qty, data.quantity)
                setTextColor(textColor)
            }

            binding.titleView.text = data.name

            binding.badgeView.text = getResources2().getString(R.string.product_sku_pattern, data.sku)

            // For the list [title, A, B], only B hides its divider. Any row with the same id as
            // the last row also hides its divider.
            val lastItemId = (items.lastOrNull() as? ShareCartItem.RegularItem)?.cartItem?.id
            val isLastItem = lastItemId == data.id
            binding.divider.visibility = if (isLastItem) View.GONE else View.VISIBLE

            // This check runs only when the last row is bound, so it reports an empty selection at
            // bind time.
            if (isLastItem && collectRegularCartItems().all { it.isSelected != true }) {
                onNotAllSelected?.invoke()
            }

            binding.root.setOnClickListener {
                // Rows without a productId ignore clicks.
                data.productId?.let { onProductClick?.invoke(it) }
            }

            bindPrices(data)

            with(binding.subtitleView) {
                val packing = data.packing
                if (packing == null) {
                    visibility = View.GONE
                } else {
                    val packingPrice = this@RegularItemViewHolder.getResources2().getString(
                        R.string.product_packing,
                        packing.quantity,
                        packing.itemPrice.render()
                    )
                    text = packingPrice
                    visibility = View.VISIBLE
                }
            }

            binding.iconView.loadImageForFragment(fragment, data.image)

            with(binding.titleView) {
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd = if (readOnly) {
                    0
                } else {
                    36.dpToPx
                }
                // Assigning layoutParams back makes the view apply the changed margin.
                layoutParams = layoutParams
            }

            with(binding.checkBox) {
                visibility = if (readOnly) View.GONE else View.VISIBLE
                // The old listener is cleared first, because a recycled holder's listener would
                // otherwise write this isChecked value into the previous item.
                setOnCheckedChangeListener(null)
                isChecked = data.isSelected ?: false
                setOnCheckedChangeListener { _, isChecked ->
                    data.isSelected = isChecked

                    // Mirror the selection on the list entry holding the same cart item
                    for (currentItem in items) {
                        // Stops at the first entry whose id matches, so duplicate ids beyond that
                        // one keep their old value.
                        if (currentItem is ShareCartItem.RegularItem && currentItem.cartItem.id == data.id) {
                            currentItem.cartItem.isSelected = isChecked
                            break
                        }
                    }

                    // For example, checking any single row out of five calls onAllSelected, and
                    // clearing the last checked row calls onNotAllSelected.
                    if (collectRegularCartItems().any { it.isSelected == true }) {
                        onAllSelected?.invoke()
                    } else {
                        onNotAllSelected?.invoke()
                    }
                }
            }
        }

        private fun bindPrices(data: CartItem) {
            // Values from sale take priority, and the item's own price fields are used only where
            // sale or its field is null.
            val promo = data.sale?.price ?: data.price
            val oldPromo = data.sale?.oldPrice ?: data.oldPrice
            val saleText = data.sale?.saleText ?: data.saleText

            with(binding.statusRow) {
                nameplate.bindText(saleText)
                nameplate.isVisible = !saleText.isNullOrBlank()

                // The old price is shown struck through only when one exists, and the current
                // price is always shown below it.
                if (oldPromo != null) {
                    titleView.setPriceText(oldPromo.price, oldPromo.currency, isOld = true)
                    titleView.setStrikethrough()
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }

                with(subtitleView) {
                    setPriceText(promo.price, promo.currency)
                }
            }
        }
    }

    inner class TitleViewHolder(view: View) : BaseViewHolder(view) {

        private val titleView: TextView = itemView.findViewById(R.id.title)

        override fun bind(item: Any?) {
            if (item !is ShareCartItem.TitleItem) return
            titleView.text = item.title
        }
    }

    private companion object
}
