package app.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the SDK's screens: the screen sets viewModelFactory in injectDependencies, builds its
 * view binding in createBinding and is then called on onViewInflated, bindListeners and
 * onBindingReady. The binding is dropped with the view.
 * The payment sheet (PaymentBottomSheetFragment) is the one shown as a bottom sheet dialog: it builds its binding in
 * inflateBinding and collects its view model in observeState. Added to a container (the screens inside the sheet), a
 * dialog fragment shows no dialog and is a plain fragment.
 */
abstract class BaseVmFragment<VM : ViewModel, B : ViewBinding> : BottomSheetDialogFragment() {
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

    open fun inflateBinding(): ViewBinding = createBinding()

    open fun observeState() {}

    open fun showEmptyFragment() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        viewModel = ViewModelProvider(this, viewModelFactory)[getViewModelClass()]
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding()
        binding = created as B
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewInflated()
        bindListeners()
        onBindingReady()
        observeState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
