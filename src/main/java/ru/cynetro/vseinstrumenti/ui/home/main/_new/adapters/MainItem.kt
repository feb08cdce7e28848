/*
 * Turns server main-page entries into the rows of a home-screen list and supplies the diff rules
 * used to update that list. createItem reads each MainPageItem and builds one row from the sealed
 * MainItem hierarchy, tagged with an ItemType. It returns null when the block is missing or has
 * nothing to show, so callers can skip the entry. Blocks that carry a load status expose it
 * through BlockDataHolder. The status is the caller's value if one is given, otherwise LOADING for
 * lazy blocks and SUCCESS for the rest. diffCallback first matches rows by kind and block id, then
 * compares their contents with equals.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import androidx.recyclerview.widget.DiffUtil
import java.util.UUID
import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.remote.response.AdvantagesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.BannerBlock
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType
import ru.cynetro.vseinstrumenti.data.remote.response.MakesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.OrdersAndSalesFeedBlock
import ru.cynetro.vseinstrumenti.data.remote.response.OurActionsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.PopularCategoriesBlock
import ru.cynetro.vseinstrumenti.data.remote.response.StreamsBlock
import ru.cynetro.vseinstrumenti.data.remote.response.SubcategoriesBlock
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus

/**
 * itemType is open so the two product block data classes can take it as a constructor value, while
 * every other subclass passes a fixed constant.
 */
sealed class MainItem(open val itemType: ItemType) {
    /**
     * Each subclass maps to one constant, except ProductsBlock and ProductsLazyBlock, which
     * createItem sets to PRODUCTS or PROMO_PRODUCTS from the server type.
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

    /**
     * Holds no state. Any two LogInItem rows are the same item, but as a plain class their
     * contents are equal only when both are the same instance.
     */
    class LogInItem : MainItem(ItemType.LOG_IN)

    class MainActionsItem(val redirect: Redirect?) : MainItem(ItemType.MAIN_ACTIONS)

    /**
     * Block whose products are already present. createItem fills productsBlock only for promo
     * blocks and leaves it null for PRODUCT_BLOCK.
     */
    data class ProductsBlock(
        val itemData: ProductsItemData?,
        override val blockData: BlockData,
        override val itemType: ItemType,
        val productsBlock: ru.cynetro.vseinstrumenti.data.model.ProductsBlock?,
        ) : MainItem(itemType), BlockDataHolder

    /**
     * Block built when the server lists product ids or marks the entry lazy. Its default status is
     * LOADING rather than SUCCESS.
     */
    data class ProductsLazyBlock(
        val itemData: ProductsLazyItemData?,
        override val blockData: BlockData,
        override val itemType: ItemType,
        val productsBlock: ru.cynetro.vseinstrumenti.data.model.ProductsBlock?,
        ) : MainItem(itemType), BlockDataHolder

    /**
     * One product row. createProductItems builds these, and diffCallback matches them by product
     * id.
     */
    class ProductItem(val product: Product) : MainItem(ItemType.INFINITY_BLOCK_PRODUCT)

    class TitleItem(val title: String) : MainItem(ItemType.INFINITY_BLOCK_TITLE)

    class BannerItem(val block: BannerBlock) : MainItem(ItemType.BANNERS_SLIDER)

    class AdvantagesItem(val block: AdvantagesBlock) : MainItem(ItemType.ADVANTAGES_BLOCK)

    /**
     * diffCallback treats any two OrdersAndSalesItem rows as the same item, whatever their block
     * id.
     */
    class OrdersAndSalesItem(val block: OrdersAndSalesFeedBlock, override val blockData: BlockData) :
        MainItem(ItemType.ORDERS_AND_SALES_FEED), BlockDataHolder

    /**
     * The block stored here already ends with the extra "all_categories" entry that createItem
     * appends.
     */
    class PopularCategoriesItem(val block: PopularCategoriesBlock) : MainItem(ItemType.POPULAR_CATEGORIES) {
        companion object {
            const val categoryLimit = 8
        }
    }

    class MakesItem(val makesBlock: MakesBlock) : MainItem(ItemType.MAKES)

    class SubcategoriesItem(val block: SubcategoriesBlock) : MainItem(ItemType.CATEGORY_WITH_SUBCATEGORIES)

    class OurActionsItem(val block: OurActionsBlock, override val blockData: BlockData) : MainItem(ItemType.OUR_ACTIONS),
        BlockDataHolder

    /**
     * Each instance gets a fresh random UUID by default, so no two dividers share an id.
     */
    class DividerItem(val id: UUID = UUID.randomUUID()) : MainItem(ItemType.DIVIDER)

    class StreamsItem(val block: StreamsBlock, override val blockData: BlockData) : MainItem(ItemType.STREAMS_BLOCK),
        BlockDataHolder

    data class ProductsItemData(
        val title: String,
        val products: List<Product>,
        val redirect: Redirect?,
        val advertToken: String? = null
    )

    /**
     * ids is never null here, because createItem substitutes an empty list. products can be null
     * or only partly filled.
     */
    data class ProductsLazyItemData(
        val title: String,
        val ids: List<String>,
        val redirect: Redirect?,
        val products: List<Product>?,
        val advertToken: String?
    )

    /**
     * createItem sets both id and groupId to the server block id. isNeedTracking is the server
     * value for product blocks, false for orders and actions, and null for streams.
     */
    data class BlockData(
        val id: String,
        val groupId: String,
        val status: MainItemStatus,
        val isNeedTracking: Boolean?
    )

    /**
     * Implemented by ProductsBlock, ProductsLazyBlock, OrdersAndSalesItem, OurActionsItem and
     * StreamsItem. These are the rows that carry an id and a load status.
     */
    interface BlockDataHolder {
        val blockData: BlockData
    }

    companion object {
        /**
         * Keeps the input order. An empty list gives an empty list.
         */
        fun createProductItems(products: List<Product>): List<MainItem> {
            return products.map { ProductItem(it) }
        }

        val diffCallback = object : DiffUtil.ItemCallback<MainItem>() {

            // Data classes such as ProductsBlock compare their fields here. Plain classes such as
            // BannerItem compare by identity, so a rebuilt instance always counts as changed and
            // is rebound.
            override fun areContentsTheSame(oldItem: MainItem, newItem: MainItem): Boolean {
                return if (oldItem is DividerItem && newItem is DividerItem) {
                    true
                } else {
                    oldItem == newItem
                }
            }

            // The when is an expression over a sealed class, so it must be exhaustive. Adding a
            // MainItem subclass without a branch here will not compile.
            override fun areItemsTheSame(oldItem: MainItem, newItem: MainItem): Boolean {
                return when (oldItem) {
                    is DividerItem -> {
                        // A divider never matches any row, so DiffUtil handles dividers as
                        // removals and insertions, never as moves.
                        false
                    }
                    is AdvantagesItem -> {
                        newItem is AdvantagesItem && newItem.block.id == oldItem.block.id
                    }
                    is BannerItem -> {
                        newItem is BannerItem && newItem.block.id == oldItem.block.id
                    }
                    is LogInItem -> {
                        // Matches by kind only. The same holds for MainActionsItem and TitleItem,
                        // so any change in their data is left to areContentsTheSame.
                        newItem is LogInItem
                    }
                    is MainActionsItem -> {
                        newItem is MainActionsItem
                    }
                    is MakesItem -> {
                        newItem is MakesItem && newItem.makesBlock.id == oldItem.makesBlock.id
                    }
                    is OurActionsItem -> {
                        newItem is OurActionsItem && newItem.block.id == oldItem.block.id
                    }
                    is OrdersAndSalesItem -> {
                        newItem is OrdersAndSalesItem
                    }
                    is PopularCategoriesItem -> {
                        newItem is PopularCategoriesItem && newItem.block.id == oldItem.block.id
                    }
                    is ProductItem -> {
                        newItem is ProductItem && newItem.product.id == oldItem.product.id
                    }
                    is ProductsBlock -> {
                        // Matches on blockData.id, and both rows must be the same class. A
                        // ProductsBlock and a ProductsLazyBlock with the same id are different
                        // items.
                        newItem is ProductsBlock && newItem.blockData.id == oldItem.blockData.id
                    }
                    is ProductsLazyBlock -> {
                        newItem is ProductsLazyBlock && newItem.blockData.id == oldItem.blockData.id
                    }
                    is SubcategoriesItem -> {
                        newItem is SubcategoriesItem && newItem.block.id == oldItem.block.id
                    }
                    is TitleItem -> {
                        newItem is TitleItem
                    }
                    is StreamsItem -> {
                        newItem is StreamsItem && newItem.block.id == oldItem.block.id
                    }
                }
            }
        }

        /**
         * status overrides the default LOADING or SUCCESS status for the kinds that carry
         * BlockData. Kinds without BlockData ignore it.
         */
        fun createItem(item: MainPageItem, status: MainItemStatus? = null): MainItem? {
            return when (item.itemType) {
                MainPageItemType.BANNER_SLIDER -> {
                    val bannerBlock = item.bannerBlock ?: return null
                    // A banner block with a null or empty banners list yields no row.
                    if (bannerBlock.banners.isNullOrEmpty()) return null
                    BannerItem(bannerBlock)
                }
                MainPageItemType.PRODUCT_BLOCK,
                MainPageItemType.PROMO_PRODUCT_BLOCK -> {
                    val productBlock = item.productBlock ?: return null
                    val ids = productBlock.ids
                    // Lazy path when ids is non-empty or isLazy is true. For example, ids
                    // ["1","2"] with isLazy null is lazy. ids null, isLazy false and one product
                    // is eager. Empty ids, not lazy and no products returns null at the products
                    // check.
                    if (!ids.isNullOrEmpty() || item.isLazy == true) {
                        ProductsLazyBlock(
                            itemData = ProductsLazyItemData(
                                title = productBlock.title,
                                ids = productBlock.ids ?: listOf(),
                                redirect = productBlock.redirect,
                                products = productBlock.products,
                                advertToken = productBlock.advertToken
                            ),
                            blockData = BlockData(
                                id = productBlock.id,
                                groupId = productBlock.id,
                                status = status ?: MainItemStatus.LOADING,
                                isNeedTracking = productBlock.isNeedTracking
                            ),
                            itemType = when (item.itemType) {
                                // Any other type reaching this branch can only be
                                // PROMO_PRODUCT_BLOCK, because of the two-type case label.
                                MainPageItemType.PRODUCT_BLOCK -> ItemType.PRODUCTS
                                else -> ItemType.PROMO_PRODUCTS
                            },
                            productsBlock = if (item.itemType == MainPageItemType.PRODUCT_BLOCK) null else productBlock
                        )
                    } else {
                        val products = productBlock.products
                        if (products.isNullOrEmpty()) return null
                        ProductsBlock(
                            itemData = ProductsItemData(
                                title = productBlock.title,
                                products = products,
                                redirect = productBlock.redirect,
                                advertToken = productBlock.advertToken
                            ),
                            blockData = BlockData(
                                id = productBlock.id,
                                groupId = productBlock.id,
                                status = status ?: MainItemStatus.SUCCESS,
                                isNeedTracking = productBlock.isNeedTracking
                            ),
                            itemType = when (item.itemType) {
                                MainPageItemType.PRODUCT_BLOCK -> ItemType.PRODUCTS
                                else -> ItemType.PROMO_PRODUCTS
                            },
                            productsBlock = if (item.itemType == MainPageItemType.PRODUCT_BLOCK) null else productBlock
                        )
                    }
                }
                MainPageItemType.ORDERS_AND_SALES_FEED -> {
                    val block = item.ordersAndSalesFeedBlock ?: return null
                    // Returns null only when both feeds are null or empty and the entry is not
                    // lazy. A lazy entry with empty feeds still yields a LOADING row.
                    if (block.ordersFeed.isNullOrEmpty()) {
                        if (block.salesGroupFeed.isNullOrEmpty()) {
                            if (item.isLazy != true) return null
                        }
                    }

                    // Sales groups failing isValidObject are dropped, and the orders feed is kept
                    // unchanged. A null salesGroupFeed stays null.
                    val newBlock = block.copy(salesGroupFeed = block.salesGroupFeed?.filter { it.isValidObject() })
                    OrdersAndSalesItem(
                        block = newBlock,
                        blockData = BlockData(
                            id = block.id,
                            groupId = block.id,
                            status = status ?: if (item.isLazy == true) MainItemStatus.LOADING else MainItemStatus.SUCCESS,
                            isNeedTracking = false
                        )
                    )
                }
                MainPageItemType.POPULAR_CATEGORIES -> {
                    val block = item.popularCategoriesBlock ?: return null
                    if (block.categories.isNullOrEmpty()) return null

                    // Copies the categories and appends one entry that opens the full catalog. For
                    // example, 5 server categories become 6.
                    val resultList = block.categories.toMutableList()
                    resultList.add(
                        CommonCategory(
                            id = "all_categories",
                            name = "Смотреть весь каталог"
                        )
                    )

                    val newBlock = block.copy(categories = resultList)
                    PopularCategoriesItem(block = newBlock)
                }
                MainPageItemType.MAKES -> {
                    val makesBlock = item.makesBlock ?: return null
                    if (makesBlock.makes.isNullOrEmpty()) return null
                    MakesItem(makesBlock)
                }
                MainPageItemType.ADVANTAGES -> {
                    val block = item.advantagesBlock ?: return null
                    // advantages is read without a null-safe call, unlike the other lists.
                    if (block.advantages.isEmpty()) return null
                    AdvantagesItem(block)
                }
                MainPageItemType.DIVIDER -> {
                    DividerItem()
                }
                MainPageItemType.OUR_ACTIONS -> {
                    val block = item.ourActionsBlock ?: return null
                    // An empty actions list is allowed only for lazy entries, which then start as
                    // LOADING.
                    if (block.actions.isNullOrEmpty() && item.isLazy != true) return null

                    OurActionsItem(
                        block = block,
                        blockData = BlockData(
                            id = block.id,
                            groupId = block.id,
                            status = status ?: if (item.isLazy == true) MainItemStatus.LOADING else MainItemStatus.SUCCESS,
                            isNeedTracking = false
                        )
                    )
                }
                MainPageItemType.CATEGORY_WITH_SUBCATEGORIES -> {
                    val block = item.subcategoriesBlock ?: return null
                    if (block.subcategories.isNullOrEmpty()) return null
                    // A block with subcategories but no parentCategory is also dropped.
                    if (block.parentCategory == null) return null
                    SubcategoriesItem(block)
                }
                MainPageItemType.STREAMS -> {
                    val mutBlock = item.streamsBlock ?: return null
                    // A null or blank title drops the block. block and mutBlock are the same
                    // object once the check passes.
                    val block = mutBlock.takeIf { !it.title.isNullOrBlank() } ?: return null
                    StreamsItem(
                        block = block,
                        blockData = BlockData(
                            id = mutBlock.id,
                            groupId = mutBlock.id,
                            status = status ?: if (item.isLazy == true) MainItemStatus.LOADING else MainItemStatus.SUCCESS,
                            isNeedTracking = null
                        ),
                    )
                }
            }
        }
    }
}
