/*
 * Binds products into nameplate cards for a looping pager, taking each position's item from
 * getLoopedItem. Each card shows the image, title and either an out-of-stock nameplate or the
 * price column. Parts that would exceed a width limit are shrunk or hidden. Clicks report the
 * bound product through onProductClick, and any touch fires onItemTouched without consuming the
 * event.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NameplateCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.LoopingPagerAdapter
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.home.catalog.ProductDiffCallback

class CompareProductAdapter(private val fragment: Fragment) : LoopingPagerAdapter<Product, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    var onProductClick: ((Product) -> Unit)? = null
    /**
     * Fired on every touch event that reaches a card, not only on taps.
     */
    var onItemTouched: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val v = inflateItem(R.layout.nameplate_card, parent)
        return ProductViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(getLoopedItem(position))
    }

    inner class ProductViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = NameplateCardBinding.bind(view)

        init {
            binding.root.setOnTouchListener(::handleTouch)
        }

        /**
         * Returning false leaves the event unconsumed, so the card's click listener still receives
         * the tap.
         */
        private fun handleTouch(v: View, event: MotionEvent): Boolean {
            onItemTouched?.invoke()
            return false
        }

        override fun bind(item: Any?) {
            bindProduct(item as Product)
        }

        fun bindProduct(product: Product) {
            // The listener is set on every bind because holders are recycled, and it must capture
            // the product now shown.
            binding.root.setOnClickListener { handleProductClick(product, it) }
            binding.image.loadImageForFragment(fragment, product.image, R.drawable.icsearchplaceholder)
            binding.title.text = product.name

            // The width limit is half the screen width minus 80 dp: on a 1080 px screen where
            // dpToPx(80) is 220, it is 540 - 220 = 320 px.
            val layoutWidth = binding.root.resources.displayMetrics.widthPixels / 2 - dpToPx(80)

            if (product.isOutOfStock) {
                binding.leftColumn.visibility = View.GONE
                binding.nameplate1.visibility = View.VISIBLE
                binding.nameplate1.bindResources()
                // Dims the image for an out-of-stock product; the else branch resets alpha to 1
                // for recycled cards.
                binding.image.alpha = 0.5f
                // Measuring with UNSPECIFIED gives the nameplate's natural width; if it is wider
                // than the limit, its layout width is fixed to the limit.
                binding.nameplate1.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                if (binding.nameplate1.measuredWidth > layoutWidth) {
                    val params = binding.nameplate1.layoutParams as ConstraintLayout.LayoutParams
                    params.width = layoutWidth
                    binding.nameplate1.layoutParams = params
                }
            } else {
                binding.nameplate1.visibility = View.GONE
                binding.image.alpha = 1f
                product.setupPriceWithAuth(binding.leftColumn, binding.subtitle, binding.price, binding.nameplate2)
                // If the price column's natural width exceeds the limit, the second nameplate is
                // hidden to make room.
                binding.leftColumn.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                if (binding.leftColumn.measuredWidth > layoutWidth) {
                    binding.nameplate2.visibility = View.GONE
                }
            }
        }

        private fun handleProductClick(product: Product, v: View) {
            this@CompareProductAdapter.onProductClick?.invoke(product)
        }
    }
}
