/*
 * Builds a new view model factory on each call: it gets an assisted factory for SProductViewModel
 * from the base fragment and wraps it with the fragment's arguments as default state.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew

internal class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val baseFragment: BaseFragmentNew
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val assisted = baseFragment.assistedViewModelFactoryFactory
            .create(SProductViewModel::class.java)
        return AssistedViewModelFactory(fragment, assisted, fragment.arguments)
    }
}
