/*
 * Models loading, empty, or success carrying an untyped, possibly null value.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

sealed class ProductCardResult {

    data class Success(val value: Any?) : ProductCardResult()

    object LoadingResult : ProductCardResult()

    object EmptyResult : ProductCardResult()

}
