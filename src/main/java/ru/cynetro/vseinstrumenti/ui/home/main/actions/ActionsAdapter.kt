/*
 * Renders a vertical feed of ActionsItem entries by mapping each item type's ordinal to a view
 * holder that binds headers, single banners, banner pagers, product rows, promo product flippers,
 * category lists, spacers or dividers. Banner, product and category holders host their own child
 * adapters. Product holders share one favourites map, one set of expanded product ids and the
 * current actions list, and the public update methods mutate these in place before refreshing
 * every product adapter created so far. The listeners and impressionTracker are read when holders
 * are created, so they must be assigned before the first list is submitted. Spacing and rounded
 * backgrounds follow from each item's neighbours in currentList.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.actions

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import binding.PagerBinding
import app.ui.binding.ProductsFlipperBinding
import binding.RecyclerListBinding
import app.ui.binding.RecyclerWithTitlesBinding
import binding.ReviewItemBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.SingleFrameBinding
import binding.TwoLabelBinding
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.ActionItemType
import ru.cynetro.vseinstrumenti.data.model.ActionsItem
import ru.cynetro.vseinstrumenti.data.model.ActionsItem.ProductBlockData.Companion.toProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.locationX
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.base.ScrollStateHolder
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

/**
 * Items are diffed with ActionsItem.diffCallback, and the fragment is passed both to the base
 * class and to every child adapter and image load.
 */
class ActionsAdapter(
    private val fragment: Fragment
) : FragmentLifecycleListAdapter<ActionsItem, ActionsAdapter.BaseViewHolder>(
    fragment,
    ActionsItem.diffCallback
) {

    /**
     * This is read only in onCreateViewHolder and handed to product holders, so a later
     * reassignment does not reach holders that already exist.
     */
    var impressionTracker: ScrollStateHolder? = null
    /**
     * This is invoked by reportAdvertVisibility with a product's advert token once that product's
     * view has its horizontal centre on screen.
     */
    var onAdvertVisible: ((advertToken: String?) -> Unit)? = null
    /**
     * Each product holder copies this into its ListProductAdapter in init, and the promo holder
     * also passes it on every bind.
     */
    var productClickListener: ListProductAdapter.ProductListener? = null
    /**
     * Banner-pager holders capture this once in init, while single banners and product buttons
     * read it at click time.
     */
    var advertListener: AdvertListener? = null
    /**
     * This receives the block id and the block's type string, and it fires before onRedirectClick.
     */
    var onProductsBlockSelected: ((String, String) -> Unit)? = null
    /**
     * Defaults to handleRedirectClick, which does nothing, so the owner must replace it for block
     * buttons to navigate.
     */
    var onRedirectClick: (Redirect) -> Unit = this::handleRedirectClick
    var onCategoryClick: (String, SimpleCategory) -> Unit = this::handleCategoryClick
    /**
     * Holds layout manager state per banner block id, saved on every page change and restored
     * after banners are set in bind.
     */
    val layoutStates = mutableMapOf<String, Parcelable?>()
    /**
     * Setting this pushes the new list into every product adapter created so far, and each product
     * holder also applies it on bind.
     */
    var actions: List<SummaryProduct> = listOf()
        set(value) {
            field = value
            refreshProductAdapters()
        }
    /**
     * Passed by reference as favoriteIds to every ListProductAdapter, so restoreSavedStates clears
     * and refills it instead of replacing it.
     */
    private val savedStates = HashMap<String, String?>()
    /**
     * Shared by reference as selectedIds and subscriptions, and updated in place by
     * updateExpandedProductIds.
     */
    private val expandedProductIds = HashSet<String>()
    /**
     * Each product or promo holder appends its adapter in init and nothing here removes it, so the
     * list grows with every holder created.
     */
    private val productAdapters = ArrayList<ListProductAdapter>()

    /**
     * A common base lets one adapter return holders of different binding types.
     */
    abstract class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class MainHeaderViewHolder(private val binding: TwoLabelBinding) :
        BaseViewHolder(binding) {

        // The title goes into secondText and the subtitle into firstText, and firstText is hidden
        // when the subtitle is null or blank.
        fun bind(mainHeader: ActionsItem.MainHeader) = with(binding) {
            secondText.text = mainHeader.title
            firstText.text = mainHeader.subtitle
            firstText.isVisible = !mainHeader.subtitle.isNullOrBlank()
        }
    }

    inner class SingleBannerViewHolder(private val binding: ReviewItemBinding) :
        BaseViewHolder(binding) {

        fun bind(banner: ActionsItem.SingleBanner) {
            binding.image.contentDescription = banner.name
            bindItemSpacing(binding.root, bindingAdapterPosition)
            binding.subtitleText.text = banner.title
            binding.titleText.text = banner.subtitle
            // The title label is shown whenever a title exists, but the subtitle label only when
            // both the title and the subtitle are present.
            binding.subtitleText.isVisible = !banner.title.isNullOrBlank()
            binding.titleText.isVisible = !banner.subtitle.isNullOrBlank() &&
                    !banner.title.isNullOrBlank()

            val bannerImage = banner.image

            // Clearing Glide first stops a request started for an earlier banner on this recycled
            // view from landing after the placeholder.
            if (bannerImage.isNullOrBlank()) {
                GlideAccess.with(fragment).clear(binding.image)
                binding.image.setImageResource(
                    R.drawable.img_placeholder_230dp
                )
            } else {
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                            .placeholder(R.drawable.img_placeholder_230dp)
                            .error(R.drawable.img_placeholder_230dp)
                    )
                    .loadAuthorizedImage(bannerImage)
                    .into(binding.image)
            }

            // The header panel appears only on advert banners, and its click reports the banner's
            // advert token.
            if (banner.advertToken.isNullOrEmpty()) {
                binding.headerPanel.root.isVisible = false
            } else {
                binding.headerPanel.root.isVisible = true
                binding.headerPanel.root.setOnClickListener {
                    advertListener?.onBannerAdvertClicked(banner.advertToken)
                }
            }

            // A tap on the card reports the redirect, id, BANNER touch type, block id and token in
            // one call.
            binding.root.setOnClickListener {
                advertListener?.onBannerClicked(
                    banner.redirect,
                    banner.id,
                    FromDetailed.BANNER,
                    banner.blockId,
                    banner.advertToken
                )
            }
        }
    }

    inner class BannerBlockViewHolder(private val binding: PagerBinding) :
        BaseViewHolder(binding) {

        /**
         * Keys layoutStates, so scroll positions stay separate per banner block across recycling.
         */
        private var blockId: String = ""
        /**
         * One BannersAdapter is made per holder and reused on every bind through setBanners.
         */
        private val pagerAdapter = BannersAdapter(fragment)
        /**
         * Kept so the next bind can unregister this callback before it registers a new one.
         */
        private var pageCallback: ViewPager2.OnPageChangeCallback? = null

        init {
            pagerAdapter.setListener(advertListener)

            binding.pager.apply {
                // Puts 12dp between neighbouring pages.
                val pageMarginPx = dpToPx(12)
                setPageTransformer(MarginPageTransformer(pageMarginPx))

                offscreenPageLimit = 1

                // The pager's first child is its inner RecyclerView, and 16dp left and 100dp right
                // padding with clipToPadding off lets the next page peek in from the right.
                getChildAt(0).apply {
                    this as RecyclerView
                    setPadding(dpToPx(16), 0, dpToPx(100), 0)
                    clipToPadding = false
                    itemAnimator = null
                }

                adapter = pagerAdapter
            }
        }

        private fun restoreScrollState() {
            // Does nothing if this block id has no saved state yet.
            layoutStates[blockId]?.let { state ->
                val recyclerView = binding.pager.getChildAt(0) as RecyclerView
                recyclerView.layoutManager?.onRestoreInstanceState(state)
            }
        }

        fun saveScrollState() {
            val recyclerView = binding.pager.getChildAt(0) as RecyclerView
            layoutStates[blockId] = recyclerView.layoutManager?.onSaveInstanceState()
        }

        /**
         * Binds block spacing, replaces the page callback, loads the banners and then restores the
         * saved scroll state for this block id.
         */
        fun bind(blockData: ActionsItem.BannerBlock) {
            with(blockData.bannerBlockData) {
                val banners = this.banners
                blockId = this.id
                bindItemSpacing(binding.root, bindingAdapterPosition)
                // Without unregistering, callbacks would pile up and old ones would keep reporting
                // pages against an earlier banners list.
                pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
                pageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        // Saves on every selection, before the bounds check, so even out-of-range
                        // positions update layoutStates.
                        saveScrollState()

                        // Guards against positions beyond the captured banners list, for example
                        // position 3 when only 3 banners exist.
                        if (position >= banners.size || banners.isEmpty()) return
                        val banner = banners[position]

                        // Stores the selected banner on the item itself before notifying the
                        // listener with the whole block.
                        blockData.currentBanner = banner
                        advertListener?.onBannerPageChanged(blockData)

                        // Mirrors the padding on the last page so it sits against the right edge:
                        // with 3 banners, position 2 gets 100dp left and 16dp right.
                        setEdgePadding(position == banners.lastIndex)
                    }
                }.also { binding.pager.registerOnPageChangeCallback(it) }

                // The state is restored only after the new banners are set on the pager adapter.
                pagerAdapter.setBanners(this.id, banners)
                restoreScrollState()
            }
        }

        private fun setEdgePadding(isLast: Boolean) {
            val recyclerView = binding.pager.getChildAt(0) as RecyclerView

            if (isLast) {
                recyclerView.setPadding(dpToPx(100), 0, dpToPx(16), 0)
            } else {
                recyclerView.setPadding(dpToPx(16), 0, dpToPx(100), 0)
            }
        }
    }

    /**
     * Shows a titled horizontal product list and gives the impression tracker a key built from the
     * block id.
     */
    inner class ProductBlockViewHolder(
        private val binding: RecyclerListBinding,
        private val impressionTracker: ScrollStateHolder?
    ) : BaseViewHolder(binding), ScrollStateHolder.KeyProvider {

        private var blockId: String = ""

        /**
         * The adapter receives the shared favourites map and the shared expanded ids, and it is
         * tagged with the PRODUCT_BLOCK type string.
         */
        private val productAdapter = ListProductAdapter(
            favoriteIds = savedStates,
            fragment = fragment,
            type = ActionItemType.PRODUCT_BLOCK.type,
            selectedIds = expandedProductIds
        )

        init {
            productAdapter.setListener(productClickListener)
            // Registering here lets restoreSavedStates, the actions setter and submitList reach
            // this adapter later.
            productAdapters += productAdapter

            binding.recyclerView.apply {
                adapter = productAdapter
                // Scans from the first completely visible position to the last visible one and
                // reports advert visibility for each matching child view.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        (recyclerView.adapter as? ListProductAdapter)?.let { adapter ->
                            val manager = recyclerView.layoutManager as LinearLayoutManager
                            val firstPosition = manager.findFirstCompletelyVisibleItemPosition()
                            val lastPosition = manager.findLastVisibleItemPosition()

                            val products = adapter.items

                            // A span under two positions returns early, so first=2 and last=2
                            // report nothing, while first=1 and last=3 check positions 1, 2 and 3.
                            if (lastPosition - firstPosition < 1) {
                                return
                            }

                            for (position in firstPosition..lastPosition) {
                                // Skips positions such as -1, which can come back when no item is
                                // completely visible.
                                if (position < 0 || position >= products.size) continue

                                // Each item is cast to Product, and a non-Product item here throws
                                // ClassCastException.
                                val product = products[position] as Product

                                // Children are matched by mapping each one's adapter position back
                                // into the items list and comparing with equals.
                                binding.recyclerView.children.forEach { child ->
                                    if (products.getOrNull(recyclerView.getChildAdapterPosition(child)) == product) {
                                        reportAdvertVisibility(child, product.advertToken)
                                    }
                                }
                            }

                            super.onScrolled(recyclerView, dx, dy)
                        }
                    }
                })
            }

            // The tracker watches this RecyclerView under the key from getKey.
            impressionTracker?.trackScrolling(binding.recyclerView, this)
        }

        fun bind(productBlock: ActionsItem.ProductBlock) {
            with(productBlock.productBlockData) {
                val redirect = this.redirect
                blockId = this.id
                bindItemSpacing(binding.root, bindingAdapterPosition)
                binding.subtitleText.text = productBlock.title
                binding.titleText.text = productBlock.subtitle
                binding.subtitleText.isVisible = !productBlock.title.isNullOrBlank()
                // The label visibility rules match the single banner: a title alone shows one
                // label, and a subtitle shows only when a title is present too.
                binding.titleText.isVisible = !productBlock.subtitle.isNullOrBlank() &&
                        !productBlock.title.isNullOrBlank()
                // The listener is set only when a redirect exists, so a block without one keeps
                // any earlier listener but its button is hidden.
                binding.button.isVisible = redirect != null

                if (redirect != null) binding.button.setOnClickListener {
                    // The advert click is reported only for a non-blank token, and then the
                    // selection and redirect callbacks follow.
                    if (!this.advertToken.isNullOrBlank()) {
                        advertListener?.onProductAdvertClicked(this.advertToken)
                    }
                    onProductsBlockSelected?.invoke(productBlock.productBlockData.id, ActionItemType.PRODUCT_BLOCK.type)
                    onRedirectClick(redirect)
                }

                // The screen name is the block id, the block's products are set, and then the
                // current actions are applied on top.
                productAdapter.setScreenName(this.id)
                productAdapter.setProducts(this.products)
                productAdapter.updateProducts(actions)
                // Restores the tracked scroll state after the data is in place, using the block id
                // just assigned.
                impressionTracker?.restoreState(binding.recyclerView, this@ProductBlockViewHolder)
            }
        }

        /**
         * Called from onViewRecycled, so the scroll state is saved under this block's key before
         * the holder is reused.
         */
        fun unbind() {
            impressionTracker?.saveState(binding.recyclerView, this)
        }

        /**
         * Falls back to a fixed key before the first bind or for a block with an empty id, so such
         * blocks share one stored state.
         */
        override fun getKey(): String {
            return if (blockId.isEmpty()) {
                "products_block"
            } else {
                blockId
            }
        }
    }

    /**
     * A product row variant with no rating, an advert button and zero card elevation, drawn inside
     * a products flipper view.
     */
    inner class PromoProductBlockViewHolder(
        private val binding: ProductsFlipperBinding,
        private val impressionTracker: ScrollStateHolder?
    ) : BaseViewHolder(binding), ScrollStateHolder.KeyProvider {

        private var blockId: String = ""

        private val productAdapter = ListProductAdapter(
            favoriteIds = savedStates,
            fragment = fragment,
            hideRating = true,
            showAdvertButton = true,
            cardElevation = 0,
            type = ActionItemType.PROMO_PRODUCT_BLOCK.type,
            selectedIds = expandedProductIds
        )

        init {
            productAdapter.setListener(productClickListener)
            // The flipper view is also given the adapter, so it and this holder drive the same
            // instance.
            binding.productsBlock.productsAdapter = productAdapter
            productAdapters += productAdapter

            binding.productsBlock.getRv().apply {
                adapter = productAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Uses the same visibility scan as ProductBlockViewHolder, applied to the
                    // flipper's RecyclerView.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        (recyclerView.adapter as? ListProductAdapter)?.let { adapter ->
                            val manager = recyclerView.layoutManager as LinearLayoutManager
                            val firstPosition = manager.findFirstCompletelyVisibleItemPosition()
                            val lastPosition = manager.findLastVisibleItemPosition()

                            val products = adapter.items

                            if (lastPosition - firstPosition < 1) {
                                return
                            }

                            for (position in firstPosition..lastPosition) {
                                if (position < 0 || position >= products.size) continue

                                val product = products[position] as Product

                                binding.productsBlock.getRv().children.forEach { child ->
                                    if (products.getOrNull(recyclerView.getChildAdapterPosition(child)) == product) {
                                        reportAdvertVisibility(child, product.advertToken)
                                    }
                                }
                            }

                            super.onScrolled(recyclerView, dx, dy)
                        }
                    }
                })
            }

            impressionTracker?.trackScrolling(binding.productsBlock.getRv(), this)
        }

        fun bind(block: ActionsItem.PromoProductBlock) {
            with(block.productBlockData) {
                blockId = this.id

                // The background depends only on whether the neighbours are dividers; for example,
                // a divider above and below selects the two-corner shape, and no dividers clears
                // it.
                val position = bindingAdapterPosition
                val itemBelow = currentList.getOrNull(position + 1)?.itemType
                val isDividerBelow = itemBelow == ActionItemType.DIVIDER
                val itemAbove = currentList.getOrNull(position - 1)?.itemType
                val isDividerAbove = itemAbove == ActionItemType.DIVIDER

                val root = binding.root

                when {
                    isDividerBelow && isDividerAbove -> root.background =
                        root.context.getDrawableCompat(
                            R.drawable.bg_white_with_two_rounded_corners
                        )

                    isDividerBelow -> root.background =
                        root.context.getDrawableCompat(
                            R.drawable.bg_white_with_rounded_corners_top
                        )

                    isDividerAbove -> root.background =
                        root.context.getDrawableCompat(
                            R.drawable.bg_white_with_rounded_corners_bottom
                        )

                    else -> root.background = null
                }

                // Favourites are passed as a copy that maps every saved key to true, and an empty
                // ProductListener object stands in when none is set.
                binding.productsBlock.bind(
                    fragment = fragment,
                    productsBlock = this.toProductsBlock(),
                    inFavoritesItems = HashMap(savedStates.mapValues { true }),
                    onProductInteractionListener = productClickListener ?: object : ListProductAdapter.ProductListener {},
                    onRedirectClickListener = { redirect ->
                        onProductsBlockSelected?.invoke(block.productBlockData.id, ActionItemType.PROMO_PRODUCT_BLOCK.type)
                        redirect?.let { onRedirectClick(it) }
                    },
                    onHeaderClick = {
                        advertListener?.onProductAdvertClicked(it.advertToken)
                    },
                    blockId = this.id,
                    type = ActionItemType.PROMO_PRODUCT_BLOCK.type,
                    subscriptions = expandedProductIds
                )
                // Applies the current actions after the flipper has bound its products.
                productAdapter.updateProducts(actions)
                impressionTracker?.restoreState(
                    binding.productsBlock.getRv(), this@PromoProductBlockViewHolder
                )
            }
        }

        fun unbind() {
            impressionTracker?.saveState(binding.productsBlock.getRv(), this)
        }

        /**
         * Falls back to a fixed key, so promo blocks with empty ids share one stored state.
         */
        override fun getKey(): String {
            return if (blockId.isEmpty()) {
                "promo_products_block"
            } else {
                blockId
            }
        }
    }

    /**
     * Binds a titled category list through a CategoriesAdapter created once per holder.
     */
    inner class CategoryBlockViewHolder(private val binding: RecyclerWithTitlesBinding) :
        BaseViewHolder(binding) {

        private val categoryAdapter = CategoriesAdapter(fragment)

        init {
            binding.itemsList.adapter = categoryAdapter
        }

        fun bind(block: ActionsItem.CategoryBlock) {
            val categoryBlockData = block.categoryBlockData
            bindItemSpacing(this.binding.root, bindingAdapterPosition)
            // The current onCategoryClick is read on each bind, so a reassigned handler takes
            // effect on the next bind.
            categoryAdapter.setSourceAndClickListener(categoryBlockData.id, onCategoryClick)
            categoryAdapter.submitList(categoryBlockData.categories)
            binding.titleText.text = block.subtitle
            binding.subtitleText.text = block.title
            binding.titleText.isVisible = !block.subtitle.isNullOrBlank() &&
                    !block.title.isNullOrBlank()
            binding.subtitleText.isVisible = !block.title.isNullOrBlank()
        }
    }

    /**
     * The spacer is shown only through its layout, so bind sets nothing.
     */
    inner class SpaceViewHolder(private val binding: RootOnlyBinding) :
        BaseViewHolder(binding) {

        fun bind(space: ActionsItem.Space) {
        }
    }

    /**
     * Divider rows draw nothing themselves; neighbouring items round their corners next to them.
     */
    inner class DividerViewHolder(private val binding: SingleFrameBinding) :
        BaseViewHolder(binding) {

        fun bind(divider: ActionsItem.Divider) {
        }
    }

    /**
     * Receives advert and banner events from the banner, pager and product holders.
     */
    interface AdvertListener {
        fun onProductAdvertClicked(advertToken: String?)
        fun onBannerAdvertClicked(advertToken: String?)
        fun onBannerPageChanged(block: ActionsItem.BannerBlock)
        fun onBannerClicked(
            redirect: Redirect?,
            id: String?,
            touchType: FromDetailed,
            blockId: String?,
            advertToken: String?
        )
    }

    /**
     * The ordinal is mapped back to a holder in onCreateViewHolder, so both sides always use the
     * same enum at run time.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).itemType.ordinal

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any ordinal not listed below throws IllegalArgumentException.
        return when (viewType) {
            ActionItemType.MAIN_HEADER.ordinal -> MainHeaderViewHolder(
                TwoLabelBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ActionItemType.BANNER.ordinal -> SingleBannerViewHolder(
                ReviewItemBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ActionItemType.BANNER_BLOCK.ordinal -> BannerBlockViewHolder(
                PagerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ActionItemType.PRODUCT_BLOCK.ordinal -> ProductBlockViewHolder(
                RecyclerListBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                impressionTracker
            )

            ActionItemType.PROMO_PRODUCT_BLOCK.ordinal -> PromoProductBlockViewHolder(
                ProductsFlipperBinding.inflate(
                    inflater,
                    parent,
                    false
                ),
                impressionTracker
            )

            ActionItemType.CATEGORY_BLOCK.ordinal -> CategoryBlockViewHolder(
                RecyclerWithTitlesBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ActionItemType.SPACE.ordinal -> SpaceViewHolder(
                RootOnlyBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            ActionItemType.DIVIDER.ordinal -> DividerViewHolder(
                SingleFrameBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int
    ) {
        // Binding goes through bindItem, which picks the holder by the item's class.
        bindItem(holder, position)
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Lets product holders save their scroll state before recycling.
        unbindItem(holder)
    }

    override fun submitList(list: List<ActionsItem>?) {
        // After the diff is committed, every product adapter gets the current actions again.
        super.submitList(list) {
            refreshAdapters(this)
        }
    }

    /**
     * Refills the shared map in place so every adapter still holds the same instance, then
     * refreshes each of them.
     */
    fun restoreSavedStates(states: HashMap<String, String?>) {
        savedStates.clear()
        states.forEach { (k, v) -> savedStates[k] = v }
        productAdapters.forEach { it.refresh() }
    }

    fun refreshProductAdapters() {
        productAdapters.forEach { it.updateProducts(actions) }
    }

    /**
     * Mutates the shared set in place without refreshing, so rows reflect the change on their next
     * bind.
     */
    fun updateExpandedProductIds(ids: HashSet<String>) {
        expandedProductIds.clear()
        expandedProductIds.addAll(ids)
    }

    private fun handleRedirectClick(redirect: Redirect) {
        // No-op by default
    }

    private fun handleCategoryClick(sourceId: String, category: SimpleCategory) {
        // No-op by default
    }

    private fun bindItem(holder: BaseViewHolder, position: Int) {
        // The casts assume the holder was created from the same item's itemType, so a class and
        // type mismatch throws ClassCastException.
        getItem(position)?.let { item ->
            when (item) {
                is ActionsItem.MainHeader -> (holder as MainHeaderViewHolder).bind(item)

                is ActionsItem.SingleBanner -> (holder as SingleBannerViewHolder).bind(item)

                is ActionsItem.BannerBlock -> (holder as BannerBlockViewHolder).bind(item)

                is ActionsItem.ProductBlock -> (holder as ProductBlockViewHolder).bind(item)

                is ActionsItem.PromoProductBlock ->
                    (holder as PromoProductBlockViewHolder).bind(item)

                is ActionsItem.CategoryBlock -> (holder as CategoryBlockViewHolder).bind(item)

                is ActionsItem.Space -> (holder as SpaceViewHolder).bind(item)

                is ActionsItem.Divider -> (holder as DividerViewHolder).bind(item)

            }
        }
    }

    private fun unbindItem(holder: BaseViewHolder) {
        // Only product and promo holders have state to save.
        when (holder) {
            is ProductBlockViewHolder -> holder.unbind()
            is PromoProductBlockViewHolder -> holder.unbind()
            else -> Unit
        }
    }

    private fun refreshAdapters(adapter: ActionsAdapter) {
        adapter.refreshProductAdapters()
    }

    // Top padding and rounded background depend on the neighbouring item types
    private fun bindItemSpacing(view: View, position: Int) {
        // A last item has no next neighbour, so nextItem stays null and isDividerAfter is false.
        val lastIndex = position == currentList.lastIndex
        val nextItem = if (!lastIndex) currentList.getOrNull(position + 1)?.itemType else null
        val isDividerAfter = nextItem == ActionItemType.DIVIDER

        val above = currentList.getOrNull(position - 1)?.itemType
        val isDividerBefore = above == ActionItemType.DIVIDER

        val current = currentList.getOrNull(position)?.itemType

        val defaultTop = dpToPx(24)
        val defaultBottom = dpToPx(24)

        // The first matching case wins: a CATEGORY_BLOCK not followed by a divider gets 40dp, a
        // BANNER after a BANNER gets 12dp, and a last BANNER_BLOCK after a BANNER gets 20dp
        // because the first case requires it not to be last.
        val itemSpacing = dpToPx(
            when {
                ((!lastIndex && current == ActionItemType.BANNER_BLOCK) || current == ActionItemType.CATEGORY_BLOCK || current == ActionItemType.PRODUCT_BLOCK)
                    &&
                        !isDividerAfter -> 40

                current == ActionItemType.BANNER && above == ActionItemType.BANNER -> 12
                current == ActionItemType.BANNER_BLOCK && above == ActionItemType.BANNER -> 20
                above == ActionItemType.PROMO_PRODUCT_BLOCK -> 40

                else -> 0
            }
        )

        // With dividers on both sides the item gets 24dp padding top and bottom with the
        // two-corner shape; with one only after, the top uses itemSpacing; with one only before,
        // the bottom padding is 0.
        when {
            isDividerAfter && isDividerBefore -> {
                view.setPadding(
                    view.paddingLeft,
                    defaultTop,
                    view.paddingRight,
                    defaultBottom
                )
                view.background =
                    view.context.getDrawableCompat(
                        R.drawable.bg_white_with_two_rounded_corners
                    )
            }

            isDividerAfter -> {
                view.setPadding(
                    view.paddingLeft,
                    itemSpacing,
                    view.paddingRight,
                    defaultBottom
                )
                view.background =
                    view.context.getDrawableCompat(
                        R.drawable.bg_white_with_rounded_corners_top
                    )
            }

            isDividerBefore -> {
                view.setPadding(
                    view.paddingLeft,
                    defaultTop,
                    view.paddingRight,
                    0
                )
                view.background =
                    view.context.getDrawableCompat(
                        R.drawable.bg_white_with_rounded_corners_bottom
                    )
            }

            else -> {
                view.background = null
                view.setPadding(
                    view.paddingLeft,
                    if (position == 0) 0 else itemSpacing,
                    view.paddingRight,
                    0
                )
            }
        }
    }

    private fun reportAdvertVisibility(view: View, token: String?) {
        // Compares the view's horizontal centre with the screen width: at locationX 900 with width
        // 300 on a 1080px screen, 1050 is reported, but at 950 the centre is 1100 and nothing is
        // reported.
        if (view.locationX + view.width / 2f <= view.context.resources.displayMetrics.widthPixels) {
            onAdvertVisible?.invoke(token)
        }
    }

    companion object
}
