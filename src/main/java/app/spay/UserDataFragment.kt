package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import ru.evtatia.sdk.kassa.payments.g_2

import spay.sdk.view.SpayUserDataCompositeView

/**
 * Saving goes through SaveClick, and start and stop are reported to the view model as events.
 */
class UserDataFragment : BaseVmFragment<UserDataViewModel, UserDataBinding>() {
    lateinit var adapter: PaymentMethodAdapter
    lateinit var concatAdapter: ViewBindingDelegateAdapter

    /**
     * Views are checked in a fixed order, id keeps the last one tried, and the first missing view
     * is named in the exception.
     */
    override fun createBinding(): S2.a_2 {
        val view = layoutInflater.inflate(ru.evtatia.sdk.kassa.payments.h_2.v, null, false)
        var id = g_2.k2
        val title: AppCompatTextView? = S2.b_2.a(view, id)
        if (title != null) {
            id = g_2.l2
            val subtitle: AppCompatTextView? = S2.b_2.a(view, id)
            if (subtitle != null) {
                // The root is cast before saveButton is looked up, so a root that is not a
                // ConstraintLayout throws ClassCastException instead of the missing-view error.
                val layout = view as ConstraintLayout
                id = g_2.m2
                val saveButton: MaterialButton? = S2.b_2.a(view, id)
                if (saveButton != null) {
                    id = g_2.n2
                    val cardsList: RecyclerView? = S2.b_2.a(view, id)
                    if (cardsList != null) {
                        id = g_2.o2
                        val paymentMethodList: RecyclerView? = S2.b_2.a(view, id)
                        if (paymentMethodList != null) {
                            id = g_2.p2
                            val userData: SpayUserDataCompositeView? = S2.b_2.a(view, id)
                            if (userData != null) {
                                return UserDataBinding(layout, title, subtitle, saveButton, cardsList, paymentMethodList, userData)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<UserDataViewModel> {
        return UserDataViewModel::class.java
    }

    override fun bindListeners() {
        val adapter = PaymentMethodAdapter(SbpDiffCallback(), UserPaymentMethodCallback(this))
        this.adapter = adapter
        val paymentMethodList = (binding ?: throw BindingErrors.bindingMissing).paymentMethodList
        paymentMethodList.adapter = adapter
        paymentMethodList.m(PaymentListListener())
        concatAdapter = ViewBindingDelegateAdapter(
            UserCardDelegate(UserCardCallback(this)),
            CardItemDelegate(EventForwardLambda(this)),
            ResultItemDelegate(ResultLambda(this))
        )
        val cardsList = (binding ?: throw BindingErrors.bindingMissing).cardsList
        cardsList.adapter = concatAdapter
        // The gap between cards comes from a dimension resource, already converted to pixels.
        val dimensionPixelSize = cardsList.context.resources
            .getDimensionPixelSize(ru.evtatia.sdk.kassa.payments.e_2.b)
        cardsList.j(SpacingItemDecoration(dimensionPixelSize))
        SnapAttacher(NoOpListener()).attachToRecyclerView(cardsList)
    }

    override fun onBindingReady() {
        (binding ?: throw BindingErrors.bindingMissing).saveButton.setOnClickListener {
            this@UserDataFragment.viewModel.handleEvent(SaveClick)
        }
    }

    override fun injectDependencies() {
        SdkHolder.sdkComponent?.let {
            userIdManager = it.config.userIdManager()
            it.config.productType()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent after super.onStart() on every start, not only the first.
        viewModel.handleEvent(ExpiredState)
    }

    override fun onStop() {
        // Sent only after super.onStop() has returned.
        super.onStop()
        viewModel.handleEvent(ScreenStopped)
    }

    /**
     * Collectors share STARTED, the context and the binding read once; this throws if the binding
     * is not set yet.
     */
    override fun onViewInflated() {
        val context = requireContext()
        val screen = binding ?: throw BindingErrors.bindingMissing
        val loadingState = kotlinx.coroutines.flow.e_2.x(viewModel.loadingState)
        val state = Lifecycle.State.STARTED
        kotlinx.coroutines.h_2.d(androidx.lifecycle.t_2.a(this), null, null,
            UserLoadingStateCollector(this, state, loadingState, null, this), 3, null)
        val cardsState = kotlinx.coroutines.flow.e_2.x(viewModel.cardsState)
        kotlinx.coroutines.h_2.d(androidx.lifecycle.t_2.a(this), null, null,
            CardsStateCollector(this, state, cardsState, null, this), 3, null)
        val buttonState = kotlinx.coroutines.flow.e_2.x(viewModel.buttonState)
        kotlinx.coroutines.h_2.d(androidx.lifecycle.t_2.a(this), null, null,
            UserButtonStateCollector(this, state, buttonState, null, this), 3, null)
        val bnplAmountsState = kotlinx.coroutines.flow.e_2.x(viewModel.bnplAmountsState)
        kotlinx.coroutines.h_2.d(androidx.lifecycle.t_2.a(this), null, null,
            UserBnplAmountsCollector(this, state, bnplAmountsState, null, this), 3, null)
        // Passed without e_2.x, unlike the other state streams here, and this is the only
        // collector that receives the binding and context.
        val paymentMethodsState = viewModel.paymentMethodsState
        kotlinx.coroutines.h_2.d(androidx.lifecycle.t_2.a(this), null, null,
            UserPaymentMethodsCollector(this, state, paymentMethodsState, null, screen, context), 3, null)
    }
}
