/*
 * Sets a fixed hook order for bottom sheets. onCreate calls handleArguments and then
 * initOperations, and onViewCreated calls onSetupLayout and then onSubscribeViewModel. So
 * arguments are read before work starts, and the view exists before subscriptions. It also offers
 * a connectivity check and error text from the injected ErrorMapper.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import app.mvvm.ErrorMapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.di.AssistedViewModelFactories

/**
 * Base of the bottom sheets that load data: the same setup steps as the base fragments, run from
 * onCreate and onViewCreated.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    @Inject
    lateinit var assistedViewModelFactoryFactory: AssistedViewModelFactories

    @Inject
    lateinit var errorParser: ErrorMapper

    /**
     * This is looked up again on every read and is null while the sheet has no context.
     * hasInternetConnection then reports false, and getErrorMessage passes the null on.
     */
    private val connectivityManager: ConnectivityManager?
        get() = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

    protected open fun handleArguments() {}

    protected open fun initOperations(savedInstanceState: Bundle?) {}

    protected open fun onSetupLayout(savedInstanceState: Bundle?) {}

    protected open fun onSubscribeViewModel() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleArguments()
        initOperations(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onSetupLayout(savedInstanceState)
        onSubscribeViewModel()
    }

    fun hasInternetConnection(): Boolean = connectivityManager?.activeNetworkInfo?.isConnected ?: false

    /**
     * This needs the fragment attached for resources and errorParser already injected;
     * defaultMessage may stay null.
     */
    fun getErrorMessage(error: Throwable, defaultMessage: String? = null): String =
        errorParser.getErrorMessage(error, resources, connectivityManager, defaultMessage)
}
