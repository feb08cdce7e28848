/*
 * Holds the server's description of a user's extended access state (title, image, HTML text,
 * access code, link) and passes it between Android components as a Parcelable. The raw status
 * string is kept as received and is turned into an ExtendedAccessStatuses value each time
 * statusType is read, falling back to UNKNOWN. Parceling writes and reads the six strings in one
 * fixed order. The companion builds sample instances for each status, so the screen can be filled
 * without a server.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.random.Random
import kotlin.random.nextInt

data class ExtendedAccessInfo(
    val status: String? = null,
    val title: String?,
    val image: String?,
    val text: String?,
    @SerializedName("access_code")
    val accessCode: String?,
    val link: String?
) : Parcelable {

    /**
     * Recomputed on every access. A null or blank status gives UNKNOWN. Otherwise the uppercased
     * text must equal an enum constant name, so "not_configured" becomes NOT_CONFIGURED, while
     * "pending" throws and is mapped to UNKNOWN.
     */
    val statusType: ExtendedAccessStatuses
        get() {
            return if (status.isNullOrBlank()) ExtendedAccessStatuses.UNKNOWN
            else {
                try {
                    ExtendedAccessStatuses.valueOf(status.uppercase())
                } catch (iae: IllegalArgumentException) {
                    ExtendedAccessStatuses.UNKNOWN
                }
            }
        }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any of the six, status
     * included, may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The field order here defines the parcel layout and must stay in step with the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(text)
        parcel.writeString(accessCode)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which the Android framework looks up by
         * reflection when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedAccessInfo> = object : Parcelable.Creator<ExtendedAccessInfo> {
            override fun createFromParcel(parcel: Parcel): ExtendedAccessInfo {
                return ExtendedAccessInfo(parcel)
            }

            override fun newArray(size: Int): Array<ExtendedAccessInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a sample for the given status, picking the title and HTML text per status, with
         * empty strings for UNKNOWN. It sets an access code only for CONFIGURED and a link only
         * for RESTRICTED. The status field gets the enum's own status string, so statusType on the
         * result returns the same enum.
         */
        fun generateMock(status: ExtendedAccessStatuses = ExtendedAccessStatuses.CONFIGURED): ExtendedAccessInfo {
            val title = when (status) {
                ExtendedAccessStatuses.CONFIGURED, ExtendedAccessStatuses.NOT_CONFIGURED -> "Расширенный доступ"
                ExtendedAccessStatuses.RESTRICTED -> "Расширенный доступ ограничен"
                ExtendedAccessStatuses.UNKNOWN -> ""
            }
            val text = when (status) {
                ExtendedAccessStatuses.CONFIGURED ->
                    "<p>Расширенный доступ &ndash; это возможность видеть &nbsp;свои заказы и заказы коллег, а также скачивать " +
                            "документы по всем заказам организации</p><p><strong>Делитесь доступом с коллегами</strong></p>" +
                            " <p>Скопируйте код доступа и отправьте коллеге &ndash; он сможет ввести его в своем личном кабинете, нажав " +
                            "кнопку &laquo;Присоединиться&raquo; на карточке организации</p>"
                ExtendedAccessStatuses.NOT_CONFIGURED ->
                    "<p>Расширенный доступ &ndash; это возможность видеть &nbsp;свои заказы и заказы коллег, а также скачивать " +
                            "документы по всем заказам организации</p>" +
                            "<p><strong>Как получить?</strong></p>Оформите и отгрузите первый заказ от вашей организации &ndash; " +
                            "Получите код доступа \u2013 он появится в карточке организации &ndash; Обменивайтесь кодом с коллегами"
                ExtendedAccessStatuses.RESTRICTED ->
                    "<p>Расширенный доступ &ndash; это возможность видеть &nbsp;свои заказы и заказы коллег, а также скачивать " +
                            "документы по всем заказам организации</p><p>У вашей организации настроен расширенный доступ, но у вас " +
                            "его пока нет</p><p><strong>Как получить?</strong></p>Скопируйте код доступа и отправьте коллеге &ndash; " +
                            "он сможет ввести его в своем личном кабинете, нажав кнопку &laquo;Присоединиться&raquo; на карточке организации"
                ExtendedAccessStatuses.UNKNOWN -> ""
            }
            val code = if (status == ExtendedAccessStatuses.CONFIGURED) "156 035" else null
            val link = if (status == ExtendedAccessStatuses.RESTRICTED) "https://shop.example" else null

            return ExtendedAccessInfo(
                status = status.status,
                title = title,
                image = "https://cs6.pikabu.ru/post_img/big/2015/06/08/3/1433735650_472905306.jpg",
                text = text,
                accessCode = code,
                link = link
            )
        }

        fun generateMockWithRandomStatus(): ExtendedAccessInfo {
            val statuses = ExtendedAccessStatuses.entries.toTypedArray()
            // The inclusive range 0..2 indexes the first three entries in declaration order, which
            // are CONFIGURED, NOT_CONFIGURED and RESTRICTED, so UNKNOWN is never picked.
            return generateMock(statuses[Random.nextInt(0..2)])
        }
    }
}
