/*
 * Applies product loading results to the adapter. Success passes the loaded items and a string to
 * updateProducts with SUCCESS status. An error calls the adapter's showError, and other states are
 * ignored.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import eq.ResourceState
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainItem

class ProductsStateHandler(private val fragment: NewMainFragment) : Function1<ResourceState<*>, Unit> {
    override fun invoke(state: ResourceState<*>) = handleProducts(state)

    private fun handleProducts(it: ResourceState<*>) {
        when (it) {
            is ResourceState.Success -> {
                // Success data must be a Pair of an item list and a string; the casts throw if it
                // is not.
                val data = it.data as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                fragment.generalAdapter.updateProducts(
                    data.first as List<MainItem>, data.second as String, MainItemStatus.SUCCESS
                )
            }
            is ResourceState.Error -> {
                fragment.generalAdapter.showError()
            }
            else -> Unit
        }
    }
}
