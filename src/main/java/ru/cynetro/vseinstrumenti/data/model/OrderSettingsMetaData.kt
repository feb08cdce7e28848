/*
 * Holds the order form settings that Gson fills from JSON, where the SerializedName keys map
 * snake_case names onto the properties, and lets Android pass them between components as a
 * Parcelable. writeToParcel flattens the properties in one fixed order, and
 * Creator.createFromParcel reads them back in that same order as positional constructor arguments.
 * The two methods share no state, so the field order is the only contract between them. The
 * CREATOR field in the companion is how the platform finds the Creator.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.remote.request.DeliveryIntervalsBody

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class OrderSettingsMetaData(
    val contact: OrderContact? = null,
    @SerializedName("delivery_type")
    val deliveryType: String? = null,
    val address: Address? = null,
    @SerializedName("other_recipient")
    val otherRecipient: OrderOtherContact? = null,
    @SerializedName("payment_type")
    val paymentType: String? = null,
    @SerializedName("delivery_intervals")
    val deliveryIntervals: DeliveryIntervalsBody? = null,
    @SerializedName("shop_id")
    val shopId: String? = null,
    val comment: String? = null,
    @SerializedName("is_other_recipient")
    val isOtherRecipient: Boolean? = null,
    @SerializedName("is_installment_plan")
    val isInstallmentPlan: Boolean? = null,
    @SerializedName("ab_address_when_ordering")
    val abAddressWhenOrdering: Long? = null,
    @SerializedName("ft_b2b_order_by_access_code")
    val b2bOrderByAccessCode: Long? = null,
    @SerializedName("get_by_code_status")
    val getByCodeStatus: GetByCodeStatus? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are prefixed with a presence flag: 0 for null, 1 followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (contact == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Nested objects are written inline through their own writeToParcel, with no class
                // name, so the reader must call the matching creator directly after the flag.
                contact.writeToParcel(this, flags)
            }
            // Parcel.writeString records null on its own, so string fields need no presence flag.
            writeString(deliveryType)
            if (address == null) {
                writeInt(0)
            } else {
                writeInt(1)
                address.writeToParcel(this, flags)
            }
            if (otherRecipient == null) {
                writeInt(0)
            } else {
                writeInt(1)
                otherRecipient.writeToParcel(this, flags)
            }
            writeString(paymentType)
            // writeParcelable stores the class name and handles null itself, which is why the
            // reader uses readParcelable with a class loader instead of a flag.
            writeParcelable(deliveryIntervals, flags)
            writeString(shopId)
            writeString(comment)
            if (isOtherRecipient == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present Boolean takes two ints: false is written as 1 then 0, and null as a
                // single 0.
                writeInt(if (isOtherRecipient) 1 else 0)
            }
            if (isInstallmentPlan == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isInstallmentPlan) 1 else 0)
            }
            if (abAddressWhenOrdering == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // A present Long is written as the flag int followed by an 8-byte long.
                writeLong(abAddressWhenOrdering)
            }
            if (b2bOrderByAccessCode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(b2bOrderByAccessCode)
            }
            if (getByCodeStatus == null) {
                writeInt(0)
            } else {
                writeInt(1)
                getByCodeStatus.writeToParcel(this, flags)
            }
        }
    }

    /**
     * Each argument below consumes exactly what the matching step in writeToParcel wrote, in the
     * same order. Adding or reordering a field therefore needs the same change in both places, or
     * every later value is misread.
     */
    class Creator : Parcelable.Creator<OrderSettingsMetaData> {
        override fun createFromParcel(parcel: Parcel): OrderSettingsMetaData {
            // Each inner readInt consumes a presence flag, so 0 yields null and anything else
            // means the value follows.
            return OrderSettingsMetaData(
                if (parcel.readInt() == 0) null else parcelableCreator<OrderContact>().createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OrderOtherContact.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readParcelable<DeliveryIntervalsBody>(OrderSettingsMetaData::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else GetByCodeStatus.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to populate.
         */
        override fun newArray(size: Int): Array<OrderSettingsMetaData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSettingsMetaData> = Creator()
    }
}
