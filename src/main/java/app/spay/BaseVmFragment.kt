package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the SDK's screens: the screen sets viewModelFactory in injectDependencies, builds its
 * view binding in createBinding and is then called on onViewInflated, bindListeners and
 * onBindingReady. The binding is dropped with the view.
 */
abstract class BaseVmFragment<VM : ViewModel, B : ViewBinding> : Fragment() {
    @JvmField
    var binding: B? = null

    lateinit var viewModel: VM

    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun createBinding(): ViewBinding

    abstract fun getViewModelClass(): Class<VM>

    open fun injectDependencies() {}

    open fun onViewInflated() {}

    open fun bindListeners() {}

    open fun onBindingReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding()
        binding = created as B
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflated()
        bindListeners()
        onBindingReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
