/*
 * Ignores its argument and sends the checkout fragment to a page built from the "agreements" key
 * and its title string.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.R

/**
 * Обработчик нажатия на ссылку соглашений.
 */
internal class AgreementsClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.navigate(fragment.fragmentNavigation.create("agreements", R.string.title_agreements))
    }

}
