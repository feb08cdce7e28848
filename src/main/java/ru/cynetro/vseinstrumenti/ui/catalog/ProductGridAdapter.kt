/*
 * Binds Product items into grid cells of a fragment-bound list adapter and forwards taps to an
 * optional ProductClickListener. applySummary merges cart quantities from a server summary into
 * the current list. It submits a new list only when at least one entry was replaced, leaving the
 * diff callback given at construction to decide which cells rebind. Each ViewHolder's bind runs
 * image, price, old-price and action-button steps in turn. The action-button step picks a
 * ViewFlipper child from the product's commerce type and cart quantity. Because holders are
 * recycled, every step sets visibility explicitly rather than relying on the layout's defaults.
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
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.CounterView
import ru.cynetro.vseinstrumenti.ui.base.DialogSizes
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.NameplateView
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class ProductGridAdapter(
    private val fragment: Fragment,
    factory: DiffUtil.ItemCallback<Product>
) : FragmentLifecycleListAdapter<Product, ProductGridAdapter.ProductViewHolder>(fragment, factory) {

    private companion object

    /**
     * Click lambdas read this property when they fire, not when they are bound, so replacing the
     * listener affects cells that are already bound.
     */
    var listener: ProductClickListener? = null

    /**
     * Builds a mutable copy of currentList and replaces entries by index. For example, quantity 3
     * with no summary entry becomes 0. Quantity 0 with no entry stays untouched. A summary
     * quantity of 5 is copied in, and it is also copied when it equals the current quantity.
     */
    fun applySummary(list: List<SummaryProduct>) {
        val newList = currentList.toMutableList()
        var changed = false
        currentList.forEachIndexed { index, product ->
            val quantity = product.quantity ?: 0
            // If the summary holds several matches, only the first one is used.
            val summaryProduct = list.firstOrNull { it.isProductMatched(product.id) }
            val newProduct: Product? =
                when {
                    // если сервер не вернул товар а у нас его количество не 0
                    summaryProduct == null && quantity != 0 -> product.copy(quantity = 0)
                    summaryProduct != null -> product.copy(quantity = summaryProduct.quantity)
                    else -> null
                }
            newProduct?.let {
                newList[index] = newProduct
                changed = true
            }
        }
        // When nothing was replaced, no submitList call is made, which skips a diff pass entirely.
        if (changed) submitList(newList)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_grid_item, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameplate: NameplateView = itemView.findViewById(R.id.nameplate)

        private val image: ImageView = itemView.findViewById(R.id.image)

        private val oldPriceNameplate: NameplateView = itemView.findViewById(R.id.oldPriceNameplate)

        private val nameText: TextView = itemView.findViewById(R.id.nameText)

        private val priceText: TextView = itemView.findViewById(R.id.priceText)

        private val oldPriceText: TextView = itemView.findViewById(R.id.oldPriceText)

        private val buttonFlipper: ViewFlipper = itemView.findViewById(R.id.buttonFlipper)

        private val cartButton: Button = itemView.findViewById(R.id.cartButton)

        private val actionButton: Button = itemView.findViewById(R.id.actionButton)

        private val counter: CounterView = itemView.findViewById(R.id.counter)

        private val giftIcon: AppCompatImageView = itemView.findViewById(R.id.giftIcon)

        /**
         * Out-of-stock products are dimmed to half opacity and get a nameplate. It reads "on
         * order" when onOrderInformer is present and "out of stock" otherwise. In-stock products
         * restore full opacity and hide the nameplate.
         */
        private fun bindImage(product: Product) {
            val imageUrl = product.image
            if (product.isOutOfStock()) {
                val nameplateTextResId =
                    if (product.onOrderInformer != null) R.string.nameplate_on_order
                    else R.string.nameplate_out_of_stock
                image.alpha = 0.5f
                nameplate.bindResources(nameplateTextResId)
                nameplate.visibility = View.VISIBLE
            } else {
                image.alpha = 1.0f
                nameplate.visibility = View.GONE
            }
            val defaultImage = R.drawable.ic_default_product_no_cropping
            val defaultImageOptions = RequestOptions()
                .placeholder(defaultImage)
                .error(defaultImage)

            // A non-empty URL is loaded through Glide scoped to the fragment, with the default
            // drawable as placeholder and error image. The early return means the resource
            // fallback below applies only to a null or empty URL.
            if (!imageUrl.isNullOrEmpty()) {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(defaultImageOptions)
                    .loadAuthorizedImage(imageUrl)
                    .into(image)
                return
            }
            image.setImageResource(defaultImage)
        }

        /**
         * Sale prices take priority over regular ones, for both the current and the old price. A
         * missing old price falls back to the current price, giving a difference of 0, so the
         * nameplate stays hidden. With price 900 and old price 1000, the difference is 100, and
         * the nameplate shows the price label followed by 1000 formatted in the current price's
         * currency.
         */
        private fun bindOldPrice(product: Product) {
            // Reset first so a recycled holder does not keep the previous product's nameplate. A
            // product without any price returns with this state. INVISIBLE keeps the space in the
            // layout.
            oldPriceNameplate.visibility = View.INVISIBLE
            val priceObject = product.sale?.price ?: product.price
            priceObject?.let { price ->
                val oldPrice = product.sale?.oldPrice ?: product.oldPrice
                val oldPurePrice = oldPrice?.price ?: price.price
                val priceDiff = oldPurePrice - price.price
                if (priceDiff > 0) {
                    val crossedPriceString =
                        itemView.context.getString(R.string.price) +
                            Price.formattedPrice(oldPurePrice, price.currency)

                    oldPriceNameplate.bindNameplate(crossedPriceString) {
                        listener?.clickNameplate(it)
                    }
                    oldPriceNameplate.visibility = View.VISIBLE
                } else {
                    oldPriceNameplate.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The flipper stays hidden unless buttonToShow returns a button. Child 0 is the cart
         * button, child 1 is the generic action button (purchase, analog or availability) and
         * child 2 is the counter.
         */
        private fun bindActionButton(product: Product) {
            buttonFlipper.visibility = View.GONE
            buttonToShow(product)?.let {
                when (it.buttonType()) {
                    CommerceType.PURCHASE -> {
                        buttonFlipper.displayedChild = 1
                        actionButton.text = it.buttonTitle
                        actionButton.setOnClickListener { listener?.clickBuy(product) }
                    }
                    CommerceType.ANALOG -> {
                        buttonFlipper.displayedChild = 1
                        actionButton.text = it.buttonTitle
                        actionButton.setOnClickListener { listener?.clickPickUpAnalog(product) }
                    }
                    CommerceType.AVAILABILITY -> {
                        buttonFlipper.displayedChild = 1
                        actionButton.text = it.buttonTitle
                        actionButton.setOnClickListener { listener?.clickReportAdmission(product) }
                    }
                    CommerceType.CART -> {
                        // When the product is already in the cart with a quantity above 0, the
                        // counter is shown with that quantity. Otherwise the plain add-to-cart
                        // button is shown.
                        val oldCartCounter = product.quantity ?: 0
                        if (oldCartCounter > 0) {
                            buttonFlipper.displayedChild = 2
                            // When a sale exists, its multiplicity is used even if it is null; the
                            // product's own multiplicity is used only without a sale.
                            val mult = if (product.sale != null) product.sale?.multiplicity else product.multiplicity
                            counter.bind(
                                fragment = fragment,
                                counterParameters = CounterParameters.ListingCounterParameters(
                                    totalWidth = DialogSizes.widthFraction(itemView.context, 0.38),
                                ),
                                onIncreaseCallback = { listener?.clickCounter(product, oldCartCounter, it, null) },
                                onDecreaseCallback = { listener?.clickCounter(product, oldCartCounter, it, null) },
                                multiplicity = mult
                            )
                            counter.setValue(oldCartCounter)
                            counter.visibility = View.VISIBLE
                        } else {
                            buttonFlipper.displayedChild = 0
                            cartButton.text = it.buttonTitle
                            cartButton.setOnClickListener { listener?.clickAddToCart(product) }
                        }
                    }
                    else -> {}
                }
                buttonFlipper.visibility = View.VISIBLE
            }
        }

        /**
         * setupPrice fills priceText and oldPriceText before bindOldPrice decides whether the
         * crossed-out nameplate appears.
         */
        fun bind(product: Product) {
            bindImage(product)

            setupPrice(product, priceText, oldPriceText)

            bindOldPrice(product)

            bindActionButton(product)
            nameText.text = product.name
            // A null hasGift is treated as no gift.
            if (product.hasGift == true) {
                giftIcon.visibility = View.VISIBLE
            } else {
                giftIcon.visibility = View.GONE
            }
            // The listener is replaced on every bind so it captures the product now shown, not one
            // from an earlier binding of this holder.
            itemView.setOnClickListener {
                listener?.clickProduct(product, true)
            }
        }
    }
}
