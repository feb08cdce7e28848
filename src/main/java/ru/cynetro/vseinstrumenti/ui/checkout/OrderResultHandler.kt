package ru.cynetro.vseinstrumenti.ui.checkout

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.remote.response.OrderResponse

/**
 * Обработчик результата создания заказа.
 * Отвечает за навигацию на экран успешного оформления заказа или отображение ошибки при неудачном создании.
 */
internal class OrderResultHandler(
    private val state: LoadState<*>, // состояние загрузки, которое нужно обработать
    private val fragment: CheckoutFragment // фрагмент, требуется для запуска activity и отображения ошибок
) : (LoadState<*>) -> Unit {

    // Обрабатывается состояние, переданное в конструктор, а не аргумент вызова
    override fun invoke(value: LoadState<*>) = fragment.run {
        when (state) {
            is LoadState.SuccessState -> {
                // The basket id of the main order is passed as the order number. The applied
                // coupon comes from the fragment, not the response.
                val response = state.data as OrderResponse
                startThankYouActivity(
                    order = response.order,
                    orders = response.orderList,
                    informers = response.informers,
                    appliedCoupon = appliedCoupon,
                    orderNumber = response.order.basketId,
                    prepaymentInfo = response.prepaymentInfo
                )
            }
            is LoadState.ErrorState -> {
                // Errors are both logged and passed to processUserErrors for display.
                state.error.printStackTrace()
                processUserErrors(state.error)
            }
            else -> {
                // Обрабатываем только успешное завершение и ошибку
            }
        }
    }
}
