/*
 * Describes a product label with its display colours, image placement and a click action, and
 * makes it Parcelable by hand. getImagePosition turns the raw server string into an ImagePosition,
 * falling back to LEFT. processClick chooses one of three callbacks by what the label carries.
 * writeToParcel and Creator.createFromParcel must write and read fields in exactly the same order,
 * with a 0/1 int before each nullable nested object. The companion exposes the CREATOR that
 * Android looks up and a fixed sample label with promo-for-review data.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Locale
import ru.cynetro.vseinstrumenti.ui.base.ImagePosition

data class Label(
    val id: String?,
    val name: String,
    val description: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    val image: String?,
    val redirect: Redirect?,
    @SerializedName("image_position")
    private val imagePosition: String?,
    @SerializedName("promo_for_review_info")
    val promoForReviewInfo: PromoForReviewInfo?,
    val type: ProductLabelType?
) : Parcelable {

    /**
     * Blank, null and unrecognised values all give LEFT. For example, "right" is uppercased to
     * "RIGHT" before lookup, and any name with no matching constant lands in the catch.
     */
    fun getImagePosition(): ImagePosition {
        return if (imagePosition.isNullOrBlank()) {
            ImagePosition.LEFT
        } else {
            try {
                // Locale.ROOT keeps the uppercasing independent of the device locale, since
                // locale-specific case rules can change letters such as "i".
                ImagePosition.valueOf(imagePosition.uppercase(Locale.ROOT))
            } catch (e: IllegalArgumentException) {
                ImagePosition.LEFT
            }
        }
    }

    /**
     * Only the first matching action runs, in priority order: the promo dialog, then the redirect,
     * then the description. The description is shown only when both it and the name are non-blank.
     * Otherwise the click does nothing.
     */
    fun processClick(
        showPromoForReviewDialog: (PromoForReviewInfo) -> Unit,
        handleRedirect: (Redirect) -> Unit,
        showDescription: (String, String) -> Unit
    ) {
        when {
            promoForReviewInfo != null -> showPromoForReviewDialog.invoke(promoForReviewInfo)
            redirect != null -> handleRedirect.invoke(redirect)
            !description.isNullOrBlank() && name.isNotBlank() -> showDescription.invoke(name, description)
        }
    }

    /**
     * Field order here is the wire format read back by Creator.createFromParcel, so adding or
     * reordering a field requires the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
        parcel.writeString(image)
        // A 0 or 1 marker precedes each nullable nested object so the reader knows whether to read
        // it.
        if (redirect == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            redirect.writeToParcel(parcel, flags)
        }
        parcel.writeString(imagePosition)
        if (promoForReviewInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoForReviewInfo.writeToParcel(parcel, flags)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and restored with valueOf, so renaming a constant breaks
            // reading parcels written before the rename.
            parcel.writeString(type.name)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<Label> {
        /**
         * name is read with !! because writeToParcel always writes the non-null name in this
         * position.
         */
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(
                id = parcel.readString(),
                name = parcel.readString()!!,
                description = parcel.readString(),
                textColor = parcel.readString(),
                backgroundColor = parcel.readString(),
                image = parcel.readString(),
                redirect = if (parcel.readInt() == 0) null else parcelableCreator<Redirect>().createFromParcel(
                    parcel
                ),
                imagePosition = parcel.readString(),
                promoForReviewInfo = if (parcel.readInt() == 0) null else PromoForReviewInfo.CREATOR.createFromParcel(parcel),
                type = if (parcel.readInt() == 0) null else ProductLabelType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Label> = Creator()

        /**
         * Builds a fixed sample label with four promo codes, one with very long text, and
         * imagePosition "right". Because promoForReviewInfo is set, processClick on it always
         * opens the promo dialog.
         */
        fun createPromoForReviewStub(): Label {
            val promoForReviewInfo = PromoForReviewInfo(
                codes = listOf(
                    Code(
                        value = "50 Р",
                        text = "за отзыв без фото"
                    ),
                    Code(
                        value = "100 Р",
                        text = "за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото за отзыв с фото"
                    ),
                    Code(
                        value = "50 Р",
                        text = "за отзыв без фото"
                    ),
                    Code(
                        value = "50 Р",
                        text = "за отзыв без фото"
                    )
                ),
                description = "Промокод придет на почту или не придет, кто ж знает",
                link = "somelink"
            )
            return Label(
                id = "some-id",
                name = "Промокод за отзыв",
                description = null,
                textColor = "#3CAA3C",
                backgroundColor = "#ECF7EC",
                image = null,
                redirect = null,
                imagePosition = "right",
                promoForReviewInfo = promoForReviewInfo,
                type = null
            )
        }
    }

}
