/*
 * Models one order as Gson reads it from JSON, with @SerializedName mapping snake_case keys onto
 * the properties, and makes it Parcelable by hand. writeToParcel and CREATOR.createFromParcel are
 * a matched pair that must stay in lockstep. Each field is written and read in constructor order,
 * a nullable object carries a 0/1 presence int before its payload, and a list adds a size int
 * after that flag. toCompactOrder turns the order into a CompactOrder. generateMock builds a
 * random sample order whose fields agree with each other, with the delivery type deciding the
 * courier, tracking and pickup fields.
 */
package ru.cynetro.vseinstrumenti.data.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import util.RandomStrings
import java.util.Date
import kotlin.random.Random
import kotlin.random.nextInt
import ru.cynetro.vseinstrumenti.ui.utils.DateUtils

/**
 * Most properties default to null or false, so callers such as generateMock can leave them out;
 * only id, number and date have no default.
 */
data class Order(
    val id: String,
    val number: String,
    @SerializedName("invoice_url") val invoiceUrl: String? = null,
    val date: Date,
    @SerializedName("delivery_text") val deliveryText: String? = null,
    @SerializedName("delivery_date_text") val deliveryDateText: String? = null,
    @SerializedName("track_number") val trackNumber: String? = null,
    @SerializedName("courier_name") val courierName: String? = null,
    @SerializedName("courier_phones") val courierPhones: List<String>? = null,
    @SerializedName("other_recipient") val otherRecipient: OtherRecipient? = null,
    val price: Price? = null,
    @SerializedName("delivery_price") val deliveryPrice: Price? = null,
    @SerializedName("total_price") val totalPrice: Price? = null,
    @SerializedName("total_price_text") val totalPriceText: String? = null,
    @SerializedName("for_payment") val forPayment: Price? = null,
    @SerializedName("payment_status") val paymentStatus: PaymentStatus? = null,
    @SerializedName("payment_button") val paymentButton: PaymentButton? = null,
    @SerializedName("for_payment_button") val forPaymentButton: PaymentButton? = null,
    @SerializedName("receipt_urls") val receiptUrls: ArrayList<String>? = null,
    val receipts: ArrayList<Receipt>? = null,
    @SerializedName("cancel_available") val cancelable: Boolean = false,
    @SerializedName("repeat_available") val repeatable: Boolean = false,
    @SerializedName("review_available") val reviewable: Boolean = false,
    @SerializedName("edit_available") val editable: Boolean = false,
    val items: List<OrderProduct>? = null,
    val reserve: Reserve? = null,
    @SerializedName("payment_types") val paymentTypes: ArrayList<OrderPaymentType>? = null,
    @SerializedName("qr_input_message") val qrInputMessage: String? = null,
    val survey: Survey? = null,
    val contractor: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("is_individual") val isIndividual: Boolean? = false,
    @SerializedName("products_groups") val productsGroups: ArrayList<OrderProductsGroup>? = null,
    @SerializedName("products_groups_with_dates") val productsGroupsWithDates: ArrayList<OrderProductsGroupWithDates>? = null,
    @SerializedName("work_time") val workTime: String? = null,
    @SerializedName("paid_price") val paidPrice: Price? = null,
    @SerializedName("total_composition_info") val totalCompositionInfo: String? = null,
    @SerializedName("cancelled_products") val cancelledProducts: ArrayList<OrderProduct>? = null,
    @SerializedName("title_info")val titleInfo: String? = null,
    @SerializedName("is_partial_shipment") val isPartialShipment: Boolean? = null,
    @SerializedName("prepayment_info") val prepaymentInfo: PrepaymentInfo? = null,
    @SerializedName("can_get_by_code") val canGetByCode: Boolean? = null,
    @SerializedName("customer_juristic_id") val customerJuristicId: String? = null,
    @SerializedName("postpay_info") val postpayInfo: OrderPostpayInfo? = null
) : Parcelable {
    // True only when contractor and companyName are both non-null and non-empty. A contractor with
    // a null companyName, which is what every generateMock order has, returns false.
    fun shouldShowContractorInformation(): Boolean {
        return !contractor.isNullOrEmpty() && !companyName.isNullOrEmpty()
    }


    // The first eleven arguments are positional, so their order must follow CompactOrder's
    // constructor; the second slot is always null. The button prefers forPaymentButton and falls
    // back to paymentButton. Each of the three list conversions maps into a new ArrayList, then
    // turns an empty result into null, so an empty productsGroups gives null rather than an empty
    // list.
    fun toCompactOrder() = CompactOrder(
        id,
        null,
        titleInfo,
        number,
        date,
        paymentStatus,
        totalPrice,
        forPayment,
        (forPaymentButton ?: paymentButton),
        reviewable,
        survey,
        productsGroups = productsGroups?.mapTo(ArrayList()) { it.toCompactProductsGroup() }?.takeIf { it.isNotEmpty() },
        productsGroupsWithDates = productsGroupsWithDates?.mapTo(ArrayList()) { it.toCompactOrderProductsGroupWithDate() }?.takeIf { it.isNotEmpty() },
        cancelledProducts = cancelledProducts?.mapTo(ArrayList()) { it.toCompactOrderItem() }?.takeIf { it.isNotEmpty() },
        invoiceUrl = invoiceUrl,
        isPartialShipment = isPartialShipment,
        prepaymentInfo = prepaymentInfo
    )

    // Returns 0, so no special content flags are declared for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the fields in exactly the order CREATOR reads them. Adding, removing or moving a
    // write without the matching read shifts every later value and corrupts the rest of the
    // object. Nullable strings and string lists rely on the Parcel's own null handling. Nullable
    // Parcelables get a 0/1 presence int, lists add a size, and Booleans are stored as 1/0 ints.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
        parcel.writeString(invoiceUrl)
        // The Date goes in as a Serializable and is cast back to Date when read.
        parcel.writeSerializable(date)
        parcel.writeString(deliveryText)
        parcel.writeString(deliveryDateText)
        parcel.writeString(trackNumber)
        parcel.writeString(courierName)
        // writeStringList accepts null, and createStringArrayList restores it as null on the read
        // side.
        parcel.writeStringList(courierPhones)
        // Presence flag: 0 means null and nothing follows, and 1 means the object's own
        // writeToParcel output follows. Every nullable Parcelable below repeats this pattern.
        if (otherRecipient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            otherRecipient.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (deliveryPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryPrice.writeToParcel(parcel, flags)
        }
        if (totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            totalPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(totalPriceText)
        if (forPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            forPayment.writeToParcel(parcel, flags)
        }
        if (paymentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentStatus.writeToParcel(parcel, flags)
        }
        if (paymentButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paymentButton.writeToParcel(parcel, flags)
        }
        if (forPaymentButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            forPaymentButton.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(receiptUrls)
        // Lists are written as a flag, then a count, then each element inline. Two receipts, for
        // example, write 1, 2 and then both payloads, and the reader loops over the count with
        // repeat.
        if (receipts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(receipts.size)
            receipts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Non-null flags take a single 1/0 int with no presence flag, and the reader treats any
        // non-zero value as true.
        parcel.writeInt(if (cancelable) 1 else 0)
        parcel.writeInt(if (repeatable) 1 else 0)
        parcel.writeInt(if (reviewable) 1 else 0)
        parcel.writeInt(if (editable) 1 else 0)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (reserve == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reserve.writeToParcel(parcel, flags)
        }
        // Unlike the other lists, each payment type goes through writeParcelable, so the reader
        // must use readParcelable with a class loader instead of a creator.
        if (paymentTypes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentTypes.size)
            paymentTypes.forEach { parcel.writeParcelable(it, flags) }
        }
        parcel.writeString(qrInputMessage)
        if (survey == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            survey.writeToParcel(parcel, flags)
        }
        parcel.writeString(contractor)
        parcel.writeString(companyName)
        // A nullable Boolean takes two ints, a presence flag and then 1/0 for the value. So null
        // becomes 0, false becomes 1,0 and true becomes 1,1.
        if (isIndividual == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isIndividual) 1 else 0)
        }
        if (productsGroups == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productsGroups.size)
            productsGroups.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (productsGroupsWithDates == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(productsGroupsWithDates.size)
            productsGroupsWithDates.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // The plain strings between the object blocks need no flag, but they still hold a fixed
        // slot in the sequence.
        parcel.writeString(workTime)
        if (paidPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            paidPrice.writeToParcel(parcel, flags)
        }
        parcel.writeString(totalCompositionInfo)
        if (cancelledProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cancelledProducts.size)
            cancelledProducts.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(titleInfo)
        // Same two-int nullable Boolean layout as isIndividual, and it is read back with the same
        // nested readInt pair.
        if (isPartialShipment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPartialShipment) 1 else 0)
        }
        if(prepaymentInfo == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prepaymentInfo.writeToParcel(parcel, flags)
        }
        if(canGetByCode == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (canGetByCode) 1 else 0)
        }
        // This string slot sits between the two last flagged blocks and must stay there for the
        // reader.
        parcel.writeString(customerJuristicId)
        if(postpayInfo == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            postpayInfo.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            // Arguments are read positionally into the constructor, so their order here is the
            // wire format. id and number use !! and throw if a null string comes back, which
            // cannot happen for parcels written by writeToParcel because both properties are
            // non-null. parcelableCreator from kotlinx.parcelize fetches each nested type's
            // creator.
            override fun createFromParcel(parcel: Parcel): Order {
                return Order(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readSerializable() as Date,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcelableCreator<OtherRecipient>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<PaymentStatus>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PaymentButton.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PaymentButton.CREATOR.createFromParcel(parcel),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else arrayListOf<Receipt>().apply {
                        // Reads the count first, then exactly that many receipts. A count of 0
                        // gives an empty list, not null, because null was already signalled by the
                        // earlier flag.
                        repeat(parcel.readInt()) { add(parcelableCreator<Receipt>().createFromParcel(parcel)) }
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<OrderProduct>().apply {
                        repeat(parcel.readInt()) { add(OrderProduct.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else Reserve.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else arrayListOf<OrderPaymentType>().apply {
                        // readParcelable is given Order's class loader so it can resolve the class
                        // name that writeParcelable stored. The !! throws if an entry comes back
                        // null.
                        repeat(parcel.readInt()) { add(parcel.readParcelable(Order::class.java.classLoader)!!) }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Survey.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else arrayListOf<OrderProductsGroup>().apply {
                        repeat(parcel.readInt()) { add(OrderProductsGroup.CREATOR.createFromParcel(parcel)) }
                    },
                    if (parcel.readInt() == 0) null else arrayListOf<OrderProductsGroupWithDates>().apply {
                        repeat(parcel.readInt()) { add(OrderProductsGroupWithDates.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<Price>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else arrayListOf<OrderProduct>().apply {
                        repeat(parcel.readInt()) { add(OrderProduct.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else PrepaymentInfo.CREATOR.createFromParcel(parcel),
                    if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else OrderPostpayInfo.CREATOR.createFromParcel(parcel)
                )
            }

            // Android uses this to allocate typed arrays of Orders; every slot starts null.
            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * With a seed, every Random call made here repeats from run to run. The creation date, the
         * prepayment deadline and the nested generateMock calls, which get no generator, are not
         * tied to that seed, so two orders built from the same seed can still differ.
         */
        fun generateMock(
            seed: Long? = null
        ): Order {
            val random = seed?.let { Random(it) } ?: Random

            val id = RandomStrings.randomString(random = random, size = 32)
            // nextInt(from, until) excludes the upper bound, so each block is 1000..9998. That
            // gives numbers such as 1234-5678-9012.
            val number = "${random.nextInt(1000, 9999)}-${random.nextInt(1000, 9999)}-${
                random.nextInt(
                    1000,
                    9999
                )
            }"
            val dateOrder = Date()
            val status = PaymentStatus.generateMock()
            // totalPrice is drawn separately from price, deliveryPrice and paidPrice, so the
            // mocked amounts need not add up.
            val totalPrice = Price(
                price = random.nextInt(1000, 99999),
                currency = "₽",
                currencyCode = "RUB"
            )
            val isIndividual = random.nextBoolean()
            // Always the last entry of the chosen contractor list
            val contractorIndex = (if (isIndividual) {
                IndividualContractors.entries.size
            } else {
                JuridicalContractors.entries.size
            }) - 1

            val contractor =
                if (isIndividual) IndividualContractors.entries[contractorIndex].value else JuridicalContractors.entries[contractorIndex].value

            val productsGroups = arrayListOf<OrderProductsGroup>().apply {
                // The range overload is inclusive, so one to three groups are created.
                repeat((random.nextInt(1..3))) {
                    add(OrderProductsGroup.generateMock())
                }
            }

            // Picks one of the three DeliveryTexts with equal chance, and the branches below key
            // off it. Non-self delivery gets a track placeholder and a delivery price. Self
            // delivery gets work hours and a reserve. Courier delivery also gets a courier name
            // and phones.
            val isSelfDelivery = (DeliveryTexts.entries[random.nextInt(DeliveryTexts.entries.size)])
            val trackNumber =
                if (isSelfDelivery != DeliveryTexts.SELF_DELIVERY) "Не присвоен" else null

            val workTime = if (isSelfDelivery == DeliveryTexts.SELF_DELIVERY) {
                "Пн – пт: c 9:00 до 20:00"
            } else {
                null
            }

            val courierName =
                if (isSelfDelivery == DeliveryTexts.COURIER_DELIVERY) "Иван Иванов" else null

            val courierNumbers = if (isSelfDelivery == DeliveryTexts.COURIER_DELIVERY) {
                arrayListOf(
                    "+7 900 000 00 01",
                    "+7 900 000 00 02"
                )
            } else {
                null
            }
            val recipient = if (random.nextBoolean()) {
                OtherRecipient(
                    name = "Олег Сидоров",
                    phone = "+7 900 000 00 03"
                )
            } else null

            val deliveryPrice =
                if (isSelfDelivery != DeliveryTexts.SELF_DELIVERY) Price.createRublePrice(1500) else null

            // paidPrice and forPayment are set only when the mocked status id is PARTIAL_PAID.
            // forPaymentButton follows forPayment, so only then does toCompactOrder pick
            // forPaymentButton over paymentButton.
            val paidPrice =
                if (status.id == "PARTIAL_PAID") Price.createRublePrice(
                    500
                ) else null
            val forPayment =
                if (status.id == "PARTIAL_PAID") Price.createRublePrice(
                    random.nextInt(1000, 99999)
                ) else null

            // This range overload includes 99999, unlike the until-style calls that draw the
            // number and totalPrice.
            val price = Price.createRublePrice(random.nextInt(5000..99999))

            val review = random.nextBoolean()

            val canChangeOrder = random.nextBoolean()

            val canCancelOrder = random.nextBoolean()

            val repeatable = random.nextBoolean()

            // One to ten receipts are created, so receipts is never null or empty in a mock.
            val receipts = arrayListOf<Receipt>().apply {
                repeat(random.nextInt(1..10)) {
                    add(Receipt.generateMock())
                }
            }

            val paymentButton = if (random.nextBoolean()) PaymentButton.generateMock() else null

            val forPaymentButton =
                if (forPayment != null) PaymentButton.generateMock() else null

            val invoiceUrl = if (random.nextBoolean()) "https://www.shop.example/" else null

            val reserve = if (isSelfDelivery == DeliveryTexts.SELF_DELIVERY) {
                Reserve.generateMock()
            } else null

            val qrInputMessage = if (random.nextBoolean()) "https://www.shop.example/" else null

            val productsGroupsWithDates = arrayListOf<OrderProductsGroupWithDates>().apply {
                repeat(random.nextInt(1..3)) {
                    add(OrderProductsGroupWithDates.generateMock())
                }
            }

            // Zero to three items. An empty result is turned into null when the Order is built,
            // which matches the empty-to-null rule in toCompactOrder.
            val cancelledProducts = arrayListOf<OrderProduct>().apply {
                repeat(random.nextInt(0..3)) {
                    add(OrderProduct.generateMock())
                }
            }

            val isPartialShipment = random.nextBoolean()

            // The deadline string comes from DateUtils with a 30-minute argument and does not use
            // the seeded generator. The text below keeps a literal {time} token that this method
            // does not fill in.
            val durationPaymentTimeout = DateUtils.formatIsoAfterMinutes(30L)
            val prepaymentInfo = PrepaymentInfo(
                canceledInfo = "Оплата не поступила вовремя — заказ был отменён автоматически ",
                _expiresAt = durationPaymentTimeout,
                text = "Оплатите заказ в течение {time} минут — и мы сразу начнем его собирать. Если оплата не поступит, заказ отменится автоматически",
                title = "Заказ ожидает оплаты"
            )

            val postpayInfo = OrderPostpayInfo.generateMock()

            val titleInfo = "Точная дата будет известна после оплаты заказа"

            // Fixed summary text that does not depend on how many groups were generated.
            val productsGroupsInfo = "2 товара • 4.6 кг "
            // Several fields are fixed rather than random. items, paymentTypes, survey,
            // companyName, receiptUrls, totalPriceText and customerJuristicId are null, and
            // canGetByCode is true. With companyName null, shouldShowContractorInformation returns
            // false for every mock.
            return Order(
                id = id,
                number = number,
                invoiceUrl = invoiceUrl,
                date = dateOrder,
                deliveryText = isSelfDelivery.value,
                deliveryDateText = "25.12.2024 с 10:00 до 18:00",
                trackNumber = trackNumber,
                courierName = courierName,
                courierPhones = courierNumbers,
                otherRecipient = recipient,
                price = price,
                deliveryPrice = deliveryPrice,
                totalPrice = totalPrice,
                totalPriceText = null,
                forPayment = forPayment,
                paymentStatus = status,
                paymentButton = paymentButton,
                forPaymentButton = forPaymentButton,
                receiptUrls = null,
                receipts = receipts,
                cancelable = canCancelOrder,
                repeatable = repeatable,
                reviewable = review,
                editable = canChangeOrder,
                items = null,
                reserve = reserve,
                paymentTypes = null,
                qrInputMessage = qrInputMessage,
                survey = null,
                contractor = contractor,
                companyName = null,
                isIndividual = isIndividual,
                productsGroups = productsGroups,
                productsGroupsWithDates = productsGroupsWithDates,
                workTime = workTime,
                paidPrice = paidPrice,
                totalCompositionInfo = productsGroupsInfo,
                cancelledProducts = if (cancelledProducts.isEmpty()) null else cancelledProducts,
                titleInfo = titleInfo,
                isPartialShipment = isPartialShipment,
                prepaymentInfo = prepaymentInfo,
                canGetByCode = true,
                customerJuristicId = null,
                postpayInfo = postpayInfo
            )
        }


        /**
         * Private to the companion and used only by generateMock, where the chosen entry's value
         * becomes deliveryText.
         */
        private enum class DeliveryTexts(val value: String) {
            TRANSPORT_COMPANY_DELIVERY("Доставка транспортной компанией СДЭК по адресу: г Москва, ул Примерная"),
            SELF_DELIVERY(
                "Самовывоз из офиса: Примерный проспект, д. 1, ТЦ «Пример», 1 этаж, секция 1"
            ),
            COURIER_DELIVERY("Доставка курьером по адресу: г Москва, ул Примерная");

        }

        /**
         * Only the last entry of this enum and of JuridicalContractors is ever used by
         * generateMock, because the index is always the size minus one.
         */
        private enum class IndividualContractors(val value: String) {
            ALEXANDER("Андрей Смирнов"),
            MARIA("Елена Кузнецова"),
            PETR("Дмитрий Орлов");
        }

        private enum class JuridicalContractors(val value: String) {
            WAR_GOOSE("ООО Весёлые Гуси"),
            GOVERNMENT("УФПС Республики Башкортостан"),
            LADY_BUG("ООО «Колорадский Жук»");
        }
    }

}
