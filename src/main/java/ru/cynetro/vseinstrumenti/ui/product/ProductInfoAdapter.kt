/*
 * Binds the rows of a product screen's information list: a documents strip, a reviews and
 * discussions block with two tabs, and a manufacturer block with rating, dealer and a products
 * carousel. Each ProductInfoItem subtype maps to a fixed view type number, and a holder of the
 * matching class is created and bound for it. State that must survive holder recycling is kept on
 * the adapter: the chosen tab, the reviews pager page and the discussions pager page. Holders
 * write this state from listeners and read it back on the next bind. The host wires the public
 * lambda properties and pushes cart data through updateRelatedProducts and setInCartProducts.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.IconLabelBinding
import app.ui.binding.ProductDetailsBinding
import app.ui.binding.RecyclerListBinding5
import app.ui.binding.TabFlipperBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.DealerInfo
import ru.cynetro.vseinstrumenti.data.model.Discussion
import ru.cynetro.vseinstrumenti.data.model.Discussions
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.model.ManufacturerInfo
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.ManufacturerShortInfo
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.RatingInfo
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.data.model.Reviews
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.DiscussionWithAnswersAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.MediaSize
import ru.cynetro.vseinstrumenti.ui.product.reviewsanddiscussions.ReviewsPagerAdapter
import ru.cynetro.vseinstrumenti.ui.utils.SpacingItemDecoration
import androidx.viewbinding.ViewBinding

/**
 * Diffing of rows is left to ProductInfoItem.diffCallback. Every user action leaves the adapter
 * through the lambda properties below, so the holders never talk to the host directly.
 */
class ProductInfoAdapter(private val fragment: Fragment) :
    ListAdapter<ProductInfoItem, ProductInfoAdapter.BaseViewHolder>(ProductInfoItem.diffCallback) {

    companion object

    /**
     * Tab last picked in the reviews row: 0 is reviews and 1 is discussions. It stays null until
     * tabListener records a pick, and while it is null ReviewsViewHolder.bind does not restore any
     * tab or flipper child.
     */
    private var selectedTab: Int? = null

    /**
     * Last page selected in the reviews pager, written by ReviewsPageChangeCallback. On bind it
     * restores the pager position and decides whether the last-page padding applies.
     */
    private var reviewsPage: Int? = null

    /**
     * Last page selected in the discussions pager, written by DiscussionsPageChangeCallback and
     * read back in bindDiscussionItems the same way reviewsPage is.
     */
    private var discussionsPage: Int? = null

    /**
     * Cart items from the latest updateRelatedProducts call. bindProducts reapplies them after
     * setProducts, so a rebound carousel still shows cart state.
     */
    var relatedProducts = listOf<CartItemInfo>()
        private set

    /**
     * Resolved on first access through requireContext, so that first access must happen while the
     * fragment is attached. It is handed to ReviewsPagerAdapter.setReviews together with
     * secondaryColor.
     */
    private val primaryColor: Int by lazy {
        ContextCompat.getColor(fragment.requireContext(), R.color.textBlue)
    }

    private val secondaryColor: Int by lazy {
        ContextCompat.getColor(fragment.requireContext(), R.color.textGray8)
    }

    /**
     * One carousel adapter shared by every bind of the manufacturer row. Cart updates can reach it
     * without a rebind, and bindProducts only reconfigures it.
     */
    val productsAdapter = ListProductAdapter(fragment = fragment)

    /**
     * Matches the literal 8 that getItemViewType returns for ManufacturerInfoItem. Both must
     * change together.
     */
    val manufacturerInfoViewType: Int
        get() = 8

    /**
     * Nullable, so the documents row's content tap does nothing until the host sets it.
     */
    var onAllMediaClick: (() -> Unit)? = null

    /**
     * Receives the clicked document's documentUrl, which may itself be null.
     */
    var onDocumentClick: ((documentUrl: String?) -> Unit)? = null

    /**
     * Shared by the user media strip and the media inside review cards. It receives the whole
     * media list, the tapped index and the isReviewMedia flag passed on by MediaAdapter.
     */
    var onMediaSelected: ((medias: ArrayList<Media>, position: Int, isReviewMedia: Boolean) -> Unit) =
        { _, _, _ -> }

    /**
     * The rating layout and the "see all reviews" button both call this with ScreenType.PRODUCT.
     */
    var onScreenTypeClick: ((type: ScreenType) -> Unit) = {}

    /**
     * Only wired to the write-review button that showNoReviews puts in place when there are no
     * reviews.
     */
    var onReviewsAllClick: (() -> Unit) = {}

    /**
     * Fired by ReviewsPageChangeCallback when the reviews pager moves away from a page already
     * recorded. The first recorded selection does not fire it.
     */
    var onMediaPageChanged: (() -> Unit) = {}

    /**
     * Both the discussions tabsLayout and the backButton call this when discussions exist.
     */
    var onDiscussionsAllClick: (() -> Unit) = {}

    /**
     * Called from the banner button shown by showNoDiscussions when there are no discussions.
     */
    var onWriteDiscussionClick: (() -> Unit) = {}

    var onReviewClick: (review: Review) -> Unit = {}

    var onDiscussionClick: (discussion: Discussion) -> Unit = {}

    /**
     * Reassigned by ReviewsViewHolder.bindReviewsPager on every bind, so any value the host sets
     * here is replaced. The host calls it with an edited Review, and the most recently bound
     * reviews row applies the change.
     */
    var onReviewSelected: ((Review) -> Unit) = {}

    /**
     * Only wired when both manufacturerId and name are non-blank, so neither argument is blank
     * when it fires from the manufacturer row.
     */
    var onManufacturerClick: ((id: String?, name: String?) -> Unit) = { _, _ -> }

    var onRatingInfoClick: ((ratingInfo: RatingInfo) -> Unit) = {}

    var onDealerClick: ((dealerInfo: DealerInfo) -> Unit) = {}

    /**
     * bindProducts passes the products block id as screenName, with the block's redirect.
     */
    var onProductsBlockClick: ((screenName: String?, redirect: Redirect?) -> Unit) = { _, _ -> }

    /**
     * Stores the list for later binds and also pushes it straight into productsAdapter, so a
     * carousel already on screen updates without a rebind.
     */
    fun updateRelatedProducts(products: List<CartItemInfo>) {
        relatedProducts = products
        productsAdapter.setCartItems(products)
    }

    /** The cart's products: the brand block's cards follow their quantities. */
    fun setInCartProducts(inCartProducts: List<SummaryProduct>) = productsAdapter.updateProducts(inCartProducts)

    /**
     * Only three ProductInfoItem subtypes are displayable, and any other subtype throws. The
     * numbers 4, 7 and 8 must match the branches of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ProductInfoItem.DocumentsItem -> 4
            is ProductInfoItem.ReviewsAndDiscussionsItem -> 7
            is ProductInfoItem.ManufacturerInfoItem -> 8
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            4 ->
                DocumentsViewHolder(RecyclerListBinding5.inflate(inflater, parent, false))
            7 ->
                ReviewsViewHolder(TabFlipperBinding.inflate(inflater, parent, false))
            8 ->
                ManufacturerViewHolder(ProductDetailsBinding.inflate(inflater, parent, false))
            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing the subtype with its
     * holder class. A mismatch throws ClassCastException here.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is ProductInfoItem.DocumentsItem -> {
                (holder as DocumentsViewHolder).bind(item)
            }
            is ProductInfoItem.ReviewsAndDiscussionsItem -> {
                (holder as ReviewsViewHolder).bind(item)
            }
            is ProductInfoItem.ManufacturerInfoItem -> {
                (holder as ManufacturerViewHolder).bind(item)
            }
            else -> {
                throw IllegalArgumentException("Unknown view type")
            }
        }
    }

    /**
     * Common holder supertype so the ListAdapter can be typed by one class. The binding root
     * becomes itemView.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class DocumentsViewHolder(private val binding: RecyclerListBinding5) :
        BaseViewHolder(binding) {

        /**
         * The whole row is GONE when documents is null or its items list is null or empty.
         * Otherwise it shows a label and a horizontal document list.
         */
        fun bind(item: ProductInfoItem.DocumentsItem) {
            val documents = item.documents
            val items = documents?.items

            if (documents != null && !items.isNullOrEmpty()) {
                // The count shown is documents.total, not items.size, so it can be larger than the
                // number of cards in the list.
                binding.messageText.text = ProductTextUtils.buildTwoColorLabel(
                    binding.root.context,
                    R.string.documents_description,
                    documents.total,
                    R.color.textGray8,
                    R.color.textPrimary
                )
                // Tapping the row content opens all media through onAllMediaClick, not a single
                // document.
                binding.content.setOnClickListener { openAllMedia(it) }
                setupDocuments(binding.root.context, items)

                binding.root.visibility = View.VISIBLE
            } else {
                binding.root.visibility = View.GONE
            }
        }

        private fun openAllMedia(view: View) {
            onAllMediaClick?.invoke()
        }

        /**
         * A new DocumentsAdapter and LinearLayoutManager are created on every bind. Spacing is 2x
         * horizontally and 1x vertically.
         */
        private fun setupDocuments(context: Context, list: ArrayList<Document>) {
            val documentsAdapter = DocumentsAdapter(fragment, list)

            val horizontal = context.resources.getDimensionPixelOffset(R.dimen.spacing_02x)
            val vertical = context.resources.getDimensionPixelOffset(R.dimen.spacing_01x)

            documentsAdapter.onDocumentClick = { document ->
                notifyDocumentClick(document)
            }

            val layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            with(binding.recyclerView) {
                adapter = documentsAdapter
                isNestedScrollingEnabled = false
                this.layoutManager = layoutManager

                // RecyclerView keeps decorations across adapter swaps. Without this guard every
                // rebind would add one more SpacingItemDecoration and the gaps would grow.
                if (itemDecorationCount == 0) {
                    addItemDecoration(SpacingItemDecoration(horizontal, vertical))
                }
            }
        }

        private fun notifyDocumentClick(document: Document) {
            onDocumentClick?.invoke(document.documentUrl)
        }
    }


    inner class ManufacturerViewHolder(private val binding: ProductDetailsBinding) :
        BaseViewHolder(binding) {

        /**
         * Nothing at all is bound when manufacturerInfo is null.
         */
        fun bind(item: ProductInfoItem.ManufacturerInfoItem) {
            val manufacturerInfo = item.manufacturerInfo ?: return

            // The branches yield Android's View.GONE value (8) for a blank logo and View.VISIBLE
            // (0) otherwise, and that value is applied to frame after the when.
            val logoVisibility = when {
                // With no logo, the layout is pulled together: the root's top margin drops by 8dp
                // from its current value, the subtitle loses its margins and gets 16dp/8dp
                // padding, and layout2 gets a 16dp start margin.
                manufacturerInfo.logo.isNullOrBlank() -> {
                    val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = ((binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - 8.dpToPx()
                    binding.root.layoutParams = params
                    
                    val subtitleParams = binding.subtitleView.layoutParams as ViewGroup.MarginLayoutParams
                    subtitleParams.topMargin = 0
                    subtitleParams.marginStart = 0
                    binding.subtitleView.layoutParams = subtitleParams
                    binding.subtitleView.setPadding(16.dpToPx(), 8.dpToPx(), 16.dpToPx(), 8.dpToPx())
                    
                    val layoutParams2 = binding.layout2.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams2.marginStart = 16.dpToPx()
                    layoutParams2.topMargin = 0
                    binding.layout2.layoutParams = layoutParams2
                    
                    8
                }
                else -> {
                    // The title is only set in the logo branch. With a blank logo titleView keeps
                    // whatever text it had.
                    binding.titleView.text = item.manufacturerInfo.name
                    // A failed logo load hides frame only when the name is also blank. With a name
                    // present, the frame stays visible.
                    binding.image1.loadImageWithVisibility(
                        fragment,
                        manufacturerInfo.logo,
                        loadFailed = {
                            if(manufacturerInfo.name.isNullOrBlank()) {
                                binding.frame.visibility = View.GONE
                            }
                        }
                    )
                    0
                }
            }
            binding.frame.visibility = logoVisibility
            // A blank name hides both the subtitle and frame, overriding logoVisibility even when
            // a logo was present.
            if (!manufacturerInfo.name.isNullOrBlank()) {
                binding.subtitleView.text = manufacturerInfo.name
                binding.subtitleView.visibility = View.VISIBLE
            } else {
                binding.subtitleView.visibility = View.GONE
                val layoutParams2 = binding.layout2.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams2.topMargin = 0
                binding.frame.visibility = View.GONE
            }
            
            // Click handlers are attached only when both id and name are non-blank, and both
            // targets report the same id and name.
            if (!manufacturerInfo.manufacturerId.isNullOrBlank() && !manufacturerInfo.name.isNullOrBlank()) {
                binding.frame.setOnClickListener { onManufacturerIconClick(manufacturerInfo) }
                binding.subtitleView.setOnClickListener { onManufacturerNameClick(manufacturerInfo) }
            }

            // Keeps only entries with non-empty text and turns an all-filtered list into null, so
            // a single null check covers a missing list and an empty one.
            val shortInfos = manufacturerInfo.shortInfo?.filter {
                !it.text.isNullOrEmpty()
            }?.takeIf { it.isNotEmpty() }

            // layout2 is rebuilt only when entries remain. With no entries its children are left
            // as they were, but the view is set to GONE.
            with(binding.layout2) {
                if (shortInfos != null && shortInfos.any()) {
                    bindShortInfo(shortInfos)
                }
                visibility = if (shortInfos.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // The rating block takes the full row width when no dealer block is shown. Next to a
            // dealer it wraps its content.
            val rattingLinearWidth = if (manufacturerInfo.dealerInfo == null) {
                LinearLayout.LayoutParams.MATCH_PARENT
            } else {
                LinearLayout.LayoutParams.WRAP_CONTENT
            }
            bindRating(manufacturerInfo.rating, manufacturerInfo.ratingInfo, rattingLinearWidth)

            with(binding) {
                bindDealer(manufacturerInfo.dealerInfo)

                bindProducts(item)
            }
        }

        private fun onManufacturerIconClick(manufacturerInfo: ManufacturerInfo) {
            onManufacturerClick.invoke(manufacturerInfo.manufacturerId, manufacturerInfo.name)
        }

        private fun onManufacturerNameClick(manufacturerInfo: ManufacturerInfo) {
            onManufacturerClick.invoke(manufacturerInfo.manufacturerId, manufacturerInfo.name)
        }

        /**
         * A null dealer hides layout1 and returns. A blank image shows the no_photo_vi drawable
         * directly. Otherwise the image is loaded through loadAuthorizedImage with that same
         * drawable as placeholder and error, center-cropped.
         */
        private fun bindDealer(dealerInfo: DealerInfo?) {
            if (dealerInfo == null) {
                binding.layout1.visibility = View.GONE
                return
            }
            val dealerInfoImage = dealerInfo.image
            if (dealerInfoImage.isNullOrBlank()) {
                with(binding.image2) {
                    setImageResource(R.drawable.no_photo_vi)
                }
            } else {
                val glide =
                    GlideAccess.with(itemView.context)
                        .loadAuthorizedImage(dealerInfo.image)
                        .apply(
                            RequestOptions()
                                .placeholder(R.drawable.no_photo_vi)
                                .error(R.drawable.no_photo_vi)
                                .transform(CenterCrop())
                        )
                with(binding.image2) {
                    glide.into(this)
                }
            }

            // The dealer title is shown in priceView, and the whole layout1 becomes the dealer's
            // click target.
            with(binding.priceView) {
                text = dealerInfo.title
            }
            with(binding.layout1) {

                setOnClickListener { onDealerItemClick(dealerInfo, it) }
                setVisibility(View.VISIBLE)
            }
        }

        private fun onDealerItemClick(dealerInfo: DealerInfo, view: View) {
            onDealerClick.invoke(dealerInfo)
        }

        /**
         * A null rating and a rating of 0f are both treated as empty. Empty shows
         * product_by_no_rating in textPrimary, a textPrimary icon tint and no_rating_text.
         * Otherwise the number is shown in textGray8 with a disabled_button tint and rating_text.
         */
        private fun bindRating(rating: Float?, ratingInfo: RatingInfo?, width: Int) {

            val isEmptyRating = (rating == null) || rating == 0f


            val ratingString = if (isEmptyRating) {
                itemView.context.getText(R.string.product_by_no_rating)
            } else {
                // Float.toString keeps the decimal, so 4f is shown as "4.0" and 4.5f as "4.5".
                rating.toString()
            }


            binding.oldPriceView.text = ratingString
            val ratingTextColor = if (isEmptyRating) {
                R.color.textPrimary
            } else {
                R.color.textGray8
            }
            binding.oldPriceView.setTextColor(ResourcesCompat.getColor(binding.root.resources, ratingTextColor, null))

            val ratingIconTint = if (isEmptyRating) {
                R.color.textPrimary
            } else {
                R.color.disabled_button
            }

            binding.image3.setImageTintList(ContextCompat.getColorStateList(itemView.context, ratingIconTint))

            val discountText = if (isEmptyRating) {
                R.string.no_rating_text
            } else {
                R.string.rating_text
            }

            binding.discountView.text = itemView.context.getString(discountText)

            // The width is written into the existing layout params object rather than through a
            // new assignment.
            binding.layout3.layoutParams.width = width

            // The rating click is wired only when ratingInfo is non-null.
            ratingInfo?.let {
                with(binding.layout3) {
                    setOnClickListener {
                        onRatingClick(
                            ratingInfo,
                            it
                        )
                    }
                }
            }
        }

        private fun onRatingClick(ratingInfo: RatingInfo, view: View) {
            onRatingInfoClick.invoke(ratingInfo)
        }

        /**
         * Clears layout2 and inflates one icon-and-label view per entry, without a parent. Each
         * view gets default layout params from addView.
         */
        private fun bindShortInfo(list: List<ManufacturerShortInfo>) {
            with(binding.layout2) {
                removeAllViews()

                for (info in list) {
                    val infoBinding = IconLabelBinding.inflate(LayoutInflater.from(itemView.context))

                    infoBinding.icon.loadImageWithVisibility(fragment, info.image, 2)
                    infoBinding.label.text = info.text

                    addView(infoBinding.root)
                }
            }
        }

        /**
         * The header, and the carousel inside it, is hidden when there is no products block or its
         * products list is null or empty.
         */
        private fun bindProducts(item: ProductInfoItem.ManufacturerInfoItem) {
            val includedHeader = binding.includedHeader

            val productsBlock = item.productsBlock

            if (productsBlock == null || productsBlock.products.isNullOrEmpty()) {
                with(includedHeader.root) {
                    visibility = View.GONE
                }
            } else {
                includedHeader.root.visibility = View.VISIBLE
                with(includedHeader.textViewFirst) {
                    text = productsBlock.title
                }
                // The header only becomes clickable when the block has a redirect.
                if (productsBlock.redirect != null) {
                    includedHeader.layoutFirst.setOnClickListener {
                        onProductsBlockHeaderClick(
                            productsBlock,
                            it
                        )
                    }
                }

                // Order matters: setCartItems runs after setProducts, so the new product list is
                // matched against the current relatedProducts.
                with(productsAdapter) {
                    setScreenName(productsBlock.id)
                    setProducts(productsBlock.products)
                    setCartItems(relatedProducts)
                }

                // The shared productsAdapter is attached with no item animator, so item changes
                // redraw in place without change animations.
                with(includedHeader.rvMashine) {
                    isNestedScrollingEnabled = false

                    itemAnimator = null
                    adapter = productsAdapter
                    layoutManager =
                        LinearLayoutManager(includedHeader.root.context, RecyclerView.HORIZONTAL, false)
                }
            }
        }

        private fun onProductsBlockHeaderClick(productsBlock: ProductsBlock, view: View) {
            onProductsBlockClick.invoke(productsBlock.id, productsBlock.redirect)
        }
    }


    /**
     * Two tabs switch a flipper between reviews (child 0, footerRow) and discussions (child 1,
     * headerRow). Pager positions are kept in the adapter's reviewsPage and discussionsPage.
     */
    inner class ReviewsViewHolder(private val binding: TabFlipperBinding) :
        BaseViewHolder(binding) {

        // Отзывы, обновлённые через onReviewSelected
        private var userReviews: Reviews? = null

        /**
         * The pagers' callbacks and the reviews scroll listener are kept, so a rebind takes the old
         * ones off before adding its own and each page change is reported once.
         */
        private val reviewsPageChangeCallback = ReviewsPageChangeCallback(this@ProductInfoAdapter)
        private val reviewsScrollListener = ReviewsScrollListener(this)
        /**
         * Recreated on every bind because it captures that bind's discussions. The field keeps the
         * previous instance so it can be unregistered first.
         */
        private var discussionsPageChangeCallback: DiscussionsPageChangeCallback? = null

        /**
         * A single instance, so bind can detach it before rebuilding the tabs. It stores the pick
         * in the adapter's selectedTab so the choice outlives this holder. Positions other than 0
         * and 1 are ignored.
         */
        private val tabListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> {
                        binding.flipper.setDisplayedChild(0)
                        selectedTab = 0
                    }
                    1 -> {
                        binding.flipper.setDisplayedChild(1)
                        selectedTab = 1
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }
        }

        /**
         * The listener is removed and the tabs cleared before anything else, so building the new
         * tabs does not report selections. bindTabs attaches the listener again only after both
         * tabs exist.
         */
        fun bind(item: ProductInfoItem.ReviewsAndDiscussionsItem) {
            val tabLayout = binding.tabLayout

            tabLayout.removeOnTabSelectedListener(tabListener)
            tabLayout.removeAllTabs()
            // Missing reviews or discussions are counted as 0 in the tab labels.
            val reviewsTotal = item.reviews?.total ?: 0
            val discussionsTotal = item.discussions?.total ?: 0
            bindTabs(reviewsTotal, discussionsTotal)
            bindUserMedia(item.userMedia, item.reviews, item.ratingValue)
            bindDiscussions(item.discussions)

            // With no recorded tab, bind ends here. Otherwise selecting the tab fires tabListener,
            // and the flipper is also set directly.
            val thisTab = tabLayout.getTabAt(selectedTab ?: return)
            thisTab?.select()
            binding.flipper.setDisplayedChild(selectedTab ?: return)
        }

        /**
         * Both labels pair a string with a count, in gray and blue. Reviews are always added at
         * position 0 and discussions at position 1, which is what tabListener and selectedTab
         * expect.
         */
        private fun bindTabs(reviewsCount: Int, discussionsCount: Int) {
            with(binding.tabLayout) {
                val reviewsText = ProductTextUtils.buildTwoColorLabel(
                    itemView.context,
                    R.string.reviews,
                    reviewsCount,
                    R.color.textGray8,
                    R.color.textBlue
                )

                val reviewsTab = newTab().apply {
                    setText(reviewsText)
                    // A null tooltip text removes the tooltip from the tab's view.
                    TooltipCompat.setTooltipText(
                        view,
                        null
                    )
                }

                val discussionsText = ProductTextUtils.buildTwoColorLabel(
                    itemView.context,
                    R.string.discussions,
                    discussionsCount,
                    R.color.textGray8,
                    R.color.textBlue
                )

                val discussionsTab = newTab().apply {
                    setText(discussionsText)
                    TooltipCompat.setTooltipText(
                        view,
                        null
                    )
                }

                addTab(reviewsTab)
                addTab(discussionsTab)
                addOnTabSelectedListener(tabListener)
            }
        }

        /**
         * With no review items and no ratingValue, the footer shows only secondRatingBar.
         * Otherwise secondRatingBar is hidden, and the numeric rating, the bar and the content
         * description are filled only when ratingValue is non-null.
         */
        private fun bindUserMedia(list: ArrayList<Media>?, reviews: Reviews?, ratingValue: Float?) {
            bindMediaList(list)

            with(binding.footerRow) {
                when {
                    reviews?.items.isNullOrEmpty() && ratingValue == null -> {

                        ratingBar.setVisibility(View.GONE)
                        priceText.visibility = View.GONE
                        secondRatingBar.visibility = View.VISIBLE
                    }
                    else -> {

                        secondRatingBar.visibility = View.GONE
                        if (ratingValue != null) {
                            ratingLayout.contentDescription = itemView.resources.getString(
                                R.string.content_description_rating_value,
                                ratingValue
                            )

                            priceText.text = ratingValue.toString()
                            priceText.visibility = View.VISIBLE
                            ratingBar.rating = ratingValue
                            ratingBar.visibility = View.VISIBLE
                        }
                    }

                }
            }
            // A null Reviews or an empty items list shows the write-review state instead of the
            // pager.
            if (reviews == null || reviews.items.isEmpty()) {
                showNoReviews()
            } else {
                bindReviewsPager(reviews)
            }
        }

        /**
         * At most 5 media are shown, and the rest are counted on the adapter. For example, 8 items
         * give counterValue 3, while 5 or fewer give null.
         */
        private fun bindMediaList(list: ArrayList<Media>?) {
            with(binding.footerRow) {
                if (!list.isNullOrEmpty()) {
                    this.list.visibility = View.VISIBLE
                    val mediaSize = MediaSize.NORMAL
                    val remainingCount =
                        if (list.size > 5) list.size - 5 else null
                    val mediaClickListener = UserMediaClickListener(this@ProductInfoAdapter)
                    val mediaAdapter =
                        MediaAdapter(
                            fragment = fragment,
                            size = mediaSize,
                            items = list,
                            listener = mediaClickListener,
                            counterValue = remainingCount,
                            maxItems = 5
                        )

                    val layoutManager =
                        LinearLayoutManager(fragment.requireContext(), RecyclerView.HORIZONTAL, false)
                    with(this.list) {
                        this.layoutManager = layoutManager
                        adapter = mediaAdapter
                    }
                } else {
                    this.list.visibility = View.GONE
                }
            }
        }

        /**
         * ViewPager2 keeps its RecyclerView as child 0, and that RecyclerView's padding is what
         * this sets. With clipToPadding false, neighbouring pages show inside the padding. The
         * single-item case wins over the last-page case. For example, the last of 4 reviews gets
         * 32dp start and 8dp end, while a middle review gets 16dp start and 32dp end.
         */
        fun setPagerPadding(
            isLastReview: Boolean,
            isOneReviewOnly: Boolean,
            isReviews: Boolean
        ) {
            val recyclerView = if(isReviews) {
                binding.footerRow.pager.getChildAt(0) as RecyclerView
            } else {
                binding.headerRow.viewPager.getChildAt(0) as RecyclerView
            }

            recyclerView.clipToPadding = false
            if (isOneReviewOnly) {
                recyclerView.setPadding(
                    16.dpToPx(),
                    0,
                    8.dpToPx(),
                    0
                )
            } else if (isLastReview) {
                recyclerView.setPadding(
                    if(isReviews) 32.dpToPx() else 16.dpToPx(),
                    0,
                    8.dpToPx(),
                    0
                )
            } else {
                recyclerView.setPadding(
                    16.dpToPx(),
                    0,
                    if(isReviews) 32.dpToPx() else 16.dpToPx(),
                    0
                )
            }
        }

        /**
         * Builds a fresh ReviewsPagerAdapter on each bind. The starting padding is chosen from the
         * stored reviewsPage. For example, with 3 reviews and reviewsPage 2, lastIndex is 2, so
         * the last-page padding applies.
         */
        private fun bindReviewsPager(reviews: Reviews) {
            with(binding.footerRow) {
                reviewLayout.visibility = View.GONE
                actionButton.text = itemView.context.getString(R.string.see_all_reviews)
            }
            val isOneReviewOnly = reviews.items.size == 1
            val isLastReview = reviewsPage != null && reviewsPage == reviews.items.lastIndex
            setPagerPadding(isLastReview, isOneReviewOnly, true)

            val reviewsPagerAdapter =
                ReviewsPagerAdapter(fragment, MediaClickListener(this@ProductInfoAdapter))
            reviewsPagerAdapter.clickListener = { review -> notifyReviewClick(review) }

            with(binding.footerRow) {
                with(pager) {
                    unregisterOnPageChangeCallback(reviewsPageChangeCallback)
                    registerOnPageChangeCallback(reviewsPageChangeCallback)
                    adapter = reviewsPagerAdapter
                    clipChildren = false
                    // Up to 3 pages on each side stay laid out. With clipChildren false, the
                    // neighbouring cards are drawn beside the current one.
                    offscreenPageLimit = 3
                    visibility = View.VISIBLE

                    val scale =
                        fragment.resources.configuration.fontScale
                    // Edits received earlier through onReviewSelected take priority over the
                    // freshly bound list.
                    val items =
                        userReviews?.items ?: reviews.items
                    reviewsPagerAdapter.setReviews(items, scale, secondaryColor, primaryColor)

                    // The scroll listener that moves the padding is only needed when there is more
                    // than one page.
                    if (!isOneReviewOnly) {
                        val recyclerView = getChildAt(0) as RecyclerView
                        // Регистрируем обработчик изменения скроллинга
                        recyclerView.removeOnScrollListener(reviewsScrollListener)
                        recyclerView.addOnScrollListener(reviewsScrollListener)
                    }
                    // The match is by id within this bind's reviews.items. An unknown id leaves
                    // the pager unchanged, but userReviews is still set to these reviews.
                    onReviewSelected =
                        { review: Review ->
                            val userReviewsItems = reviews.items
                            val changedReviewIndex =
                                userReviewsItems.indexOfFirst { it.id == review.id }

                            if (changedReviewIndex != -1) {
                                // The edit is written into reviews.items in place, so the bound
                                // item's own list changes too.
                                userReviewsItems[changedReviewIndex] = review
                                reviewsPagerAdapter.setReviews(
                                    userReviewsItems,
                                    scale,
                                    secondaryColor,
                                    primaryColor
                                )
                                reviewsPagerAdapter.notifyItemChanged(changedReviewIndex)
                            }
                            userReviews = reviews
                        }
                    // Устанавливаем обработчики нажатий на кнопки
                    binding.footerRow.ratingLayout.setOnClickListener { onRatingLayoutClick(it) }
                    binding.footerRow.actionButton.setOnClickListener { onReviewsActionClick(it) }

                    // Restores the stored page without animation. Because reviewsPage already
                    // equals this position, ReviewsPageChangeCallback does not fire
                    // onMediaPageChanged for it.
                    reviewsPage?.let {
                        setCurrentItem(
                            it,
                            false
                        )
                    }
                }
            }
        }

        private fun notifyReviewClick(review: Review) {
            onReviewClick.invoke(review)
        }

        private fun onRatingLayoutClick(view: View) {
            onScreenTypeClick(ScreenType.PRODUCT)
        }

        private fun onReviewsActionClick(view: View) {
            onScreenTypeClick(ScreenType.PRODUCT)
        }

        /**
         * The rating row is left as bindUserMedia set it. Only the pager and cover are hidden, and
         * the action button switches to writing a review.
         */
        private fun showNoReviews() {
            with(binding.footerRow) {
                pager.visibility = View.GONE
                coverImage.visibility = View.GONE
                reviewLayout.visibility = View.VISIBLE
                actionButton.text = itemView.context.getString(R.string.write_review)
                actionButton.setOnClickListener { onNoReviewsClick(it) }
            }
        }

        private fun onNoReviewsClick(view: View) {
            onReviewsAllClick()
        }

        /**
         * The empty state reuses backButton as the write-discussion button, replacing the
         * all-discussions action set by bindDiscussionItems.
         */
        private fun showNoDiscussions() {
            with(binding.headerRow) {
                viewPager.visibility = View.GONE
                tabsLayout.visibility = View.GONE
                bannerLayout.visibility = View.VISIBLE
                backButton.text = itemView.context.getString(R.string.write_discussion)
                backButton.setOnClickListener { onDiscussionsEmptyClick(it) }
            }
        }

        private fun onDiscussionsEmptyClick(view: View) {
            onWriteDiscussionClick()
        }

        private fun bindDiscussions(discussions: Discussions?) {
            if (discussions == null || discussions.items.isNullOrEmpty()) {
                showNoDiscussions()
            } else {
                bindDiscussionItems(discussions)
            }
        }

        /**
         * The button text is formatted with discussions.total. Both tabsLayout and backButton lead
         * to onDiscussionsAllClick.
         */
        private fun bindDiscussionItems(discussions: Discussions) {
            with(binding.headerRow) {
                bannerLayout.visibility = View.GONE
                tabsLayout.visibility = View.VISIBLE
                viewPager.visibility = View.VISIBLE
                backButton.text = itemView.context.getString(R.string.all_discussions, discussions.total)
                tabsLayout.setOnClickListener { onDiscussionsAllClickTap(it) }
            }

            // A null items list counts as not single, so it falls through to the last-page or
            // middle padding cases.
            val isOneReviewOnly = discussions.items?.let { items -> items.size == 1 } ?: false
            val isLastReview = discussionsPage != null && discussionsPage == discussions.items?.lastIndex
            setPagerPadding(isLastReview, isOneReviewOnly, false)

            val adapter = DiscussionWithAnswersAdapter()
            with(binding.headerRow) {
                adapter.clickListener = { item -> notifyDiscussionClick(item) }

                with(viewPager) {
                    discussionsPageChangeCallback?.let { unregisterOnPageChangeCallback(it) }
                    discussionsPageChangeCallback = DiscussionsPageChangeCallback(this@ProductInfoAdapter, discussions, this@ReviewsViewHolder)
                        .also { registerOnPageChangeCallback(it) }
                    this.adapter = adapter
                    clipChildren = false
                    offscreenPageLimit = 3
                    visibility = View.VISIBLE
                    adapter.submitList(discussions.items)
                    backButton.setOnClickListener { onDiscussionsBackClick(it) }
                    discussionsPage?.let {
                        setCurrentItem(
                            it,
                            false
                        )
                    }
                }
            }
        }

        private fun onDiscussionsAllClickTap(view: View) {
            onDiscussionsAllClick.invoke()
        }

        private fun onDiscussionsBackClick(view: View) {
            onDiscussionsAllClick()
        }

        private fun notifyDiscussionClick(discussion: Discussion) {
            onDiscussionClick.invoke(discussion)
        }

        /**
         * Fires onMediaPageChanged only when a page was already stored and the new position
         * differs, then stores the position. For example, null then 0 only records 0, and 0 then 1
         * fires once.
         */
        inner class ReviewsPageChangeCallback(private val adapter: ProductInfoAdapter) :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if ((adapter.reviewsPage == null || position != adapter.reviewsPage) && adapter.reviewsPage != null) {
                    adapter.onMediaPageChanged()
                }
                adapter.reviewsPage = position

                super.onPageSelected(position)
            }
        }

        /**
         * Recomputes the discussions padding for every selected page from the captured list. With
         * null items both flags are false, so the middle-page padding is used.
         */
        inner class DiscussionsPageChangeCallback(
            private val adapter: ProductInfoAdapter,
            private val discussions: Discussions?,
            private val reviewsViewHolder: ReviewsViewHolder
        ) : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val items = discussions?.items
                reviewsViewHolder.setPagerPadding(
                    position == items?.lastIndex,
                    items?.size == 1,
                    false
                )
                adapter.discussionsPage = position
                super.onPageSelected(position)
            }
        }

        /**
         * Serves the user media strip. It forwards taps unchanged to the adapter's
         * onMediaSelected, the same as MediaClickListener does for review cards.
         */
        inner class UserMediaClickListener(private val adapter: ProductInfoAdapter) :
            MediaAdapter.MediaClickListener {
            override fun onItemClick(medias: ArrayList<Media>, position: Int, isReviewMedia: Boolean) {
                adapter.onMediaSelected(medias, position, isReviewMedia)
            }
        }

        inner class MediaClickListener(private val adapter: ProductInfoAdapter) :
            MediaAdapter.MediaClickListener {
            override fun onItemClick(medias: ArrayList<Media>, position: Int, isReviewMedia: Boolean) {
                adapter.onMediaSelected(medias, position, isReviewMedia)
            }
        }

        /**
         * After each scroll, reviews get the last-page padding once the last adapter item is fully
         * visible. An empty adapter gives lastIndex -1, which equals the layout manager's
         * no-position result, so the last-page padding is chosen.
         */
        inner class ReviewsScrollListener(private val holder: ReviewsViewHolder) :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastIndex = (recyclerView.adapter?.itemCount ?: 0) - 1
                // Смещаем отступы, когда показан последний отзыв
                holder.setPagerPadding(
                    layoutManager.findLastCompletelyVisibleItemPosition() == lastIndex,
                    false,
                    true
                )
            }
        }
    }
}
