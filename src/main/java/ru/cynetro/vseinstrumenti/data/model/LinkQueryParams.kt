/*
 * Writes a pair of optional link parts, a redirect and UTM parameters, to a Parcel and rebuilds
 * them from it. Each field is preceded by an int flag, 0 for null and 1 for present. The creator
 * must read the flags and bodies in the same order that writeToParcel wrote them.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class LinkQueryParams(
    val redirect: Redirect?,
    val utmParams: UtmParams?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LinkQueryParams> =
            object : Parcelable.Creator<LinkQueryParams> {
                // The redirect is read before utmParams, matching the write order. Swapping them
                // on either side would misalign every later read.
                override fun createFromParcel(source: Parcel) =
                    LinkQueryParams(
                        redirect = if (source.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(source),
                        utmParams = if (source.readInt() == 0) null else UtmParams.CREATOR.createFromParcel(source)
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<LinkQueryParams>(size)
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (redirect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            redirect.writeToParcel(dest, flags)
        }
        if (utmParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            utmParams.writeToParcel(dest, flags)
        }
    }
}
