/*
 * Holds a text label with its text and background colours as strings, and moves it across a Parcel
 * as three strings in a fixed order. generateMock assembles a sample label from the private enums
 * below: a random status text, a random background, and a text colour derived from that
 * background.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.random.Random

data class CompactOrderLabel(
    val text: String,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; a null text becomes an empty string, while
     * null colours stay null.
     */
    constructor(parcel: Parcel) : this(
        text = parcel.readString().orEmpty(),
        textColor = parcel.readString(),
        backgroundColor = parcel.readString(),
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(text)
        dest.writeString(textColor)
        dest.writeString(backgroundColor)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CompactOrderLabel> {
                override fun createFromParcel(parcel: Parcel): CompactOrderLabel = CompactOrderLabel(parcel)

                override fun newArray(size: Int): Array<CompactOrderLabel?> = arrayOfNulls(size)
            }

        /**
         * Each call draws twice from the generator, status first and background second, so one
         * seed always gives the same pair.
         */
        fun generateMock(seed: Long? = null): CompactOrderLabel {
            val rnd = if (seed == null) Random // Use the global generator.
                else Random(seed)

            val text = OrderStatuses.entries[rnd.nextInt(OrderStatuses.entries.size)].status
            val backgroundColor = BackgroundColors.entries[rnd.nextInt(BackgroundColors.entries.size)]

            // Only the LIGHT_GREEN background gets GREEN text; the other three backgrounds get
            // WHITE.
            val textColor = when (backgroundColor) {
                BackgroundColors.LIGHT_GREEN -> TextColors.GREEN
                else -> TextColors.WHITE
            }

            return CompactOrderLabel(
                text = text,
                textColor = textColor.code,
                backgroundColor = backgroundColor.code,
            )
        }

        /**
         * Hex RGB codes kept as strings so they go straight into backgroundColor and textColor.
         */
        private enum class BackgroundColors(val code: String) {
            GREEN("#3CAA3C"),
            BLUE("#358EDA"),
            GRAY("#93999E"),
            LIGHT_GREEN("#ECF7EC")
        }

        private enum class TextColors(val code: String) {
            WHITE("#FFFFFF"),
            GREEN("#3CAA3C")
        }

        /**
         * The order of entries decides which status a drawn index maps to, so reordering them
         * changes the labels a given seed produces.
         */
        private enum class OrderStatuses(val status: String) {
            READY("Готов к выдачи"),
            COURIER("У курьера"),
            ON_DELIVERY("Доставляется"),
            PROCESSING("В обработке"),
            CANCELED("Отменен"),
            DENIED("Отказ"),
        }
    }
}
