/*
 * Binds SearchScreenBinding2 to the given fragment's view; requireView throws if it is called
 * while the fragment has no view.
 */
package ru.cynetro.vseinstrumenti.ui.product

import androidx.viewbinding.ViewBinding
import app.ui.binding.SearchScreenBinding2
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew

internal class ViewBindingFactory : (BaseFragmentNew) -> ViewBinding {
    override fun invoke(baseFragment: BaseFragmentNew): ViewBinding {
        return SearchScreenBinding2.bind(baseFragment.requireView())
    }
}
