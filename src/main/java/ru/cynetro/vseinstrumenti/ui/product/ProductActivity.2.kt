/*
 * Fills the product screen from a ProductLight and reacts to one-shot events coming from
 * ProductViewModel. bindProduct stores the product in a field and then calls each section binder
 * in turn. It shows the content layout only after every binder has run, then attaches the scroll
 * listener. Event observers log an analytics event and then rebind, refresh or open another
 * activity; every launch here uses request code 2324. On scroll, a TitleColorScroller is created
 * on first use and fades in the toolbar title as the product name scrolls out of view.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.TagClickType
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.ReviewType
import ru.cynetro.vseinstrumenti.data.model.SellingOffer
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.extensions.adjustAlpha
import ru.cynetro.vseinstrumenti.extensions.drawableLeft
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.strikeThrough
import ru.cynetro.vseinstrumenti.extensions.toDate
import ru.cynetro.vseinstrumenti.extensions.toDisplayDate
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.tags.TagsActivity

class ProductActivity : BaseActivity() {

    /**
     * Built lazily on first access, using viewModelFactory to create ProductViewModel.
     */
    private val viewModel by viewModels<ProductViewModel> { viewModelFactory }

    private lateinit var binding: ProductBinding
    /**
     * Last product passed to bindProduct; it stays null until the first bind, so
     * observeArriveInform has nothing to refresh before then.
     */
    private var product: ProductLight? = null

    /**
     * Passed on as the slug argument of createIntent when another product is opened from this
     * screen.
     */
    private var slug: String? = null
    private var adapter: ProductMediaAdapter? = null

    private var isFirstLoad = false
    private var scrollOffset = 0
    /**
     * Set on the first scroll callback rather than at creation, because TitleColorScroller reads
     * the laid-out position of the product name when it is constructed.
     */
    private lateinit var titleColorScroller: TitleColorScroller

    // Tints the toolbar title according to how far the content has scrolled past the product name.
    private inner class TitleColorScroller {
        /**
         * Read once, when the scroller is constructed, so later changes to the name's height do
         * not change this limit.
         */
        val maxScrollOffset = binding.textViewProductName.bottom

        fun updateTitleColor(scrollOffset: Int) {
            // The offset is counted from the top padding of the content and clamped to
            // 0..maxScrollOffset. For example, with padding 100, max 300 and scrollY 250, the
            // result is 150, and adjustAlpha receives 150 / 300 = 0.5. Any scrollY of 400 or more
            // gives 1.0.
            val scrollOffsetRecounted = (scrollOffset - binding.layoutContent.paddingTop)
                .coerceAtLeast(0)
                .coerceAtMost(maxScrollOffset)
            val startColor = Color.BLACK
            binding.toolbar.setTitleTextColor(
                adjustAlpha(startColor, scrollOffsetRecounted.toFloat() / maxScrollOffset)
            )
        }
    }

    private fun bindPrice(product: ProductLight) {
        // Views are made visible here when there is a value to show. When the commerce type is
        // NONE, or there is no old price, the corresponding views are hidden.
        if (product.commerceType != CommerceType.NONE) {
            val oldPrice = product.oldPrice
            if (oldPrice != null) {
                binding.textViewProductOldPrice.setPrice(oldPrice.price, oldPrice.currency)
                // Only the old price is struck through; the current price below is shown as plain
                // text.
                binding.textViewProductOldPrice.strikeThrough()
                binding.textViewProductOldPrice.visibility = View.VISIBLE
            } else {
                binding.textViewProductOldPrice.visibility = View.GONE
            }
            val price = product.price
            binding.textViewProductPrice.setPrice(price.price, price.currency)
            binding.textViewProductPrice.visibility = View.VISIBLE
        } else {
            binding.textViewProductOldPrice.visibility = View.GONE
            binding.textViewProductPrice.visibility = View.GONE
        }
    }

    private fun observeAnalogClicks(event: Event<ProductLight>) {
        // The analog-choice event is logged only inside this block, so it is tied to the same
        // handled check as the switch to the analog product.
        event.ifContentNotHandled { product ->
            analyticsManager
                .logEvent(AnalyticsEvent2.ANALOG_CHOICE_PRODUCT)
            onProductLightUpdated(product)
        }
    }

    /**
     * The rating bar is always set, even when there are no reviews.
     */
    private fun updateRating(rating: Float, reviewsCount: Int) {
        binding.ratingBar.rating = rating
        if (reviewsCount > 0) {
            binding.textViewReviewsCount.text = reviewsCount.toString()
            binding.textViewReviewsLabel.visibility = View.VISIBLE
            binding.textViewReviewsCount.visibility = View.VISIBLE
            binding.layoutRating.setOnClickListener {
                viewModel.onReviewsClick()
            }
        } else {
            binding.textViewReviewsLabel.visibility = View.GONE
            binding.textViewReviewsCount.visibility = View.GONE
            // Clearing the listener stops a click handler from an earlier bind with reviews from
            // opening reviews for a product that has none.
            binding.layoutRating.setOnClickListener(null)
        }
    }

    /**
     * Both informer views are handled the same way. Each visibility is the value of an
     * if-expression whose branch also fills the text, colour, icon and click handler.
     */
    private fun updatePriceInformers(product: ProductLight) {
        val saleInformer = product.sale?.priceInformer
        binding.viewSaleBlock.textViewSalePriceInformer.visibility = if (saleInformer != null) {
            // Color.parseColor throws on a string it cannot parse, and any such exception falls
            // back to dusty_gray.
            val color = try {
                Color.parseColor(saleInformer.color)
            } catch (e: Exception) {
                ContextCompat.getColor(this, R.color.dusty_gray)
            }
            binding.viewSaleBlock.textViewSalePriceInformer.text = saleInformer.text
            binding.viewSaleBlock.textViewSalePriceInformer.setTextColor(color)
            // With an action, the view gets an info icon and a click handler. Without one, the
            // drawables and listener are cleared so nothing is left over from an earlier bind.
            saleInformer.action?.let { action ->
                binding.viewSaleBlock.textViewSalePriceInformer.drawableLeft(R.drawable.ic_info_grey)
                binding.viewSaleBlock.textViewSalePriceInformer.setOnClickListener { onSaleInformerClick(action, it) }
            } ?: run {
                binding.viewSaleBlock.textViewSalePriceInformer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.viewSaleBlock.textViewSalePriceInformer.setOnClickListener(null)
            }
            View.VISIBLE
        } else {
            View.GONE
        }

        val priceInformer = product.priceInformer
        binding.textViewPriceInformer.visibility = if (priceInformer != null) {
            val color = try {
                Color.parseColor(priceInformer.color)
            } catch (e: Exception) {
                ContextCompat.getColor(this, R.color.dusty_gray)
            }
            binding.textViewPriceInformer.text = priceInformer.text
            binding.textViewPriceInformer.setTextColor(color)
            priceInformer.action?.let { action ->
                binding.textViewPriceInformer.drawableLeft(R.drawable.ic_info_grey)
                binding.textViewPriceInformer.setOnClickListener { onPriceInformerClick(action, it) }
            } ?: run {
                binding.textViewPriceInformer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.textViewPriceInformer.setOnClickListener(null)
            }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Both informer clicks lead to the same view model call; only the action is passed on.
     */
    private fun onSaleInformerClick(action: PriceInformerAction, view: View) {
        viewModel.onPriceInformerActionClick(action)
    }

    private fun onPriceInformerClick(action: PriceInformerAction, view: View) {
        viewModel.onPriceInformerActionClick(action)
    }

    private fun observeDeliveryDateClicks(event: Event<ProductLight>) {
        event.ifContentNotHandled { product ->
            analyticsManager
                .logEvent(AnalyticsEvent2.DELIVERY_DATE_PRODUCT)
            updateProduct(product)
        }
    }

    private fun observeArriveInform(event: Event<Nothing?>) {
        // This event carries no content. The refresh uses the product held in the field and is
        // skipped if no product has been bound yet.
        event.ifNotHandled {
            analyticsManager
                .logEvent(AnalyticsEvent2.ARRIVE_INFORM_PRODUCT)
            product?.let { refreshProduct(it) }
        }
    }

    private fun updateReviews(reviewsCount: Int?, reviews: List<Review>?) {
        // A null or empty list hides the whole review block through hideReviews.
        if (!reviews.isNullOrEmpty()) {
            binding.viewReviewBlock.textViewAllReviews.text =
                getString(R.string.all_reviews_placeholder, reviewsCount ?: 0)
            binding.viewReviewBlock.buttonAllReviews.setOnClickListener {
                viewModel.onReviewsClick()
            }
            // Only the first review is shown on this card.
            val review = reviews.first()
            binding.viewReviewBlock.imageViewYandex.visibility =
                if (review.type == ReviewType.YANDEX) View.VISIBLE else View.GONE
            val date = review.date.toDate("yyyy-MM-dd'T'HH:mm:ss+SSS").toDisplayDate()
            binding.viewReviewBlock.textViewUserName.text = review.userName
            binding.viewReviewBlock.textViewDate.text = date
            // Empty advantages, limitations, comment and purchase fields are each replaced by the
            // common "no" string, so no row is left blank.
            val advantages = if (review.advantages.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.advantages
            }
            binding.viewReviewBlock.textViewAdvantages.text = advantages
            val limitations = if (review.limitations.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.limitations
            }
            binding.viewReviewBlock.textViewLimitations.text = limitations
            val comment = if (review.comment.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.comment
            }
            binding.viewReviewBlock.textViewComment.text = comment
            val boughtFor = if (review.boughtFor.isEmpty()) {
                getString(R.string.common_no)
            } else {
                review.boughtFor
            }
            binding.viewReviewBlock.textViewBoughtFor.text = boughtFor
            // The product-rating criterion built from the review's rating always comes first,
            // followed by the review's own criteria.
            val criteria = ArrayList<Criterion>()
            criteria.add(Criterion.CREATOR.getProductRatingCriterion(this, review.rating))
            criteria.addAll(review.criteria)
            // Old rows are removed before the new ones are added, so binding again does not
            // duplicate criteria.
            binding.viewReviewBlock.layoutCriteria.removeAllViews()
            criteria.forEach { addCriterion(it) }
            binding.viewReviewBlock.layoutReview.setOnClickListener {
                viewModel.onReviewCardClick()
            }
        } else {
            hideReviews()
        }
    }

    private fun observeProductOpen(event: Event<Pair<String, String>>) {
        // The first and second items of the pair are passed as the second and third arguments of
        // createIntent, and the screen is marked as PRODUCT.
        event.ifContentNotHandled { product ->
            val intent = createIntent(
                this,
                product.first,
                product.second,
                AnalyticsScreen2.PRODUCT,
                slug = slug
            )
            // The same request code 2324 is used for every activity started from this file, so a
            // result cannot be traced to its launcher by the code alone.
            startActivityForResult(intent, 2324)
        }
    }

    private fun bindProduct(product: ProductLight) {
        // The product is stored before the binders run, so later events such as arrive-inform
        // refresh this product.
        this.product = product
        updateToolbar(product)
        binding.textViewProductName.text = product.name
        binding.textViewProductSku.text = getString(R.string.product_sku_placeholder, product.sku)
        showTagPages(product.tagpages)
        showBreadcrumbs(product.breadcrumbs)
        bindManufacturer(product)
        updateSellingOffer(product.sellingOffer)
        bindPrice(product)
        bindShortDescription(product)
        showLabels(product.labels)
        setupMedia(product.media)
        updateRating(product.rating, product.reviewsCount)
        bindSpecifications(product.specifications, product.packedOptions)
        bindAvailability(product)
        showDeliveryOptions(product.delivery)
        bindSale(product.sale)
        bindSpasiboBlock(product.spasiboBlock)
        updatePackingVisibility(product.packing)
        showStockAvailability(product.stockAvailability)
        bindCartButtons(product)
        bindAdditionalInfo(product)
        updatePriceInformers(product)
        // A null compare status is treated as NONE.
        updateCompareButton(product.compareStatus ?: CompareStatus.NONE)
        updateFavoriteButton(product.favoriteId)
        // The content layout is revealed only after all sections above are bound.
        binding.layoutContent.visibility = View.VISIBLE
        // setOnScrollChangeListener replaces any earlier listener, so repeated binds do not stack
        // listeners.
        setupScrollListener()
    }

    private fun observeTagSpoiler(event: Event<List<TagPageGroup>>) {
        // Two analytics calls are made, the spoiler event and a tag click of type SPOILER, before
        // the tag list opens.
        event.ifNotHandled { tagPages ->
            analyticsManager
                .logEvent(AnalyticsEvent2.PRODUCT_TAG_SPOILER)
            analyticsManager
                .logTagClick(TagClickType.SPOILER, AnalyticsScreen2.PRODUCT)

            val intent = TagsActivity.createIntent(
                this,
                tagPages as ArrayList<TagPageGroup>
            )
            startActivityForResult(intent, 2324)
        }
    }

    private fun setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                // Built at the first scroll, once the product name has been laid out.
                if (!::titleColorScroller.isInitialized) titleColorScroller = TitleColorScroller()
                titleColorScroller.updateTitleColor(scrollY)
            }
        )
    }

    private fun observeTagPageClicks(event: Event<TagPage>) {
        // Both analytics calls run even when the tag page turns out to be null; in that case no
        // activity is opened.
        event.ifNotHandled { tagPage ->
            analyticsManager
                .logEvent(AnalyticsEvent2.PRODUCT_TAG_PAGE)
            analyticsManager
                .logTagClick(TagClickType.TAG, AnalyticsScreen2.PRODUCT)

            tagPage?.let {
                // A tag page with a tagPageId opens the tag catalog. Otherwise its categoryId
                // opens the category catalog.
                val intent = if (it.tagPageId != null) {
                    CatalogActivity.tagIntent(this, it.tagPageId)
                } else {
                    CatalogActivity.categoryIntent(this, it.categoryId)
                }
                startActivityForResult(intent, 2324)
            }
        }
    }

    private fun updateSellingOffer(offer: SellingOffer?) {
        if (offer != null) {
            // An offer colour that cannot be parsed falls back to bright_red. The price informers
            // fall back to dusty_gray instead.
            val color = try {
                Color.parseColor(offer.color)
            } catch (e: Exception) {
                ResourcesCompat.getColor(resources, R.color.bright_red, null)
            }
            binding.textViewSellingOffer.text = offer.text
            binding.textViewSellingOffer.setTextColor(color)
            binding.textViewSellingOffer.visibility = View.VISIBLE
        } else {
            binding.textViewSellingOffer.visibility = View.GONE
        }
    }
}
