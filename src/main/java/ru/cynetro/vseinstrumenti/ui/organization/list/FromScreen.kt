/*
 * Lists the screens that can open the organization list, each with two flags: needSaveResult and
 * showOnlyJuridical. A value crosses a Parcel as its constant name, so writeToParcel and CREATOR
 * must stay in step.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list

import android.os.Parcel
import android.os.Parcelable

enum class FromScreen(val needSaveResult: Boolean, val showOnlyJuridical: Boolean) : Parcelable {
    CABINET_SWITCH_ORGANIZATION(true, false),
    CABINET_MY_ORGANIZATIONS(true, true),
    CABINET_BUY_AS_JURIDICAL(true, true),
    CHECKOUT_CUSTOMER(true, false),

    FAST_ORDER(true, false),
    ORDERS_HISTORY(false, false),
    DEFERMENT_PAY(false, true),
    MAIN(false, true),

    CHECKOUT_OTHER_JURIDICAL_CUSTOMER(false, true);

    override fun describeContents() = 0

    /**
     * Only the name is written, so reordering constants is harmless, but renaming one makes
     * valueOf throw when a parcel written under the old name is read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FromScreen> =
            object : Parcelable.Creator<FromScreen> {
                override fun createFromParcel(parcel: Parcel) =
                    FromScreen.valueOf(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<FromScreen>(size)
            }
    }

}
