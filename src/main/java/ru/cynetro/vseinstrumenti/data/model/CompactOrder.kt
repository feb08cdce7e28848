/*
 * Holds one order in compact form as a data class that Gson fills from JSON and that can be passed
 * through a Parcel, and builds random sample orders. generateMock draws the id, the number,
 * prices, contractor, flags and list sizes from one Random, which is seeded when a seed is given.
 * Nested groups and items come from their own generateMock calls without that generator, and the
 * date and prepayment deadline come from the current clock, so a seed fixes only the values drawn
 * from r.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import util.RandomStrings
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils
import java.util.Date
import kotlin.random.Random
import kotlin.random.nextInt

@Parcelize
data class CompactOrder(
        val id: String,
        val title: String?,
        @SerializedName("title_info")
        val titleInfo: String?,
        val number: String,
        val date: Date,
        @SerializedName("payment_status")
        val paymentStatus: PaymentStatus?,
        // Общая сумма заказа
        @SerializedName("total_price")
        val amount: Price?,
        // Сумма, которую осталось заплатить
        @SerializedName("for_payment")
        val forPayment: Price?,
        // Кнопка оплаты заказа
        @SerializedName("payment_button")
        val paymentButton: PaymentButton?,
        @SerializedName("review_available")
        val reviewable: Boolean?,
        val survey: Survey?,
        val products: CompactOrderProducts? = null,
        val contractor: String? = null,
        @SerializedName("is_individual")
        val isIndividual: Boolean? = false,
        @SerializedName("products_groups")
        val productsGroups: ArrayList<CompactOrderProductsGroup>? = null,
        @SerializedName("products_groups_with_dates")
        val productsGroupsWithDates: ArrayList<CompactOrderProductsGroupWithDates>? = null,
        @SerializedName("cancelled_products")
        val cancelledProducts: ArrayList<CompactOrderItem>? = null,
        @SerializedName("invoice_url")
        val invoiceUrl: String? = null,
        // Частичное выполнение заказа
        @SerializedName("is_partial_shipment")
        val isPartialShipment: Boolean? = null,
        // Предоплата
        @SerializedName("prepayment_info")
        val prepaymentInfo: PrepaymentInfo? = null,
): Parcelable {
    companion object {

        /**
         * Contractor names that generateMock picks from when isIndividual is true;
         * JuridicalContractors below serves the false case.
         */
        private enum class IndividualContractors(val value : String) {
            ALEXANDER("Александр Константинопольский"),
            MARIA("Мария Антонова"),
            PETR("Пётр Васильевич")
        }

        private enum class JuridicalContractors(val value : String) {
            WAR_GOOSE("ООО Весёлые Гуси"),
            GOVERNMENT("УФПС Республики Башкортостан"),
            LADY_BUG("ООО «Колорадский Жук»")
        }

        /**
         * Builds a random order; with the same seed the values drawn from r repeat, but the date
         * and deadline still follow the current time.
         */
        fun generateMock(
                seed: Long? = null,
        ): CompactOrder {
            // A null seed falls back to the shared unseeded generator.
            val r = seed?.let { Random(it) } ?: Random.Default
            val id = RandomStrings.randomString(r, 32)
            // The upper bound of nextInt is exclusive, so each part is 1000 to 9998 and the number
            // always has four digits per part, e.g. 1234-5678-9012.
            val number = "${r.nextInt(1000, 9999)}-${r.nextInt(1000, 9999)}-${r.nextInt(1000, 9999)}"

            val date = Date()

            val paymentStatus = PaymentStatus(
                    "",
                    "Не оплачено",
                    "#3CAA3C", // green
                    "https://static.vecteezy.com/system/resources/previews/019/879/198/large_2x/user-icon-on-transparent-background-free-png.png"
            )

            // The total and the remaining sum are drawn independently, each from 1000 to 99998.
            val a = Price.createRublePrice(r.nextInt(1000, 99999))
            val b = Price.createRublePrice(r.nextInt(1000, 99999))

            val payButton = null

            val reviewable = false
            val survey = null

            val isIndividual = r.nextBoolean()
            // Size of the enum matching the flag, so r.nextInt(constants) is a valid index; with
            // three entries it is 0, 1 or 2.
            val constants = if(isIndividual) IndividualContractors.entries.size else JuridicalContractors.entries.size
            val contractor = if(isIndividual) {
                IndividualContractors.entries[r.nextInt(constants)].value
            } else {
                JuridicalContractors.entries[r.nextInt(constants)].value
            }

            val productGroups = arrayListOf<CompactOrderProductsGroup>()
            // The range form of nextInt includes both ends, so one to three groups are added.
            repeat(r.nextInt(1..3)) {
                productGroups.add(CompactOrderProductsGroup.generateMock())
            }

            val productGroupsWithDates = arrayListOf<CompactOrderProductsGroupWithDates>()
            repeat(r.nextInt(1..3)) {
                productGroupsWithDates.add(CompactOrderProductsGroupWithDates.generateMock())
            }

            // About half of the mocks carry an invoice link, the rest null.
            val invoiceUrl = if(r.nextBoolean()) "https://www.store.example/" else null

            // gen cancelled prducts
            val cancelledProducts = arrayListOf<CompactOrderItem>()
            // Zero to seven cancelled items, both ends included; zero turns into a null
            // cancelledProducts at the constructor call rather than an empty list.
            val pcs = r.nextInt(0..7)
            if (pcs > 0) {
                repeat(pcs) {
                    cancelledProducts.add(CompactOrderItem.generateMock())
                }
            }

            val is_partial_shipment = r.nextBoolean()

            // The deadline is 30 minutes from now as formatted by DateUtils; the {time}
            // placeholder in the text is passed on unreplaced.
            val prepaymentInfo = PrepaymentInfo(
                "Оплата не поступила вовремя — заказ был отменён автоматически",
                DateUtils.formatIsoAfterMinutes(30),
                "Оплатите заказ в течение {time} минут — и мы сразу начнем его собирать. Если оплата не поступит, заказ отменится автоматически",
                "Заказ ожидает оплаты"
            )

            // products stays null and both titles are fixed strings, so only the values computed
            // above differ between mocks.
            return CompactOrder(
                    id = id,
                    title = "Доставим частями, с 26 мая",
                    titleInfo = "Точная дата будет известна после внесения оплаты",
                    number = number,
                    date = date,
                    paymentStatus = paymentStatus,
                    amount = a,
                    forPayment = b,
                    paymentButton = payButton,
                    reviewable = reviewable,
                    survey = survey,
                    contractor = contractor,
                    products =  null,
                    isIndividual = isIndividual,
                    productsGroups = productGroups,
                    productsGroupsWithDates = productGroupsWithDates,
                    invoiceUrl = invoiceUrl,
                    isPartialShipment = is_partial_shipment,
                    cancelledProducts = if (pcs == 0) null else cancelledProducts,
                    prepaymentInfo = prepaymentInfo
            )
        }

    }
}
