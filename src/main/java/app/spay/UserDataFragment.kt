/*
 * Fragment for a user-data screen that builds its binding by hand, fills a payment-method list and
 * a cards list, and collects view-model streams. createBinding must succeed before bindListeners,
 * which reads binding for both lists. The save button handler is set only in onBindingReady.
 * onStart sends ExpiredState and onStop sends ScreenStopped, each after the super call.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.SpayUserDataCompositeView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class UserDataFragment : BaseVmFragment<UserDataViewModel, UserDataBinding>() {
    /**
     * Assigned in bindListeners, where the adapter is first built as a local and then stored here.
     */
    lateinit var adapter: PaymentMethodAdapter
    /**
     * A ViewBindingDelegateAdapter with the card, card-item and result delegates, used as the
     * adapter of the cards list.
     */
    lateinit var concatAdapter: ViewBindingDelegateAdapter

    /**
     * Looks up six children in order; id tracks the current lookup, so the thrown
     * NullPointerException names the first missing view, for example R.id.save_button when only
     * that one is absent.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(ru.evtatia.sdk.kassa.payments.R.layout.user_data, null, false)
        var id = R.id.title
        val title: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
        if (title != null) {
            id = R.id.subtitle
            val subtitle: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (subtitle != null) {
                // The root is cast to ConstraintLayout only after title and subtitle are found;
                // any other root type throws ClassCastException before save_button is looked up.
                val layout = view as ConstraintLayout
                id = R.id.save_button
                val saveButton: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (saveButton != null) {
                    id = R.id.cards_list
                    val cardsList: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                    if (cardsList != null) {
                        id = R.id.payment_method_list
                        val paymentMethodList: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                        if (paymentMethodList != null) {
                            id = R.id.user_data
                            val userData: SpayUserDataCompositeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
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

    /**
     * Unlike BnplFragment, this method does not call onBindingReady, so the save listener depends
     * on that method being called on its own.
     */
    override fun bindListeners() {
        val adapter = PaymentMethodAdapter(SbpDiffCallback(), UserPaymentMethodCallback(this))
        this.adapter = adapter
        val paymentMethodList = (binding ?: throw BindingNotInitializedException).paymentMethodList
        paymentMethodList.adapter = adapter
        paymentMethodList.m(PaymentListListener())
        concatAdapter = ViewBindingDelegateAdapter(
            UserCardDelegate(UserCardCallback(this)),
            CardItemDelegate(EventForwardLambda(this)),
            ResultItemDelegate(ResultLambda(this))
        )
        val cardsList = (binding ?: throw BindingNotInitializedException).cardsList
        cardsList.adapter = concatAdapter
        // Spacing comes from the spay_cards_spacing dimension, which getDimensionPixelSize
        // converts to whole pixels before it is given to SpacingItemDecoration.
        val dimensionPixelSize = cardsList.context.resources
            .getDimensionPixelSize(ru.evtatia.sdk.kassa.payments.R.dimen.spay_cards_spacing)
        cardsList.j(SpacingItemDecoration(dimensionPixelSize))
        // The snap helper gets a NoOpListener, whereas the amount list in BnplFragment gets a page
        // listener.
        SnapAttacher(NoOpListener()).attachToRecyclerView(cardsList)
    }

    /**
     * Only the save button is wired here, and it sends SaveClick to the view model.
     */
    override fun onBindingReady() {
        (binding ?: throw BindingNotInitializedException).saveButton.setOnClickListener {
            this@UserDataFragment.viewModel.handleEvent(SaveClick)
        }
    }

    /**
     * When sdkComponent is null, this method assigns nothing.
     */
    override fun injectDependencies() {
        SdkHolder.sdkComponent?.let {
            viewModelFactory = it.config.userIdManager()
            it.config.productType()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(ExpiredState)
    }

    /**
     * ScreenStopped is sent after super.onStop(), the opposite order from BnplFragment's stop
     * event.
     */
    override fun onStop() {
        super.onStop()
        viewModel.handleEvent(ScreenStopped)
    }

    /**
     * Four state streams are filtered for nulls and handed to collectors that receive this
     * fragment instead of the binding.
     */
    override fun onViewInflated() {
        val context = requireContext()
        val screen = binding ?: throw BindingNotInitializedException
        val loadingState = viewModel.loadingState.filterNotNull()
        val state = Lifecycle.State.STARTED
        this.lifecycleScope.launch(
            UserLoadingStateCollector(this, state, loadingState, null, this))
        val cardsState = viewModel.cardsState.filterNotNull()
        this.lifecycleScope.launch(
            CardsStateCollector(this, state, cardsState, null, this))
        val buttonState = viewModel.buttonState.filterNotNull()
        this.lifecycleScope.launch(
            UserButtonStateCollector(this, state, buttonState, null, this))
        val bnplAmountsState = viewModel.bnplAmountsState.filterNotNull()
        this.lifecycleScope.launch(
            UserBnplAmountsCollector(this, state, bnplAmountsState, null, this))
        // Passed without filterNotNull, unlike the other state streams here, and this is the only
        // collector that receives the binding and context.
        val paymentMethodsState = viewModel.paymentMethodsState
        this.lifecycleScope.launch(
            UserPaymentMethodsCollector(this, state, paymentMethodsState, null, screen, context))
    }
}
