/*
 * Creates the main fragment's view binding from the fragment's view, so it must run only once that
 * view exists, or requireView throws.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import androidx.viewbinding.ViewBinding
import ru.cynetro.vseinstrumenti.databinding.FragmentNewMainBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew

class ViewBindingProvider : Function1<BaseFragmentNew, ViewBinding> {
    override fun invoke(bfn: BaseFragmentNew) = FragmentNewMainBinding.bind(bfn.requireView())
}
