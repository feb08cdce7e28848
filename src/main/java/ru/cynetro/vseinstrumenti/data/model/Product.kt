package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.min
import kotlin.random.Random
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed

/**
 * Parcelable by hand. writeToParcel and Creator.createFromParcel must list the fields in the same
 * order with matching encodings. A new field has to be added at the same position in both, or
 * every later field is read from the wrong bytes.
 */
data class Product(
    val id: String,
    val name: String,
    val sku: String,
    @SerializedName("favorite_id")
    val favoriteId: String? = null,
    @SerializedName("commerce_buttons")
    val commerceButtons: ArrayList<CommerceButton>? = arrayListOf(),

    @SerializedName("is_out_of_stock")
    val isOutOfStock: Boolean,
    val image: String? = null,
    val labels: List<Label>? = null,
    val category: ProductCategory? = null,
    val price: Price? = null,
    @SerializedName("configuration_groups")
    val configurationsGroups: ArrayList<ConfigurationGroup>? = null,
    @SerializedName("old_price")
    val oldPrice: Price? = null,
    @SerializedName("auth_price")
    val authPrice: Price? = null,
    @SerializedName("relative_price")
    val relativePrice: String? = null,
    val quantity: Int? = 0,
    val rating: Float?,
    @SerializedName("reviews_count")
    val reviewsCount: Int?,
    @SerializedName("share_url")
    val shareUrl: String? = null,
    val media: ArrayList<ProductMedia>? = null,
    val specifications: ArrayList<SpecificationPage>? = null,
    val description: String? = null,
    @SerializedName("short_description")
    val shortDescription: String? = null,
    val reviews: ArrayList<Review>? = null,
    val delivery: ArrayList<DeliveryOption>? = null,
    @SerializedName("delivery_self_date")
    val deliverySelfDate: String? = null,
    val sale: Sale? = null,
    @SerializedName("sale_text")
    val saleText: String? = null,
    val documents: Documents? = null,
    @SerializedName("consumables_categories")
    val consumablesCategories: ProductConsumables? = null,
    val guarantee: Guarantee? = null,
    val tagpages: TagPageGroup? = null,
    val discussions: Discussions? = null,
    @SerializedName("best_description")
    val sellingOffer: SellingOffer? = null,
    @SerializedName("has_gift")
    val hasGift: Boolean? = null,
    @SerializedName("gift")
    val gift: Gift? = null,
    @SerializedName("another_products")
    val anotherProducts: ArrayList<AnotherProduct>? = null,
    @SerializedName("price_informer")
    val priceInformer: PriceInformer? = null,
    @SerializedName("compare_status")
    val compareStatus: CompareStatus? = null,
    @SerializedName("sb_spasibo_bonus")
    val spasiboBlock: SpasiboBlock? = null,
    @SerializedName("cart_item_id")
    val cartItemId: String? = null,
    @SerializedName("compare_collection_id")
    val compareCollectionId: String? = null,
    val packing: Packing? = null,
    @SerializedName("stock_availability")
    var stockAvailability: ArrayList<StockAvailability>? = null,
    val images: ArrayList<Image>? = null,
    @SerializedName("customer_images")
    val customerImages: ArrayList<Image>? = null,
    val videos: ArrayList<ProductVideoAb>? = null,
    @SerializedName("defect_rate")
    val defectRate: DefectRate? = null,
    @SerializedName("short_info")
    val shortInfo: ArrayList<ShortInfoProduct>? = null,
    @SerializedName("remaining_goods_informer")
    val remainingGoodsInformer: RemainingGoodsInformer? = null,
    @SerializedName("advert_token")
    val advertToken: String? = null,
    @SerializedName("delivery_date")
    val deliveryDate: CartItemDeliveryDate? = null,
    @SerializedName("product_digital_id")
    val digitalId: String? = null,
    @SerializedName("price_title")
    val priceTitle: String? = null,
    @SerializedName("on_order_informer")
    val onOrderInformer: CommonInformer? = null,
    @SerializedName("replacement_product")
    val replacementProduct: ReplacementProduct? = null,
    @SerializedName("out_of_stock_product_block")
    val outOfStockProductBlock: ProductsBlock? = null,
    @SerializedName("is_free_shipping")
    val isFreeShipping: Boolean? = null,
    @SerializedName("preview_images")
    val previewImages: List<String>? = null,
    @SerializedName("special_label")
    val specialLabel: SpecialLabel? = null,
    @SerializedName("on_stock_availability")
    val onStockAvailability: String? = null,
    @SerializedName("on_city_availability")
    val onCityAvailability: String? = null,
    @SerializedName("last_price")
    val lastPrice: Price? = null,
    var productUiFields: ProductUiFields? = null,
    var addedFromDetailedElement: FromDetailed? = null,
    val breadcrumbs: List<Breadcrumb>? = null,
    @SerializedName("auth_user_discounts")
    val authUserDiscounts: List<AuthUserDiscounts>? = null,
    val multiplicity: Int? = null,
    @SerializedName("has_analogs")
    val hasAnalogs: Boolean? = null,
    @SerializedName("category_id")
    val categoryId: String? = null,
    @SerializedName("brand_id")
    val brandId: String? = null,
) : Parcelable {

    // Checks only price. A product with a sale but no price still hides the block.
    fun priceBlockHidden() = price == null

    // Lowest of the sale price and the regular price, using whichever is present. Sale 900 and
    // price 1000 give 900. Sale only gives the sale price. Neither gives null.
    val minPrice: Int?
        get() {
            val salePrice = sale?.price?.price
            val productPrice = price?.price
            return when {
                salePrice == null && productPrice != null -> productPrice
                salePrice != null && productPrice == null -> salePrice
                salePrice != null && productPrice != null -> min(salePrice, productPrice)
                else -> null
            }
        }
    // Prefers oldPrice over price. oldPrice 1200 and price 1000 give 1200. With no oldPrice, price
    // is used. With neither, null.
    val value: Int?
        get() {
            return (oldPrice ?: price)?.price
        }

    // Positional arguments. Their order must track the ProductCompact constructor. price/oldPrice
    // and categoryId/brandId share types, so a swap there would still compile.
    fun toProductCompact() = ProductCompact(
        id,
        name,
        sku,
        category,
        price,
        oldPrice,
        relativePrice,
        rating,
        reviewsCount,
        sale,
        cartItemId,
        packing,
        digitalId,
        commerceButtons,
        isOutOfStock,
        multiplicity,
        categoryId,
        brandId
    )

    // 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Each line pairs with the argument at the same position in Creator.createFromParcel. Moving,
    // adding or dropping one line here without the same change there misaligns every read after
    // it.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(sku)
            writeString(favoriteId)
            writeTypedListOrNull(commerceButtons, flags)
            // Stored as 1 or 0. The reader treats any non-zero int as true.
            writeInt(if (isOutOfStock) 1 else 0)
            writeString(image)
            writeTypedListOrNull(labels, flags)
            writeTypedObjectOrNull(category, flags)
            writeTypedObjectOrNull(price, flags)
            writeTypedListOrNull(configurationsGroups, flags)
            writeTypedObjectOrNull(oldPrice, flags)
            writeTypedObjectOrNull(authPrice, flags)
            writeString(relativePrice)
            writeIntOrNull(quantity)
            writeFloatOrNull(rating)
            writeIntOrNull(reviewsCount)
            writeString(shareUrl)
            writeTypedListOrNull(media, flags)
            writeTypedListOrNull(specifications, flags)
            writeString(description)
            writeString(shortDescription)
            writeTypedListOrNull(reviews, flags)
            writeTypedListOrNull(delivery, flags)
            writeString(deliverySelfDate)
            writeTypedObjectOrNull(sale, flags)
            writeString(saleText)
            writeTypedObjectOrNull(documents, flags)
            writeTypedObjectOrNull(consumablesCategories, flags)
            writeTypedObjectOrNull(guarantee, flags)
            writeTypedObjectOrNull(tagpages, flags)
            writeTypedObjectOrNull(discussions, flags)
            // sellingOffer, gift and spasiboBlock go through writeParcelable, which records the
            // class name and handles null itself, not through the 0/1 presence flag used
            // elsewhere. The reader must use readParcelable for these three to stay in step.
            writeParcelable(sellingOffer, flags)
            writeBooleanOrNull(hasGift)
            writeParcelable(gift, flags)
            writeTypedListOrNull(anotherProducts, flags)
            writeTypedObjectOrNull(priceInformer, flags)
            writeEnumOrNull(compareStatus)
            writeParcelable(spasiboBlock, flags)
            writeString(cartItemId)
            writeString(compareCollectionId)
            writeTypedObjectOrNull(packing, flags)
            writeTypedListOrNull(stockAvailability, flags)
            writeTypedListOrNull(images, flags)
            writeTypedListOrNull(customerImages, flags)
            writeTypedListOrNull(videos, flags)
            writeTypedObjectOrNull(defectRate, flags)
            writeTypedListOrNull(shortInfo, flags)
            writeTypedObjectOrNull(remainingGoodsInformer, flags)
            writeString(advertToken)
            writeTypedObjectOrNull(deliveryDate, flags)
            writeString(digitalId)
            writeString(priceTitle)
            writeTypedObjectOrNull(onOrderInformer, flags)
            writeTypedObjectOrNull(replacementProduct, flags)
            writeTypedObjectOrNull(outOfStockProductBlock, flags)
            writeBooleanOrNull(isFreeShipping)
            // writeStringList encodes null on its own, paired with createStringArrayList on read,
            // so no presence flag is added here.
            writeStringList(previewImages)
            writeTypedObjectOrNull(specialLabel, flags)
            writeString(onStockAvailability)
            writeString(onCityAvailability)
            writeTypedObjectOrNull(lastPrice, flags)
            // productUiFields and addedFromDetailedElement have no SerializedName but are still
            // parcelled, so values set on the client survive a parcel round trip.
            writeTypedObjectOrNull(productUiFields, flags)
            // Enums are stored by constant name. Renaming a constant of FromDetailed or
            // CompareStatus makes readEnumOrNull throw for a parcel that holds the old name.
            writeEnumOrNull(addedFromDetailedElement)
            writeTypedListOrNull(breadcrumbs, flags)
            writeTypedListOrNull(authUserDiscounts, flags)
            writeIntOrNull(multiplicity)
            writeBooleanOrNull(hasAnalogs)
            writeString(categoryId)
            writeString(brandId)
        }
    }

    class Creator : Parcelable.Creator<Product> {

        /**
         * Reads back in exactly the order writeToParcel writes. id, name and sku are written from
         * non-null properties, so the !! on them only fails if that order is broken.
         */
        override fun createFromParcel(source: Parcel): Product {
            return with(source) {
                Product(
                    id = readString()!!,
                    name = readString()!!,
                    sku = readString()!!,
                    favoriteId = readString(),
                    commerceButtons = createTypedArrayListOrNull(CommerceButton.CREATOR),
                    isOutOfStock = readInt() != 0,
                    image = readString(),
                    labels = createTypedArrayListOrNull(Label.CREATOR),
                    category = readTypedObjectOrNull(parcelableCreator<ProductCategory>()),
                    price = readTypedObjectOrNull(parcelableCreator<Price>()),
                    configurationsGroups = createTypedArrayListOrNull(ConfigurationGroup.CREATOR),
                    oldPrice = readTypedObjectOrNull(parcelableCreator<Price>()),
                    authPrice = readTypedObjectOrNull(parcelableCreator<Price>()),
                    relativePrice = readString(),
                    quantity = readIntOrNull(),
                    rating = readFloatOrNull(),
                    reviewsCount = readIntOrNull(),
                    shareUrl = readString(),
                    media = createTypedArrayListOrNull(ProductMedia.CREATOR),
                    specifications = createTypedArrayListOrNull(SpecificationPage.CREATOR),
                    description = readString(),
                    shortDescription = readString(),
                    reviews = createTypedArrayListOrNull(Review.CREATOR),
                    delivery = createTypedArrayListOrNull(DeliveryOption.CREATOR),
                    deliverySelfDate = readString(),
                    sale = readTypedObjectOrNull(Sale.CREATOR),
                    saleText = readString(),
                    documents = readTypedObjectOrNull(Documents.CREATOR),
                    consumablesCategories = readTypedObjectOrNull(ProductConsumables.CREATOR),
                    guarantee = readTypedObjectOrNull(Guarantee.CREATOR),
                    tagpages = readTypedObjectOrNull(TagPageGroup.CREATOR),
                    discussions = readTypedObjectOrNull(Discussions.CREATOR),
                    sellingOffer = readParcelable<SellingOffer>(Product::class.java.classLoader),
                    hasGift = readBooleanOrNull(),
                    gift = readParcelable<Gift>(Product::class.java.classLoader),
                    anotherProducts = createTypedArrayListOrNull(AnotherProduct.CREATOR),
                    priceInformer = readTypedObjectOrNull(parcelableCreator<PriceInformer>()),
                    compareStatus = readEnumOrNull<CompareStatus>(),
                    spasiboBlock = readParcelable<SpasiboBlock>(Product::class.java.classLoader),
                    cartItemId = readString(),
                    compareCollectionId = readString(),
                    packing = readTypedObjectOrNull(Packing.CREATOR),
                    stockAvailability = createTypedArrayListOrNull(StockAvailability.CREATOR),
                    images = createTypedArrayListOrNull(Image.CREATOR),
                    customerImages = createTypedArrayListOrNull(Image.CREATOR),
                    videos = createTypedArrayListOrNull(parcelableCreator<ProductVideoAb>()),
                    defectRate = readTypedObjectOrNull(parcelableCreator<DefectRate>()),
                    shortInfo = createTypedArrayListOrNull(ShortInfoProduct.CREATOR),
                    remainingGoodsInformer = readTypedObjectOrNull(parcelableCreator<RemainingGoodsInformer>()),
                    advertToken = readString(),
                    deliveryDate = readTypedObjectOrNull(CartItemDeliveryDate.CREATOR),
                    digitalId = readString(),
                    priceTitle = readString(),
                    onOrderInformer = readTypedObjectOrNull(CommonInformer.CREATOR),
                    replacementProduct = readTypedObjectOrNull(ReplacementProduct.CREATOR),
                    outOfStockProductBlock = readTypedObjectOrNull(ProductsBlock.CREATOR),
                    isFreeShipping = readBooleanOrNull(),
                    previewImages = createStringArrayList(),
                    specialLabel = readTypedObjectOrNull(SpecialLabel.CREATOR),
                    onStockAvailability = readString(),
                    onCityAvailability = readString(),
                    lastPrice = readTypedObjectOrNull(parcelableCreator<Price>()),
                    productUiFields = readTypedObjectOrNull(parcelableCreator<ProductUiFields>()),
                    addedFromDetailedElement = readEnumOrNull<FromDetailed>(),
                    breadcrumbs = createTypedArrayListOrNull(Breadcrumb.CREATOR),
                    authUserDiscounts = createTypedArrayListOrNull(parcelableCreator<AuthUserDiscounts>()),
                    multiplicity = readIntOrNull(),
                    hasAnalogs = readBooleanOrNull(),
                    categoryId = readString(),
                    brandId = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()

        /**
         * Seeded with the clock, so each call gives different numbers. The id is fixed, so every
         * stub shares the same id and sku. price falls in 0..49999 and oldPrice in 0..299999.
         */
        fun createStub(): Product {
            val random = Random(System.currentTimeMillis())
            val productId = "bdac50fb-3aba-4806-9988-4fd24ac6da24"
            return Product(
                id = productId,
                name = "Тестовый товар №$productId",
                sku = productId,
                commerceButtons = arrayListOf(CommerceButton(CommerceType.CART.type, "В корзину", null)),
                isOutOfStock = false,
                price = Price(
                    random.nextInt(50000),
                    "\u20BD",
                    "RUB"
                ),
                oldPrice = Price(
                    random.nextInt(300000),
                    "\u20BD",
                    "RUB"
                ),
                rating = 4.5f,
                reviewsCount = random.nextInt(100),
                saleText = "-20%",
                compareStatus = CompareStatus.CHECKED,
                advertToken = random.toString()
            )
        }
    }
}

// Nullable values are written with a leading presence flag: 0 for null, 1 followed by the value.

private fun <T : Parcelable> Parcel.writeTypedListOrNull(list: List<T>?, flags: Int) {
    // Lists use a 0/1 presence flag, then the size, then each element written directly. No class
    // name and no per-element null flag are stored, so elements must be non-null and must be
    // readable by the single CREATOR passed on read.
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // The reader needs the size up front to know how many elements to create. Zero gives an
        // empty list, which reads back as empty, not null.
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

private fun Parcel.writeTypedObjectOrNull(value: Parcelable?, flags: Int) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        value.writeToParcel(this, flags)
    }
}

private fun Parcel.writeIntOrNull(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

private fun Parcel.writeFloatOrNull(value: Float?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeFloat(value)
    }
}

private fun Parcel.writeBooleanOrNull(value: Boolean?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // A nullable Boolean takes two ints: presence, then 1 or 0.
        writeInt(if (value) 1 else 0)
    }
}

/**
 * Writes the constant's name, not its ordinal, so reordering constants does not affect parcels.
 */
private fun Parcel.writeEnumOrNull(value: Enum<*>?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeString(value.name)
    }
}

/**
 * Mirror of writeTypedListOrNull. A 0 flag returns null and reads nothing more.
 */
private fun <T> Parcel.createTypedArrayListOrNull(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    // The size comes from the writer and is never negative there. Reading a misaligned parcel can
    // produce a negative size, and ArrayList then throws.
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}

private fun <T> Parcel.readTypedObjectOrNull(creator: Parcelable.Creator<T>): T? {
    // The presence flag is consumed before the creator runs. The creator must read exactly what
    // the matching writeToParcel wrote.
    return if (readInt() == 0) null else creator.createFromParcel(this)
}

private fun Parcel.readIntOrNull(): Int? {
    return if (readInt() == 0) null else readInt()
}

private fun Parcel.readFloatOrNull(): Float? {
    return if (readInt() == 0) null else readFloat()
}

private fun Parcel.readBooleanOrNull(): Boolean? {
    // Any non-zero int after the presence flag reads as true.
    return if (readInt() == 0) null else readInt() != 0
}

/**
 * enumValueOf throws IllegalArgumentException if the stored name matches no constant of T.
 */
private inline fun <reified T : Enum<T>> Parcel.readEnumOrNull(): T? {
    return if (readInt() == 0) null else enumValueOf<T>(readString()!!)
}
