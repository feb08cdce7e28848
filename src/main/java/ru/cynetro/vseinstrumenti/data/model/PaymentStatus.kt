/*
 * Holds a payment status label with its colour and icon, with Parcel support generated by
 * Parcelize. generateMock builds a sample status from the PaymentStatuses table.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.random.Random
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentStatus(
    val id: String,
    val text: String?,
    @SerializedName("text_color")
    val color: String?,
    val icon: String?
) : Parcelable {

    companion object {
        fun generateMock(seed: Long? = null): PaymentStatus {
            // A seed makes the pick repeatable, so one seed always yields the same status; with no
            // seed the shared default generator is used.
            val random = seed?.let { Random(it) } ?: Random
            val rnd = random.nextInt(PaymentStatuses.entries.size)
            return PaymentStatuses.entries[rnd].let { mock ->
                PaymentStatus(
                    id = mock.name,
                    text = mock.text,
                    color = mock.color,
                    icon = "https://static.vecteezy.com/system/resources/previews/019/879/198/large_2x/user-icon-on-transparent-background-free-png.png"
                )
            }
        }

        /**
         * Each entry supplies the text and colour copied into the mock.
         */
        enum class PaymentStatuses(val text: String, val color: String) {
            NOT_PAID("Не оплачено", "#E03D3D"),
            PARTIAL_PAID("Частично оплачен", "#FA6607"),
            PAID("Оплачен", "#3CAA3C"),
            OVERPAID("Переплачен", "#3CAA3C")
        }
    }
}
