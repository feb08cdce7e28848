/*
 * Fills a product screen from a loaded `ProductLight` and turns screen events into launches of
 * other activities. The bind and add helpers inflate or build rows and attach them to containers
 * in `binding`, then show or hide each section by whether its data is empty. The event handlers
 * read the shared `product` and `productId` and start the share chooser, description,
 * specifications, media viewer, info page or pickup map with `startActivityForResult`. `binding`
 * must be assigned before any helper, handler or `TitleColorScroller` runs. `product` may still be
 * null when an event arrives.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import kotlin.math.max
import kotlin.math.min
import ru.cynetro.vseinstrumenti.common.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.DeliveryOption
import ru.cynetro.vseinstrumenti.data.model.DeliveryType
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductLabelType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductPackedOption
import ru.cynetro.vseinstrumenti.data.model.ProductSpecification
import ru.cynetro.vseinstrumenti.data.model.StockAvailability
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.withAlpha
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewSource
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.SelfDeliveryMode
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapActivity

class ProductActivity : BaseActivity() {
    companion object {
        /**
         * Request code passed when `onMediaEvent` opens the media viewer; the other launches here
         * use `REQUEST_CODE_PRODUCT`.
         */
        private const val REQUEST_CODE_PRODUCT_MEDIA = 1337
        private const val REQUEST_CODE_PRODUCT = 2324
    }

    /**
     * Stays null until a product is bound; each handler checks it before reading fields.
     */
    private var product: ProductLight? = null
    private lateinit var binding: ProductBinding
    private var productId: String? = null

    /**
     * Fades the toolbar title in while the content scrolls over the title view.
     */
    private inner class TitleColorScroller {
        /**
         * Read once, when the scroller is built, so the scroller must be created after the title
         * has been laid out; before layout `bottom` is still 0.
         */
        private val maxScrollOffset: Int = binding.textViewTitle.bottom

        /**
         * Alpha is the scroll past the top padding, clamped to 0..maxScrollOffset and divided by
         * it. With paddingTop 100 and maxScrollOffset 200: offset 50 gives 0 (transparent), offset
         * 200 gives 0.5, offset 400 clamps to 200 and gives 1 (opaque black).
         */
        fun updateTitleColor(scrollOffset: Int) {
            val targetTitleColor = Color.BLACK.withAlpha(
                min(max(scrollOffset - binding.nestedScrollView.paddingTop, 0), maxScrollOffset).toFloat() / maxScrollOffset
            )
            binding.toolbar.setTitleTextColor(targetTitleColor)
        }
    }

    private fun addLabel(label: Label) {
        // Inflated without attaching, so the view can be styled first and added only when it has
        // text.
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_list_product_label, binding.flexboxLabels, false) as AppCompatTextView
        view.setBackgroundResource(R.drawable.bg_product_label)
        when (label.labelType) {
            ProductLabelType.DISCOUNT -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.white, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                view.setTextColor(textColor)
                // `SRC_IN` keeps the shape and alpha of the `bg_product_label` drawable and
                // replaces its colors with the tint.
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.MARKETING -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.dark_sky_blue, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.pale_blue, null)
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.LIMITED -> {
                val textColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                val backgroundColor = ResourcesCompat.getColor(resources, R.color.light_grey_green, null)
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
            ProductLabelType.CUSTOM -> {
                var textColor: Int
                var backgroundColor: Int
                // If either parse throws, both colors fall back to white on medium green. So a
                // valid text color paired with a bad background color is also dropped.
                try {
                    textColor = Color.parseColor(label.textColor)
                    backgroundColor = Color.parseColor(label.backgroundColor)
                } catch (e: Exception) {
                    textColor = ResourcesCompat.getColor(resources, R.color.white, null)
                    backgroundColor = ResourcesCompat.getColor(resources, R.color.medium_green, null)
                }
                view.setTextColor(textColor)
                view.background.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN)
            }
        }
        // A label with an empty name is styled but never added, so it leaves no empty chip in the
        // flexbox.
        if (label.name.isNotEmpty()) {
            view.text = label.name
            binding.flexboxLabels.addView(view)
        }
    }

    /**
     * Joins the three parts with single spaces and colors only the middle part. For example, "a",
     * "bc", "d" gives "a bc d", and the span runs from 2 to 4, covering "bc". Exclusive bounds
     * mean text inserted at either edge is not colored.
     */
    private fun createHighlightedText(prefix: String, highlighted: String, suffix: String): SpannableString {
        val builder = StringBuilder(prefix).append(" ").append(highlighted).append(" ").append(suffix)
        val string = SpannableString(builder)
        string.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.medium_green)),
            prefix.length + 1,
            prefix.length + 1 + highlighted.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    private fun onShareEvent(event: Event<Void>) {
        event.handle {
            // When the product is missing, no chooser opens; an error shows and a reload of
            // `productId` is requested instead.
            if (product != null) {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // Shares only the product URL as plain text; the chooser lets the user pick the
                // target app.
                intent.putExtra(Intent.EXTRA_TEXT, product?.shareUrl)
                startActivityForResult(
                    Intent.createChooser(intent, getString(R.string.common_share)),
                    REQUEST_CODE_PRODUCT
                )
            } else {
                showError(binding.toolbar, R.string.error_product_null)
                viewModel.loadProduct(productId, productSource)
            }
        }
    }

    /**
     * Adds one name/value row for a packed option, then a divider after every row except the last.
     * The caller marks the last item, so rows and dividers alternate with no trailing divider.
     */
    private fun addPackedOption(option: ProductPackedOption, isLast: Boolean) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_list_product_specification,
            binding.layoutSpecifications.containerSpecifications,
            false
        )
        val textViewName: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationName)
        val textViewValue: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationValue)
        textViewName.text = option.name
        textViewValue.text = option.value
        // Replaces the params made from the parent at inflation with full-width, wrap-height
        // `LinearLayout` params.
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.layoutSpecifications.containerSpecifications.addView(view)
        if (!isLast) {
            val divider = View(this)
            divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
            // One dp converted to pixels and truncated. Density 2.75 gives 2 px; a density below 1
            // gives 0 px.
            val dividerHeight = (resources.displayMetrics.density * 1).toInt()
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
            binding.layoutSpecifications.containerSpecifications.addView(divider)
        }
    }

    private fun bindStockAvailabilities(availabilities: ArrayList<StockAvailability>?) {
        if (!availabilities.isNullOrEmpty()) {
            // Cleared first so binding again does not duplicate rows; the empty branch below only
            // hides the section and leaves the old rows in place.
            binding.containerStockAvailabilities.removeAllViews()
            var selfDeliveryAvailable = false
            availabilities.forEachIndexed { index, availability ->
                val view = TextView(this)
                // Every row after the first gets 4 dp top spacing.
                view.setPadding(0, if (index > 0) dpToPx(4) else 0, 0, 0)
                view.textSize = 12f
                view.setTextColor(ContextCompat.getColor(this, R.color.black))
                view.text = createAvailabilityText(availability)
                // One stock with pickup available is enough to make the whole section open
                // self-delivery info.
                if (availability.selfDeliveryAvailable) {
                    selfDeliveryAvailable = true
                }
                binding.containerStockAvailabilities.addView(view)
            }
            if (selfDeliveryAvailable) {
                binding.layoutStockAvailability.setOnClickListener {
                    viewModel.openDeliveryInfo(DeliveryType.SELF)
                }
            } else {
                // Replaces any listener left from an earlier bind, so a tap no longer opens pickup
                // info once no stock allows pickup.
                binding.layoutStockAvailability.setOnClickListener { }
            }
            binding.layoutStockAvailability.visibility = View.VISIBLE
        } else {
            binding.layoutStockAvailability.visibility = View.GONE
        }
    }

    private fun onDescriptionEvent(event: Event<Void>) {
        event.handle {
            // Nothing opens when the product or its description is null.
            product?.description?.let { description ->
                startActivityForResult(
                    DescriptionActivity.createStartIntent(this, description),
                    REQUEST_CODE_PRODUCT
                )
            }
        }
    }

    /**
     * Same row and divider layout as `addPackedOption`, filled from a specification instead.
     */
    private fun addSpecification(specification: ProductSpecification, isLast: Boolean) {
        val view = LayoutInflater.from(this).inflate(
            R.layout.item_list_product_specification,
            binding.layoutSpecifications.containerSpecifications,
            false
        )
        val textViewName: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationName)
        val textViewValue: TextView = view.findViewById<AppCompatTextView>(R.id.textViewSpecificationValue)
        textViewName.text = specification.name
        textViewValue.text = specification.value
        view.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        binding.layoutSpecifications.containerSpecifications.addView(view)
        if (!isLast) {
            val divider = View(this)
            divider.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gallery, null))
            val dividerHeight = (resources.displayMetrics.density * 1).toInt()
            divider.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight)
            binding.layoutSpecifications.containerSpecifications.addView(divider)
        }
    }

    private fun onSpecificationsEvent(event: Event<*>) {
        if (event.tryHandle()) {
            // Missing lists become empty lists, so the specifications screen opens even before a
            // product is loaded.
            val specifications = product?.specifications ?: ArrayList()
            val packedOptions = product?.packedOptions ?: ArrayList()
            startActivityForResult(
                SpecificationActivity.createStartIntent(this, specifications, packedOptions),
                REQUEST_CODE_PRODUCT
            )
        }
    }

    /**
     * Adds one row per related product and hides the section when the list is null or empty. The
     * container is not cleared here, so each call appends to whatever rows are already present.
     */
    private fun bindAnotherProducts(anotherProducts: List<AnotherProduct>?) {
        val layout = binding.layoutAnotherProducts.root
        var visibility = View.VISIBLE
        if (!anotherProducts.isNullOrEmpty()) {
            for (anotherProduct in anotherProducts) {
                addAnotherProduct(anotherProduct)
            }
        } else {
            visibility = View.GONE
        }
        layout.visibility = visibility
    }

    private fun onMediaEvent(event: Event<Int?>) {
        event.handle { position ->
            product?.media?.let { media ->
                val mediaItems = mapMediaItems(media, false)
                // A null position from the event falls back to the page currently shown in the
                // pager, so the viewer opens on the same media item.
                val currentItem = position ?: binding.viewPagerMedia.currentItem
                startActivityForResult(
                    MediaViewActivity.createStartIntent(
                        this,
                        currentItem,
                        mediaItems,
                        MediaViewSource.PRODUCT,
                        productId
                    ),
                    REQUEST_CODE_PRODUCT_MEDIA
                )
            }
        }
    }

    /**
     * Rebuilds the delivery rows vertically from scratch on each non-empty bind. `index ==
     * lastIndex` tells `addDeliveryOption` which row is last.
     */
    private fun bindDeliveryOptions(options: List<DeliveryOption>?) {
        if (!options.isNullOrEmpty()) {
            binding.layoutDelivery.containerDeliveryOptions.removeAllViews()
            binding.layoutDelivery.root.visibility = View.VISIBLE
            val lastIndex = options.size - 1
            binding.layoutDelivery.containerDeliveryOptions.orientation = LinearLayout.VERTICAL
            for (index in 0..lastIndex) {
                // Skips any index with no element.
                val option = options.getOrNull(index) ?: continue
                addDeliveryOption(option, false, index == lastIndex)
            }
        } else {
            // An empty or null list hides the section; a non-empty list shows it again.
            binding.layoutDelivery.root.visibility = View.GONE
        }
    }

    private fun bindPriceBadge(product: ProductLight) {
        if (isPriceBadgeEnabled()) {
            // A sale price, when present, wins over the regular price.
            val price = product.sale?.price ?: product.price
            binding.textViewBadgePrice.setPrice(price.price, price.currency)
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.product_placeholder)
                .error(R.drawable.product_placeholder)
            val image = product.image
            if (image != null) {
                GlideApp.with(this)
                    .applyDefaultRequestOptions(requestOptions)
                    .load(image.getSuitableImage(dpToPx(48)))
                    .into(binding.imageViewBadge)
            } else {
                binding.imageViewBadge.setImageResource(R.drawable.product_placeholder)
            }
            // `onPriceBadgeBound` is posted to the main thread queue, so it runs after this method
            // returns and the new price and image have been set.
            binding.root.post { onPriceBadgeBound() }
        }
    }

    private fun onDeliveryInfoEvent(event: Event<DeliveryType?>) {
        if (event.tryHandle()) {
            analyticsManager.trackEvent(AnalyticsEvent2.DELIVERY_INFO)
            // The type carried by the event wins; otherwise the type of the first delivery option
            // is used. If that is null too, the `else` branch does nothing, though the analytics
            // event has already been tracked.
            val type = event.peekContent() ?: product?.delivery?.firstOrNull()?.type
            when (type) {
                DeliveryType.COURIER -> {
                    val title = getString(R.string.delivery_courier)
                    startActivityForResult(
                        InfoPageActivity.createStartIntent(this, "delivery-courier", title),
                        REQUEST_CODE_PRODUCT
                    )
                }
                DeliveryType.TRANSPORT -> {
                    val title = getString(R.string.delivery_company)
                    startActivityForResult(
                        InfoPageActivity.createStartIntent(this, "delivery-trans", title),
                        REQUEST_CODE_PRODUCT
                    )
                }
                DeliveryType.SELF -> {
                    // Pickup opens the map in product mode for the current `productId` instead of
                    // an info page.
                    startActivityForResult(
                        SelfDeliveryMapActivity.createStartIntent(
                            this,
                            mode = SelfDeliveryMode.PRODUCT_INFO,
                            productId = productId
                        ),
                        REQUEST_CODE_PRODUCT
                    )
                }
                else -> Unit
            }
        }
    }
}
