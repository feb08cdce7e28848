/*
 * Drives the home screen's vertical list. Each MainItem maps, through the ordinal of its itemType,
 * to one inner view holder, and every holder reads the adapter's shared listeners, favorite map,
 * caches and scroll-state maps. Content arrives through submitInitialItems, submitPageItems,
 * updateBlocks, appendProducts and the cart and favorite updates. Each of these builds a new list,
 * usually a copy of currentList or submittedList, and passes it to submitList, which drops calls
 * while an earlier diff is pending unless some block is loading. Holders store horizontal scroll
 * states and banner pages in maps keyed by "itemType@blockId", so recycled holders restore them on
 * rebind, and reset clears those maps. InfinityFooter pages the endless product section that
 * appendProducts adds after the blocks.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import android.graphics.Typeface
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.bumptech.glide.request.RequestOptions
import com.faltenreich.skeletonlayout.applySkeleton
import com.notissimus.allinstruments.android.R
import databinding.ItemAdvantageBinding
import databinding.ItemListMainActionsBinding
import databinding.ItemListMainAdvantagesBlockBinding
import databinding.ItemListMainBannersBinding
import databinding.ItemListMainInfTitleBinding
import databinding.ItemListMainLoginBinding
import databinding.ItemListMainMakesBlockBinding
import databinding.ItemListMainOrdersAndSalesFeedBlockBinding
import databinding.ItemListMainOurActionsBlockBinding
import databinding.ItemListMainPopularCategoriesBinding
import databinding.ItemListMainSubcategoriesBlockBinding
import databinding.ItemListNewProductBinding
import databinding.ItemListProductsLinearBlockBinding
import ru.cynetro.vseinstrumenti.data.analytics.CommonAction
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.Advantage
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.Dialog
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.data.model.OurAction
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.SalesFeedType
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.getRatioString
import ru.cynetro.vseinstrumenti.data.model.setupPriceWithAuth
import ru.cynetro.vseinstrumenti.data.remote.response.BannerBlock
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.data.remote.response.OrdersAndSalesFeedBlock
import ru.cynetro.vseinstrumenti.data.remote.response.OurActionsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.data.remote.response.getElementId
import ru.cynetro.vseinstrumenti.extensions.dpToPx as dp
import ru.cynetro.vseinstrumenti.extensions.inflateItem as inflate
import ru.cynetro.vseinstrumenti.extensions.haveSameMappedElements
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import com.faltenreich.skeletonlayout.SkeletonConfig
import ru.cynetro.vseinstrumenti.extensions.applySkeletonStyle
import ru.cynetro.vseinstrumenti.extensions.StringExtKt.buildStaticLayout as staticLayout
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.redesign.MainPopularCategoriesAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.ManufacturersAdapter as MakesAdapter
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.redesign.OurActionsAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.adapters.BannerAdapter as BannerSliderAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.adapters.OrdersAndSalesAdapter as SalesFeedView
import app.categories.ui.SimpleCategoryListAdapter as SubcategoriesAdapter
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback
import ru.cynetro.vseinstrumenti.ui.home.rubricator.VerticalHorizontalSpacingDecoration as RubricatorItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter as BaseDiffAdapter
import ru.cynetro.vseinstrumenti.ui.utils.ProductCounter
import ru.cynetro.vseinstrumenti.ui.utils.SpacingItemDecoration as SpaceItemDecoration
import grid.decoration.SectionOffsetProvider as RrBlocksCallbacks

/**
 * Rows are diffed with MainItem.diffCallback. getSectionOffset lets the grid decoration find where
 * the endless product section begins.
 */
class MainGeneralAdapter(private val fragment: Fragment) : BaseDiffAdapter<MainItem, BaseViewHolder>(fragment, MainItem.diffCallback), RrBlocksCallbacks {

    /**
     * Set by each submitList call and cleared only by the commit callback passed to the base
     * class. While it is set, further submitList and appendProducts calls are ignored unless
     * isNotLoading() finds a block in LOADING state.
     */
    private var isSubmitting = false
    // The last list handed on (currentList lags behind it while its diff runs): new lists build on it.
    private var submittedList: List<MainItem> = emptyList()

    /**
     * Records the list in submittedList before handing it on, so updateBlocks and appendProducts
     * build on it even before currentList catches up. A null list is stored as an empty one. The
     * commit callback clears isSubmitting.
     */
    override fun submitList(list: List<MainItem>?) {
        if (isSubmitting && !isNotLoading()) return

        isSubmitting = true
        submittedList = list.orEmpty()
        super.submitList(list) { clearSubmitting() }
    }

    /**
     * Same guard as the one-argument overload. The caller's callback runs only after isSubmitting
     * is cleared, so it may submit again without being dropped. When the guard drops the call, the
     * callback never runs.
     */
    override fun submitList(list: List<MainItem>?, callback: Runnable?) {
        if (isSubmitting && !isNotLoading()) return

        isSubmitting = true
        submittedList = list.orEmpty()
        super.submitList(list) { clearSubmittingAndRun(callback) }
    }

    /**
     * The fromBlocksPage flag is passed as true by the makes block and as false by the products
     * and our-actions blocks. onBlockRetry receives a block's element id. onBlockReload receives
     * its group id and is used only when the element id is null.
     */
    interface NavigationListener {
        fun onAllMakesClick(id: String, fromBlocksPage: Boolean)
        fun onRedirectClick(redirect: Redirect, id: String?, fromBlocksPage: Boolean)
        fun onProductClick(id: String)
        fun onMakesBlockClick(manufacturerId: String?, action: CommonAction)
        fun onOurActionShown(advertToken: String?)
        fun onOurActionsHeaderClick()
        fun onBlockReload(key: String?)
        fun onAllOurActionsClick(id: String)
        fun onInfinityBlockAdded()
        fun onBlockRetry(elementId: String?)
    }

    /**
     * onLoginClose is called before the adapter removes the login row itself, so an implementation
     * does not need to remove it.
     */
    interface LoginListener {
        fun onLoginClick()
        fun onLoginClose()
    }

    /**
     * Every method has an empty default body, so implementers override only the buttons they
     * handle. The listener is looked up at click time, so it may be set after binding.
     */
    interface MainActionsListener {
        fun onPrimaryActionClick() {}
        fun onSecondaryActionClick() {}
        fun onTertiaryActionClick() {}
        fun onRedirectActionClick(redirect: Redirect?) {}
    }

    /**
     * Handed to OurActionsAdapter when an OurActionsViewHolder is created, so it must be set
     * before that holder exists.
     */
    interface ActionListener {
        fun onActionClick(ourAction: OurAction)
        fun onActionSelected(id: String)
    }

    /**
     * Passed to each banner slider adapter when a banners or advantages holder is constructed.
     * Holders created before this is set keep a null listener.
     */
    interface BannerListener {
        fun onBannerItemShown(bannerItem: MainItem)
        fun onBannerClick(banner: Banner, blockId: String, withCommonAction: Boolean)
        fun onAdView(blockId: String)
    }

    /**
     * cartListener's type: the orders feed's order click (SalesFeedCallbacks) and the infinite
     * block's counter; the counter callbacks do nothing unless overridden.
     */
    interface QueryListener {
        fun onQueryChanged(query: String)
        /**
         * value is the counter's new value and quantity is the product's quantity captured when
         * the row was bound. For example, tapping plus on a row bound with 2 reports value 3 and
         * quantity 2.
         */
        fun onQuantityChanged(product: Product, value: Int, quantity: Int) {}
        fun onQuantityCleared(product: Product, quantity: Int) {}
    }

    // True while at least one block is still loading
    private fun isNotLoading(): Boolean {
        val items = currentList
        // An empty currentList counts as not loading. So while the very first list is still
        // diffing, every further submission is dropped by the guard.
        if (items.isEmpty()) return false

        // Only the status of products, lazy products and our-actions blocks is checked. Loading
        // states of other item types never lift the submit guard.
        return items.any {
            when (it) {
                is MainItem.ProductsBlock -> it.blockData.status == MainItemStatus.LOADING
                is MainItem.ProductsLazyBlock -> it.blockData.status == MainItemStatus.LOADING
                is MainItem.OurActionsItem -> it.blockData.status == MainItemStatus.LOADING
                else -> false
            }
        }
    }

    var loginListener: LoginListener? = null
    var cartListener: QueryListener? = null
    var mainActionsListener: MainActionsListener? = null
    /**
     * ProductsViewHolder reads this once when it is created. The infinite product rows read it at
     * each click.
     */
    var productListener: ListProductAdapter.ProductActionListener? = null
    var navigationListener: NavigationListener? = null
    var bannerListener: BannerListener? = null
    var actionListener: ActionListener? = null
    /**
     * The single last our-actions item that bound in a non-loading state, shared by all
     * our-actions holders and not keyed by block. A later LOADING bind shows its data instead of a
     * skeleton. reset clears it.
     */
    private var ourActionsItem: MainItem.OurActionsItem? = null

    /**
     * submitInitialItems adds the login row when this is true. setLoginBlockShown returns early
     * when the requested value equals it.
     */
    var loginBlockVisible = false

    /**
     * One horizontal offset shared by every advantages strip. AdvantagesViewHolder writes it on
     * scroll and restores it on bind, and reset sets it back to 0.
     */
    var scrollPosition = 0

    /**
     * Every callback defaults to a no-op, so holders invoke them without null checks.
     */
    var onDialogClickListener: (Dialog) -> Unit = {}
    var onRedirectClickListener: (Redirect) -> Unit = {}
    var onCategoryClickListener: (String, Category) -> Unit = { _, _ -> }
    var handleCategoryClickListener: (String, CommonCategory) -> Unit = { _, _ -> }
    var onArticleClickListener: (Article) -> Unit = {}
    var onStreamClickListener: (Stream, String) -> Unit = { _, _ -> }
    var onBlockViewListener: (String) -> Unit = {}
    var onManufacturerClickListener: (Manufacturer) -> Unit = {}
    var onSalesFeedItemClickListener: (SalesFeedType) -> Unit = {}

    /**
     * Products data keyed by block id, stored whenever ProductsViewHolder shows content. A later
     * bind of the same id in LOADING state shows this data as SUCCESS instead of a skeleton. reset
     * clears it.
     */
    private val elementCache = mutableMapOf<String?, MainItem.ProductsItemData?>()
    /**
     * markInCart checks each product id against these entries.
     */
    private val cartItems = arrayListOf<CartItemInfo>()
    /**
     * Maps a product id to its favorite id, where null means no favorite. It is passed to every
     * ListProductAdapter and read directly by the infinite product rows. setFavoriteIds refills
     * this map in place.
     */
    private val favoriteIds = hashMapOf<String, String?>()
    /**
     * Last viewed banner page per "itemType@blockId" key, written by savePosition and read by
     * restorePosition.
     */
    val bannerPositions = mutableMapOf<String, Int?>()
    /**
     * LinearLayoutManager states of the horizontal lists, keyed by "itemType@blockId". Holders
     * write them on every scroll event and apply them on bind.
     */
    val recyclerStates = mutableMapOf<String, Parcelable?>()
    /**
     * The banner list last bound for each banner block id. defineNewList uses it to keep the order
     * the user already saw.
     */
    val bannerBlocks = mutableListOf<BannerBlock>()

    /**
     * Returns a new list in the same order. Every product that any cart item matches gets quantity
     * 1 whatever its real cart quantity, and the rest are unchanged. For example, with a cart
     * entry matching "p2", the list [p1, p2] becomes [p1, p2 with quantity 1]. An empty list gives
     * an empty result.
     */
    private fun markInCart(list: List<Product>): List<Product> {
        val result = mutableListOf<Product>()
        list.forEach { product ->
            val item = if (cartItems.any { it.isProductMatched(product.id) }) {
                product.copy(quantity = 1)
            } else {
                product
            }
            result += item
        }
        return result
    }

    private fun clearSubmitting() {
        isSubmitting = false
    }

    /**
     * The flag is cleared before the callback so that a submit made inside the callback is not
     * dropped by the guard.
     */
    private fun clearSubmittingAndRun(callback: Runnable?) {
        isSubmitting = false
        callback?.run()
    }

    /**
     * Mutates list in place. Every row holding block data whose id equals the page item's element
     * id is rebuilt by MainItem.createItem with the given status. The page item's products are
     * first passed through markInCart.
     */
    private fun updateProductsBlockStatus(
        item: MainPageItem,
        status: MainItemStatus,
        list: MutableList<MainItem>
    ) {
        list.forEachIndexed { i, element ->
            if (element is MainItem.BlockDataHolder && element.blockData.id == item.getElementId()) {
                val products = item.productBlock?.products
                val fixedItem = if (products != null) {
                    item.copy(
                        productBlock = item.productBlock?.copy(
                            products = ArrayList(markInCart(products))
                        )
                    )
                } else {
                    item
                }
                // When createItem gives null, only this row is skipped and the old row stays in
                // place.
                list[i] = MainItem.createItem(fixedItem, status) ?: return@forEachIndexed
            }
        }
    }

    /**
     * Product rows are replaced with copies carrying the new favorite id when favoriteIds holds
     * their id with a different value. Block rows are not replaced; they are redrawn with
     * notifyItemChanged, so their inner adapter reads the shared map again. For example, with the
     * old map {A: null} and the new map {A: "f1"}, a product row for A is copied with "f1" and any
     * block containing A is redrawn.
     */
    private fun updateFavorites(oldFavoriteIds: HashMap<String, String?>) {
        val list = currentList.toMutableList()
        var changed = false

        // Iterates a snapshot so that entries of list can be replaced during the loop.
        list.toList().forEachIndexed { i, item ->
            when (item) {
                is MainItem.ProductItem -> {
                    val oldProduct = item.product
                    val update = if (!favoriteIds.containsKey(oldProduct.id)) null
                    else if (favoriteIds[oldProduct.id] != oldProduct.favoriteId) {
                        oldProduct.copy(favoriteId = favoriteIds[oldProduct.id])
                    } else null

                    if (update != null) {
                        list[i] = MainItem.ProductItem(update)
                        changed = true
                    }
                }
                is MainItem.ProductsBlock, is MainItem.ProductsLazyBlock -> {
                    val p = when (item) {
                        is MainItem.ProductsBlock -> item.itemData?.products
                        is MainItem.ProductsLazyBlock -> item.itemData?.products
                        else -> null
                    }

                    // An entry counts as changed unless the old map held the same key with an
                    // equal value. Ids that were only removed from the map cause no redraw here.
                    favoriteIds.forEach { entry ->
                        val sameFavorite = oldFavoriteIds.containsKey(entry.key) &&
                            oldFavoriteIds[entry.key] == entry.value

                        if (p != null && !sameFavorite && p.indexOfFirst { it.id == entry.key } >= 0) {
                            notifyItemChanged(i)
                        }
                    }
                }
                else -> Unit
            }
        }

        // Only product row replacements need a new list. Block redraws were already requested
        // above.
        if (changed) submitList(list)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Each holder's bind takes Any? and returns at once when the item is not the type it
        // expects.
        holder.bind(getItem(position))
    }

    /**
     * viewType is the ItemType ordinal returned by getItemViewType. Every type not listed here
     * throws. Dividers get ItemViewHolder, which binds nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when {
            viewType == MainItem.ItemType.BANNERS_SLIDER.ordinal -> {
                BannersSliderViewHolder(inflate(R.layout.item_list_main_banners, parent))
            }
            viewType == MainItem.ItemType.LOG_IN.ordinal -> {
                LoginViewHolder(inflate(R.layout.item_list_main_login, parent))
            }
            viewType == MainItem.ItemType.ORDERS_AND_SALES_FEED.ordinal -> {
                OrdersAndSalesFeedViewHolder(inflate(R.layout.item_list_main_orders_and_sales_feed_block, parent))
            }
            viewType == MainItem.ItemType.MAIN_ACTIONS.ordinal -> {
                MainActionsViewHolder(inflate(R.layout.item_list_main_actions, parent))
            }
            viewType == MainItem.ItemType.PRODUCTS.ordinal -> {
                ProductsViewHolder(inflate(R.layout.item_list_products_linear_block, parent))
            }
            viewType == MainItem.ItemType.POPULAR_CATEGORIES.ordinal -> {
                PopularCategoriesViewHolder(inflate(R.layout.item_list_main_popular_categories, parent))
            }
            viewType == MainItem.ItemType.MAKES.ordinal -> {
                MakesViewHolder(inflate(R.layout.item_list_main_makes_block, parent))
            }
            viewType == MainItem.ItemType.INFINITY_BLOCK_TITLE.ordinal -> {
                InfoTitleViewHolder(inflate(R.layout.item_list_main_inf_title, parent))
            }
            viewType == MainItem.ItemType.INFINITY_BLOCK_PRODUCT.ordinal -> {
                InfinityBlockProductViewHolder(inflate(R.layout.item_list_new_product, parent))
            }
            viewType == MainItem.ItemType.ADVANTAGES_BLOCK.ordinal -> {
                AdvantagesViewHolder(inflate(R.layout.item_list_main_advantages_block, parent))
            }
            viewType == MainItem.ItemType.OUR_ACTIONS.ordinal -> {
                OurActionsViewHolder(inflate(R.layout.item_list_main_our_actions_block, parent))
            }
            viewType == MainItem.ItemType.CATEGORY_WITH_SUBCATEGORIES.ordinal -> {
                SubcategoriesViewHolder(inflate(R.layout.item_list_main_subcategories_block, parent))
            }
            viewType == MainItem.ItemType.DIVIDER.ordinal -> {
                ItemViewHolder(inflate(R.layout.item_list_main_divider, parent))
            }
            else -> {
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Creation and lookup both use the enum ordinal, so the two stay consistent whatever order
        // ItemType declares.
        return getItem(position).itemType.ordinal
    }

    /**
     * The initial screen is an optional login row at the top followed by a main-actions row
     * without a redirect. callback runs after the commit, unless the submit guard drops the call.
     */
    fun submitInitialItems(callback: () -> Unit) {
        val list = arrayListOf<MainItem>()
        if (loginBlockVisible) list += MainItem.LogInItem()
        list += MainItem.MainActionsItem(null)
        submitList(list) {
            callback.invoke()
        }
    }

    /**
     * Replaces the whole list with the mapped page items. Rows added earlier, such as the login
     * row or appended infinite products, stay only if createItem produces them again. Items that
     * createItem maps to null are dropped.
     */
    fun submitPageItems(items: List<MainPageItem>) {
        submitList(
            items.mapNotNull {
                MainItem.createItem(it)
            }
        )
    }

    /**
     * Works on currentList. The login row is inserted at index 0 only when absent and removed only
     * when present, so repeated calls add no duplicates.
     */
    fun setLoginBlockShown(visible: Boolean) {
        if (loginBlockVisible == visible) return

        val list = currentList.toMutableList()
        var changed = false
        if (loginBlockVisible != visible) {
            val position = list.indexOfFirst { it is MainItem.LogInItem }
            if (visible) {
                if (position < 0) {
                    list.add(0, MainItem.LogInItem())
                    changed = true
                }
            } else {
                if (position >= 0) {
                    list.removeAt(position)
                    changed = true
                }
            }
        }
        if (changed) submitList(list)
    }

    /**
     * Starts from submittedList rather than currentList, so that several calls made before a diff
     * commits build on each other. For example, marking block A SUCCESS and then block B SUCCESS
     * keeps both, provided the second call passes the submit guard.
     */
    fun updateBlocks(data: List<Pair<MainPageItem, MainItemStatus>>) {
        val list = submittedList.toMutableList()
        data.forEach { p -> updateProductsBlockStatus(p.first, p.second, list) }
        submitList(list)
    }

    /**
     * The guard is checked before any state changes, so a dropped batch neither adds the title nor
     * changes productCount.
     */
    fun appendProducts(data: List<Product>) {
        if (data.isEmpty()) return
        if (isSubmitting && !isNotLoading()) return

        val list = submittedList.toMutableList()
        // The endless section exists once submittedList holds any ProductItem.
        val hasInfinityBlock = list.firstOrNull { it is MainItem.ProductItem }

        // The first batch adds the section title, taken from infoTitle or left blank, reports
        // onInfinityBlockAdded and sets the batch count to 1. Each later batch adds 1. After three
        // batches, InfinityFooter.offset gives 3.
        if (hasInfinityBlock == null) {
            list += MainItem.TitleItem(infoTitle ?: "")
            navigationListener?.onInfinityBlockAdded()
            productCount.count = 1
        } else {
            productCount.count = productCount.count + 1
        }

        // The products are marked with markInCart before being turned into rows.
        list += MainItem.createProductItems(markInCart(data))
        submitList(list)
    }

    /**
     * Product rows: a cart match sets the cart quantity, a product missing from the cart with a
     * nonzero quantity is reset to 0, and one missing with a null or 0 quantity is left alone. A
     * row with quantity 2 and no cart entry becomes 0; a row with quantity null and a cart entry
     * of 3 becomes 3. Any match counts as a change even when the quantity is equal.
     */
    fun updateCartQuantities(cartList: List<SummaryProduct>) {
        val list = currentList.toMutableList()
        var changed = false

        list.toList().forEachIndexed changedLoop@{ i, item ->
            when (item) {
                is MainItem.ProductItem -> {
                    val oldProduct = item.product
                    val oldQty = oldProduct.quantity ?: 0
                    val cartProduct = cartList.firstOrNull { it.isProductMatched(oldProduct.id) }

                    val update = if (cartProduct == null && oldQty != 0) {
                        oldProduct.copy(quantity = 0)
                    } else if (cartProduct != null) {
                        oldProduct.copy(quantity = cartProduct.quantity)
                    } else null

                    if (update != null) {
                        list[i] = MainItem.ProductItem(update)
                        changed = true
                    }
                }
                is MainItem.ProductsBlock, is MainItem.ProductsLazyBlock -> {
                    val p = when (item) {
                        is MainItem.ProductsBlock -> item.itemData?.products
                        is MainItem.ProductsLazyBlock -> item.itemData?.products
                        else -> null
                    } ?: return@changedLoop

                    val update = arrayListOf<Product>()
                    p.forEach {
                        val cartProduct = cartList.firstOrNull { summary -> summary.isProductMatched(it.id) }
                        if (cartProduct != null) {
                            update += it.copy(quantity = cartProduct.quantity)
                        } else {
                            update += it
                        }
                    }

                    val updatedItem = when (item) {
                        is MainItem.ProductsBlock -> item.copy(
                            itemData = item.itemData?.copy(
                                products = update
                            )
                        )
                        is MainItem.ProductsLazyBlock -> item.copy(
                            itemData = item.itemData?.copy(
                                products = update
                            )
                        )
                        else -> item
                    }

                    // Equality is checked on the copied row, so a block is replaced only when some
                    // quantity actually changed.
                    if (updatedItem != item) {
                        list[i] = updatedItem
                        changed = true
                    }
                }
                else -> Unit
            }
        }

        if (changed) submitList(list)
    }

    /**
     * Acts only on the first lazy products block in currentList. It sets that block's products and
     * marks it SUCCESS. When its itemData is null, itemData stays null and only the status
     * changes. The products are not passed through markInCart here.
     */
    fun updateProductsBlock(productsList: List<Product>) {
        val oldItem = currentList.firstOrNull { it is MainItem.ProductsLazyBlock } as? MainItem.ProductsLazyBlock ?: return
        val oldData = oldItem.itemData

        val updateItem = oldItem.copy(
            itemData = oldData?.copy(
                products = productsList
            ),
            blockData = oldItem.blockData.copy(
                status = MainItemStatus.SUCCESS
            )
        )

        val list = currentList.toMutableList()
        val i = list.indexOf(oldItem)
        if (i >= 0) list[i] = updateItem
        submitList(list)
    }

    /**
     * Removes only the first lazy products block, and does nothing when there is none.
     */
    fun removeProductsBlock() {
        val index = currentList.indexOfFirst { it is MainItem.ProductsLazyBlock }
        if (index < 0) return
        val list = currentList.toMutableList()
        list.removeAt(index)
        submitList(list)
    }

    /**
     * Removes only the first row of the given type. The login close button uses this.
     */
    private fun removeItem(itemType: MainItem.ItemType) {
        val list = currentList
        val index = list.indexOfFirst { it.itemType == itemType }
        if (index < 0) return

        val updatedList = list.toMutableList()
        updatedList.removeAt(index)
        submitList(updatedList)
    }

    /**
     * Removes the lazy block with the given element id. When dividers sit on both sides of it, the
     * following divider is dropped too, so two dividers do not end up adjacent. For example,
     * [Divider, Lazy(x), Divider, Products] becomes [Divider, Products].
     */
    fun removeItemByElementId(elementId: String?) {
        val list = currentList
        val index = list.indexOfFirst { it is MainItem.ProductsLazyBlock && it.blockData.id == elementId }
        if (index < 0) return

        val nextItem = list.getOrNull(index + 1)
        val previousItem = list.getOrNull(index - 1)

        val update = list.toMutableList()
        update.removeAt(index)
        if (nextItem is MainItem.DividerItem && previousItem is MainItem.DividerItem) {
            update.remove(nextItem)
        }
        submitList(update)
    }

    override fun getSectionOffset(): Int {
        // Index of the first infinite product row, or -1 when the section is not present.
        return currentList.indexOfFirst { it.itemType == MainItem.ItemType.INFINITY_BLOCK_PRODUCT }
    }

    /**
     * Read only when appendProducts adds the title row, so a later title does not change a title
     * row that already exists.
     */
    fun setInfoTitle(title: String?) {
        infoTitle = title
    }

    /**
     * The old map is copied before it is cleared so that updateFavorites can compare old and new
     * values. The cast is unchecked because HashMap.clone returns Any.
     */
    fun setFavoriteIds(ids: HashMap<String, String?>) {
        @Suppress("UNCHECKED_CAST")
        val oldFavoriteIds = favoriteIds.clone() as HashMap<String, String?>
        favoriteIds.clear()
        ids.forEach { favoriteIds[it.key] = it.value }
        updateFavorites(oldFavoriteIds)
    }

    /**
     * Clears per-block caches, scroll and banner state, and marks the footer as having more pages.
     * The list itself, productCount and the footer's loading flag are left untouched, though
     * offset reads 0 once the list no longer holds infinite products.
     */
    fun reset() {
        elementCache.clear()
        bannerBlocks.clear()
        bannerPositions.clear()
        recyclerStates.clear()
        scrollPosition = 0
        ourActionsItem = null
        infinityFooter.updateHasMore(true)
    }

    /**
     * Title for the endless section's header row.
     */
    private var infoTitle: String? = null
    /**
     * Number of product batches appended, shared with InfinityFooter as the next page offset.
     */
    val productCount = ProductCounter()

    /**
     * The infinite block's paging: the offset is the next page (the appended batch count).
     */
    inner class InfinityFooter {
        // Set to false through updateHasMore once a page comes back empty, which stops loadMore.
        // reset sets it back to true.
        var hasMore = true
            private set
        // Set by loadMore. Only updateLoading clears it, so the code that receives the page must
        // call updateLoading(false) or no further page is requested.
        var isLoading = false
            private set
        /** 0 while the list holds no infinity products (a reloaded page), else the batches appended. */
        val offset: Int get() = if (currentList.none { it is MainItem.ProductItem }) 0 else productCount.count
        // Writes the shared batch counter directly, so the next appendProducts continues counting
        // from this value.
        fun updateOffset(value: Int) { productCount.count = value }
        fun updateHasMore(value: Boolean) { hasMore = value }
        fun updateLoading(value: Boolean) { isLoading = value }

        /** Asks for the next page unless one is loading or the last was empty; marks loading first, so
         * scroll callbacks before the page's Loading state arrives ask for it only once. */
        fun loadMore(load: (Int) -> Unit) {
            if (!hasMore || isLoading) return
            isLoading = true
            // After two batches, load receives 2. Once the list holds no infinite product rows, it
            // receives 0 whatever the counter says.
            load(offset)
        }
    }

    val infinityFooter = InfinityFooter()

    /**
     * Shows the manufacturers block as a horizontal list. A single MakesAdapter is created per
     * holder and refilled on each bind.
     */
    inner class MakesViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainMakesBlockBinding.bind(view)
        // Empty until the first bind, so scroll events before binding are stored under the key "".
        private var lastId = ""

        private val makesAdapter = MakesAdapter(fragment, listOf())

        init {
            binding.makesList.apply {
                makesAdapter.onManufacturerClick = { selectedMake ->
                    navigationListener?.onMakesBlockClick(selectedMake.id, CommonAction.TO_ITEM)
                    onManufacturerClickListener.invoke(selectedMake)
                }
                adapter = makesAdapter
                addItemDecoration(SpaceItemDecoration(8.dp))
                // Saves the layout state on every scroll event under the current block key, so a
                // recycled holder can return to the same offset.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val m = recyclerView.layoutManager as LinearLayoutManager
                        saveScrollState(m.onSaveInstanceState())
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
        }

        override fun bind(item: Any?) {
            if (item !is MainItem.MakesItem) return
            val makesBlock = item.makesBlock ?: return
            // The key is the enum name joined to the block id, for example "MAKES@b1", which keeps
            // blocks of different types apart in recyclerStates.
            lastId = "${item.itemType}@${makesBlock.id}"

            binding.also {
                // Falls back to the default block title from resources when the block has none.
                it.title.text = makesBlock.title ?: resources2.getString(R.string.main_make_block_title)
                // Reports onMakesBlockClick(null, TO_ALL) first, then opens the block's redirect
                // when one exists, otherwise the full makes list.
                it.showAllButton.setOnClickListener {
                    navigationListener?.onMakesBlockClick(null, CommonAction.TO_ALL)
                    if (makesBlock.redirect != null) navigationListener?.onRedirectClick(makesBlock.redirect, makesBlock.id, true)
                    else navigationListener?.onAllMakesClick(makesBlock.id, true)
                }
                makesAdapter.submitList(makesBlock.makes)
            }
            // Restored after the new makes are submitted so the saved offset applies to this
            // block's list.
            restoreScrollState()
        }

        private fun saveScrollState(scrollState: Parcelable?) {
            recyclerStates[lastId] = scrollState
        }

        private fun restoreScrollState() {
            recyclerStates[lastId]?.also { scrollState ->
                (binding.makesList.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(scrollState)
            }
        }
    }

    /**
     * Shows a category's subcategories as a horizontal list, with the same per-block scroll saving
     * as the makes block.
     */
    inner class SubcategoriesViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainSubcategoriesBlockBinding.bind(view)
        private var lastId = ""

        private val categoriesAdapter = SubcategoriesAdapter(fragment)

        init {
            binding.subcategoriesList.apply {
                adapter = categoriesAdapter
                addItemDecoration(SpaceItemDecoration(8.dp))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val m = recyclerView.layoutManager as LinearLayoutManager
                        saveScrollState(m.onSaveInstanceState())
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
        }

        override fun bind(item: Any?) {
            if (item !is MainItem.SubcategoriesItem) return
            val subcategoriesBlock = item.block ?: return
            lastId = "${item.itemType}@${subcategoriesBlock.id}"

            binding.also {
                it.title.text = subcategoriesBlock.parentCategory?.name
                it.header.setOnClickListener {
                    // The header opens the parent category, with blank id and name when the block
                    // has no parent category.
                    val category = Category(
                        subcategoriesBlock.parentCategory?.id ?: "",
                        subcategoriesBlock.parentCategory?.name ?: ""
                    )
                    onCategoryClickListener.invoke(subcategoriesBlock.id, category)
                }
                categoriesAdapter.submitList(subcategoriesBlock.subcategories)
                // Reassigned on every bind so that clicks carry the id of the block bound now, not
                // of a block bound earlier.
                categoriesAdapter.clickListener = ValueCallback { category ->
                    onCategoryClickListener.invoke(subcategoriesBlock.id, category)
                }
            }
            restoreScrollState()
        }

        private fun saveScrollState(scrollState: Parcelable?) {
            recyclerStates[lastId] = scrollState
        }

        private fun restoreScrollState() {
            recyclerStates[lastId]?.also { scrollState ->
                (binding.subcategoriesList.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(scrollState)
            }
        }
    }

    /**
     * The layout's root view is the RecyclerView itself, so the adapter, decoration and scroll
     * listener go straight onto it.
     */
    inner class PopularCategoriesViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainPopularCategoriesBinding.bind(view)
        private var lastId = ""

        private val categoriesAdapter = MainPopularCategoriesAdapter(fragment)

        init {
            binding.root.also {
                it.adapter = categoriesAdapter
                it.addItemDecoration(RubricatorItemDecoration(4.dp, 8.dp))
                it.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            saveScrollState((recyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState())
                            super.onScrolled(recyclerView, dx, dy)
                        }
                    }
                )
            }
        }

        override fun bind(item: Any?) {
            if (item !is MainItem.PopularCategoriesItem) return
            val popularCategoriesBlock = item.block ?: return
            lastId = "${item.itemType}@${popularCategoriesBlock.id}"

            binding.also {
                categoriesAdapter.submitList(popularCategoriesBlock.categories)
                // Reset on every bind so that redirects report the id of the currently bound
                // block.
                categoriesAdapter.setHandleRedirectListener { category ->
                    handleCategoryClickListener.invoke(popularCategoriesBlock.id, category)
                }
            }
            restoreScrollState()
        }

        private fun saveScrollState(scrollState: Parcelable?) {
            recyclerStates[lastId] = scrollState
        }

        private fun restoreScrollState() {
            recyclerStates[lastId]?.also { scrollState ->
                (binding.root.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(scrollState)
            }
        }
    }

    /**
     * Binds both ProductsBlock and ProductsLazyBlock rows. Depending on status and data it shows a
     * skeleton, the error page or the product list.
     */
    inner class ProductsViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListProductsLinearBlockBinding.bind(view)
        /**
         * Created on the first showSkeleton and reused after that.
         */
        private var skeleton: com.faltenreich.skeletonlayout.Skeleton? = null

        /**
         * One product adapter per holder. It shares the adapter's favoriteIds map.
         */
        private val productsAdapter = ListProductAdapter(
            favoriteIds = favoriteIds,
            layoutType = ListProductAdapter.LayoutType.LINEAR,
            fragment = fragment,
            fromMainPage = true
        )
        private var lastId = ""

        init {
            // The listener is attached only here, so a productListener set after this holder is
            // created does not reach it.
            productListener?.also { productsAdapter.setListener(it) }
            binding.productsList.also {
                it.isFocusable = false
                // Without an item animator, replacing products via setProducts runs no change
                // animations.
                it.itemAnimator = null
                it.adapter = productsAdapter
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val m = recyclerView.layoutManager as LinearLayoutManager
                        saveScrollState(m.onSaveInstanceState())
                        super.onScrolled(recyclerView, dx, dy)
                    }
                })
            }
            (binding.root.layoutParams as RecyclerView.LayoutParams).topMargin = 0
        }

        override fun bind(item: Any?) {
            var state: MainItem.BlockData
            var data: MainItem.ProductsItemData?

            when (item) {
                is MainItem.ProductsBlock -> {
                    state = item.blockData
                    data = item.itemData
                    lastId = "${item.itemType}@${state.id}"
                }
                is MainItem.ProductsLazyBlock -> {
                    // Section items set lastId from their own block, like product blocks.
                    state = item.blockData
                    lastId = "${item.itemType}@${state.id}"
                    // Lazy blocks may have null products, which become an empty list. The content
                    // branch below treats an empty list as nothing to show.
                    data = item.itemData?.let {
                        MainItem.ProductsItemData(it.title, it.products ?: listOf(), it.redirect)
                    }
                }
                else -> return
            }

            // A block already shown once keeps its cached products while it reloads. For example,
            // block "b1" shown with products and then bound as LOADING renders the cached products
            // as SUCCESS instead of a skeleton.
            if (elementCache[state.id] != null && state.status == MainItemStatus.LOADING) {
                state = state.copy(status = MainItemStatus.SUCCESS)
                data = elementCache[state.id]
                lastId = "${item.itemType}@${state.id}"
            }

            when (state.status) {
                MainItemStatus.LOADING -> {
                    showSkeleton()
                }
                MainItemStatus.ERROR -> {
                    showError(state.groupId, state.id)
                }
                else -> {
                    // A non-loading, non-error state without products still shows the skeleton
                    // instead of an empty row.
                    if (data == null || data.products.isEmpty()) {
                        showSkeleton()
                        return
                    }

                    // Child 0 of the root holds the list and child 1 holds the error block.
                    binding.root.displayedChild = 0
                    binding.titleSkeleton.showOriginal()
                    // The skeleton is switched back to the list only while the list's adapter is
                    // not productsAdapter, that is while the skeleton is in place.
                    if (binding.productsList.adapter != productsAdapter) {
                        skeleton?.showOriginal()
                    }

                    data.also {
                        binding.errorBlock.root.visibility = View.GONE
                        binding.title.text = it.title
                        binding.showAllButton.visibility = if (it.redirect == null) View.GONE else View.VISIBLE
                        // The show-all button and the header both open the block's redirect, and
                        // are hidden or made unclickable when there is none.
                        binding.showAllButton.setOnClickListener { _ ->
                            it.redirect?.let { redirect -> navigationListener?.onRedirectClick(redirect, state.id, false) }
                        }

                        if (it.redirect == null) {
                            binding.header.isClickable = false
                            binding.arrow.visibility = View.GONE
                        } else {
                            binding.arrow.visibility = View.VISIBLE
                            binding.header.also { button ->
                                button.isClickable = true
                                button.setOnClickListener { _ ->
                                    it.redirect?.also { redirect ->
                                        navigationListener?.onRedirectClick(redirect, state.id, false)
                                    }
                                }
                            }
                        }
                        // Caches the shown data so a later LOADING bind of this block id can reuse
                        // it.
                        elementCache[state.id] = it
                        productsAdapter.setScreenName(state.id)
                        productsAdapter.setProducts(it.products)
                        restoreScrollState()
                    }
                }
            }
        }

        private fun saveScrollState(scrollState: Parcelable?) {
            recyclerStates[lastId] = scrollState
        }

        private fun restoreScrollState() {
            recyclerStates[lastId]?.also { scrollState ->
                (binding.productsList.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(scrollState)
            }
        }

        /**
         * The first call wraps the product list in a skeleton built from the product skeleton
         * layout. Later calls show the same skeleton again.
         */
        private fun showSkeleton() {
            binding.root.displayedChild = 0
            binding.arrow.visibility = View.GONE
            binding.titleSkeleton.showSkeleton()
            skeleton?.showSkeleton() ?: binding.productsList.applySkeleton(
                R.layout.view_skeleton_list_product,
                config = SkeletonConfig.applySkeletonStyle(context2)
            ).also {
                skeleton = it
                it.showSkeleton()
            }
        }

        /**
         * The retry button reports the element id when there is one, otherwise the group id
         * through onBlockReload.
         */
        private fun showError(requestKey: String?, elementId: String?) {
            binding.root.displayedChild = 1
            binding.errorBlock.error.retryButton.setOnClickListener {
                if (elementId != null) navigationListener?.onBlockRetry(elementId)
                else navigationListener?.onBlockReload(requestKey)
            }
        }
    }

    /**
     * Shows the orders and sales feed block, with a skeleton while loading and an error page with
     * retry.
     */
    inner class OrdersAndSalesFeedViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemListMainOrdersAndSalesFeedBlockBinding.bind(view)
        private var skeleton: com.faltenreich.skeletonlayout.Skeleton? = null

        /**
         * SalesFeedCallbacks receives this adapter, so feed clicks can reach its listeners.
         */
        private val feedAdapter: SalesFeedView = SalesFeedView(fragment).apply {
            setListener(SalesFeedCallbacks(this@MainGeneralAdapter))
        }

        init {
            binding.feedList.also {
                it.adapter = feedAdapter
                it.addItemDecoration(SpaceItemDecoration(8.dp))
            }
        }

        override fun bind(item: Any?) {
            val feedItem = item as? MainItem.OrdersAndSalesItem ?: return
            // A row without feed data binds nothing, whatever its status.
            val block = feedItem.block ?: return
            val state = feedItem.blockData

            when (state.status) {
                MainItemStatus.LOADING -> {
                    showSkeleton()
                }
                MainItemStatus.ERROR -> {
                    showError(state.id)
                }
                else -> {
                    showContent(block)
                }
            }
        }

        private fun showSkeleton() {
            binding.root.displayedChild = 0
            skeleton?.showSkeleton() ?: binding.feedList.applySkeleton(
                R.layout.view_skeleton_orders_and_sales_feed,
                config = SkeletonConfig.applySkeletonStyle(context2)
            ).also {
                it.showSkeleton()
                skeleton = it
            }
        }

        /**
         * Shows the list again, then hands both feeds to the feed adapter.
         */
        private fun showContent(block: OrdersAndSalesFeedBlock) {
            skeleton?.showOriginal()
            binding.root.displayedChild = 0
            feedAdapter.updateItems(block.ordersFeed, block.salesGroupFeed)
        }

        private fun showError(elementId: String?) {
            binding.root.displayedChild = 1
            binding.error.retryButton.setOnClickListener { navigationListener?.onBlockRetry(elementId) }
        }
    }

    /**
     * Binds the fixed action buttons. Listeners are looked up at click time, so they may be set
     * after binding.
     */
    inner class MainActionsViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainActionsBinding.bind(view)

        override fun bind(item: Any?) {
            if (item !is MainItem.MainActionsItem) return

            binding.also {
                it.primaryButton.setOnClickListener { mainActionsListener?.onPrimaryActionClick() }
                it.secondaryButton.setOnClickListener { mainActionsListener?.onSecondaryActionClick() }
                it.tertiaryButton.setOnClickListener { mainActionsListener?.onTertiaryActionClick() }

                // The redirect button is visible only when the item carries a redirect, and it is
                // hidden again on rebinds without one.
                if (item.redirect != null) {
                    it.redirectButton.setOnClickListener {
                        mainActionsListener?.onRedirectActionClick(item.redirect)
                    }
                    it.redirectButton.visibility = View.VISIBLE
                } else {
                    it.redirectButton.visibility = View.GONE
                }
            }
        }
    }

    inner class LoginViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainLoginBinding.bind(view)

        /**
         * Ignores the bound item. The row is the same for every login entry.
         */
        override fun bind(item: Any?) {
            binding.also {
                it.root.setOnClickListener {
                    loginListener?.onLoginClick()
                }
                it.closeButton.setOnClickListener {
                    loginListener?.onLoginClose()
                    // Removes the first login row from currentList. The submit guard can drop this
                    // removal while another diff is pending.
                    removeItem(MainItem.ItemType.LOG_IN)
                }
            }
        }
    }

    /**
     * Shows a block's banners in a ViewPager2. It remembers the page and the banner order per
     * block across rebinds.
     */
    inner class BannersSliderViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = ItemListMainBannersBinding.bind(view)
        private val adapter = BannerSliderAdapter(fragment)
        /**
         * Used as horizontal padding on the pager's inner list, so with clipToPadding off the
         * neighbouring pages show at the edges.
         */
        private val padding = resources2.getDimensionPixelSize(R.dimen.margin_16)
        private val pageMargin = resources2.getDimensionPixelSize(R.dimen.banners_page_margin)
        private var lastId = ""
        private var pageCallback: BannersSliderPageCallback? = null

        init {
            setupPager()
            adapter.setListener(bannerListener)
        }

        override fun bind(item: Any?) {
            if (item !is MainItem.BannerItem) return
            val bannerBlock = item.block ?: return
            lastId = "${item.itemType}@${bannerBlock.id}"

            // Uses the block's own ratio, otherwise the top-banner default when the block is the
            // first row, otherwise the general default.
            adapter.aspectRatio = (
                (bannerBlock.ratio ?: if (absoluteAdapterPosition == 0) {
                    BannerBlock.defaultTopBannerRatio()
                } else {
                    BannerBlock.defaultBannerRatio()
                }).getRatioString()
            )

            val banners = defineNewList(bannerBlock)
            adapter.setSourceAndBanners(bannerBlock.id, banners)
            // The previous page callback is removed before restoring the page, and the new one is
            // added afterwards. So restoring the position reports to neither the old block's
            // callback nor the new one.
            pageCallback?.let { binding.bannersPager.unregisterOnPageChangeCallback(it) }
            restorePosition()
            BannersSliderPageCallback(bannerBlock, this, this@MainGeneralAdapter, item).also {
                pageCallback = it
                binding.bannersPager.registerOnPageChangeCallback(it)
            }

            // Stores the banners in the order just shown, so the next bind of the same block id
            // keeps it.
            val index = bannerBlocks.indexOfFirst { it.id == bannerBlock.id }
            if (index == -1) bannerBlocks += bannerBlock.copy(banners = banners)
            else bannerBlocks[index] = bannerBlock.copy(banners = banners)
        }

        // Keeps the previous banner order when the same banners come again
        private fun defineNewList(
            block: BannerBlock
        ): List<Banner> {
            val oldBannerBlock = bannerBlocks.firstOrNull { it.id == block.id }
            val oldBanners = oldBannerBlock?.banners ?: listOf()
            val newBanners = block.banners ?: listOf()
            // With no earlier banners for this block id, the new list is used as it is.
            if (oldBanners.isEmpty()) return newBanners

            // When old and new banners map to the same ids, the old order is kept but each entry
            // takes the new banner's data. For example, old [B, A] and new [A', B'] give [B', A'].
            // Otherwise the new order wins.
            return if (oldBanners.haveSameMappedElements(newBanners) { it.id }) {
                oldBanners.map { oldBanner ->
                    newBanners.firstOrNull { newBanner -> newBanner.id == oldBanner.id } ?: oldBanner
                }
            } else {
                newBanners
            }
        }

        /**
         * Does nothing without a saved page for this block. Pages beyond itemCount are skipped.
         */
        private fun restorePosition() {
            val position = bannerPositions[lastId] ?: return
            if (position > adapter.itemCount) return

            // Jumps without animation. The posted requestTransform applies the margin transformer
            // again once the pager has laid out at the new page.
            binding.bannersPager.setCurrentItem(position, false)
            binding.bannersPager.post {
                binding.bannersPager.requestTransform()
            }
        }

        private fun setupPager() {
            binding.bannersPager.also {
                it.setPageTransformer(MarginPageTransformer(pageMargin))
                // ViewPager2 keeps one page on each side attached. Its inner RecyclerView is its
                // first child, which is why the padding and clipping below are set on that child.
                it.offscreenPageLimit = 1
                (it.getChildAt(0) as RecyclerView).also { recyclerView ->
                    recyclerView.setPadding(padding, 0, padding, 0)
                    recyclerView.clipToPadding = false
                    recyclerView.itemAnimator = null
                    recyclerView.isNestedScrollingEnabled = false
                }
                it.adapter = adapter
            }
        }

        /**
         * Stores the page under the current block key, where restorePosition finds it on the next
         * bind.
         */
        fun savePosition(position: Int) {
            bannerPositions[lastId] = position
        }

        var selectedBanner: Banner? = null
    }

    /**
     * One product card in the endless section, built by hand with image, favorite, rating, price
     * and a cart control.
     */
    inner class InfinityBlockProductViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListNewProductBinding.bind(view)

        override fun bind(item: Any?) {
            val product = (item as? MainItem.ProductItem)?.product ?: return

            binding.also {
                // Makes each card fill the list's width.
                it.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.name.text = product.name
                it.extraInfo.visibility = View.GONE

                // ========================= IMAGE =========================
                it.imageBlock.also { imageBinding ->
                    imageBinding.giftIcon.visibility = if (product.hasGift == true) View.VISIBLE else View.GONE

                    // Out-of-stock products are dimmed to half opacity and show the nameplate.
                    if (product.isOutOfStock) {
                        imageBinding.productImage.alpha = 0.5f
                        imageBinding.nameplate.setup()
                        imageBinding.nameplate.visibility = View.VISIBLE
                    } else {
                        imageBinding.productImage.alpha = 1f
                        imageBinding.nameplate.visibility = View.GONE
                    }

                    val image = product.image
                    val imageRequestOptions = RequestOptions().placeholder(R.drawable.product_placeholder).error(R.drawable.product_placeholder)

                    // A null or empty image URL gets the placeholder directly, without going
                    // through the image loader.
                    if (!image.isNullOrEmpty()) {
                        ImageLoader.with(fragment).applyDefaultRequestOptions(imageRequestOptions).loadAuthorizedImage(image).into(imageBinding.productImage)
                    } else {
                        imageBinding.productImage.setImageResource(R.drawable.product_placeholder)
                    }
                }

                // ========================= FAVORITE =========================
                val favoriteId = if (favoriteIds.containsKey(product.id)) {
                    favoriteIds[product.id]
                } else {
                    product.favoriteId
                }

                // Passes "" when the product has no favorite id.
                binding.favoriteButton.setOnClickListener { productListener?.onFavoriteClick(product, favoriteId ?: "", null, FromDetailed.INFINITE) }
                binding.compareButton.setOnClickListener { productListener?.onCompareClick(product, null, FromDetailed.INFINITE) }
                // Child 1 of the switcher shows the favorited state and child 0 the plain one.
                binding.favoriteSwitcher.displayedChild = if (!favoriteId.isNullOrEmpty()) 1 else 0

                // ========================= RATING =========================
                binding.rating.also { ratingBinding ->
                    ratingBinding.reviewsCount.text = if ((product.reviewsCount ?: 0) > 0) product.reviewsCount.toString() else ""
                    ratingBinding.ratingBar.rating = product.rating ?: 0f
                    ratingBinding.ratingBar.contentDescription = ratingBinding.root.resources.getString(R.string.product_rating_description, product.rating)
                    ratingBinding.reviewsCount.contentDescription = ratingBinding.root.resources.getQuantityString(R.plurals.product_reviews, product.reviewsCount ?: 0, product.reviewsCount)
                }

                // ========================= PRICE =========================
                with(binding) {
                    // The name is measured at exactly three lines so that the price sits at the
                    // same offset on every card, whatever the name's length. For example, a top
                    // margin of 8 px, a measured height of 60 px and margin_30 of 30 px place the
                    // price 98 px down.
                    name.setLines(3)
                    name.measure(0, 0)

                    val margin = (name.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                    val priceOffset = margin + name.measuredHeight + itemView.resources.getDimensionPixelSize(R.dimen.margin_30)

                    // After the measuring pass, the name is allowed to wrap to as few as one line
                    // and up to three.
                    name.minLines = 0
                    name.maxLines = 3

                    (price.root.layoutParams as ConstraintLayout.LayoutParams).also { params -> params.setMargins(0, priceOffset, 0, 0) }
                }

                it.price.also { priceBinding ->
                    product.setupPriceWithAuth(
                        priceBinding.root,
                        priceBinding.priceValue,
                        priceBinding.oldPrice,
                        priceBinding.priceInfo,
                        useInvisible = true
                    )
                }

                // ========================= CART BUTTON =========================
                it.cartButton.visibility = View.INVISIBLE
                it.counter.visibility = View.INVISIBLE
                val buttonType = product.buttonToShow()
                // Caps the counter at half the screen width minus 36 dp. For example, a 1080 px
                // screen at density 3 gives 540 - 108 = 432 px.
                val maxCounterWidth = resources2.displayMetrics.widthPixels / 2 - 36.dp

                buttonType?.also { btn ->
                    when (btn.buttonType()) {
                        CommerceType.CART -> {
                            val quantity = product.quantity ?: 0
                            // Products already in the cart show the counter, and the rest show the
                            // add button, which opens packing choice when the product has packing.
                            if (quantity > 0) {
                                binding.counter.bind(
                                    fragment,
                                    CounterParameters.ListingCounterParameters(totalWidth = maxCounterWidth, isFullWidth = true),
                                    incrementDelayAction = { value ->
                                        cartListener?.onQuantityChanged(product, value, quantity)
                                    },
                                    decrementDelayAction = { value ->
                                        if (value == 0) cartListener?.onQuantityCleared(product, quantity)
                                        else cartListener?.onQuantityChanged(product, value, quantity)
                                    }
                                )

                                binding.counter.updateValue(quantity)
                                binding.counter.visibility = View.VISIBLE
                            } else {
                                binding.cartButton.visibility = View.VISIBLE
                                binding.cartButton.text = btn.buttonTitle
                                binding.cartButton.setOnClickListener { _ ->
                                    if (product.packing != null) productListener?.onPackingClick(product, null, FromDetailed.INFINITE)
                                    else productListener?.onAddToCartClick(product, null, FromDetailed.INFINITE)
                                }
                            }
                        }

                        // The purchase type replaces add-to-cart with quick checkout.
                        CommerceType.PURCHASE -> {
                            binding.cartButton.visibility = View.VISIBLE
                            binding.cartButton.text = btn.buttonTitle
                            binding.cartButton.setOnClickListener { _ ->
                                productListener?.onQuickCheckoutClick(product, FromDetailed.INFINITE.type)
                            }
                        }

                        else -> Unit
                    }
                }

                // Tapping anywhere else on the card opens the product by id.
                itemView.setOnClickListener { navigationListener?.onProductClick(product.id) }
            }
        }
    }

    inner class InfoTitleViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainInfTitleBinding.bind(view)

        /**
         * Rows that are not title items, or that have a null title, leave the previous text in
         * place.
         */
        override fun bind(item: Any?) {
            val blockTitle = (item as? MainItem.TitleItem)?.title ?: return
            binding.title.text = blockTitle
        }
    }

    /**
     * Shows a horizontal strip of advantages plus an optional banner. The banner is bound by hand
     * through a holder taken from the banner adapter, without a pager.
     */
    inner class AdvantagesViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainAdvantagesBlockBinding.bind(view)
        /**
         * Advantage banners use their own fixed aspect ratio. The listener is read only when the
         * holder is created.
         */
        private val advantagesAdapter = BannerSliderAdapter(fragment).apply {
            aspectRatio = BannerBlock.advantagesBannerRatio().getRatioString()
            setListener(bannerListener)
        }
        private val padding = resources2.getDimensionPixelSize(R.dimen.margin_16)
        private var lastId = ""

        /**
         * The banner's view holder is created once and added to the root layout, so the same view
         * is rebound on every bind.
         */
        private val bannerHolder = advantagesAdapter.createViewHolder(binding.root, 0) as BannerSliderAdapter.BannerViewHolder
        init {
            (bannerHolder.itemView.layoutParams as LinearLayout.LayoutParams).setMargins(padding, padding, padding, 0)
            binding.root.addView(bannerHolder.itemView)
        }

        override fun bind(item: Any?) {
            if (item !is MainItem.AdvantagesItem) return
            val advantagesBlock = item.block ?: return
            lastId = "${item.itemType}@${advantagesBlock.id}"

            // The title is hidden when it is null or empty.
            advantagesBlock.title.also {
                binding.title.text = it
                binding.title.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            fillAdvantages(advantagesBlock.advantages)
            bindBanner(advantagesBlock.banner)
        }

        /**
         * Rebuilds every advantage view on each bind, so the container never keeps views from a
         * previous block.
         */
        private fun fillAdvantages(advantages: List<Advantage>) {
            binding.advantagesContainer.removeAllViews()
            val scale = fragment.resources.configuration.fontScale
            val typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            val margin = resources2.getDimensionPixelSize(R.dimen.margin_8)
            // All advantage texts get the height of the tallest one
            val maxHeight = advantages.maxOfOrNull {
                // Heights are measured for a 124 dp width, at most 3 lines, with the text size and
                // line spacing scaled by the user's font scale.
                staticLayout(
                    it.text,
                    context2.resources.getDimensionPixelSize(R.dimen.advantages_text_height) * scale,
                    context2.resources.getDimensionPixelSize(R.dimen.advantages_line_spacing) * scale,
                    typeface,
                    124.dp,
                    3
                ).height
            } ?: 0
            // Each view is attached to the container when inflated, so its layout params are
            // LinearLayout params.
            advantages.forEachIndexed { i, advantage ->
                ItemAdvantageBinding.inflate(LayoutInflater.from(context2), binding.advantagesContainer, true).apply {
                    advantageText.text = advantage.text
                    advantageText.height = maxHeight

                    if (advantage.image.isNullOrEmpty()) {
                        advantageImage.setImageResource(R.drawable.ic_advantages_placeholder)
                    } else {
                        val imageRequestOptions = RequestOptions().placeholder(R.drawable.ic_advantages_placeholder)
                            .error(R.drawable.ic_advantages_placeholder)
                        ImageLoader.with(fragment).loadAuthorizedImage(advantage.image).apply(imageRequestOptions).into(advantageImage)
                    }

                    // Every advantage after the first is spaced from its neighbour by margin_8.
                    if (i > 0) {
                        (root.layoutParams as LinearLayout.LayoutParams).marginStart = margin
                    }

                    root.setOnClickListener { view -> onAdvantageClick(advantage, this@MainGeneralAdapter, view) }
                }
            }
            // The shared offset is applied before the listener is set again, and that listener
            // replaces the one from the previous bind.
            restoreScroll()
            binding.advantagesScroll.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(this@AdvantagesViewHolder, v, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }

        /**
         * A block without a banner hides the banner view and binds nothing into it.
         */
        private fun bindBanner(banner: Banner?) {
            if (banner == null) {
                bannerHolder.itemView.visibility = View.GONE
                return
            }

            // The banner is given an empty source id.
            advantagesAdapter.setSourceAndBanners("", listOf(banner))
            bannerHolder.itemView.visibility = View.VISIBLE
            advantagesAdapter.bindViewHolder(bannerHolder, 0)
            // The dialog click handler is set only when the banner has a dialog.
            banner.dialog?.also { dialog ->
                bannerHolder.itemView.setOnClickListener { view -> onBannerClick(this@MainGeneralAdapter, dialog, view) }
            }
        }

        /**
         * Uses the adapter-wide scrollPosition, so every advantages block shares one offset.
         */
        private fun restoreScroll() {
            binding.advantagesScroll.scrollTo(scrollPosition, 0)
        }

        private fun saveScroll(scrollX: Int) {
            scrollPosition = scrollX
        }

        private fun onScrollChanged(holder: AdvantagesViewHolder, v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            holder.saveScroll(scrollX)
        }

        /**
         * Advantages without a dialog ignore taps.
         */
        private fun onAdvantageClick(advantage: Advantage, parent: MainGeneralAdapter, view: View) {
            advantage.dialog?.also { parent.onDialogClickListener.invoke(it) }
        }

        private fun onBannerClick(parent: MainGeneralAdapter, dialog: Dialog, view: View) {
            parent.onDialogClickListener.invoke(dialog)
        }
    }

    /**
     * Shows the our-actions block and reports each action that scrolls into view through
     * onOurActionShown.
     */
    inner class OurActionsViewHolder(
        view: View
    ) : BaseViewHolder(view) {
        private val binding = ItemListMainOurActionsBlockBinding.bind(view)
        private var skeleton: com.faltenreich.skeletonlayout.Skeleton? = null

        private val actionsAdapter = OurActionsAdapter(fragment)
        private var lastId = ""
        /**
         * Ensures the visibility listener is added only once per holder, on the first bind that
         * shows content.
         */
        private var scrollListenerAttached = false

        init {
            binding.actionsList.also {
                it.adapter = actionsAdapter
                it.addItemDecoration(SpaceItemDecoration(8.dp))
            }
            // The listener is read only when the holder is created, so an actionListener set later
            // does not reach this adapter.
            actionsAdapter.setClickListener(actionListener)
        }

        override fun bind(item: Any?) {
            val productsItem = (item as? MainItem.OurActionsItem) ?: return
            var state = productsItem.blockData
            var data = productsItem.block
            lastId = "${item.itemType}@${state.id}"

            // Once any our-actions block has shown content, a LOADING bind shows the stored data
            // as SUCCESS instead of a skeleton.
            ourActionsItem?.also {
                if (state.status == MainItemStatus.LOADING) {
                    state = it.blockData.copy(status = MainItemStatus.SUCCESS)
                    data = it.block
                }
            }

            when (state.status) {
                MainItemStatus.LOADING -> showSkeleton()
                MainItemStatus.ERROR -> showError(state.id)
                else -> {
                    // Stores the bound item for later LOADING binds.
                    this@MainGeneralAdapter.ourActionsItem = productsItem
                    showBlock(data)
                }
            }
        }

        private fun showSkeleton() {
            binding.root.displayedChild = 0
            binding.arrow.visibility = View.GONE
            binding.titleSkeleton.showSkeleton()
            skeleton?.showSkeleton() ?: binding.actionsList.applySkeleton(
                R.layout.view_skeleton_list_our_actions,
                config = SkeletonConfig.applySkeletonStyle(context2)
            ).also {
                it.showSkeleton()
                skeleton = it
            }
        }

        /**
         * Hides the skeletons, then fills the title, header and list. The header opens the block's
         * redirect, or the full actions list when there is none.
         */
        private fun showBlock(block: OurActionsBlock) {
            binding.titleSkeleton.showOriginal()
            skeleton?.showOriginal()
            attachScrollListener()

            binding.root.displayedChild = 0
            binding.title.text = block.title ?: resources2.getString(R.string.main_our_actions_title)
            binding.header.setOnClickListener {
                navigationListener?.onOurActionsHeaderClick()
                if (block.redirect != null) navigationListener?.onRedirectClick(block.redirect, block.id, false)
                else navigationListener?.onAllOurActionsClick(block.id)
            }
            // The arrow is shown only when the header has a redirect to open.
            binding.arrow.visibility = if (block.redirect != null) View.VISIBLE else View.GONE
            actionsAdapter.submitList(block.actions)
            restoreScrollState()
        }

        private fun showError(elementId: String?) {
            binding.root.displayedChild = 1
            binding.error.retryButton.setOnClickListener { view -> onErrorRetry(elementId, this@MainGeneralAdapter, view) }
        }

        private fun onErrorRetry(elementId: String?, parent: MainGeneralAdapter, view: View) {
            parent.navigationListener?.onBlockRetry(elementId)
        }

        // Reports every visible action while the list is scrolled
        private fun attachScrollListener() {
            if (scrollListenerAttached) return
            scrollListenerAttached = true
            binding.actionsList.also {
                it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val recyclerAdapter = recyclerView.adapter as? OurActionsAdapter ?: return
                        val m = recyclerView.layoutManager as LinearLayoutManager
                        var firstPosition = m.findFirstVisibleItemPosition()
                        val lastPosition = m.findLastVisibleItemPosition()
                        saveScrollState(m.onSaveInstanceState())
                        val items = recyclerAdapter.currentList
                        // Nothing is reported when fewer than two positions are visible, including
                        // the NO_POSITION case where both are -1. For example, first 2 and last 4
                        // report positions 2, 3 and 4.
                        if (lastPosition - firstPosition < 1) return
                        do {
                            // Positions at or beyond the list size are skipped.
                            if (firstPosition < items.size) navigationListener?.onOurActionShown(items[firstPosition].advertToken)
                            firstPosition++
                        } while (firstPosition <= lastPosition)
                    }
                })
            }
        }

        private fun saveScrollState(scrollState: Parcelable?) {
            recyclerStates[lastId] = scrollState
        }

        private fun restoreScrollState() {
            recyclerStates[lastId]?.also { scrollState ->
                (binding.actionsList.layoutManager as? LinearLayoutManager)?.onRestoreInstanceState(scrollState)
            }
        }
    }

    /**
     * Holder for divider rows. Its bind does nothing.
     */
    class ItemViewHolder(
        view: View
    ) : BaseViewHolder(view) {

        override fun bind(item: Any?) {}
    }

    companion object
}
