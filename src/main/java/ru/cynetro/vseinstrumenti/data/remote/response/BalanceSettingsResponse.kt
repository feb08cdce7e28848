package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import kotlin.random.Random
import kotlin.random.nextInt
import ru.cynetro.vseinstrumenti.data.model.Price

/**
 * Представляет ответ с информацией о балансе.
 *
 * @property balance Текущий баланс клиента.
 * @property info Информационный текст.
 * @property contractorHasPostpay Признак наличия постплаты, true, если есть постплата.
 * @property debt Текущий долг клиента.
 * @property postpaysWithDebt Список отсрочек с долгом.
 */
data class BalanceSettingsResponse(
    val balance: Price? = null,
    val info: String? = null,
    @SerializedName("contractor_has_postpay")
    val contractorHasPostpay: Boolean,
    val debt: Price? = null,
    @SerializedName("postpays_with_debt")
    val postpaysWithDebt: List<PostpayWithDebt>? = null
) {

    companion object {

        /**
         * Генерация тестовых данных
         */
        fun generateMock(): BalanceSettingsResponse {
            // Debt is the negation of a value in 1000..999999 (both ends included), so the mock
            // debt always falls between -999999 and -1000, e.g. 5000 gives -5000.
            // contractorHasPostpay is random, so repeated mocks produce both true and false.
            return BalanceSettingsResponse(
                balance = Price.generateMock(),
                info = "Тут некая информация",
                contractorHasPostpay = Random.nextBoolean(),
                debt = Price.createRublePrice(-Random.nextInt(1000..999999)),
                postpaysWithDebt = PostpayWithDebt.generateMockList()
            )
        }
    }
}
