/*
 * Shows payment tools in a RecyclerView and relays lifecycle changes and effects to its view
 * model. The binding is built by hand from the inflated layout, bindListeners installs a delegate
 * adapter on the list, and onViewInflated collects the view model's state and event flows while
 * the fragment is at least started. ToolsView states push their items into the adapter. An
 * SBP-to-card link effect pops the back stack and requests a card list refresh. onStart sends
 * CompletedState.INSTANCE and onStop sends InactiveState.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.R
import kotlinx.coroutines.flow.filterNotNull

internal class PaymentToolsFragment : BaseVmFragment<ScenarioUtils, PaymentToolsBinding>() {

    /**
     * Null until bindListeners assigns it. Any ToolsView state collected before then is dropped by
     * the safe call.
     */
    var adapter: ViewBindingDelegateAdapter? = null

    override fun getViewModelClass(): Class<ScenarioUtils> =
        ScenarioUtils::class.java

    override fun createBinding(): PaymentToolsBinding {
        val view = layoutInflater.inflate(R.layout.payment_tools, null, false)
        // id is reassigned before each lookup, so when a lookup fails the exception below names
        // the view that was missing.
        var id = R.id.first_text_view
        val firstTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
        if (firstTextView != null) {
            id = R.id.second_text_view
            val secondTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (secondTextView != null) {
                id = R.id.third_text_view
                // The third text view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    val root = view as ConstraintLayout
                    id = R.id.recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        return PaymentToolsBinding(root, firstTextView, secondTextView, recyclerView)
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that lookup's resource id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewInflated() {
        val binding = binding ?: throw BindingNotInitializedException
        val context = requireContext()
        val states = viewModel.stateFlow.filterNotNull()
        val lifecycleState = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the fragment drops below STARTED and
            // restarts it when it returns, so no list updates are applied while stopped.
            repeatOnLifecycle(lifecycleState) {
                states.collect { state ->
                    when (state) {
                        is BankCardDataState.ToolsView -> adapter?.submitList(state.items)
                        else -> {}
                    }
                }
            }
        }

        val effects = viewModel.eventFlow.filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(lifecycleState) {
                effects.collect { effect ->
                    when (effect) {

                        is SbpToCardLinkEffect -> {
                            // The pop happens only when the back stack is non-empty. The card list
                            // update with the SBP_TO_CARD_ADDED type is requested either way.
                            if (parentFragmentManager.backStackEntryCount != 0) parentFragmentManager.popBackStack()
                            viewModel.onAction(UpdateCardList(BankCardsListUpdateType.SBP_TO_CARD_ADDED))
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    override fun bindListeners() {
        // Both card delegates get bonusAllowed.value as it reads at the moment the adapter is
        // built.
        adapter = ViewBindingDelegateAdapter(
            CardItemAdapterDelegate(
                viewModel.bonusAllowed.value,
                ToolClickListener(this),
            ),
            TextItemDelegate(),
            CardItemBinder(
                viewModel.bonusAllowed.value,
                BonusCallbackImpl,
            ),
        )
        val binding = binding ?: throw BindingNotInitializedException
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        viewModel.onAction(CompletedState.INSTANCE)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onAction(InactiveState)
    }

    override fun injectDependencies() {
        // With no app component, viewModelFactory keeps whatever value it already had.
        SdkHolder.appComponent?.let { config ->
            viewModelFactory = config.viewModelFactory
        }
    }
}
