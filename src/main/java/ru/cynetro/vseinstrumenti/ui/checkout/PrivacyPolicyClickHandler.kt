/*
 * Ignores its argument and navigates to a page built from the "privacy-policy" key and its title
 * string, as the agreements handler does.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.R

/**
 * Обработчик нажатия на ссылку политики конфиденциальности.
 */
internal class PrivacyPolicyClickHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.navigate(fragment.fragmentNavigation.create("privacy-policy", R.string.title_privacy_policy))
    }

}
