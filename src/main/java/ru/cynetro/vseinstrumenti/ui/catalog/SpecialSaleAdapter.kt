/*
 * Shows special-sale products as cards in a RecyclerView. Each card has an image with an
 * out-of-stock plate, current and old price, a benefit plate, a gift icon and one commerce action.
 * BaseDiffAdapter keeps the diffed list; the inner holder reads the outer fragment and listener,
 * so clicks and counter changes leave through ProductActionListener. applySummaryQuantities merges
 * cart summary quantities into the products and resubmits only when something changed, which
 * rebinds the cards and switches them between the add button and the quantity counter.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R

import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.base.CounterView
import ru.cynetro.vseinstrumenti.ui.base.CounterViewConfigs
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.base.ResourceUtils
import ru.cynetro.vseinstrumenti.ui.utils.BaseDiffAdapter

class SpecialSaleAdapter(
    private val fragment: Fragment,
    diffCallback: DiffUtil.ItemCallback<Product>
) : BaseDiffAdapter<Product, SpecialSaleAdapter.SpecialSaleHolder>(fragment, diffCallback) {

    /**
     * Every call through this listener uses a safe call, so while it is null, clicks and counter
     * changes do nothing.
     */
    var listener: ProductActionListener? = null

    override fun onBindViewHolder(holder: SpecialSaleHolder, position: Int) {
        // Binding always takes the item from the currently submitted list, so quantities changed
        // by applySummaryQuantities show up only after submitList.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecialSaleHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_special_sale_product, parent, false)
        return SpecialSaleHolder(root)
    }

    fun applySummaryQuantities(list: List<SummaryProduct>) {
        val newCurrentList = currentList.toMutableList()
        // The accumulator turns true as soon as any product gets a replacement copy and stays
        // true, because products without a replacement return acc unchanged.
        val needToSubmitList = currentList.foldIndexed(false) { index, acc, product ->
            val quantity = product.quantity ?: 0

            // Only the first summary entry that matches the product id is used. A match is copied
            // even when the quantity is equal, so a match with the same value still sets the
            // submit flag.
            val newQuantityProduct = list.firstOrNull {
                it.isProductMatched(product.id)
            }?.let {
                // new quantity data found in summary!
                product.copy(quantity = it.quantity)
            } ?: let {
                // new quantity data is absent in summary
                if (quantity != 0) {
                    // product's quantity is not zero (product was removed from the cart)
                    product.copy(quantity = 0)
                } else {
                    // product's quantity is zero (just skipping...)
                    null
                }
            }

            // Replacements go into the mutable copy only; currentList itself stays untouched until
            // submitList hands the copy over.
            newQuantityProduct?.let { newProduct ->
                newCurrentList[index] = newProduct
                true
            } ?: acc
        }

        // When no product was replaced, the list is not resubmitted and no diff runs.
        if (needToSubmitList) {
            submitList(newCurrentList)
        }
    }

    private companion object

    /**
     * Declared inner so that binding can reach the adapter's fragment for Glide and the counter,
     * and its current listener.
     */
    inner class SpecialSaleHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val nameplateNotAvailable: NameplateView = itemView.findViewById(R.id.nameplateNotAvailable)
        private val imageView: ImageView = itemView.findViewById(R.id.imageViewProduct)
        private val nameplateView: NameplateView = itemView.findViewById(R.id.nameplateView)
        private val nameText: TextView = itemView.findViewById(R.id.textViewProductName)
        private val oldPriceText: TextView = itemView.findViewById(R.id.textViewOldPrice)
        private val priceText: TextView = itemView.findViewById(R.id.textViewPrice)
        private val actionFlipper: ViewFlipper = itemView.findViewById(R.id.viewFlipperAction)
        private val primaryButton: Button = itemView.findViewById(R.id.buttonPrimaryAction)
        private val secondaryButton: Button = itemView.findViewById(R.id.buttonSecondaryAction)
        private val counterView: CounterView = itemView.findViewById(R.id.counterView)
        private val giftIcon: AppCompatImageView = itemView.findViewById(R.id.layoutGift)

        /**
         * Holders are reused, so every view this touches is set on both branches, and the click
         * listener is replaced on each bind so it always refers to the newly bound product.
         */
        fun bind(product: Product) {
            setupImage(product)
            product.setupPrice(oldPriceText, priceText)
            setupBenefit(product)
            setupActionButton(product)

            nameText.text = product.name
            if (product.hasGift == true) {
                giftIcon.visibility = View.VISIBLE
            } else {
                giftIcon.visibility = View.GONE
            }
            itemView.setOnClickListener {
                listener?.clickProduct(product, true)
            }
        }

        private fun setupActionButton(product: Product) {
            // Hidden first so that a product for which buttonToShow returns null does not keep the
            // flipper shown for a previously bound product.
            actionFlipper.visibility = View.GONE
            product.buttonToShow()?.let {
                when (it.buttonType()) {
                    CommerceType.CART -> {
                        val quantity = product.quantity ?: 0
                        if (quantity > 0) {
                            // The code pairs flipper child 0 with the primary button, child 1 with
                            // the secondary button and child 2 with the counter.
                            actionFlipper.displayedChild = 2

                            with(counterView) {
                                // Both callbacks pass the quantity captured at bind time together
                                // with the counter's new value. For example, quantity 2 with an
                                // increment gives changeQuantity(product, 2, new value, null).
                                setup(
                                    fragment,
                                    CounterViewConfigs.Config(
                                        edgeMarginPx = ResourceUtils.dp(itemView.context, 0.38)
                                    ),
                                    onIncrement = { listener?.changeQuantity(product, quantity, it, null) },
                                    onDecrement = { listener?.changeQuantity(product, quantity, it, null) }
                                )
                                setQuantity(quantity)
                                visibility = View.VISIBLE
                            }

                        } else {
                            actionFlipper.displayedChild = 0
                            primaryButton.text = it.buttonTitle
                            primaryButton.setOnClickListener { view -> onPrimaryActionClicked(product, view) }
                        }
                    }
                    CommerceType.ANALOG -> {
                        actionFlipper.displayedChild = 1
                        secondaryButton.text = it.buttonTitle
                        secondaryButton.setOnClickListener { view -> onAnalogClicked(product, view) }
                    }
                    CommerceType.PURCHASE -> {
                        actionFlipper.displayedChild = 1
                        secondaryButton.text = it.buttonTitle
                        secondaryButton.setOnClickListener { view -> onBuyClicked(product, view) }
                    }
                    CommerceType.AVAILABILITY -> {
                        actionFlipper.displayedChild = 1
                        secondaryButton.text = it.buttonTitle
                        secondaryButton.setOnClickListener { view -> onReportAdmissionClicked(product, view) }
                    }
                    else -> {}
                }
                // Reached for every button type, including types the when leaves without a branch.
                actionFlipper.visibility = View.VISIBLE
            }
        }

        private fun onPrimaryActionClicked(product: Product, view: View?) {
            listener?.clickAddToCart(product)
        }

        private fun onAnalogClicked(product: Product, view: View?) {
            listener?.clickPickUpAnalog(product)
        }

        private fun onBuyClicked(product: Product, view: View?) {
            listener?.clickBuy(product)
        }

        private fun onReportAdmissionClicked(product: Product, view: View?) {
            listener?.clickReportAdmission(product)
        }

        private fun setupImage(product: Product) {
            val images = product.image
            // Out-of-stock products get a half-transparent image and a freshly reset "not
            // available" plate; in-stock products restore full opacity.
            if (product.isOutOfStock()) {
                imageView.alpha = 0.5f
                nameplateNotAvailable.reset()
                nameplateNotAvailable.visibility = View.VISIBLE
            } else {
                imageView.alpha = 1f
                nameplateNotAvailable.visibility = View.GONE
            }
            // The same placeholder is shown while loading and on error. Without any image URL,
            // Glide is skipped and the placeholder is set directly.
            val options = RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)
            if (!images.isNullOrEmpty()) {
                ImageLoader.with(fragment)
                    .applyDefaultRequestOptions(options)
                    .loadImage(images)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.product_placeholder)
            }
        }

        private fun setupBenefit(product: Product) {
            // Without any price the method hides the nameplate and returns early.
            val price = product.sale?.price ?: product.price ?: run {
                nameplateView.visibility = View.INVISIBLE
                return
            }
            // The old price falls back to the current price, so a product without an old price
            // gets a benefit of 0 and no plate.
            val oldPrice = product.sale?.oldPrice ?: product.oldPrice ?: price
            // Example: old price 1500 and price 1200 give a benefit of 300, shown as the benefit
            // prefix followed by the formatted 300 in the current price's currency.
            val benefit = oldPrice.price - price.price

            if (benefit > 0) {
                val benefitText = itemView.context.getString(R.string.benefit_prefix) +
                        Price.formattedPrice(benefit, price.currency)
                nameplateView.setText(benefitText)
                nameplateView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the plate's space in the layout.
                nameplateView.visibility = View.INVISIBLE
            }
        }
    }
}
