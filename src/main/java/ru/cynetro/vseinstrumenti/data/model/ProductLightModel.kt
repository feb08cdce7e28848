/*
 * Product data as the server sends it for cards and lists. Gson reads it, using SerializedName to
 * map snake_case keys, and @Parcelize generates the parcel code over every constructor property.
 * mapToProduct copies most fields by name into a full Product, and toProductCompact goes through
 * that copy. Almost every field is nullable or has a default. id, name and sku have no default, so
 * there is no no-argument constructor. Gson therefore fills fields without calling this
 * constructor: the Kotlin defaults are not applied to parsed data, and keys missing from the JSON
 * are left null, false or 0.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType

/**
 * A product as the card and the lists get it from the server; [mapToProduct] gives the full
 * [Product] the cart and analytics work with.
 */
@Parcelize
data class ProductLight(
    val id: String,
    val name: String,
    val sku: String,
    @SerializedName("favorite_id")
    val favoriteId: String? = null,
    @SerializedName("commerce_buttons")
    val commerceButtons: ArrayList<CommerceButton>? = null,
    @SerializedName("is_out_of_stock")
    val isOutOfStock: Boolean = false,
    val image: String? = null,
    val labels: List<Label>? = null,
    val category: ProductCategory? = null,
    val price: Price? = null,
    @SerializedName("old_price")
    val oldPrice: Price? = null,
    @SerializedName("configuration_groups")
    val configurationGroups: ArrayList<ConfigurationGroup>? = null,
    val quantity: Int? = null,
    val rating: Float? = null,
    @SerializedName("reviews_count")
    val reviewsCount: Int? = null,
    @SerializedName("share_url")
    val shareUrl: String? = null,
    val media: ArrayList<ProductMedia>? = null,
    val specifications: ArrayList<SpecificationPage>? = null,
    @SerializedName("packed_options")
    val packedOptions: ArrayList<ProductPackedOption>? = null,
    @SerializedName("quality_labels")
    val qualityLabels: List<QualityLabel>? = null,
    val description: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    val reviews: ArrayList<Review>? = null,
    val delivery: ArrayList<DeliveryOption>? = null,
    @SerializedName("nearest_self_delivery_date")
    val nearestSelfDeliveryDate: String? = null,
    val sale: Sale? = null,
    @SerializedName("sale_text")
    val saleText: String? = null,
    @SerializedName("best_description")
    val sellingOffer: SellingOffer? = null,
    val documents: Documents? = null,
    val guarantee: Guarantee? = null,
    val tagpages: TagPageGroup? = null,
    val discussions: Discussions? = null,
    val gift: Gift? = null,
    @SerializedName("price_informer")
    val priceInformer: PriceInformer? = null,
    @SerializedName("federal_price")
    val federalPrice: FederalPrice? = null,
    @SerializedName("compare_status")
    val compareStatus: CompareStatus? = null,
    @SerializedName("compare_collection_id")
    val collectionId: String? = null,
    @SerializedName("sb_spasibo_bonus")
    val spasiboBlock: SpasiboBlock? = null,
    @SerializedName("cart_item_id")
    val cartItemId: String? = null,
    @SerializedName("cart_item_quantity")
    val cartItemQuantity: Int? = null,
    val packing: Packing? = null,
    @SerializedName("stock_availability")
    val stockAvailability: ArrayList<StockAvailability>? = null,
    val images: ArrayList<Image>? = null,
    val videos: ArrayList<ProductVideoAb>? = null,
    @SerializedName("product_digital_id")
    val digitalId: String? = null,
    @SerializedName("price_title")
    val priceTitle: String? = null,
    val breadcrumbs: List<Breadcrumb>? = null,
    val multiplicity: Int? = null,
    @SerializedName("is_analog_button_hidden")
    val isAnalogButtonHidden: Boolean? = null,
    @SerializedName("is_inform_in_stock_button_hidden")
    val isInformInStockButtonHidden: Boolean? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null,
    @SerializedName("on_order_informer")
    val onOrderInformer: CommonInformer? = null,
    // An out-of-stock product's alternatives (products/{id}/alternative-blocks/), copied in by the card screen.
    val replacementProduct: ReplacementProduct? = null,
    val productsBlock: ProductsBlock? = null,
    val analogProduct: AnalogProduct? = null,
    val analogProductBlock: ProductsBlock? = null,
) : Parcelable, ProductType {

    // Builds a new Product from this one's field values with named arguments. Two fields change
    // names on the way: configurationGroups becomes configurationsGroups, and collectionId becomes
    // compareCollectionId. Some fields are not passed at all and take Product's own defaults:
    // packedOptions, qualityLabels, nearestSelfDeliveryDate, saleText, sellingOffer, federalPrice,
    // cartItemQuantity, isAnalogButtonHidden, isInformInStockButtonHidden, onOrderInformer,
    // replacementProduct, productsBlock, analogProduct and analogProductBlock. Any code that reads
    // those fields from the Product sees those defaults, not this object's values.
    fun mapToProduct() = Product(
        id = id,
        name = name,
        sku = sku,
        favoriteId = favoriteId,
        commerceButtons = commerceButtons,
        isOutOfStock = isOutOfStock,
        image = image,
        labels = labels,
        category = category,
        price = price,
        configurationsGroups = configurationGroups,
        oldPrice = oldPrice,
        quantity = quantity,
        rating = rating,
        reviewsCount = reviewsCount,
        shareUrl = shareUrl,
        media = media,
        specifications = specifications,
        description = description,
        shortDescription = shortDescription,
        reviews = reviews,
        delivery = delivery,
        sale = sale,
        documents = documents,
        guarantee = guarantee,
        tagpages = tagpages,
        discussions = discussions,
        gift = gift,
        priceInformer = priceInformer,
        compareStatus = compareStatus,
        spasiboBlock = spasiboBlock,
        cartItemId = cartItemId,
        compareCollectionId = collectionId,
        packing = packing,
        stockAvailability = stockAvailability,
        images = images,
        videos = videos,
        digitalId = digitalId,
        priceTitle = priceTitle,
        breadcrumbs = breadcrumbs,
        multiplicity = multiplicity,
        categoryId = categoryId,
        brandId = brandId,
    )

    // Builds the full Product first and then asks it for the compact form. Fields that
    // mapToProduct leaves out are therefore missing from the compact result too, and each call
    // creates a fresh Product.
    fun toProductCompact() = mapToProduct().toProductCompact()
}
