/*
 * Wraps a Gson-parsed consumables_block and makes it Parcelable by handing all parcel work to
 * ConsumablesBlock's own write and CREATOR code.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ConsumablesBlock

data class ConsumablesResponse(
    @SerializedName("consumables_block") val consumablesBlock: ConsumablesBlock
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker is written around the block, so createFromParcel must give the same parcel
        // position to ConsumablesBlock.CREATOR and read nothing before it.
        consumablesBlock.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConsumablesResponse> {
        override fun createFromParcel(parcel: Parcel): ConsumablesResponse {
            return ConsumablesResponse(ConsumablesBlock.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ConsumablesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
