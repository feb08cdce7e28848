/*
 * Shows a product page: breadcrumbs, tag pages, a compare button, a toolbar with share and
 * favourite actions, and blocks of related products. Clicks are mostly forwarded to
 * ProductViewModel or CartViewModel rather than handled here. The activity reacts to their results
 * through handlers that take Event or Resource values. Navigation helpers open other screens with
 * startActivityForResult. The loaded product is kept in the product field, so analytics, sign-in
 * redirects and compare-button fallbacks can read it.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.Color
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.ActionType
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.BlockAction
import ru.cynetro.vseinstrumenti.data.analytics.BlockPlace
import ru.cynetro.vseinstrumenti.core.analytics.CartSource
import ru.cynetro.vseinstrumenti.data.analytics.NavigationType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.ItemBreadcrumbBinding
import ru.cynetro.vseinstrumenti.databinding.ItemTagPageBinding
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.remote.response.AddToComparisonResponse
import ru.cynetro.vseinstrumenti.extensions.adjustAlpha
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInActivity
import ru.cynetro.vseinstrumenti.ui.signin.SignInFrom

/**
 * Holds the current product's identifiers and the loaded ProductLight, so handlers that run later
 * can read them. Both view models are created on first access from the same viewModelFactory,
 * scoped to this activity.
 */
class ProductActivity : BaseActivity() {

    /**
     * Null until a product is loaded; addToCart, openSignIn and the compare fallbacks all check
     * for null.
     */
    private var product: ProductLight? = null

    private var isFirstLoad = false
    private var productId: String? = null
    private var productCode: String? = null
    private var productName: String? = null
    /**
     * Passed unchanged to CartActivity.createIntent and may still be null at that point.
     */
    private var cartSource: String? = null

    private lateinit var binding: ProductBinding

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProductViewModel::class.java)
    }

    private val productsBlocksAdapter = ProductsBlocksAdapter()

    private val cartViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java)
    }

    // Fades the toolbar title in while the header scrolls out of view
    private inner class TitleColorScroller {

        /**
         * Read once, when the scroller is created, so later changes to the header's size are not
         * picked up. The header must already be laid out by then.
         */
        private val maxScrollOffset = binding.layoutHeader.bottom

        /**
         * Example: paddingTop 100, header bottom 300. With scrollY 50 the result is max(-50, 0) =
         * 0, giving ratio 0. With scrollY 250 the result is 150, giving ratio 0.5. With scrollY
         * 500 the value 400 is clamped to 300, giving ratio 1. The ratio is the alpha passed to
         * adjustAlpha on black.
         */
        fun updateTitleColor(scrollY: Int) {
            val appScrollY = Math.max(scrollY - binding.layoutContent.paddingTop, 0)
            val topClamp = Math.min(appScrollY, maxScrollOffset)
            val ratio = topClamp.toFloat() / maxScrollOffset
            val color = adjustAlpha(Color.BLACK, ratio)

            binding.toolbar.setTitleTextColor(color)
        }
    }

    private fun onBuyClick(view: View) {
        viewModel.onBuyClick(CartSource.MAIN)
    }

    /**
     * A product with a sale goes through the sale purchase path. Both branches tag the cart source
     * as WINDOW rather than MAIN.
     */
    private fun onSaleWindowBuyClick(productLight: ProductLight, view: View) {
        if (productLight.sale != null) {
            viewModel.onBuySaleClick(CartSource.WINDOW)
        } else {
            viewModel.onBuyClick(CartSource.WINDOW)
        }
    }

    private fun onActionButtonClick(view: View) {
        viewModel.onActionButtonClick()
    }

    private fun onSecondaryButtonClick(view: View) {
        viewModel.onSecondaryButtonClick()
    }

    /**
     * Every call records analytics first and then sends the cart request. The product itself is
     * tracked only when one is loaded.
     */
    private fun addToCart(
            productId: String,
            saleId: String? = null,
            source: CartSource = CartSource.MAIN,
            isAdditional: Boolean? = null
    ) {
        product?.let { analyticsManager.trackProduct(it.mapToProduct()) }
        analyticsManager.trackAddToCart(productId, source, ScreenType.PRODUCT)
        // The sale-block action is recorded only for a sale bought from the main button. A WINDOW
        // purchase with a saleId skips it.
        if (saleId != null && source == CartSource.MAIN) {
            analyticsManager.trackAction(ActionType.BUY_SALE_BLOCK)
        }
        // Runs before the cart request is sent.
        disableClickableViews()
        cartViewModel.addToCart(productId, saleId = saleId, isAdditional = isAdditional)
    }

    private fun openCart() {
        val intent = CartActivity.createIntent(this, cartSource)
        // CartActivity result arrives under request code 1402.
        startActivityForResult(intent, 1402)
    }

    /**
     * When tagId is non-null, categoryId and queryRules are ignored.
     */
    private fun openCatalog(categoryId: String, queryRules: String? = null, tagId: String? = null) {
        // A tag page opens by its tag id (createCategoryIntent's fourth argument is the parent category).
        val intent = tagId?.let { CatalogActivity.createTagPageIntent(this, it) }
            ?: CatalogActivity.createCategoryIntent(this, categoryId, queryRules)
        // Request code 2324 is also used by openDiscussions and openDocuments, so results from
        // these three screens share one code.
        startActivityForResult(intent, 2324)
    }

    /**
     * Clears old views first so that repeated calls do not stack duplicates. A null or empty list
     * hides the whole breadcrumb scroller.
     */
    private fun showBreadcrumbs(breadcrumbs: List<Breadcrumb>?) {
        binding.layoutBreadcrumbs.removeAllViews()
        if (!breadcrumbs.isNullOrEmpty()) {
            breadcrumbs.forEachIndexed { index, breadcrumb ->
                val layoutInflater = layoutInflater
                val breadcrumbBinding = ItemBreadcrumbBinding.inflate(layoutInflater, binding.layoutBreadcrumbs, false)
                breadcrumbBinding.layoutBreadcrumb.textViewBreadcrumb.text = breadcrumb.name
                breadcrumbBinding.layoutBreadcrumb.textViewBreadcrumb.setOnClickListener { onBreadcrumbClick(breadcrumb, it) }
                // Only the last crumb loses its arrow. With three crumbs, arrows show after the
                // first two.
                if (index == breadcrumbs.lastIndex) {
                    breadcrumbBinding.imageViewBreadcrumbArrow.isVisible = false
                }
                binding.layoutBreadcrumbs.addView(breadcrumbBinding.root)
            }
            binding.scrollViewBreadcrumbs.isVisible = true
        } else {
            binding.scrollViewBreadcrumbs.isVisible = false
        }
    }

    private fun onBreadcrumbClick(breadcrumb: Breadcrumb, view: View) {
        viewModel.onBreadcrumbClick(breadcrumb)
    }

    /**
     * Works like showBreadcrumbs: old chips are removed, one chip is inflated per tag page, and a
     * null group or an empty list hides the tags block. The local copy lets the posted lambda and
     * the click listener use the group as non-null.
     */
    private fun showTagPages(tagPageGroup: TagPageGroup?) {
        val tagPageGroup2 = tagPageGroup
        val tagsBinding = binding.layoutTags
        tagsBinding.layoutTagPages.removeAllViews()

        val allTagPages = tagPageGroup2?.tagPages

        if (tagPageGroup2 != null && !allTagPages.isNullOrEmpty()) {
            allTagPages.forEach { tagPage ->
                val layoutInflater = layoutInflater
                val tagPageBinding = ItemTagPageBinding.inflate(
                        layoutInflater,
                        tagsBinding.layoutTagPages,
                        false
                )
                tagPageBinding.textViewTagPage.text = tagPage.name
                tagPageBinding.root.setOnClickListener { v -> onTagPageClick(tagPage, v) }
                tagsBinding.layoutTagPages.addView(tagPageBinding.root)
            }

            // Once laid out, show the "all tags" button only if some tags did not fit
            tagsBinding.layoutTagPages.post {
                val size = allTagPages.size
                tagsBinding.textViewAllTagsCount.text = getString(R.string.common_all_count, size)
                tagsBinding.linearLayoutAllTags.isVisible = tagsBinding.layoutTagPages.visibleChildCount < size
                tagsBinding.linearLayoutAllTags.setOnClickListener { onAllTagsClick(tagPageGroup2, it) }
            }

            tagsBinding.root.isVisible = true
        } else {
            tagsBinding.root.isVisible = false
        }
    }

    private fun onTagPageClick(tagPage: TagPage, view: View) {
        viewModel.onTagPageClick(tagPage)
    }

    private fun onAllTagsClick(tagPageGroup: TagPageGroup, view: View) {
        viewModel.onAllTagsClick(tagPageGroup)
    }

    private fun openWriteComment(productId: String) {
        startActivityForResult(
                WriteCommentActivity.createIntent(
                        this,
                        productId
                ),
                2789
        )
    }

    /**
     * The title is always set. The menu and its click listener are attached only when the share
     * URL is non-empty.
     */
    private fun setupToolbar(light: ProductLight) {
        binding.toolbar.title = light.name
        val shareUrl = light.shareUrl
        if (!shareUrl.isNullOrEmpty()) {
            binding.toolbar.apply {
                inflateMenu(R.menu.menu_product)
                setOnMenuItemClickListener { item ->
                    onMenuItemClick(item)
                }
            }

        }
    }

    /**
     * Returns true for any item, so every menu click counts as handled, even for ids matched by
     * neither branch.
     */
    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_share -> viewModel.onShareClick()
            R.id.action_favorite -> viewModel.onFavoriteClick(productName)
        }
        return true
    }

    private fun openComparison() {
        val intent = ComparisonActivity.createIntent(this,
                productId)
        startActivityForResult(intent, 1479)
    }

    /**
     * The redirect carries the product id and the product name. The name is null if the product
     * has not loaded yet.
     */
    private fun openSignIn() {
        val redirect = Redirect(
                RedirectType.PRODUCT,
                productId,
                product?.name,
                null
        )
        val intent = SignInActivity.createIntent(
                context = this,
                from = SignInFrom.PRODUCT,
                redirect = redirect)
        startActivityForResult(intent, 2131)
    }

    /**
     * The reload runs only through runIfNotHandled, so an event already marked handled does not
     * trigger it again.
     */
    private fun handleReloadEvent(event: Event<Void>) {
        event.runIfNotHandled {
            reloadProduct()
        }
    }

    /**
     * Loading hides the icon, shows loading text and disables the button. Error and any other
     * state restore the button from the loaded product's status, or from NONE, which hides it.
     * Error then also shows the parsed messages.
     */
    private fun handleComparisonResource(resource: Resource<AddToComparisonResponse>) {
        when (resource) {
            is Resource.Success -> updateCompareButton(resource.data.compareStatus)
            is Resource.Loading -> {
                binding.imageViewCompare.visibility = View.GONE
                binding.textViewCompare.setText(R.string.common_loading)
                binding.layoutCompare.isEnabled = false
            }
            is Resource.Error -> {
                updateCompareButton(product?.compareStatus ?: CompareStatus.NONE)
                showErrors(resource.error)
            }
            else -> updateCompareButton(product?.compareStatus ?: CompareStatus.NONE)
        }
    }

    private fun handleInfoActionEvent(event: Event<InfoAction>) {
        event.getContentIfNotHandled { action ->
            onInfoAction(action)
        }
    }

    private fun handlePriceInformerActionEvent(event: Event<PriceInformerAction>) {
        event.getContentIfNotHandled { action ->
            onPriceInformerAction(action)
        }
    }

    /**
     * Only AUTH leads anywhere (sign-in). Every other action type is consumed and ignored.
     */
    private fun handlePriceInformerActionTypeEvent(event: Event<PriceInformerActionType>) {
        event.getContentIfNotHandled { actionType ->
            when (actionType) {
                PriceInformerActionType.AUTH -> openSignIn()
                else -> Unit
            }
        }
    }

    /**
     * The back navigation is recorded before finish, so the tracking call runs while the activity
     * is still alive.
     */
    private fun subscribeBackNavigation(event: Event<Void>) {
        event.runIfNotHandled {
            analyticsManager.trackNavigation(NavigationType.BACK, AnalyticsScreen2.PRODUCT)
            finish()
        }
    }

    /**
     * Shows one error per message the parser returns. An empty list shows nothing.
     */
    private fun showErrors(throwable: Throwable) {
        val errorMessages = errorParser.parse(throwable)
        errorMessages.forEach { message ->
            showError(this, binding.toolbar, message, errorHandler)
        }
    }

    /**
     * NONE only hides the layout and leaves the previous text, icon and listener in place. CHECKED
     * and UNCHECKED make it visible and enabled again, which undoes the Loading state set in
     * handleComparisonResource.
     */
    private fun updateCompareButton(status: CompareStatus) {
        when (status) {
            CompareStatus.NONE -> {
                binding.layoutCompare.visibility = View.GONE
            }
            CompareStatus.CHECKED -> {
                binding.textViewCompare.setText(R.string.compare_go_to)
                binding.imageViewCompare.setImageResource(R.drawable.ic_comparison_go_to)
                binding.layoutCompare.setOnClickListener { onCompareGoClick(it) }
                binding.imageViewCompare.visibility = View.VISIBLE
                binding.layoutCompare.isEnabled = true
                binding.layoutCompare.visibility = View.VISIBLE
            }
            CompareStatus.UNCHECKED -> {
                binding.textViewCompare.setText(R.string.compare_add_to)
                binding.imageViewCompare.setImageResource(R.drawable.ic_comparison)
                // Goes through requestProduct with the stored productId, and the comparison add
                // uses the id the callback delivers.
                binding.layoutCompare.setOnClickListener { viewModel.requestProduct(productId) { id -> viewModel.addToComparison(id) } }
                binding.imageViewCompare.visibility = View.VISIBLE
                binding.layoutCompare.isEnabled = true
                binding.layoutCompare.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    private fun onCompareGoClick(view: View) {
        viewModel.onGoToComparisonClick()
    }

    /**
     * Both listeners send the block-click analytics event first. The server-side block click is
     * sent through cartViewModel only when blockTracker allows it, and the block id is marked
     * right after, so each block is reported at most once per tracker state.
     */
    private fun setupProductsBlocks() {
        productsBlocksAdapter.setOnAllClickListener { block ->
            analyticsManager.trackBlockClick(BlockPlace.PRODUCT, BlockAction.ALL_GOODS, block.id)
            val redirect = block.redirect
            // A block with no redirect gets only the analytics event: no block click and no
            // navigation.
            if (redirect != null) {
                if (blockTracker.shouldTrack(block)) {
                    cartViewModel.sendBlockClick(block.id)
                    blockTracker.markTracked(block.id)
                }
                viewModel.onRedirect(redirect)
            }
        }
        productsBlocksAdapter.setOnProductClickListener { productId, block ->
            analyticsManager.trackBlockClick(BlockPlace.PRODUCT, BlockAction.TO_GOODS, block.id)
            // A null isNeedTracking counts as false. Only tracked blocks pass their id along with
            // the product click.
            if (block.isNeedTracking == true) {
                if (blockTracker.shouldTrack(block)) {
                    cartViewModel.sendBlockClick(block.id)
                    blockTracker.markTracked(block.id)
                }
                viewModel.onProductClick(productId, block.id)
            } else {
                viewModel.onProductClick(productId)
            }
        }
        binding.recyclerViewProductsBlocks.apply {
            layoutManager = LinearLayoutManager(this@ProductActivity)
            adapter = productsBlocksAdapter
            // Stops the list from scrolling on its own, so it scrolls with the rest of the page.
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Shares request code 2324 with openCatalog and openDocuments.
     */
    private fun openDiscussions(productId: String) {
        startActivityForResult(
                DiscussionsActivity.createIntent(
                        this,
                        productId
                ),
                2324
        )
    }

    /**
     * Shares request code 2324 with openCatalog and openDiscussions.
     */
    private fun openDocuments(productId: String) {
        startActivityForResult(
                DocumentsActivity.createIntent(
                        this,
                        productId
                ),
                2324
        )
    }
}
