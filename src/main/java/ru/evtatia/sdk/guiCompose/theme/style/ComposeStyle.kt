package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.evtatia.sdk.guiCompose.theme.YooPalette
import ru.evtatia.sdk.guiCompose.theme.YooThemePair

/** How a host app styles the SDK's screens: dark or light mode, its own colours and fonts. */
@Parcelize
data class ComposeStyle(
    val isDarkTheme: Boolean = false,
    val palette: PaletteParcelable? = null,
    val fonts: List<FontResource>? = null
) : Parcelable

/** A font of the host app's resources and its weight (100-900). */
@Parcelize
data class FontResource(val resId: Int, val weight: Int) : Parcelable

/** A light ([YooThemePair.first]) and a dark colour set, parcelled by [PairParceler]. */
class PaletteParcelable(val pair: YooThemePair) : Parcelable {

    fun toPalette(): YooPalette = YooPalette(pair.first, pair.second)

    override fun writeToParcel(parcel: Parcel, flags: Int) = PairParceler.Instance.writePair(pair, parcel, flags)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaletteParcelable> {
        override fun createFromParcel(parcel: Parcel) = PaletteParcelable(PairParceler.Instance.readPair(parcel))

        override fun newArray(size: Int) = arrayOfNulls<PaletteParcelable>(size)
    }
}
