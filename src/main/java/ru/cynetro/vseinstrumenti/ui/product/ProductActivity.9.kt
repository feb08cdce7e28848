/*
 * This part of the product screen turns view-model button events into cart, quick-checkout, analog
 * or notification actions, and binds the short description, the first discussion and the
 * navigation buttons. The cached product decides each action and is read when the event is
 * handled; a null product or an unlisted commerce type shows the default error.
 * ToolbarTitleColorHelper reads the title's bottom position once, when initScrollHelpers creates
 * it. cartSource holds the class name of the screen that opened this one, and that name picks
 * where the catalog button returns.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.core.analytics.AddToCartSource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.core.analytics.ClickElement
import ru.cynetro.vseinstrumenti.core.analytics.NavigationButton
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Discussions
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.extensions.colorWithAlpha
import ru.cynetro.vseinstrumenti.extensions.justTryParseDate
import ru.cynetro.vseinstrumenti.extensions.showDefaultError
import ru.cynetro.vseinstrumenti.extensions.tagsLeft
import ru.cynetro.vseinstrumenti.extensions.toTimestamp
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsActivity
import ru.cynetro.vseinstrumenti.ui.promo.PromoActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.search.SearchActivity

class ProductActivity : BaseActivity() {

    private lateinit var binding: ProductBinding
    private var productCode: String? = null
    private var productId: String? = null
    /**
     * Compared against activity class names in setupNavigationButtons; null or any other value
     * hides the catalog buttons.
     */
    private var cartSource: String? = null

    private val viewModel: ProductViewModel by viewModels()

    private var scrollOffset = 0

    /**
     * Both helpers stay null until initScrollHelpers creates them.
     */
    private var bottomBarHelper: BottomBarHelper? = null
    private var titleColorHelper: ToolbarTitleColorHelper? = null

    private var product: ProductLight? = null

    /**
     * When true, the sale buy button opens the cart instead of adding the sale again.
     */
    private var isSaleAddedToCart = false

    private var analyticsScreen: AnalyticsScreen? = null

    /**
     * Fades the toolbar title in while the content is scrolled past the product title
     */
    private inner class ToolbarTitleColorHelper {

        /**
         * Fixed when the helper is built, so later layout changes to the title do not move the
         * fade range.
         */
        private val maxOffset: Int = binding.textTitle.bottom

        fun update(scrollY: Int) {
            // Scroll below the container's top padding maps to 0, and the rest is clamped to
            // maxOffset. With paddingTop 100 and maxOffset 400, scrollY 300 gives 200 / 400 = 0.5,
            // and scrollY 600 gives 1.
            val color = colorWithAlpha(
                Color.BLACK,
                minOf(maxOf(scrollY - binding.scrollContainer.paddingTop, 0), maxOffset).toFloat() / maxOffset
            )
            binding.toolbar.setTitleTextColor(color)
        }
    }

    /**
     * Bind short description
     *
     * @param product ProductLight
     */
    private fun bindShortDescription(product: ProductLight) {
        // A null description counts as empty and hides the whole block.
        val shortDescriptionText: String = product.shortDescription ?: ""
        if (shortDescriptionText.isNotEmpty()) {
            binding.shortDescription.shortDescriptionText.text =
                shortDescriptionText.tagsLeft()
            binding.shortDescription.shortDescriptionLayout.setOnClickListener {
                viewModel.onShortDescriptionClick()
            }
            // The guarantee is shown only when a short description exists.
            showGuarantee(product.guarantee)
        } else {
            binding.shortDescription.root.visibility = View.GONE
        }
    }

    private fun initScrollHelpers() {
        bottomBarHelper = BottomBarHelper()
        titleColorHelper = ToolbarTitleColorHelper()
    }

    private fun onBuyButtonEvent(event: Event<AddToCartSource>) {
        event.consumeData { source ->
            when (product?.commerceType) {
                // While not yet in the cart, a product with packing but no cart item id asks pack
                // or single first. Once added, the same button opens the cart.
                CommerceType.CART -> if (!isAddedToCart) {
                    if (product != null && product?.packing != null &&
                        product?.packing?.cartItemId.isNullOrEmpty()
                    ) {
                        // Copies the mutable property into locals so they can be used as non-null.
                        // If the product became null, the event ends with no action.
                        val currentProduct = product ?: return@consumeData
                        val packing = currentProduct.packing ?: return@consumeData
                        val dialog = BuyPackBottomDialog.newInstance(
                            currentProduct.price, packing.price, packing.quantity,
                            packing.itemPrice, packing.saleText
                        )
                        // The choice reaches addToCart as isPack, with no sale id.
                        dialog.setOnActionEvent { isPack ->
                            addToCart(productId, null, source, isPack)
                        }
                        showBottomDialog(dialog)
                        // Returning here stops the plain addToCart below from also running.
                        return@consumeData
                    }
                    addToCart(productId, source = source)
                } else {
                    openCart()
                }
                // A null analog flag still shows the analogs; only an explicit true suppresses
                // them.
                CommerceType.BOOKING, CommerceType.OUT_OF_STOCK ->
                    if (product?.isAnalogButtonHidden != true) {
                        viewModel.showAnalogs()
                    }
                // Purchase-type products go through buyProduct with the event's source instead of
                // the cart.
                CommerceType.PURCHASE -> buyProduct(source = source)
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    private fun onQuickOrderButtonEvent(event: Event<Unit>) {
        event.consume {
            when (product?.commerceType) {
                // Only cart products are ordered directly. Booking and out-of-stock products ask
                // for an availability notification instead.
                CommerceType.CART -> {
                    analyticsManager.trackElementClick(ClickElement.FAST_ORDER)
                    viewModel.requestQuickOrder()
                }
                CommerceType.BOOKING, CommerceType.OUT_OF_STOCK ->
                    viewModel.requestAvailabilityNotification()
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    /**
     * Switches on the sale's commerce type, not the product's, and also accepts PURCHASE_CART. The
     * pack check still uses the main product's packing.
     */
    private fun onSaleBuyButtonEvent(event: Event<AddToCartSource>) {
        event.consumeData { source ->
            when (product?.sale?.commerceType) {
                CommerceType.PURCHASE -> buyProduct(product?.sale, source)
                CommerceType.CART, CommerceType.PURCHASE_CART -> if (!isSaleAddedToCart) {
                    if (product != null && product?.packing != null &&
                        product?.packing?.cartItemId.isNullOrEmpty()
                    ) {
                        val currentProduct = product ?: return@consumeData
                        val packing = currentProduct.packing ?: return@consumeData
                        val dialog = BuyPackBottomDialog.newInstance(
                            currentProduct.sale?.price ?: currentProduct.price,
                            packing.price, packing.quantity, packing.itemPrice, packing.saleText
                        )
                        // Passes the sale id so the cart line is the sale, not the plain product.
                        dialog.setOnActionEvent { isPack ->
                            addToCart(productId, product?.sale?.id, source, isPack)
                        }
                        showBottomDialog(dialog)
                        return@consumeData
                    }
                    addToCart(productId, product?.sale?.id, source)
                } else {
                    openCart()
                }
                else -> showDefaultError(binding.toolbar)
            }
        }
    }

    /**
     * Always tracked as a fast-order click, whatever the commerce type. The whole product goes to
     * checkout, marked with the sale source.
     */
    private fun onSaleQuickOrderButtonEvent(event: Event<Unit>) {
        event.consume {
            analyticsManager.trackElementClick(ClickElement.FAST_ORDER)
            openQuickCheckout(product, CheckoutSource.PRODUCT_QUICK_ORDER_SALE)
        }
    }

    private fun onQuickOrderProductEvent(event: Event<ProductLight>) {
        // Opens checkout only for an event that carries a product; an empty event does nothing.
        if (event.hasData()) {
            openQuickCheckout(event.getData(), CheckoutSource.PRODUCT_QUICK_ORDER)
        }
    }

    private fun setupNavigationButtons() {

        /**
         * Screen to return to, chosen by the name of the screen that opened the product
         */
        val catalogClass = when(cartSource) {
            CatalogActivity::class.java.name -> CatalogActivity::class.java
            RelatedProductsActivity::class.java.name ->RelatedProductsActivity::class.java
            SearchActivity::class.java.name -> SearchActivity::class.java
            PromoActivity::class.java.name -> PromoActivity::class.java
            // For example, a cartSource equal to SearchActivity's name makes the catalog button
            // return to search; an unmatched name gives null.
            HomeActivity::class.java.name -> HomeActivity::class.java
            else -> null
        }

        val isAuth = preferenceStorage.isAuthorized()

        // Signed-in users get the cart button and the primary catalog button inside
        // navigationButtonsLayout.
        if (isAuth) {
            binding.navigateToCart.setOnClickListener {
                analyticsManager.trackNavigationClick(NavigationButton.CART)
                openCart()
            }

            binding.navigateToCart.visibility = View.VISIBLE
            if (catalogClass != null) {
                binding.navigateToCatalog.setOnClickListener {
                    analyticsManager.trackNavigationClick(NavigationButton.CATALOG)
                    val intent = Intent(this@ProductActivity, catalogClass)
                    // Return to the existing instance of the source screen, closing the ones above it
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
                binding.navigateToCatalog.visibility = View.VISIBLE
            } else binding.navigateToCatalog.visibility = View.GONE
            binding.navigationButtonsLayout.visibility = View.VISIBLE
        } else {
            // Guests get no cart button. Only the secondary catalog button can appear, outside the
            // hidden layout.
            binding.navigationButtonsLayout.visibility = View.GONE
            binding.navigateToCart.visibility = View.GONE
            if (catalogClass != null) {
                binding.navigateToCatalogSecondary.setOnClickListener {
                    analyticsManager.trackNavigationClick(NavigationButton.CATALOG)
                    val intent = Intent(this@ProductActivity, catalogClass)
                    // Return to the existing instance of the source screen, closing the ones above it
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
                binding.navigateToCatalogSecondary.visibility = View.VISIBLE
            } else binding.navigateToCatalogSecondary.visibility = View.GONE
        }
    }

    /**
     * Bind discussions
     *
     * @param discussions null or empty shows the state for adding the first discussion
     */
    private fun bindDiscussions(discussions: Discussions?) {
        // Returns before the empty layout is hidden, so only the header actions are set up.
        if (discussions == null || discussions.items.isNullOrEmpty()) {
            setupHeaderActions()
            return
        }

        // Only the first discussion is shown; the header reports the total.
        val discussion = discussions.items[0]

        // Parses the server date with this pattern before turning it into display text.
        val timestamp = discussion.date.justTryParseDate("yyyy-MM-dd'T'HH:mm:ss+SSS").toTimestamp()

        // Uses the total from the response, not the size of the returned list.
        binding.discussions.allDiscussionsText.text = getString(R.string.all_discussions, discussions.total)
        binding.discussions.userNameText.text = discussion.userName
        binding.discussions.dateText.text = timestamp
        binding.discussions.contentText.text = discussion.comment

        // Null answers count as zero. At zero, the answers text keeps whatever visibility the
        // layout gave it.
        val countAnswers = discussion.answers?.size ?: 0
        if (countAnswers > 0) {
            binding.discussions.answersText.text = resources.getQuantityString(
                R.plurals
                    .discussions_answers, countAnswers, countAnswers
            )
            binding.discussions.answersText.visibility = View.VISIBLE
        }

        // Both the preview and the all-discussions button open the same discussions screen for
        // productId.
        binding.discussions.contentContainer.setOnClickListener {
            openDiscussions(productId)
        }
        binding.discussions.allDiscussionsButton.setOnClickListener {
            openDiscussions(productId)
        }

        // The views are switched only after every field is filled, so the preview never shows half
        // bound.
        binding.discussions.emptyDiscussionsLayout.visibility = View.GONE
        binding.discussions.contentContainer.visibility = View.VISIBLE
        binding.discussions.allDiscussionsButton.visibility = View.VISIBLE
    }
}
