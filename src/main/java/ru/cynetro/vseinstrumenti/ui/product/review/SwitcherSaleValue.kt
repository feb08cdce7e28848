/*
 * A three-valued flag whose NULL entry adds a state beyond true and false.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

enum class SwitcherSaleValue {
    TRUE,
    FALSE,
    NULL;
}
