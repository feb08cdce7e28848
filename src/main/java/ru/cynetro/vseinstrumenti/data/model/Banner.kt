/*
 * Holds one banner that Gson builds from JSON (snake_case keys such as banner_url map through
 * SerializedName) and carries it between Android components as a Parcelable in a hand-written
 * layout. writeToParcel and Creator.createFromParcel must keep the same order: seven strings, then
 * for dialog and redirect a 0/1 presence flag followed by that object's own data only when the
 * flag is 1. The companion object exposes CREATOR for the platform and a DiffUtil callback for
 * list adapters.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName

data class Banner(
    val id: String,
    val type: String?,
    @SerializedName("banner_url")
    val bannerUrl: String?,
    @SerializedName("advert_url")
    val advertUrl: String?,
    val image: String?,
    @SerializedName("advert_token")
    val advertToken: String?,
    val name: String?,
    val dialog: Dialog?,
    val redirect: Redirect?
) : Parcelable {

    /**
     * Prefers advertToken and falls back to advertUrl, so it is null only when both are null.
     */
    val adToken: String?
        get() = advertToken ?: advertUrl

    /**
     * Prefers image over bannerUrl, so it is null only when both are null.
     */
    val bannerImage: String?
        get() = image ?: bannerUrl

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(bannerUrl)
        parcel.writeString(advertUrl)
        parcel.writeString(image)
        parcel.writeString(advertToken)
        parcel.writeString(name)
        // The 0/1 flag lets the reader know whether a nested Dialog record follows, since a null
        // object writes nothing after its flag.
        if (dialog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dialog.writeToParcel(parcel, flags)
        }
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The banner type is matched against the banner's id.
    fun getBannerType(): BannerType {
        // Example: an id of "add_juristic" gives ADD_JURISTIC, and any other id, including
        // "unknown", gives UNKNOWN.
        val type = BannerType.values().find { it.type == id }
        return type ?: BannerType.UNKNOWN
    }

    class Creator : Parcelable.Creator<Banner> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them. The non-null assertion
         * on the first string matches id being non-nullable, and it throws if that slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel): Banner = Banner(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Dialog.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()

        /**
         * Items count as the same when their ids match. Their contents count as the same only when
         * every constructor field is equal, which triggers a rebind when any field differs.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Banner>() {
            override fun areItemsTheSame(oldItem: Banner, newItem: Banner): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Banner, newItem: Banner): Boolean =
                oldItem == newItem
        }
    }
}
