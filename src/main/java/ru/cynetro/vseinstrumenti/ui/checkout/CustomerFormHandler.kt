/*
 * Casts the argument to CustomerForm, throwing on any other type, and opens the customer screen
 * with it through the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerForm

internal class CustomerFormHandler(private val fragment: CheckoutFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) = fragment.run {
        val form = value as CustomerForm
        startCustomerActivity(form)
    }

}
