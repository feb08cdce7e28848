/*
 * Models the typed entries of an actions feed as one sealed hierarchy and tells RecyclerView's
 * DiffUtil how to compare them. Each subtype passes its own item type to the base, whose property
 * maps to the "item_type" key. Block subtypes wrap nested data objects whose id identifies the
 * block. diffCallback matches entries by those ids, then compares contents with data-class
 * equality.
 */
package ru.cynetro.vseinstrumenti.data.model

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

/**
 * itemType is open so each subtype overrides it as a constructor property, which makes it part of
 * that subtype's equals and copy.
 */
sealed class ActionsItem(
    @SerializedName("item_type") open val itemType: ActionItemType
) {

    data class MainHeader(
        val title: String,
        val subtitle: String?,
        override val itemType: ActionItemType,
    ) : ActionsItem(itemType)

    data class ProductBlock(
        val title: String?,
        val subtitle: String?,
        @SerializedName("product_block")
        val productBlockData: ProductBlockData,
        override val itemType: ActionItemType
    ) : ActionsItem(itemType)

    data class ProductBlockData(
        val id: String,
        val title: String?,
        val redirect: Redirect?,
        @SerializedName("is_need_tracking") val isNeedTracking: Boolean?,
        val products: List<Product>,
        @SerializedName("title_color")val titleColor: String?,
        val subtitle: String?,
        @SerializedName("advert_token")val advertToken: String?,
        @SerializedName("subtitle_color")val subtitleColor: String?,
        @SerializedName("background_color")val backgroundColor: String?,
        @SerializedName("background_image")val backgroundImage: String?,
    ) {
        companion object {
            /**
             * Because it is declared inside the companion, it is only reachable where the
             * companion's members are in scope. A null title becomes an empty string, and the
             * products are copied into a new ArrayList.
             */
            fun ProductBlockData.toProductsBlock(): ProductsBlock {
                // Arguments are positional, so their order must match the ProductsBlock
                // constructor exactly.
                return ProductsBlock(
                    this.id,
                    this.title.orEmpty(),
                    ArrayList(this.products),
                    this.redirect,
                    null,
                    null,
                    null,
                    this.isNeedTracking,
                    null,
                    null,
                    this.advertToken,
                    this.titleColor,
                    this.subtitle,
                    this.subtitleColor,
                    this.backgroundColor,
                    this.backgroundImage
                )
            }
        }
    }

    data class PromoProductBlock(
        val title: String?,
        val subtitle: String?,
        @SerializedName("product_block")
        val productBlockData: ProductBlockData,
        override val itemType: ActionItemType
    ) : ActionsItem(itemType)

    /**
     * currentBanner is declared in the body, so data-class equals, hashCode and copy ignore it. A
     * copy starts with null, and a change of selection alone is not a content change.
     */
    data class BannerBlock(
        val title: String?,
        val subtitle: String?,
        @SerializedName("banner_block")
        val bannerBlockData: BannerBlockData,
        override val itemType: ActionItemType
    ) : ActionsItem(itemType) {
        //Этим полем выбирается текущий выбранный баннер.
        var currentBanner: SingleBanner? = null
    }

    data class BannerBlockData(val id: String, val banners: List<SingleBanner>)

    data class SingleBanner(
        val blockId: String? = null,
        val id: String,
        val name: String? = null,
        @SerializedName("banner_url")
        val image: String?,
        @SerializedName("advert_url")
        val advertToken: String?,
        val redirect: Redirect,
        val title: String?,
        val subtitle: String?,
        override val itemType: ActionItemType,
    ) : ActionsItem(itemType)

    data class CategoryBlock(
        val title: String?,
        @SerializedName("category_block")
        val categoryBlockData: CategoryBlockData,
        val subtitle: String?,
        override val itemType: ActionItemType
    ) : ActionsItem(itemType)

    data class CategoryBlockData(val id: String, val categories: List<SimpleCategory>)

    /**
     * Both have a default item type, so they can be built in code without arguments.
     */
    data class Divider(val id: String? = null, override val itemType: ActionItemType = ActionItemType.DIVIDER) : ActionsItem(itemType)
    data class Space(val id: String? = null, override val itemType: ActionItemType = ActionItemType.SPACE) : ActionsItem(itemType)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ActionsItem>() {
            override fun areItemsTheSame(oldItem: ActionsItem, newItem: ActionsItem): Boolean {
                // A pair matches only when both items are the same subtype. Headers match by
                // title, single banners by their own id, and blocks by the id of their nested
                // data.
                if (oldItem is MainHeader && newItem is MainHeader) return oldItem.title == newItem.title
                if (oldItem is SingleBanner && newItem is SingleBanner) return oldItem.id == newItem.id
                if (oldItem is BannerBlock && newItem is BannerBlock) return oldItem.bannerBlockData.id == newItem.bannerBlockData.id
                if (oldItem is ProductBlock && newItem is ProductBlock) return oldItem.productBlockData.id == newItem.productBlockData.id
                if (oldItem is CategoryBlock && newItem is CategoryBlock) return oldItem.categoryBlockData.id == newItem.categoryBlockData.id
                // Every other pair ends here, including two Dividers, Spaces or
                // PromoProductBlocks. DiffUtil therefore treats them as a removal plus an
                // insertion.
                return false
            }

            override fun areContentsTheSame(oldItem: ActionsItem, newItem: ActionsItem): Boolean {
                // Compares every constructor property, nested lists included. For example, a
                // product block whose product list changed is reported as changed but keeps its
                // position.
                return oldItem == newItem
            }
        }
    }
}
