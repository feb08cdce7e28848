/*
 * Models every row of the home page's main list as one sealed type, turns each server MainPageItem
 * into such a row, and tells DiffUtil how old and new rows relate. createItem reads the item's
 * type, takes the matching block, and returns null when that block is missing or has nothing to
 * show, so the caller can drop it. Product and feed blocks carry a BlockData with a load status,
 * which createItem sets to LOADING or SUCCESS unless the caller passes statusOverride.
 * diffCallback matches rows by kind and, where there is one, by block or product id.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.adapters

import androidx.recyclerview.widget.DiffUtil
import java.util.UUID
import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.AdvantagesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.BannerBlock
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.data.remote.response.MakesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.OrdersAndSalesFeedBlock
import ru.cynetro.vseinstrumenti.data.remote.response.OurActionsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.PopularCategoriesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.StreamsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.SubcategoriesBlock
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus

/**
 * Each subclass passes a fixed ItemType to this constructor, except the two product rows, which
 * take it from the caller so one class can serve both ordinary and promo blocks.
 */
sealed class MainItem(open val type: ItemType) {

    companion object {
        /**
         * Gives every resulting row the same groupId, so all products of one list can be traced
         * back to a single group; an empty list gives an empty list.
         */
        fun toProductItems(products: List<Product>, groupId: String?): List<ProductItem> =
                products.map { ProductItem(it, groupId) }

        /**
         * Kept in the companion so one callback instance can serve every list that shows MainItem
         * rows.
         */
        val diffCallback = object : DiffUtil.ItemCallback<MainItem>() {
            // A row counts as the same only if the new row has the same subclass and, for block
            // and product rows, the same id; the subclass check must come first so the id fields
            // can be read through smart casts.
            override fun areItemsTheSame(oldItem: MainItem, newItem: MainItem): Boolean {
                return when (oldItem) {
                    is LogInItem -> {
                        // Only one log-in row is expected, so the kind alone identifies it.
                        newItem is LogInItem
                    }
                    is ProductsItem -> {
                        // Matches on blockData.id, which createItem copies from the server block
                        // id.
                        newItem is ProductsItem && oldItem.blockData.id == newItem.blockData.id
                    }
                    is ProductsLazyItem -> {
                        // A lazy row is never matched with a loaded ProductsItem for the same
                        // block, because the subclasses differ; the change is seen as a removal
                        // plus an insertion.
                        newItem is ProductsLazyItem && oldItem.blockData.id == newItem.blockData.id
                    }
                    is InfinityTitleItem -> {
                        // The title text is not compared, so a changed title is treated as the
                        // same row with new contents.
                        newItem is InfinityTitleItem
                    }
                    is ProductItem -> {
                        // Only the product id is compared; groupId does not affect identity.
                        newItem is ProductItem && oldItem.product.id == newItem.product.id
                    }
                    is BannersItem -> {
                        newItem is BannersItem && oldItem.bannerBlock.id == newItem.bannerBlock.id
                    }
                    is OrdersAndSalesItem -> {
                        // Matched by kind only, so a feed with a new id still counts as the same
                        // row.
                        newItem is OrdersAndSalesItem
                    }
                    is PopularCategoriesItem -> {
                        newItem is PopularCategoriesItem && newItem.popularCategoriesBlock.id == oldItem.popularCategoriesBlock.id
                    }
                    is MakesItem -> {
                        newItem is MakesItem && newItem.makesBlock.id == oldItem.makesBlock.id
                    }
                    is AdvantagesItem -> {
                        newItem is AdvantagesItem && newItem.advantagesBlock.id == oldItem.advantagesBlock.id
                    }
                    is OurActionsItem -> {
                        newItem is OurActionsItem && newItem.ourActionsBlock.id == oldItem.ourActionsBlock.id
                    }
                    is SubcategoriesItem -> {
                        newItem is SubcategoriesItem && newItem.subcategoriesBlock.id == oldItem.subcategoriesBlock.id
                    }
                    is StreamsItem -> {
                        newItem is StreamsItem && newItem.streamsBlock.id == oldItem.streamsBlock.id
                    }
                    is DividerItem -> {
                        // Dividers never match, so each divider is replaced rather than moved or
                        // updated whenever the list changes.
                        false
                    }
                }
            }

            // Uses equals; only the data classes ProductsItem and ProductsLazyItem compare by
            // their fields, while the plain classes compare by reference, so their contents count
            // as unchanged only when the same instance is reused.
            override fun areContentsTheSame(oldItem: MainItem, newItem: MainItem): Boolean =
                    when (oldItem) {
                        is DividerItem -> newItem is DividerItem
                        else -> oldItem == newItem
                    }
        }

        /**
         * Returns null whenever the block for the item's type is absent or has nothing to show;
         * statusOverride, when given, replaces the default status of rows that carry BlockData.
         */
        fun createItem(item: MainPageItem, statusOverride: MainItemStatus? = null): MainItem? {
            return when (item.itemType) {

                // Ordinary and promo product blocks share one path and differ only in ItemType and
                // in whether the raw block is kept.
                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PRODUCT_BLOCK,
                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PROMO_PRODUCT_BLOCK -> {
                    val block = item.productBlock ?: return null

                    val ids = block.ids
                    // A block becomes a lazy row if it lists product ids or is flagged lazy; for
                    // example ids ["a"] with isLazy false gives a lazy row, and empty ids with
                    // isLazy null falls through to the products check.
                    if (!ids.isNullOrEmpty() || item.isLazy == true) {
                        val type =
                            if (item.itemType == ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PRODUCT_BLOCK) {
                                ItemType.PRODUCTS
                            } else {
                                ItemType.PROMO_PRODUCTS
                            }

                        // A lazy row starts as LOADING because its products are still to be
                        // fetched.
                        val statusValue = statusOverride ?: MainItemStatus.LOADING

                        // The block id is used as both id and groupId; a missing ids list becomes
                        // an empty list, which happens when the row was chosen only because isLazy
                        // is true.
                        return MainItem.ProductsLazyItem(
                            itemData = ProductsLazyItemData(
                                title = block.title,
                                ids = block.ids ?: listOf(),
                                products = block.products,
                                redirect = block.redirect,
                                advertToken = block.advertToken
                            ),
                            blockData = BlockData(
                                block.id,
                                block.id,
                                statusValue,
                                block.isNeedTracking
                            ),
                            type = type,
                            productsBlock = if (item.itemType == ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PRODUCT_BLOCK) {
                                // Only promo rows keep the raw ProductsBlock; ordinary rows get
                                // null here.
                                null
                            } else {
                                block
                            }
                        )
                    } else if (block.products.isNullOrEmpty()) return null
                    else {
                        val type =
                            if (item.itemType == ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PRODUCT_BLOCK) {
                                ItemType.PRODUCTS
                            } else {
                                ItemType.PROMO_PRODUCTS
                            }

                        // Products already arrived with the block, so the row defaults to SUCCESS.
                        val statusValue = statusOverride ?: MainItemStatus.SUCCESS

                        val products = block.products
                        MainItem.ProductsItem(
                            itemData = ProductsItemData(
                                title = block.title,
                                products = products,
                                redirect = block.redirect,
                                advertToken = block.advertToken
                            ),
                            blockData = BlockData(
                                id = block.id,
                                groupId = block.id,
                                status = statusValue,
                                isNeedTracking = block.isNeedTracking
                            ),
                            type = type,
                            productsBlock = if (item.itemType == ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.PRODUCT_BLOCK) {
                                null
                            } else {
                                block
                            }
                        )
                    }
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.BANNER_SLIDER -> {
                    // Dropped when the banner block is missing or its banner list is null or
                    // empty.
                    val block = item.bannerBlock ?: return null

                    val banners = block.banners
                    if (banners.isNullOrEmpty()) return null

                    MainItem.BannersItem(block)
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.ORDERS_AND_SALES_FEED -> {
                    val block = item.ordersAndSalesFeedBlock ?: return null

                    val ordersFeed = block.ordersFeed
                    val salesFeed = block.salesGroupFeed

                    // A lazy feed is kept even with both lists empty, since its content comes
                    // later; a non-lazy one needs at least one non-empty list.
                    if ((ordersFeed.isNullOrEmpty() && salesFeed.isNullOrEmpty()) && item.isLazy != true) return null

                    // Only sales groups passing isValidObject are kept; the orders feed is passed
                    // on as it came.
                    val validBlock = block.copy(salesGroupFeed = block
                        .salesGroupFeed?.filter { it.isValidObject })

                    // The status follows the lazy flag, in the same way as the actions and streams
                    // rows, unless the caller overrides it.
                    val statusValue = statusOverride ?: if (item.isLazy == true) {
                        MainItemStatus.LOADING
                    } else {
                        MainItemStatus.SUCCESS
                    }

                    // Tracking is always off for this row, and id and groupId both come from the
                    // block id.
                    MainItem.OrdersAndSalesItem(
                        validBlock, blockData = BlockData(
                            id = block.id,
                            groupId = block.id,
                            status = statusValue,
                            isNeedTracking = false
                        )
                    )
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.POPULAR_CATEGORIES -> {
                    val block = item.popularCategoriesBlock ?: return null
                    val categories = block.categories
                    if (categories.isNullOrEmpty()) return null
                    // A new mutable list is built so the trailing catalog entry is added without
                    // touching the server's list.
                    val categoriesWithCatalog = categories.toMutableList()
                    // Appended last, with the fixed id "all_categories", so it always shows after
                    // the server's categories.
                    categoriesWithCatalog.add(CommonCategory("all_categories", "Смотреть весь каталог"))
                    val blockWithCatalog = block.copy(categories = categoriesWithCatalog)
                    MainItem.PopularCategoriesItem(blockWithCatalog)
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.MAKES -> {
                    val block = item.makesBlock ?: return null

                    // Dropped when the makes list is null or empty.
                    if (block.makes.isNullOrEmpty()) return null

                    MainItem.MakesItem(block)
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.ADVANTAGES -> {
                    val block = item.advantagesBlock ?: return null

                    // The advantages list is checked only for emptiness, with no null check.
                    if (block.advantages.isEmpty()) return null

                    MainItem.AdvantagesItem(block)
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.OUR_ACTIONS -> {
                    val block = item.ourActionsBlock ?: return null

                    // Same rule as the orders feed: an empty actions list is allowed only for a
                    // lazy block.
                    if (block.actions.isNullOrEmpty() && item.isLazy != true) return null

                    val statusValue = statusOverride ?: if (item.isLazy == true) {
                        MainItemStatus.LOADING
                    } else {
                        MainItemStatus.SUCCESS
                    }

                    MainItem.OurActionsItem(
                        block, blockData = BlockData(
                            id = block.id,
                            groupId = block.id,
                            status = statusValue,
                            isNeedTracking = false
                        )
                    )
                }

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.CATEGORY_WITH_SUBCATEGORIES -> {
                    val block = item.subcategoriesBlock ?: return null

                    // Both a non-empty subcategory list and a parent category are required; either
                    // missing drops the row.
                    if (block.subcategories.isNullOrEmpty() || block.parentCategory == null) return null

                    MainItem.SubcategoriesItem(block)
                }

                // Needs no server data; each call makes a new divider.
                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.DIVIDER ->
                    MainItem.DividerItem()

                ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType.STREAMS -> {
                    val block = item.streamsBlock
                    // A missing block also gives true here, because block?.title is then null, so
                    // both cases are dropped.
                    if (block?.title.isNullOrBlank()) return null

                    val statusValue = statusOverride ?: if (item.isLazy == true) {
                        MainItemStatus.LOADING
                    } else {
                        MainItemStatus.SUCCESS
                    }

                    // By now block is known to be non-null, so let always builds the row;
                    // isNeedTracking is left null rather than false.
                    block?.let {
                        MainItem.StreamsItem(
                            it, blockData =
                            BlockData(
                                id = it.id,
                                groupId = it.id,
                                status = statusValue,
                                isNeedTracking = null
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Shared block metadata: the id drives diff identity, status tracks the block's loading state,
     * and isNeedTracking is true, false or null depending on the block kind.
     */
    data class BlockData(
        val id: String,
        val groupId: String,
        val status: MainItemStatus,
        val isNeedTracking: Boolean?
    )

    /**
     * Implemented by the five rows that carry a load status, so callers can read or update it
     * without knowing the concrete subclass.
     */
    interface HasBlockData {
        val blockData: BlockData
    }

    /**
     * The random UUID makes every divider instance distinct.
     */
    class DividerItem(val uuid: UUID = UUID.randomUUID()) : MainItem(ItemType.DIVIDER)

    /**
     * A product block whose products came with the server response.
     */
    data class ProductsItem(
        val itemData: ProductsItemData?,
        override val blockData: BlockData,
        override val type: ItemType,
        val productsBlock: ProductsBlock?
    ) : MainItem(type), HasBlockData {
        /**
         * Prints the label "ProductsBlock" instead of the class name.
         */
        override fun toString(): String =
            "ProductsBlock(itemData=$itemData, blockData=$blockData, itemType=$type, productsBlock=$productsBlock)"
    }

    data class ProductsItemData(
        val title: String,
        val products: List<Product>,
        val redirect: Redirect?,
        val advertToken: String? = null
    )

    /**
     * A product block whose products are loaded later by id; products may already hold some items
     * or be null.
     */
    data class ProductsLazyItem(
        val itemData: ProductsLazyItemData?,
        override val blockData: BlockData,
        override val type: ItemType,
        val productsBlock: ProductsBlock?
    ) : MainItem(type), HasBlockData {
        /**
         * Prints the label "ProductsLazyBlock" instead of the class name.
         */
        override fun toString(): String =
            "ProductsLazyBlock(itemData=$itemData, blockData=$blockData, itemType=$type, productsBlock=$productsBlock)"
    }

    data class ProductsLazyItemData(
        val title: String,
        val ids: List<String>,
        val redirect: Redirect?,
        val products: List<Product>?,
        val advertToken: String?
    )

    class InfinityTitleItem(val title: String) : MainItem(ItemType.INFINITY_BLOCK_TITLE)

    /**
     * One product of the infinite feed; groupId ties it to the list it came from and defaults to
     * null.
     */
    class ProductItem(
        val product: Product,
        val groupId: String? = null
    ) : MainItem(ItemType.INFINITY_BLOCK_PRODUCT)

    class BannersItem(val bannerBlock: BannerBlock) : MainItem(ItemType.BANNERS_SLIDER)

    class OrdersAndSalesItem(
        val ordersAndSalesFeedBlock: OrdersAndSalesFeedBlock,
        override val blockData: BlockData
    ) : MainItem(ItemType.ORDERS_AND_SALES_FEED), HasBlockData

    /**
     * Holds the block with the catalog entry already appended by createItem.
     */
    class PopularCategoriesItem(val popularCategoriesBlock: PopularCategoriesBlock) :
        MainItem(ItemType.POPULAR_CATEGORIES) {
        companion object {
            /**
             * A compile-time constant kept on the class, readable without an instance.
             */
            const val spanCount = 8
        }
    }

    class OurActionsItem(
        val ourActionsBlock: OurActionsBlock,
        override val blockData: BlockData
    ) : MainItem(ItemType.OUR_ACTIONS), HasBlockData

    class StreamsItem(
        val streamsBlock: StreamsBlock,
        override val blockData: BlockData
    ) : MainItem(ItemType.STREAMS_BLOCK), HasBlockData

    class SubcategoriesItem(
        val subcategoriesBlock: SubcategoriesBlock
    ) : MainItem(ItemType.CATEGORY_WITH_SUBCATEGORIES)

    class MakesItem(val makesBlock: MakesBlock) : MainItem(ItemType.MAKES)

    class AdvantagesItem(val advantagesBlock: AdvantagesBlock) : MainItem(ItemType.ADVANTAGES_BLOCK)
    /**
     * Has no data; createItem never builds it, so it must be made directly.
     */
    class LogInItem : MainItem(ItemType.LOG_IN)

    /**
     * Tells the list which layout a row needs; several rows map one-to-one to a subclass, while
     * PRODUCTS and PROMO_PRODUCTS share the two product classes.
     */
    enum class ItemType {
        LOG_IN,
        MAIN_ACTIONS,
        PROMO_PRODUCTS,
        PRODUCTS,
        INFINITY_BLOCK_TITLE,
        INFINITY_BLOCK_PRODUCT,
        BANNERS_SLIDER,
        ORDERS_AND_SALES_FEED,
        POPULAR_CATEGORIES,
        MAKES,
        DIVIDER,
        ADVANTAGES_BLOCK,
        OUR_ACTIONS,
        CATEGORY_WITH_SUBCATEGORIES,
        STREAMS_BLOCK
    }
}
