/*
 * Hosts the tokenization screen in a Compose view inside the flow's dialog. A RuntimeViewModel
 * kept in this fragment's ViewModelStore starts on the Options state and runs
 * TokenizeBusinessLogic. The view draws its states and sends clicks and back presses as actions.
 * It turns the view model's effects into the dialog's finishFlow, which sets the activity's
 * result.
 */
package ru.evtatia.sdk.kassa.payments.tokenize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.api.PaymentsApiImpl
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import ru.evtatia.sdk.kassa.payments.ui.mainDialog
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsState

/** The tokenization screen; its token ends the flow with [Activity.RESULT_OK]. */
class TokenizeFragment : Fragment() {

    /**
     * Read on first use from the arguments that CheckoutActivity puts under its own key; a missing
     * value makes requireNotNull throw.
     */
    private val parameters: PaymentParameters by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), CheckoutActivity.EXTRA_PAYMENT_PARAMETERS, PaymentParameters::class.java))
    }

    @Suppress("UNCHECKED_CAST")
    private val viewModel: RuntimeViewModel<Tokenize.State, Tokenize.Action, Tokenize.Effect> by lazy {
        // The factory runs only when the store holds no RuntimeViewModel yet. So the repository
        // and its API client are built once, and a recreated fragment gets the running flow back.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RuntimeViewModel<Tokenize.State, Tokenize.Action, Tokenize.Effect>(
                FEATURE,
                { dependencies ->
                    val options = Tokenize.State.Options(parameters.paymentMethodTypes)
                    // The initial output shows the payment methods and waits for the view's first
                    // action.
                    Out(options) { input { dependencies.showState(options) } }
                },
                { dependencies ->
                    TokenizeBusinessLogic(
                        dependencies,
                        TokenizeRepository(PaymentsApiImpl.create(requireContext()), parameters),
                        parameters.paymentMethodTypes
                    )
                }
            ) as T
        })[RuntimeViewModel::class.java] as RuntimeViewModel<Tokenize.State, Tokenize.Action, Tokenize.Effect>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Effects sent while the screen is stopped wait in the view model's unbounded
                // channel and are handled once it is started again.
                viewModel.effects observe { effect ->
                    when (effect) {
                        is Tokenize.Effect.Done -> mainDialog.finishFlow(
                            Activity.RESULT_OK,
                            Intent().putExtra(Checkout.EXTRA_TOKENIZATION_RESULT, effect.result)
                        )
                        // Back from any screen but the card form ends the flow unconfirmed.
                        Tokenize.Effect.Close -> mainDialog.finishFlow(Activity.RESULT_FIRST_USER, null)
                    }
                }
                // Null until the first state arrives, so nothing is drawn before it.
                val state by viewModel.states.observeAsState<Tokenize.State, Tokenize.State?>(null) { it }
                BackHandler { viewModel.accept(Tokenize.Action.Back) }
                state?.let { TokenizeScreen(parameters, it, viewModel::accept) }
            }
        }

    private companion object {
        const val FEATURE = "Tokenize"
    }
}
