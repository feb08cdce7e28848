/*
 * Adapts the view model's comparison navigation into a no-argument function value for callers.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

/**
 * Переход к сравнению из addProductToComparison
 */
internal class AddProductToComparisonAction(private val model: ProductCardViewModel) : () -> Unit {
    override fun invoke() {
        model.goToComparisonFragment()
    }
}
