/*
 * Builds a saved-state factory for ProductViewModel. Each call asks the base fragment's assisted
 * factory for a ProductViewModel factory and wraps it, so every model gets the fragment's
 * SavedStateHandle seeded from the fragment arguments.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel

class ViewModelFactoryProvider(private val fragment: Fragment, private val baseFragment: BaseFragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val factory = baseFragment.assistedViewModelFactoryFactory.create(ProductViewModel::class.java)
        return object: AbstractSavedStateViewModelFactory(fragment, fragment.arguments) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // The key and requested class are ignored, and the result is cast unchecked to T.
                return factory.create(handle) as T
            }
        }
    }
}
