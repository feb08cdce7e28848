/*
 * Describes one product line of an order, which Gson reads with snake_case keys for the product
 * id, review flag and packing quantity and Android passes between components through a
 * hand-written Parcelable. writeToParcel and CREATOR.createFromParcel must walk the fields in the
 * same order, and Price uses its own parcel format. generateMock fills instances from a private
 * list of names for previews, and toCompactOrderItem projects a line into a smaller item.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import util.randomString

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.random.Random
import kotlin.random.nextInt

data class OrderProduct(
    val id: String,
    val name: String,
    val sku: String,
    val price: Price,
    val quantity: Int,
    val image: String?,
    @SerializedName("product_id")
    val productId: String?,
    @SerializedName("review_available")
    val reviewAvailable: Boolean = false,
    val status: String?,
    @SerializedName("packing_quantity")
    val packingQuantity: Int?,
) : Parcelable {

    companion object {

        /**
         * Passing a seed makes the output repeatable, since every value comes from one Random;
         * without a seed the shared default generator is used. The ranges are inclusive: quantity
         * runs from 1 to 4, the price from 1000 to 99999 goes to Price.createRublePrice, and
         * packing quantity is 1 to 10 or null on a coin toss.
         */
        fun generateMock(seed: Long? = null): OrderProduct {
            val rand = seed?.let { Random(it) } ?: Random.Default
            val productNameId = rand.randomString(32)
            val productName = ProductsNames.entries[rand.nextInt(ProductsNames.entries.size)].value
            val productId = rand.randomString(10)
            val productQuantity = rand.nextInt(1..4)
            val productPrice = rand.nextInt(1000..99999)
            val packingQuantity = if (rand.nextBoolean()) rand.nextInt(1..10) else null
            return OrderProduct(
                id = productNameId,
                name = productName,
                sku = productId,
                price = Price.createRublePrice(productPrice),
                quantity = productQuantity,
                image = "https://cdn.shop.example/imgtmbnf/400x400/img/cats_tale/16.jpg?hash=20241223161241",
                productId = "d01bfc6e-bd13-43f6-8dfa-ef917d013ba1",
                reviewAvailable = true,
                status = "",
                packingQuantity = packingQuantity
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderProduct> {
            // Reads fields in exactly the order writeToParcel writes them. A change to one side
            // must be mirrored in the other, or every later field shifts.
            override fun createFromParcel(parcel: Parcel): OrderProduct {
                return OrderProduct(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcelableCreator<Price>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    packingQuantity = if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<OrderProduct?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Suppress("IfThenToElvis")
    fun toCompactOrderItem() =
        CompactOrderItem(
            id = id,
            image = image,
            quantity = quantity,
            isPacking = if (packingQuantity != null) true else false,
        )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(sku)
        price.writeToParcel(dest, flags)
        dest.writeInt(quantity)
        dest.writeString(image)
        dest.writeString(productId)
        dest.writeInt(if (reviewAvailable) 1 else 0)
        dest.writeString(status)
        // Writes a presence flag before the optional value. For example, null writes just 0, while
        // a packing quantity of 6 writes 1 then 6, which matches the read in createFromParcel.
        dest.writeInt(if (packingQuantity == null) 0 else 1)
        packingQuantity?.let { dest.writeInt(it) }
    }

    /**
     * Holds sample product names that only generateMock uses, picked by a random index over
     * entries.
     */
    private enum class ProductsNames(val value: String) {
        INSTRUMENT("\u0414\u0440\u0435\u043b\u044c-\u0448\u0443\u0440\u0443\u043f\u043e\u0432\u0435\u0440\u0442 Ryobi ONE+ R18DD3-220S 5133003348"),
        DRILL("\u0414\u0440\u0435\u043b\u044c-\u0448\u0443\u0440\u0443\u043f\u043e\u0432\u0435\u0440\u0442 \u0430\u043a\u043a\u0443\u043c\u0443\u043b\u044f\u0442\u043e\u0440\u043d\u0430\u044f \u0431\u0435\u0441\u0449\u0435\u0442\u043e\u0447\u043d\u0430\u044f DEKO Loner 20V ONE + \u0432 \u043a\u0435\u0439\u0441\u0435, 20\u0412, 2x4.0\u0410\u0447 085-1003"),
        ELECTRIC("\u0421\u0432\u0435\u0442\u043e\u0434\u0438\u043e\u0434\u043d\u044b\u0439 \u043f\u0440\u043e\u0436\u0435\u043a\u0442\u043e\u0440 Gigant 100W 6400\u041a 220V GLS-100")
    }
}
