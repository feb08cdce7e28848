/*
 * Records a PAY_FOR_ORDER element click in analytics before asking the fragment to open payment;
 * the argument is ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.ElementType

internal class PayForOrderCallback(
    private val fragment: MoreFragment
) : Function1<Void?, Unit> {

    override fun invoke(unit: Void?) {
        with(fragment) {
            analyticsManager.trackElementClick(ElementType.PAY_FOR_ORDER)
            openPayment()
        }
    }
}
