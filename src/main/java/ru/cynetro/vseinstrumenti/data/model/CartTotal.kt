/*
 * Holds the cart's quantities, weight, prices and optional discounts, mapped from JSON by Gson,
 * and gives them a hand-written Parcelable format. writeToParcel emits the fields in a fixed order
 * and puts a 1 or 0 presence flag before each optional nested object. CREATOR.createFromParcel
 * reads that exact sequence back. Nested Price, YourBenefit and AuthUserDiscounts values are
 * rebuilt through parcelize's parcelableCreator, InstallmentPlan through its own CREATOR, and
 * Benefits through writeParcelable and readParcelable. Any change to field order or flags must be
 * made on both sides.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class CartTotal(
    val quantity: Int,
    @SerializedName("total_quantity")
    val totalQuantity: Int,
    @SerializedName("weight_text")
    val weightText: String,
    val weight: Float,
    val price: Price,
    @SerializedName("auth_price")
    val authPrice: Price?,
    @SerializedName("old_price")
    val oldPrice: Price?,
    @SerializedName("installment_plan")
    val installmentPlan: InstallmentPlan?,
    @SerializedName("your_benefit")
    val yourBenefit: YourBenefit?,
    @SerializedName("auth_user_discounts")
    val authUserDiscounts: List<AuthUserDiscounts>? = null,
    val benefits: Benefits? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantity)
        parcel.writeInt(totalQuantity)
        parcel.writeString(weightText)
        parcel.writeFloat(weight)
        // price is non-null, so it is written directly with no presence flag, unlike the nullable
        // objects that follow.
        price.writeToParcel(parcel, flags)
        // For example, a null authPrice writes only 0, while a present one writes 1 followed by
        // the Price's own fields.
        authPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        oldPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        installmentPlan?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        yourBenefit?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run { parcel.writeInt(0) }
        // The list is written as 1, then its size, then each item. An empty list writes 1 and 0
        // with no items, so it reads back as empty rather than null.
        authUserDiscounts?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        } ?: kotlin.run { parcel.writeInt(0) }
        // writeParcelable records the class name and handles null itself, so benefits needs no
        // separate flag.
        parcel.writeParcelable(benefits, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartTotal> = object : Parcelable.Creator<CartTotal> {
            override fun createFromParcel(parcel: Parcel): CartTotal {
                val quantity = parcel.readInt()
                val totalQuantity = parcel.readInt()
                // weightText is non-null in the constructor, so a null string read here throws
                // instead of building a CartTotal.
                val weightText = parcel.readString()!!
                val weight = parcel.readFloat()
                // Each read below must consume exactly the bytes its matching write produced, or
                // every later field is misread.
                val price = parcelableCreator<Price>().createFromParcel(parcel)
                val authPrice: Price? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Price>().createFromParcel(parcel)
                }
                val oldPrice: Price? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<Price>().createFromParcel(parcel)
                }
                val installmentPlan: InstallmentPlan? = if (parcel.readInt() == 0) {
                    null
                } else {
                    InstallmentPlan.CREATOR.createFromParcel(parcel)
                }
                val yourBenefit: YourBenefit? = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcelableCreator<YourBenefit>().createFromParcel(parcel)
                }
                // The list is rebuilt as an ArrayList sized from the stored count. For a count of
                // 3, the loop reads three AuthUserDiscounts in turn.
                val authUserDiscounts: ArrayList<AuthUserDiscounts>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        val list = ArrayList<AuthUserDiscounts>(size)
                        repeat(size) {
                            list.add(parcelableCreator<AuthUserDiscounts>().createFromParcel(parcel))
                        }
                        list
                    }
                // Passes Benefits' class loader so the class named in the parcel can be resolved.
                val benefits: Benefits? = parcel.readParcelable(Benefits::class.java.classLoader)

                return CartTotal(
                    quantity,
                    totalQuantity,
                    weightText,
                    weight,
                    price,
                    authPrice,
                    oldPrice,
                    installmentPlan,
                    yourBenefit,
                    authUserDiscounts,
                    benefits
                )
            }

            override fun newArray(size: Int): Array<CartTotal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
