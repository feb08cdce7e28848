/*
 * Creates the view binding by binding RefreshListBinding2 to the fragment's existing view.
 * requireView throws if called before the view is created or after it is destroyed.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.viewbinding.ViewBinding
import app.ui.binding.RefreshListBinding2
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew

class ViewBindingFactory : (BaseFragmentNew) -> ViewBinding {
    fun bindView(f: BaseFragmentNew): ViewBinding = RefreshListBinding2.bind(f.requireView())

    override fun invoke(f: BaseFragmentNew) = bindView(f)
}
