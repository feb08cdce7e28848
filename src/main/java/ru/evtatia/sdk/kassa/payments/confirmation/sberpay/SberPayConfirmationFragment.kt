/*
 * Hosts the SberPay confirmation, with a RuntimeViewModel built from the fragment's arguments
 * driving the flow. States go into a Compose state that the screen reads, while effects and
 * exceptions go to handlers built on this fragment. The bank app's answer comes back as a
 * BankAppResult action through an activity result. Reaching Finished ends the dialog's flow with
 * RESULT_OK, and Close ends it with RESULT_FIRST_USER.
 */
package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.api.PaymentsApiImpl
import ru.evtatia.sdk.kassa.payments.ui.mainDialog
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Confirms a payment in the bank's app: reads the payment's confirmation data, opens the bank's
 * app with it and ends the flow with [Activity.RESULT_OK] once the payment is confirmed there.
 */
class SberPayConfirmationFragment : Fragment() {

    /**
     * The screen reads this, so each write redraws it. handleFail can set it apart from the view
     * model's own state.
     */
    private val state = mutableStateOf<SberPayConfirmationContract.State>(SberPayConfirmationContract.State.Initial)

    /**
     * Built on first use, which needs the fragment attached for requireContext and given its
     * arguments for params.
     */
    private val viewModel: RuntimeViewModel<SberPayConfirmationContract.State, SberPayConfirmationContract.Action, SberPayConfirmationContract.Effect>
        by lazy {
            @Suppress("UNCHECKED_CAST")
            ViewModelProvider(
                this,
                SberPayConfirmationVmFactory(ConfirmPaymentUseCase(SberPayRepositoryImpl(PaymentsApiImpl.create(requireContext()))), params)
            )[RuntimeViewModel::class.java] as RuntimeViewModel<SberPayConfirmationContract.State, SberPayConfirmationContract.Action, SberPayConfirmationContract.Effect>
        }

    /**
     * Registered as a field so it exists before the fragment is created. Only RESULT_OK from the
     * bank's app counts as confirmed.
     */
    private val bankApp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.accept(SberPayConfirmationContract.Action.BankAppResult(result.resultCode == Activity.RESULT_OK))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's, since
            // the view can be recreated while the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SberPayConfirmationScreen(
                    state = state.value,
                    onRetry = { viewModel.accept(SberPayConfirmationContract.Action.Retry) },
                    onClose = { mainDialog.finishFlow(Activity.RESULT_FIRST_USER, null) }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collect(viewModel.states, HandleStateFunction(this))
        collect(viewModel.effects, HandleEffectFunction(this))
        collect(viewModel.exceptions, HandleFailFunction(this))
    }

    private fun <T> collect(flow: Flow<T>, handler: (T) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view stops and restarts it on the next
            // start, so nothing is handled while the screen is hidden.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { handler(it) } }
        }
    }

    internal fun handleState(state: SberPayConfirmationContract.State) {
        this.state.value = state
        // Finished ends the whole flow with RESULT_OK right after the state is set.
        if (state == SberPayConfirmationContract.State.Finished) mainDialog.finishFlow(Activity.RESULT_OK, null)
    }

    internal fun handleFail(error: Throwable) {
        // Only the fragment's state changes here, and the view model keeps its own. For example,
        // if a launch failure happens while the view model is in WaitingForBank, a Retry from this
        // screen reopens the bank's app.
        state.value = SberPayConfirmationContract.State.Failed(error)
    }

    /** Opens the bank's app at the payment's order. */
    internal fun startSberPay(accessToken: String, merchantLogin: String, orderId: String, orderNumber: String) {
        // Builds a URI with the bank scheme and authority "confirm". The four values go in as the
        // query parameters apiKey, merchantLogin, orderId and orderNumber, each encoded by
        // appendQueryParameter.
        val uri = Uri.Builder().scheme(BANK_APP_SCHEME).authority("confirm")
            .appendQueryParameter("apiKey", accessToken)
            .appendQueryParameter("merchantLogin", merchantLogin)
            .appendQueryParameter("orderId", orderId)
            .appendQueryParameter("orderNumber", orderNumber)
            .build()
        try {
            bankApp.launch(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // When no app answers the scheme, the error is shown with a retry button instead of
            // crashing.
            handleFail(e)
        }
    }

    /**
     * Missing arguments read as empty strings.
     */
    internal val params: SberPayAssistedParams
        get() = SberPayAssistedParams(
            requireArguments().getString(ARG_CONFIRMATION_DATA).orEmpty(),
            requireArguments().getString(ARG_SHOP_ID).orEmpty()
        )

    companion object {
        private const val ARG_CONFIRMATION_DATA = "confirmationData"
        private const val ARG_SHOP_ID = "shopId"

        /** The address scheme the bank's app answers. */
        const val BANK_APP_SCHEME = "evtatia-sberpay"

        // Builds the arguments that params reads back.
        fun arguments(confirmationData: String, shopId: String) =
            bundleOf(ARG_CONFIRMATION_DATA to confirmationData, ARG_SHOP_ID to shopId)
    }
}
