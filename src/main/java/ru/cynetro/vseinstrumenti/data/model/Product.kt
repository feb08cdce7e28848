/*
 * Holds the product model, which Gson fills from JSON keys and which can be written to and read
 * from an Android Parcel. It also holds helpers that size and bind product cards. For parceling,
 * writeToParcel emits every field in a fixed order through private Parcel extensions, and the
 * nested Creator reads them back in that same order. The sizing extensions measure the name,
 * price, rating and auth-price parts in pixels and take the maximum across each two-card grid row
 * or across a compare list. They store the result in the mutable productUiFields, so that buttons
 * line up. The binding extensions fill price, rating and auth-price views, using sale values ahead
 * of the product's own.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.min
import kotlin.math.max
import android.content.Context
import android.graphics.Typeface
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.buildStaticLayout
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import kotlin.random.Random
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.ui.binding.ViewFlipperBinding
import com.willy.ratingbar.BaseRatingBar
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.base.NameplateView

/**
 * SerializedName maps JSON keys to properties whose names differ. Only stockAvailability,
 * productUiFields and addedFromDetailedElement are var, and productUiFields is overwritten in
 * place by the grid and compare sizing helpers below.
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

    // Depends only on price: a product with a sale or lastPrice but no price still reports its
    // price block as hidden.
    fun priceBlockHidden() = price == null

    // Takes the lower of the sale price and the regular price when both exist, otherwise whichever
    // exists. For example, sale 900 and price 1000 give 900, sale 900 alone gives 900, and neither
    // gives null.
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
    // Takes the old price when present, otherwise the current price. For example, oldPrice 1200
    // with price 1000 gives 1200, and no oldPrice with price 1000 gives 1000.
    val value: Int?
        get() {
            return (oldPrice ?: price)?.price
        }

    // Arguments are positional, so they bind by ProductCompact's parameter order. Reordering
    // either side shifts values between parameters of the same type without a compile error.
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

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the parcel format. Creator.createFromParcel must read the same
    // fields in exactly this sequence, so a new field needs a write and a read at matching
    // positions. id, name and sku are written without a null flag, and isOutOfStock is written as
    // 1 or 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(name)
            writeString(sku)
            writeString(favoriteId)
            writeTypedListOrNull(commerceButtons, flags)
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
            // writeParcelable uses the platform's own encoding, including its null marker, so this
            // value must be read back with readParcelable. The same pairing applies to gift and
            // spasiboBlock.
            writeParcelable(sellingOffer, flags)
            writeBooleanOrNull(hasGift)
            writeParcelable(gift, flags)
            writeTypedListOrNull(anotherProducts, flags)
            writeTypedObjectOrNull(priceInformer, flags)
            // Enums are stored by constant name, so renaming a constant makes parcels written
            // before the rename unreadable, while reordering constants is harmless.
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
            // writeStringList handles a null list itself, and it pairs with createStringArrayList
            // on the read side.
            writeStringList(previewImages)
            writeTypedObjectOrNull(specialLabel, flags)
            writeString(onStockAvailability)
            writeString(onCityAvailability)
            writeTypedObjectOrNull(lastPrice, flags)
            // The computed card layout travels with the product, so a restored product keeps the
            // margins assigned by the sizing helpers.
            writeTypedObjectOrNull(productUiFields, flags)
            writeEnumOrNull(addedFromDetailedElement)
            writeTypedListOrNull(breadcrumbs, flags)
            writeTypedListOrNull(authUserDiscounts, flags)
            writeIntOrNull(multiplicity)
            writeBooleanOrNull(hasAnalogs)
            writeString(categoryId)
            writeString(brandId)
        }
    }

    // Mirrors writeToParcel field by field. id, name and sku are unwrapped with !!, so a parcel
    // carrying null in any of them throws NullPointerException during creation.
    class Creator : Parcelable.Creator<Product> {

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

        /**
         * Required by the Parcelable.Creator contract to allocate typed arrays of empty slots.
         */
        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a real static field on Product, which is where the Android
         * framework looks for a Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = Creator()

        /**
         * Builds a sample in-stock product with one cart button, a fixed rating of 4.5 and a fixed
         * sale text. Price, old price and review count are random on each call.
         */
        fun createStub(): Product {
            // Seeding with the current time means two calls in the same millisecond produce
            // identical prices and review counts.
            val random = Random(System.currentTimeMillis())
            val productId = "bdac50fb-3aba-4806-9988-4fd24ac6da24"
            // nextInt(50000) yields 0 to 49999 and nextInt(300000) yields 0 to 299999. Because the
            // two are drawn independently, the old price can come out lower than the current
            // price.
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
    // Layout is a flag, then the element count, then each element's own writeToParcel output with
    // no per-element flag, so elements themselves can never be null. For example, two items
    // produce 1, 2, item, item. An empty list produces 1, 0, which readers can tell apart from a
    // null list's single 0.
    if (list == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(list.size)
        for (item in list) {
            item.writeToParcel(this, flags)
        }
    }
}

/**
 * Only the object's content is written, not its class, so the reader must supply the creator of
 * the exact same type.
 */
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
        // The three states map to 0 for null, 1 then 1 for true, and 1 then 0 for false.
        writeInt(if (value) 1 else 0)
    }
}

private fun Parcel.writeEnumOrNull(value: Enum<*>?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        // Storing value.name pairs with enumValueOf on the read side.
        writeString(value.name)
    }
}

/**
 * Reads the flag written by writeTypedListOrNull, then the count, then builds exactly that many
 * elements with the given creator. The count also presizes the list.
 */
private fun <T> Parcel.createTypedArrayListOrNull(creator: Parcelable.Creator<T>): ArrayList<T>? {
    if (readInt() == 0) {
        return null
    }
    val size = readInt()
    val list = ArrayList<T>(size)
    for (i in 0 until size) {
        list.add(creator.createFromParcel(this))
    }
    return list
}

private fun <T> Parcel.readTypedObjectOrNull(creator: Parcelable.Creator<T>): T? {
    // A zero flag returns null without consuming anything further, matching the single int written
    // for null.
    return if (readInt() == 0) null else creator.createFromParcel(this)
}

private fun Parcel.readIntOrNull(): Int? {
    return if (readInt() == 0) null else readInt()
}

private fun Parcel.readFloatOrNull(): Float? {
    return if (readInt() == 0) null else readFloat()
}

private fun Parcel.readBooleanOrNull(): Boolean? {
    // Consumes the flag and then the stored 1 or 0, so it only works on data written by
    // writeBooleanOrNull.
    return if (readInt() == 0) null else readInt() != 0
}

private inline fun <reified T : Enum<T>> Parcel.readEnumOrNull(): T? {
    // enumValueOf throws IllegalArgumentException if the stored name no longer matches a constant
    // of T.
    return if (readInt() == 0) null else enumValueOf<T>(readString()!!)
}

/**
 * These values are in dp. They are subtracted from half the screen width when measuring how wide a
 * card's name text can be: GRID_MARGIN for normal cards and GREY_PRODUCT_MARGIN for grey ones.
 */
const val GRID_MARGIN = 18
const val GREY_PRODUCT_MARGIN = 20

/**
 * Heights in dp for the price block. The full height covers a price with an old-price row, and the
 * shorter one covers a single price row.
 */
private const val FULL_PRICE_HEIGHT = 38
private const val PRICE_WITHOUT_OLD_HEIGHT = 20
private const val NAME_MARGIN = 4
private const val PRICE_MARGIN = 4
private const val RATING_MARGIN = 8
private const val RATING_HEIGHT = 16
const val AUTH_PRICE_MARGIN = 12
private const val AUTH_PRICE_HEIGHT = 38

const val COMPARE_ITEM_NAME_PADDING = 36

/**
 * The sale's commerce buttons win. The product's own buttons are used only when the sale is
 * missing, has no button list, or the list-level buttonToShow returns null for it.
 */
fun Product.buttonToShow(): CommerceButton? {
    val saleCommerceButton = sale?.commerceButtons?.run { buttonToShow() }
    return saleCommerceButton ?: commerceButtons?.run { buttonToShow() }
}

/**
 * Measures the name as a static layout of at most 3 lines. The width is half the screen width in
 * pixels minus the card margin converted with dpToPx, and the result is its height. Without a
 * Context, a fixed 54 dp height is used instead.
 */
fun Product.calculateName(context: Context?, isGreyProduct: Boolean = false): Int =
    context?.run {
        name.buildStaticLayout(
            resources.getDimensionPixelSize(R.dimen.text_primary).toFloat(),
            resources.getDimensionPixelSize(R.dimen.product_name_line_height).toFloat(),
            Typeface.create("sans-serif", Typeface.NORMAL),
            resources.displayMetrics.widthPixels / 2 - dpToPx(
                if (isGreyProduct) {
                    GREY_PRODUCT_MARGIN
                } else {
                    GRID_MARGIN
                }
            ),
            3
        ).height
    } ?: dpToPx(54)

/**
 * For in-stock products, a sale or an old price together with a price takes the full two-row
 * height, and a bare price takes the one-row height. An old price without a price, or no prices at
 * all, takes 0. For out-of-stock products, only lastPrice matters and takes the full height.
 */
fun Product.calculatePrice(): Int = when {
    !isOutOfStock -> when {
        sale != null -> dpToPx(FULL_PRICE_HEIGHT)
        oldPrice != null -> if (price != null) dpToPx(FULL_PRICE_HEIGHT) else 0
        price != null -> dpToPx(PRICE_WITHOUT_OLD_HEIGHT)
        else -> 0
    }
    lastPrice != null -> dpToPx(FULL_PRICE_HEIGHT)
    else -> 0
}

/**
 * The rating row is dropped only when rating is exactly 0 and reviewsCount is exactly 0. A null
 * rating or count therefore still reserves RATING_HEIGHT.
 */
fun Product.calculateRating(): Int = if (rating == 0F && reviewsCount == 0) 0
    else dpToPx(RATING_HEIGHT)

fun Product.calculateAuthPrice(): Int =
    if (authPrice != null) dpToPx(AUTH_PRICE_HEIGHT) else 0

/**
 * The button's top offset in pixels is the stacked height of name, rating row, price block and
 * auth-price block. calculateButtonMarginDp supplies the gaps between them separately.
 */
fun Product.calculateButtonMargin(context: Context?, isGreyProduct: Boolean = false): Int {
    return calculateName(context, isGreyProduct) + calculateRating() + calculatePrice() + calculateAuthPrice()
}

/**
 * Produces the margins of the tallest card this product could need, with every price row, the
 * rating and the auth price present.
 */
fun Product.calculateMaxButtonMargin(isGreyProduct: Boolean = false): ProductUiFields {
    val commerceButtonsList = arrayListOf<CommerceButton>()
    // Sample copy with prices and rating filled in, measured to get the largest card layout
    val temp = this.copy(
        price = Price(10, "₽", "RUB"),
        oldPrice = Price(10, "₽", "RUB"),
        rating = 5F,
        reviewsCount = 3,
        authPrice = Price(10, "₽", "RUB"),
        commerceButtons = commerceButtonsList,
        onStockAvailability = "ddd",
        onCityAvailability = "aaaa"
    )
    // With a null context, the name height is the fixed 54 dp fallback, so the real length of the
    // name does not affect this maximum.
    val buttonTopMarginSp = temp.calculateButtonMargin(null, isGreyProduct)
    val buttonTopMarginDp = temp.calculateButtonMarginDp()
    val authPriceHeight = temp.calculateAuthPrice()
    return ProductUiFields(
        buttonTopMarginSp, buttonTopMarginDp, authPriceHeight
    )
}

/**
 * Aligns buttons in a two-column grid. Each row's two cards receive the same margins, taken as the
 * maximum of the pair. The results are written into each product's productUiFields.
 */
fun List<Product>.calculateGridProductButtonMargin(
    context: Context? = null,
    useMaxHeightForLast: Boolean = false,
    isGreyProduct: Boolean = false,
) {
    // Items are grouped into rows of two. For example, five products give rows [0,1], [2,3] and
    // [4], and the last row has no second card, so that card counts as 0.
    val productsWithIndex = this.chunked(2)
    val firstProduct = firstOrNull()
    // The maximum sample comes from the first product only, using the default grey flag, and it is
    // null on an empty list, in which case the maximum values fall back to 0.
    val maxProduct = firstProduct?.calculateMaxButtonMargin()

    productsWithIndex.forEach { products ->
        val firstOfPair = products.first()
        val secondOfPair = products.getOrNull(1)
        // Worked example: first card 300 px, second card 250 px, so both get 300. A first card
        // marked useMaximumValue contributes the sample maximum instead of its own measurement.
        val buttonSpTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.buttonTopMarginSp
                ?: 0 else firstOfPair.calculateButtonMargin(context, isGreyProduct),
            secondOfPair?.calculateButtonMargin(context, isGreyProduct) ?: 0
        )
        val buttonDpTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.buttonTopMarginDp
                ?: 0 else firstOfPair.calculateButtonMarginDp(),
            secondOfPair?.calculateButtonMarginDp() ?: 0
        )
        val authPriceTopMarginMax = max(
            if (firstOfPair.productUiFields?.useMaximumValue == true) maxProduct?.authPriceHeight
                ?: 0 else firstOfPair.calculateAuthPrice(),
            secondOfPair?.calculateAuthPrice() ?: 0
        )
        // The availability rows are marked for both cards of a row when either card has text for
        // them, so both cards keep the same height.
        val applyNonEmpty = !firstOfPair.onStockAvailability.isNullOrEmpty() ||
                !secondOfPair?.onStockAvailability.isNullOrEmpty() ||
                firstOfPair.productUiFields?.useMaximumValue == true
        val applyOnCtiy = !firstOfPair.onCityAvailability.isNullOrEmpty() ||
                !secondOfPair?.onCityAvailability.isNullOrEmpty() ||
                firstOfPair.productUiFields?.useMaximumValue == true
        // The useMaximumValue check above reads the old productUiFields before this assignment
        // replaces it. A card marked by an earlier call with useMaxHeightForLast is therefore
        // measured at maximum size once more on the next call if it is first in its row.
        products.first().productUiFields = ProductUiFields(
            buttonTopMarginSp = buttonSpTopMarginMax,
            buttonTopMarginDp = buttonDpTopMarginMax,
            authPriceHeight = authPriceTopMarginMax,
            applyNonEmpty,
            applyOnCtiy
        )
        products.getOrNull(1)?.productUiFields = ProductUiFields(
            buttonTopMarginSp = buttonSpTopMarginMax,
            buttonTopMarginDp = buttonDpTopMarginMax,
            authPriceHeight = authPriceTopMarginMax,
            applyNonEmpty,
            applyOnCtiy
        )
    }

    // last() throws NoSuchElementException on an empty list, so this option needs at least one
    // product. It replaces the last card's fields with the maximum sample, with both availability
    // rows visible and the maximum flag set.
    if (useMaxHeightForLast) {
        last().productUiFields = maxProduct?.copy(
            stockAvailabilityVisible = true,
            cityAvailabilityVisible = true,
            useMaximumValue = true
        )
    }
}

/**
 * Same measurement as calculateName, but the width is reduced by the compare item's name padding
 * instead of a grid margin.
 */
fun Product.calculateGreyProductName(context: Context?): Int =
    context?.run {
        name.buildStaticLayout(
            resources.getDimensionPixelSize(R.dimen.text_primary).toFloat(),
            resources.getDimensionPixelSize(R.dimen.product_name_line_height).toFloat(),
            Typeface.create("sans-serif", Typeface.NORMAL),
            resources.displayMetrics.widthPixels / 2 - dpToPx(COMPARE_ITEM_NAME_PADDING),
            3
        ).height
    } ?: dpToPx(54)

/**
 * A compare card's button sits below only the name and price. The pixel height goes into
 * buttonTopMarginSp, and the gaps, 4 dp for a non-blank name and 4 dp for a non-zero price, go
 * into buttonTopMarginDp.
 */
fun Product.calculateCompareItemButtonMargin(context: Context?): ProductUiFields {
    val productName = calculateGreyProductName(context)
    val productPrice = calculatePrice()

    val totalHeight = productName + productPrice
    val titlePadding = if (name.isBlank()) 0 else dpToPx(PRICE_MARGIN)
    val pricePadding = if (productPrice == 0) 0 else dpToPx(PRICE_MARGIN)
    return ProductUiFields(
        buttonTopMarginSp = totalHeight,
        buttonTopMarginDp = titlePadding + pricePadding
    )
}

/**
 * First pass finds the item needing the largest pixel margin. The second pass gives every product
 * that same ProductUiFields instance, so all compare cards align. On an empty list nothing is
 * assigned.
 */
fun List<Product>.calculateCompareMaxButtonMargin(context: Context?) {
    var productUiFields = ProductUiFields()
    forEach {
        val neededMargin = it.calculateCompareItemButtonMargin(context)
        // A strict comparison keeps the earliest item on ties. If no item exceeds the default
        // instance's margin, the default instance itself is assigned to every product.
        if (neededMargin.buttonTopMarginSp > productUiFields.buttonTopMarginSp) {
            productUiFields = neededMargin
        }
    }
    forEach {
        it.productUiFields = productUiFields
    }
}

/**
 * The gaps between card parts follow which parts exist. For example, a named product with a rating
 * row and a price gets 4 + 8 + 4 dp, and one without a rating row gets 4 + 4 dp.
 */
fun Product.calculateButtonMarginDp(): Int {
    val titlePadding = if (name.isBlank()) 0 else dpToPx(PRICE_MARGIN)
    val ratingPadding = if (calculateRating() == 0) 0 else dpToPx(RATING_MARGIN)
    val pricePadding = if (calculatePrice() == 0) 0 else dpToPx(PRICE_MARGIN)

    return titlePadding + ratingPadding + pricePadding
}

/**
 * Uses the title of the first CART-type button, looking in the sale's buttons first and falling
 * back to the product's buttons. The result is null when neither has one.
 */
fun Product.getButtonTitle(): String? =
    sale?.commerceButtons?.firstOrNull { it.buttonType() == CommerceType.CART }?.buttonTitle
        ?: commerceButtons?.firstOrNull { it.buttonType() == CommerceType.CART }?.buttonTitle

/**
 * The flipper shows child 0 with the regular price block for in-stock products and child 1 with
 * the last known price for out-of-stock ones.
 */
fun Product.setupPrice(
    layoutPrice: ViewFlipperBinding,
    nameplateSale: NameplateView,
    authPriceLayout: View? = null,
    nameplateViewAuthPrice: NameplateView? = null,
    isLoggedIn: Boolean? = null,
    onAuthPriceClick: (() -> Unit)? = null,
    useInvisible: Boolean = false,
    showRelativePrice: Boolean = false
) {
    if (!isOutOfStock) {
        layoutPrice.flipper.displayedChild = 0

        setupPriceWithAuth(
            layoutPrice.root,
            layoutPrice.oldPriceView,
            layoutPrice.priceView,
            nameplateSale,
            authPriceLayout,
            nameplateViewAuthPrice,
            isLoggedIn,
            onAuthPriceClick,
            useInvisible,
            layoutPrice.relativePriceView.takeIf { showRelativePrice }
        )
        // Runs after setupPriceWithAuth so that a product with neither price nor sale always ends
        // with the sale plate hidden.
        if (price == null && sale == null) {
            nameplateSale.visibility = View.GONE
        }
    } else {
        nameplateSale.visibility = View.GONE
        layoutPrice.flipper.displayedChild = 1
        // With no lastPrice, the title text is null and the container is hidden, so the
        // out-of-stock page shows nothing.
        layoutPrice.titleView.text = lastPrice?.render()
        layoutPrice.container.visibility = if (lastPrice == null) View.GONE else View.VISIBLE
    }
}

/**
 * The sale price and sale old price each fall back to the product's own value independently. For
 * example, a sale with a price but no old price shows the sale price next to the product's
 * oldPrice.
 */
fun Product.setupPrice(
    textViewOldPrice: TextView,
    textViewPrice: TextView,
    useInvisible: Boolean = false
) {
    val actualPrice = sale?.price ?: price
    val actualOldPrice = sale?.oldPrice ?: oldPrice
    if (actualPrice != null) {
        actualOldPrice?.let {
            textViewOldPrice.setPriceText(it.price, it.currency, isOld = true)
            textViewOldPrice.setStrikethrough()
            textViewOldPrice.visibility = View.VISIBLE
        } ?: run {
            // INVISIBLE keeps the view's space so neighbouring cards stay aligned, while GONE
            // collapses it.
            textViewOldPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        }
        textViewPrice.setPriceText(actualPrice.price, actualPrice.currency)
        textViewPrice.visibility = View.VISIBLE
    } else {
        textViewPrice.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
        textViewOldPrice.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

/**
 * The rating row is hidden when rating and reviewsCount are both 0, or both null. For example, a
 * null rating with 0 reviews still shows the row, with a zero rating bar and empty review text.
 */
fun Product.setupRating(
    layoutRating: View,
    ratingBar: RatingBar,
    textViewReviews: TextView,
    useInvisible: Boolean = false
) {
    if ((rating != 0F || reviewsCount != 0) && (rating != null || reviewsCount != null)) {
        ratingBar.contentDescription =
            layoutRating.resources.getString(R.string.cd_product_grade, rating)
        textViewReviews.contentDescription =
            layoutRating.resources.getQuantityString(
                R.plurals.cd_product_reviews_grade,
                reviewsCount ?: 0,
                reviewsCount ?: 0
            )
        ratingBar.rating = rating ?: 0F
        // A review count of zero or null leaves the review text empty while the rating bar stays
        // visible.
        textViewReviews.text = reviewsCount?.takeIf { it != 0 }?.toString().orEmpty()
        layoutRating.visibility = View.VISIBLE
    } else {
        layoutRating.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

/**
 * Same logic as the RatingBar overload, applied to the library's BaseRatingBar.
 */
fun Product.setupRating(
    layoutRating: View,
    ratingBar: BaseRatingBar,
    textViewReviews: TextView,
    useInvisible: Boolean = false
) {
    if ((rating != 0F || reviewsCount != 0) && (rating != null || reviewsCount != null)) {
        ratingBar.contentDescription =
            layoutRating.resources.getString(R.string.cd_product_grade, rating)
        textViewReviews.contentDescription =
            layoutRating.resources.getQuantityString(
                R.plurals.cd_product_reviews_grade,
                reviewsCount ?: 0,
                reviewsCount ?: 0
            )
        ratingBar.rating = rating ?: 0F
        textViewReviews.text = reviewsCount?.takeIf { it != 0 }?.toString().orEmpty()
        layoutRating.visibility = View.VISIBLE
    } else {
        layoutRating.visibility = if (useInvisible) {
            View.INVISIBLE
        } else {
            View.GONE
        }
    }
}

/**
 * Fills the price views from the sale when one exists, otherwise from the product. The old-price
 * row and sale plate are shown only when there is a sale or an old price. The auth-price block is
 * delegated to setupAuthPrice, and the relative price is applied last.
 */
fun Product.setupPriceWithAuth(
    layoutPrice: View,
    textViewOldPrice: TextView,
    textViewPrice: TextView,
    nameplateSale: NameplateView,
    authPriceLayout: View? = null,
    nameplateViewAuthPrice: NameplateView? = null,
    isLoggedIn: Boolean? = null,
    onAuthPriceClick: (() -> Unit)? = null,
    useInvisible: Boolean = false,
    textViewRelativePrice: TextView? = null
) {
    // The relative-price text comes from the sale whenever a sale exists, even when the sale's
    // value is null.
    val compareText = if (sale != null) sale.relativePrice else relativePrice

    if (sale != null || oldPrice != null) {
        // The list mixes Price and String values, so each destructured component is typed Any? and
        // has to be cast where it is used below.
        val (oldPriceValue, priceValue, saleTextValue, authPriceValue) = if (sale != null) {
            listOf(sale.oldPrice, sale.price, sale.saleText, sale.authPrice)
        } else {
            // Without a sale, an old price alone is not enough: with no current price, the whole
            // block and the auth-price layout are hidden and the method returns.
            if (price == null) {
                authPriceLayout?.visibility = View.GONE
                layoutPrice.visibility = if (useInvisible) {
                    View.INVISIBLE
                } else {
                    View.GONE
                }
                return
            }
            // oldPrice is non-null on this path, because sale is null and the surrounding
            // condition required a sale or an old price.
            listOf(oldPrice ?: return, price, saleText, authPrice)
        }
        layoutPrice.visibility = View.VISIBLE
        textViewOldPrice.setPriceText((oldPriceValue as Price).price, oldPriceValue.currency, isOld = true)
        textViewOldPrice.setStrikethrough()
        textViewOldPrice.visibility = View.VISIBLE
        textViewPrice.setPriceText((priceValue as Price).price, priceValue.currency)
        nameplateSale.bindText(saleTextValue as String?)
        nameplateSale.contentDescription =
            layoutPrice.resources.getString(R.string.cd_product_sale, saleTextValue)
        // The plate is visible only when the chosen sale text is non-empty.
        nameplateSale.visibility =
            if (saleTextValue.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The auth price comes from the same source as the other values, so a sale's authPrice
        // replaces the product's.
        setupAuthPrice(authPriceValue as Price?, authPriceLayout, nameplateViewAuthPrice, isLoggedIn, onAuthPriceClick)
    } else {
        val priceValue = price
        if (priceValue == null) {
            authPriceLayout?.visibility = View.GONE
            layoutPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
        } else {
            layoutPrice.visibility = View.VISIBLE
            textViewPrice.setPriceText(priceValue.price, priceValue.currency)
            textViewOldPrice.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            nameplateSale.visibility = if (useInvisible) {
                View.INVISIBLE
            } else {
                View.GONE
            }
            setupAuthPrice(authPrice, authPriceLayout, nameplateViewAuthPrice, isLoggedIn, onAuthPriceClick)
        }
    }
    // Text is updated only for a non-null relative price. When it is null, the view is hidden by
    // the next line instead.
    compareText?.run {
        textViewRelativePrice?.text = compareText
    }
    textViewRelativePrice?.visibility = if (compareText == null) View.GONE else View.VISIBLE
}

/**
 * The auth-price block is shown only when an auth price exists and the user is not known to be
 * logged in, so a null isLoggedIn counts as logged out. Nothing happens when no layout is given.
 */
private fun setupAuthPrice(
    authPrice: Price?,
    authPriceLayout: View?,
    nameplateViewAuthPrice: NameplateView?,
    isLoggedIn: Boolean?,
    onAuthPriceClick: (() -> Unit)?
) {
    authPriceLayout?.run {
        if (authPrice == null || isLoggedIn == true) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            nameplateViewAuthPrice?.bindText(authPrice.render(), LayoutSpec.Standard())
            // Each call sets a new click listener, replacing any earlier one on the same view.
            setOnClickListener { onAuthPriceClick?.invoke() }
        }
    }
}
