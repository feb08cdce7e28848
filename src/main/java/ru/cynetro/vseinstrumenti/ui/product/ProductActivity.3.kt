/*
 * The product screen reacts to one-shot events and callbacks from its view models. The companion's
 * handlers each take the activity and an event, and they launch catalog, video and photo screens
 * for a result, show dialogs or send analytics. The scroll handler keeps the screen in step with
 * scrolling: it fades the title, updates the bottom bar, reports discussions visibility once, and
 * checks the products blocks on every scroll. Instance methods bind the viewed-products row and
 * the specifications section, and filter the gallery media. Scroll state is kept across calls in
 * titleColorScroller, which is built on first use, and in the isDiscussionsTracked flag.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.notissimus.allinstruments.android.R
import kotlin.math.max
import kotlin.math.min
import ru.cynetro.vseinstrumenti.core.analytics.ActionType
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen2
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsTag
import ru.cynetro.vseinstrumenti.core.analytics.ProductsBlockType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.core.performance.PerformanceTrace
import ru.cynetro.vseinstrumenti.databinding.ProductBinding
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.ProductPackedOption
import ru.cynetro.vseinstrumenti.data.model.ProductSpecification
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.canHandleIntent
import ru.cynetro.vseinstrumenti.extensions.normalizeLink
import ru.cynetro.vseinstrumenti.extensions.withAlpha
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.YouTubeCustomActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogActivity
import ru.cynetro.vseinstrumenti.ui.home.main.SpecialProductAdapter
import ru.cynetro.vseinstrumenti.ui.photo.AddPhotoActivity
import ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsViewModel
import ru.cynetro.vseinstrumenti.ui.utils.DeviceUtils

class ProductActivity : BaseActivity() {

    companion object {
        /**
         * These request codes go with startActivityForResult so that returning results can be told
         * apart; both the all-goods and breadcrumb handlers reuse REQUEST_GO_TO_CATEGORY.
         */
        private const val REQUEST_ADD_PHOTO = 1477
        private const val REQUEST_YOUTUBE = 1
        private const val REQUEST_GO_TO_CATEGORY = 2324

        /**
         * The analytics call and the catalog launch sit in the same consumeEmpty block, so a click
         * is tracked only when the catalog is actually opened.
         */
        private fun observeAllGoodsClicks(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.getAnalyticsManager().trackProductsBlockClick(ScreenType.PRODUCT, ActionType.ALL_GOODS, ProductsBlockType.VIEWED.toString())

                val intent = CatalogActivity.viewingProductsIntent(activity)
                activity.startActivityForResult(intent, REQUEST_GO_TO_CATEGORY)
            }
        }

        private fun observeAddPhotoSuccess(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.showAddImagesSuccessDialog(activity)
            }
        }

        private fun observePlayVideoRequests(activity: ProductActivity, event: Event<ProductMedia>) {
            event.consume {
                activity.getAnalyticsManager().trackVideoClick()
                // A null media link becomes an empty string, so the YouTube screen always gets a
                // non-null link.
                val intent = YouTubeCustomActivity.createIntent(activity, it.link?.normalizeLink().orEmpty())
                // If no installed activity can handle the intent, the YouTube SERVICE_MISSING
                // error dialog is shown instead, with request code 2.
                if (activity.canHandleIntent(intent)) {
                    activity.startActivityForResult(intent, REQUEST_YOUTUBE)
                } else {
                    YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(activity, 2).show()
                }
            }
        }

        private fun onNeedToUpdate(activity: ProductActivity, needToUpdate: Boolean) {
            // A false value is ignored; only true triggers a view-model refresh.
            if (needToUpdate) {
                activity.getViewModel().refresh()
            }
        }

        private fun observeGiftClicks(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                // When there is no product or the product has no gift, the click does nothing.
                activity.product?.gift?.also {
                    activity.openGift(it)
                }
            }
        }

        private fun observeAddPhotoRequests(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                // productId is passed as it stands and may still be null if the product id was
                // never set.
                activity.startActivityForResult(
                        AddPhotoActivity.createIntent(activity, activity.productId),
                        REQUEST_ADD_PHOTO)
            }
        }

        /**
         * The steps run in this order on every scroll callback: title fade, bottom bar, one-time
         * discussions tracking, then the products block visibility check.
         */
        private fun onNestedScrolled(activity: ProductActivity, v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // Built at the first scroll, once the header has been laid out.
            (activity.titleColorScroller ?: activity.TitleColorScroller().also { activity.titleColorScroller = it }).updateTitleColor(scrollY)
            // The bottom bar is only updated for purchasable products, and a null bottomBarHelper
            // is skipped.
            if (activity.isPurchasable()) {
                activity.bottomBarHelper?.update()
            }
            if (!activity.isDiscussionsTracked) {
                // This adds the parent's offset to the child's offset to get the discussions top
                // within the scrolled content. For example, with layoutBottomContent.y of 1200 and
                // layoutDiscussions.y of 300, the range checked is 1500 to 1500 plus the
                // discussions height.
                val locationComments = activity.binding.layoutBottomContent.y + activity.binding.layoutDiscussions.y
                if (activity.isRangeVisible(locationComments.toInt(), (locationComments + activity.binding.layoutDiscussions.height).toInt())) {
                    activity.getViewModel().onDiscussionsVisible(activity.productId)
                    activity.getViewModel().onQuestionsVisible(activity.productId)
                    // Setting the flag stops the discussions and questions visibility calls from
                    // repeating for this activity instance.
                    activity.isDiscussionsTracked = true
                }
            }
            activity.checkBlockVisibility(activity.binding.recyclerViewProductsBlocks, activity.binding.layoutBottomContent.top)
        }

        private fun observeAuthRequests(activity: ProductActivity, event: Event<Void>) {
            event.consumeEmpty {
                activity.showAuthOrRegDialog()
            }
        }

        private fun observeBreadcrumbClicks(activity: ProductActivity, event: Event<Breadcrumb>) {
            event.consume { breadcrumb ->
                activity.getAnalyticsManager().trackTagClick(AnalyticsTag.TAG_BREADCRUMBS, AnalyticsScreen2.PRODUCT)
                activity.startActivityForResult(CatalogActivity.categoryIntent(activity, breadcrumb.categoryId, breadcrumb.makeId), REQUEST_GO_TO_CATEGORY)
            }
        }
    }

    private lateinit var binding: ProductBinding
    private val cartViewModelLazy: Lazy<CartViewModel>
    private val discussionsViewModelLazy: Lazy<DiscussionsViewModel>
    private val recommendationViewModelLazy: Lazy<PerformanceTrace>
    private val quickCheckoutViewModelLazy: Lazy<PerformanceTrace>
    private val ordersViewModelLazy: Lazy<PerformanceTrace>
    private val bannerAdapter: ProductsBlockAdapter
    private val maxSpecifications: Int
    private var productCode: String? = null
    private var productId: String? = null
    private var product: ProductLight? = null
    private var isProductLoaded = false
    private var bottomBarHelper: BadgeAnimator? = null
    private var titleColorScroller: TitleColorScroller? = null
    private var isDiscussionsTracked = false

    // Fades the toolbar title in while the content scrolls past the header.
    private inner class TitleColorScroller {

        /**
         * The header bottom is read once, when the scroller is built, so later changes to the
         * header layout don't change the fade distance.
         */
        private val maxScrollOffset: Int = binding.layoutHeader.bottom

        fun updateTitleColor(scrollY: Int) {
            // Alpha is scrollY minus the content's top padding, clamped to the range 0 to
            // maxScrollOffset, then divided by maxScrollOffset. With padding 100 and header bottom
            // 400, scrollY 300 gives 200/400 = 0.5. scrollY 50 gives 0, which is transparent.
            // scrollY 600 clamps to 400, which is fully black.
            binding.toolbar.setTitleTextColor(withAlpha(Color.BLACK,
                    min(max(scrollY - binding.layoutContent.paddingTop, 0), maxScrollOffset) / maxScrollOffset.toFloat()))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.run {
            menu?.clear()
            // The title starts transparent, which matches alpha 0 before the first scroll creates
            // the scroller.
            setTitleTextColor(Color.TRANSPARENT)
            setNavigationOnClickListener {
                getViewModel().onNavigationClick()
            }
        }
    }

    private fun showAddImagesSuccessDialog(context: Context) {
        MaterialDialog(context).apply {
            customView(R.layout.dialog_add_images_success)
            positiveButton(android.R.string.ok)
        }.show()
    }

    private fun onBuyClicked() {
        // Specifications and packed options both lead to the same view-model action.
        getViewModel().onShowAllClick()
    }

    private fun onOptionBuyClicked() {
        getViewModel().onShowAllClick()
    }

    private fun bindProductsBlock(block: ProductsBlock?) {

        fun onAllClicked(redirect: Redirect?) {
            // A block without a redirect leaves the all button doing nothing.
            redirect?.also {
                getViewModel().handleRedirect(redirect)
            }
        }

        val products = block?.products
        val redirect = block?.redirect

        // A null block or an empty product list hides the whole viewed-products section and skips
        // adapter setup.
        if (products.isNullOrEmpty()) {
            binding.layoutViewedProducts.root.visibility = View.GONE
            return
        }

        binding.layoutViewedProducts.run {
            root.visibility = View.VISIBLE
            textViewTitle.text = getString(R.string.viewing_products_all)
        }
        val specialProductAdapter = SpecialProductAdapter(products.toList(), block?.id).also {
            it.setOnProductClickListener { productId, name ->
                getAnalyticsManager().trackProductsBlockClick(ScreenType.PRODUCT, ActionType.TO_GOODS, ProductsBlockType.VIEWED.toString())
                getViewModel().openProduct(productId)
            }
        }
        binding.layoutViewedProducts.recyclerView.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = specialProductAdapter
            // Nested scrolling is turned off so the horizontal row does not take part in the outer
            // NestedScrollView's scrolling.
            isNestedScrollingEnabled = false
        }
        // The redirect is captured when the block is bound, so a later block needs a new bind.
        binding.layoutViewedProducts.buttonAll.setOnClickListener { onAllClicked(redirect) }
    }

    private fun disableClickableViews() {
        binding.run {
            // The buttons are only made unclickable here; their visibility and listeners are left
            // as they are.
            buttonPrimary.isClickable = false
            buttonSecondary.isClickable = false
            layoutBottomBar.buttonPrimary.isClickable = false
        }
    }

    private fun getCartViewModel(): CartViewModel {
        // The view model is created on first access through the Lazy and reused afterwards.
        return cartViewModelLazy.value
    }

    private fun getDiscussionsViewModel(): DiscussionsViewModel {
        return discussionsViewModelLazy.value
    }

    private fun updateProductsBlocksVisibility() {
        if (bannerAdapter.hasItems()) {
            // Posting defers the refresh and visibility check until after the next layout pass, so
            // layoutBottomContent.top has its measured value. The list is made visible before the
            // posted block runs.
            binding.recyclerViewProductsBlocks.post {
                bannerAdapter.refresh()
                checkBlockVisibility(binding.recyclerViewProductsBlocks, binding.layoutBottomContent.top)
            }
            binding.recyclerViewProductsBlocks.visibility = View.VISIBLE
        } else {
            binding.recyclerViewProductsBlocks.visibility = View.GONE
        }
    }

    private fun showCartOverloadDialog(message: String) {
        val dialogFragment = CustomizableDialogFragment.newInstance(
                imageResId = R.drawable.ic_info_red,
                titleResId = R.string.cart_dialog_overload_title,
                message = message,
                positiveButtonTextResId = R.string.cart_go_to,
                negativeButtonTextResId = R.string.common_close,
                showNegativeButton = false)
        // The negative button is hidden, so the only action the dialog offers is going to the
        // cart.
        showDialog(dialogFragment, {
            openCart()
        })
    }

    private fun getRecommendationViewModel(): PerformanceTrace {
        return recommendationViewModelLazy.value
    }

    private fun getQuickCheckoutViewModel(): PerformanceTrace {
        return quickCheckoutViewModelLazy.value
    }

    private fun getOrdersViewModel(): PerformanceTrace {
        return ordersViewModelLazy.value
    }

    /**
     * Steps run in this order. UNKNOWN items are dropped. Any non-image item with a null or empty
     * link is retyped as IMAGE. VIDEO and YOUTUBE items are dropped if the device can't play
     * video. Finally an add-photo item is appended when add actions are allowed.
     */
    private fun filterMedia(mediaList: List<ProductMedia>, hasAddActions: Boolean): List<ProductMedia> {
        var filteredMediaList = mediaList.filter { it.type != MediaType.UNKNOWN }
        filteredMediaList = filteredMediaList.map { media ->
            var updatedMedia = media
            // Because retyping comes before the video filter, a link-less VIDEO item survives on
            // devices without video support. For example, [UNKNOWN, VIDEO with no link, YOUTUBE
            // with a link] becomes [IMAGE], plus the add-photo item if allowed.
            if (updatedMedia.link.isNullOrEmpty() && updatedMedia.type != MediaType.IMAGE) {
                updatedMedia = updatedMedia.copy(type = MediaType.IMAGE)
            }
            updatedMedia
        }
        if (!DeviceUtils.canPlayVideo(this)) {
            filteredMediaList = filteredMediaList.filter { it.type != MediaType.VIDEO && it.type != MediaType.YOUTUBE }
        }

        return if (hasAddActions) {
            filteredMediaList + ProductMedia.createAddPhoto()
        } else {
            filteredMediaList
        }
    }

    private fun showAuthOrRegDialog() {
        val dialogFragment = CustomizableDialogFragment.newInstance(
                titleResId = R.string.title_auth_or_reg,
                messageResId = R.string.message_auth_or_reg,
                positiveButtonTextResId = R.string.common_sign_in,
                negativeButtonTextResId = R.string.common_cancel,
                showNegativeButton = true
        )
        // A positive answer reloads the product; cancelling does nothing further.
        showDialog(dialogFragment, {
            reloadProduct()
        })
    }

    private fun bindSpecifications(specifications: List<ProductSpecification>?, options: List<ProductPackedOption>?) {
        // Specifications take priority, so packed options are shown only when there are no
        // specifications.
        if (!specifications.isNullOrEmpty()) {
            binding.layoutSpecifications.textViewTitle.text = getString(R.string.technical_specification)
            // closeIndex is the last index shown, capped at maxSpecifications - 1. With a cap of
            // 5, eight specifications give 4, so rows 0 to 4 are added and row 4 is flagged as the
            // last. Three specifications give 2.
            val closeIndex = if (specifications.size > maxSpecifications) maxSpecifications - 1 else specifications.size - 1
            for (i in 0..closeIndex) {
                addSpecification(specifications[i], i == closeIndex)
            }
            binding.layoutSpecifications.buttonAll.setOnClickListener {
                onBuyClicked()
            }
        } else if (!options.isNullOrEmpty()) {
            binding.layoutSpecifications.textViewTitle.text = getString(R.string.packed_options)
            // This uses the same cap and last-row flag as the specifications branch, applied to
            // the packed options.
            val closeIndex = if (options.size > maxSpecifications) maxSpecifications - 1 else options.size - 1
            for (i in 0..closeIndex) {
                addPackedOption(options[i], i == closeIndex)
            }
            binding.layoutSpecifications.buttonAll.setOnClickListener {
                onOptionBuyClicked()
            }
        } else {
            // With neither list present, the whole specifications section is hidden.
            binding.layoutSpecifications.root.visibility = View.GONE
        }
    }
}
