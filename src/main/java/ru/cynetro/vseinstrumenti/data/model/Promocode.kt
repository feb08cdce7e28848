/*
 * Builds lists of sample promocodes from a seeded Random together with string and plural
 * resources. Each promocode gets a discount value, a code and a date informer, and every one of
 * these is chosen with the shared generator. The expiry date is the current local time shifted by
 * the promocode's index in days. Gson keys expired_date and date_informer fill expiredDate and
 * dateInformer.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.random.Random

class Promocode(
    val value: String,
    // Date format "yyyy-MM-dd'T'HH:mm:ss+SSS",
    @SerializedName("expired_date") val expiredDate: String,
    @SerializedName("date_informer") val dateInformer: PromocodeInformer,
    val description: String,
    val code: String
) {

    companion object {
        /**
         * The count, values, informer icons, colors and codes come from Random(seed), so they
         * repeat for the same seed, while expiredDate depends on the clock.
         */
        fun createMocksPromocodes(resources: Resources, seed: Int): List<Promocode> {
            val xorWableRandom = Random(seed)
            // The count is picked first and falls between 3 and 10 inclusive, and indices start at
            // 1.
            return (1..(3..10).random(xorWableRandom)).map { createPromocode(resources, it, xorWableRandom) }
        }

        private fun createPromocode(resources: Resources, index: Int, xorWableRandom: Random): Promocode {
            return Promocode(
                value = generatePromocodeValue(index, resources, xorWableRandom),
                expiredDate = getCurrentDateTimeWithOffset(index.toLong()),
                dateInformer = generateDateInformer(resources, index, xorWableRandom),
                description = "Скидка на ${3 * index}% на все товары",
                code = generatePromocodeCode(index, xorWableRandom)
            )
        }

        // Генерурем рандомный промокод
        private fun generatePromocodeValue(index: Int, resources: Resources, xorWableRandom: Random): String {
            // For example, index 2 gives 300 with the ruble symbol, or 10% from the second option.
            val value = index * 100 + 100

            return listOf(
                "$value ${resources.getString(R.string.ruble_symbol)}",
                "${5 * index}%"
            ).random(xorWableRandom)
        }

        private fun generateDateInformer(resources: Resources, index: Int, xorWableRandom: Random): PromocodeInformer {
            // index is used both as the plural quantity and as the format argument.
            val text = resources.getQuantityString(R.plurals.numerals_days, index, index)
            val icon = listOf(
                "https://ssl.gstatic.com/ui/v1/icons/mail/images/favicon5.ico",
                null
            ).random(xorWableRandom)
            val textCollor = listOf("#d60000", "?").random(xorWableRandom)
            // textCollor is passed by position into the textColor parameter.
            return PromocodeInformer(text = text, textCollor, icon)
        }

        // генерим код из перемешанных букв A, B, C и индекса
        private fun generatePromocodeCode(index: Int, xorWableRandom: Random): String {
            // For example, a shuffle of BCA with index 4 gives BCA4.
            val charlist = listOf("A", "B", "C").shuffled(xorWableRandom).joinToString("")
            return "${charlist}$index"
        }

        private fun getCurrentDateTimeWithOffset(offsetDays: Long): String {
            // Uses the system default time zone.
            val currentDateTime = LocalDateTime.now()
            val dateWithOffset = currentDateTime.plusDays(offsetDays)
            // SSS prints milliseconds after a literal plus sign.
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss+SSS")
            return formatter.format(dateWithOffset)
        }
    }
}
