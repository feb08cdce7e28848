/*
 * Fragment that builds its view binding by hand, attaches list adapters and click handlers, and
 * hands each view-model stream to its own collector coroutine. createBinding resolves every
 * required child view or throws. bindListeners then sets up the amount and payment-method lists
 * and ends by calling onBindingReady, which maps each control to a view-model event.
 * onViewInflated reads the binding once and launches one collector per stream in lifecycleScope,
 * all with Lifecycle.State.STARTED. onStart and onStop each send one event to the view model.
 */
package app.spay

import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton

import ru.evtatia.sdk.kassa.payments.R

import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BnplFragment : BaseVmFragment<BnplViewModel, ScreenBinding>() {
    /**
     * Holds the amount and amount-option delegates and is set as the adapter of the horizontally
     * scrolling amount list in bindListeners.
     */
    lateinit var amountAdapter: ViewBindingDelegateAdapter
    /**
     * Payment-method list adapter, created in bindListeners with a ProductViewModel built around
     * this fragment.
     */
    lateinit var adapter: PaymentMethodAdapter
    /**
     * Replaced with a new CardsHelper on each bindListeners call; as with the other lateinit
     * fields, reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var cardsHelper: CardsHelper

    /**
     * Inflates the screen layout with no parent and looks up each required child in a fixed order;
     * the first missing one aborts with a NullPointerException naming that view's resource.
     */
    override fun createBinding(): androidx.viewbinding.ViewBinding {
        val view = layoutInflater.inflate(ru.evtatia.sdk.kassa.payments.R.layout.screen, null, false)
        // id is reassigned just before each lookup, so on failure it holds the ID that was not
        // found; for example, a missing card_view leaves id at R.id.card_view, and the message
        // carries that resource name.
        var id = R.id.reset_button
        // The labelled run block lets a failure deep in the nesting leave with return@lookup and
        // reach the single throw at the end.
        run lookup@{
            val resetButton: AppCompatButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
            if (resetButton != null) {
                id = R.id.bnpl_button
                val bnplButton: BnplButtonCompositeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                if (bnplButton != null) {
                    id = R.id.card_view
                    val cardView: CardView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                    if (cardView != null) {
                        id = R.id.info
                        val infoView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                        if (infoView != null) {
                            // The info and details children are wrapped in their own bindings
                            // before the lookup goes on.
                            val info = BnplInfoBinding.bind(infoView)
                            id = R.id.details
                            val detailsView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                            if (detailsView != null) {
                                val details = BnplDetailsBinding.bind(detailsView)
                                id = R.id.banner
                                val bannerView: View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                // The banner's children are looked up inside bannerView with a
                                // separate bannerId, so a missing banner child is reported through
                                // the banner's own resources.
                                if (bannerView != null) {
                                    var bannerId = R.id.banner_icon
                                    val bannerIcon: AppCompatImageView? = androidx.viewbinding.ViewBindings.findChildViewById(bannerView, bannerId)
                                    if (bannerIcon != null) {
                                        bannerId = R.id.banner_title
                                        val bannerTitle: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(bannerView, bannerId)
                                        if (bannerTitle != null) {
                                            bannerId = R.id.banner_subtitle
                                            val bannerSubtitle: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(bannerView, bannerId)
                                            if (bannerSubtitle != null) {
                                                // Throws ClassCastException if the banner root is
                                                // not a ConstraintLayout.
                                                bannerView as ConstraintLayout
                                                id = R.id.back_button
                                                val backButton: MaterialButton? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                if (backButton != null) {
                                                    id = R.id.content
                                                    val content: ConstraintLayout? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                    if (content != null) {
                                                        id = R.id.amount_list
                                                        val amountList: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                        if (amountList != null) {
                                                            id = R.id.payment_method_list
                                                            val paymentMethodList: RecyclerView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                            if (paymentMethodList != null) {
                                                                id = R.id.graph
                                                                val graph: SpayBnplGraphCompositeView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                                if (graph != null) {
                                                                    id = R.id.bonus_overall
                                                                    val bonusOverall: SpayBonusOverallCompositeView? =
                                                                        androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                                    if (bonusOverall != null) {
                                                                        id = R.id.user_data
                                                                        val userData: SpayUserDataCompositeView? =
                                                                            androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                                        if (userData != null) {
                                                                            id = R.id.title
                                                                            val title: AppCompatTextView? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                                            if (title != null) {
                                                                                id = R.id.bonuses_button
                                                                                val bonusesButton: SpasiboBonusesButtonCompositeView? =
                                                                                    androidx.viewbinding.ViewBindings.findChildViewById(view, id)
                                                                                if (bonusesButton != null) {
                                                                                    // Reached only when every lookup succeeded; the root
                                                                                    // cast to NestedScrollView throws ClassCastException
                                                                                    // for any other root type.
                                                                                    return ScreenBinding(
                                                                                        view as NestedScrollView, resetButton,
                                                                                        bnplButton, cardView, info, details,
                                                                                        backButton, amountList, paymentMethodList,
                                                                                        graph, bonusOverall, userData, title,
                                                                                        bonusesButton
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // A missing view of the screen itself is reported with the root's ID.
                                                return@lookup
                                            }
                                        }
                                    }
                                    // Reached when a banner child is missing; bannerId still holds
                                    // that child's ID, for example R.id.banner_title when the
                                    // title lookup failed.
                                    val resourceName = bannerView.resources.getResourceName(bannerId)
                                    throw NullPointerException("Missing required view with ID: $resourceName")
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when the banner view itself is absent, with id left at R.id.banner.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModelClass(): Class<BnplViewModel> = BnplViewModel::class.java

    /**
     * Builds the adapters and layout manager, then calls onBindingReady itself, so click handlers
     * are attached as part of this call; binding must already be non-null.
     */
    override fun bindListeners() {
        cardsHelper = CardsHelper()
        amountAdapter = ViewBindingDelegateAdapter(
            AmountItemDelegate(),
            AmountOptionDelegate()
        )
        // Horizontal and not reversed, so the amounts form one row that scrolls left to right.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Each access re-reads binding and throws BindingNotInitializedException when it is null.
        val amountList = (binding ?: throw BindingNotInitializedException).amountList
        amountList.layoutManager = manager
        amountList.adapter = amountAdapter
        // The snap helper is attached to the same amount list and is given an AmountPageListener
        // built around this fragment.
        SnapAttacher(AmountPageListener(this)).attachToRecyclerView(amountList)
        // The diff callback and a ProductViewModel bound to this fragment are both supplied when
        // the adapter is constructed.
        adapter = PaymentMethodAdapter(SbpDiffCallback(), ProductViewModel(this))
        (binding ?: throw BindingNotInitializedException).paymentMethodList.adapter = adapter
        onBindingReady()
    }

    /**
     * Each listener only forwards a fixed event to the view model; what the event does is decided
     * in handleEvent.
     */
    override fun onBindingReady() {
        (binding ?: throw BindingNotInitializedException).backButton.setOnClickListener {
            this@BnplFragment.viewModel.handleEvent(BackClick)
        }
        (binding ?: throw BindingNotInitializedException).resetButton.setOnClickListener {
            this@BnplFragment.viewModel.handleEvent(ResetClick)
        }
        (binding ?: throw BindingNotInitializedException).bnplButton.setOnClickListener {
            this@BnplFragment.viewModel.handleEvent(NextClick)
        }
        (binding ?: throw BindingNotInitializedException).cardView.setOnClickListener {
            this@BnplFragment.viewModel.handleEvent(CardClick)
        }
        (binding ?: throw BindingNotInitializedException).bonusesButton.addIndexListener(BnplIndexListener(this@BnplFragment))
    }

    /**
     * Does nothing when SdkHolder.sdkComponent is null, so this method then leaves
     * viewModelFactory unassigned.
     */
    override fun injectDependencies() {
        SdkHolder.sdkComponent?.let {
            // The factory comes from config.userIdManager(), the same source that UserDataFragment
            // uses.
            viewModelFactory = it.config.userIdManager()
            it.config.productType()
        }
    }

    /**
     * DefaultCardOption is sent after super.onStart(), and again each time the fragment restarts,
     * not only on first display.
     */
    override fun onStart() {
        super.onStart()
        viewModel.handleEvent(DefaultCardOption)
    }

    /**
     * DefaultTimeoutOption is sent before super.onStop(), the reverse of the order in onStart, so
     * the view model receives it before the base class's stop handling runs.
     */
    override fun onStop() {
        viewModel.handleEvent(DefaultTimeoutOption)
        super.onStop()
    }

    /**
     * lifecycleScope here belongs to the fragment, not its view, so these coroutines are cancelled
     * when the fragment is destroyed.
     */
    override fun onViewInflated() {
        // requireContext throws IllegalStateException if the fragment is not attached; the context
        // is captured once and shared by the collectors that take it.
        val context = requireContext()
        // The binding is read once, and the same instance goes to every collector that updates
        // views.
        val screen = binding ?: throw BindingNotInitializedException
        // filterNotNull drops null emissions, so this collector only ever sees non-null amount
        // states.
        val amountsState = viewModel.amountsState.filterNotNull()
        // The same STARTED state is passed to every collector launched below.
        val state = Lifecycle.State.STARTED
        this.lifecycleScope.launch(
            AmountsStateCollector(this, state, amountsState, null, screen, context, this))
        // Event streams such as pageEvents, errorEvents and loadingStatusEvents go to their
        // collectors as they are; only state streams pass through filterNotNull.
        val pageEvents = viewModel.pageEvents
        this.lifecycleScope.launch(
            PageEventsCollector(this, state, pageEvents, null, screen))
        val defaultToolState = viewModel.defaultToolState.filterNotNull()
        this.lifecycleScope.launch(
            DefaultToolCollector(this, state, defaultToolState, null, this))
        val loadingState = viewModel.loadingState.filterNotNull()
        this.lifecycleScope.launch(
            LoadingStateCollector(this, state, loadingState, null, screen, context))
        val buttonState = viewModel.buttonState.filterNotNull()
        this.lifecycleScope.launch(
            ButtonStateCollector(this, state, buttonState, null, screen))
        val loadingStatusEvents = viewModel.loadingStatusEvents
        this.lifecycleScope.launch(
            LoadingStatusCollector(this, state, loadingStatusEvents, null, screen))
        val paymentMethodsState = viewModel.paymentMethodsState.filterNotNull()
        this.lifecycleScope.launch(
            PaymentMethodsCollector(this, state, paymentMethodsState, null, screen))
        val hostScreenState = viewModel.hostScreenState.filterNotNull()
        this.lifecycleScope.launch(
            HostScreenCollector(this, state, hostScreenState, null, screen, context))
        val adsState = viewModel.adsState.filterNotNull()
        // The ads state is wrapped in AdsFlow before collection, and it is the only stream here
        // that is wrapped.
        val adsFlow = AdsFlow(adsState)
        this.lifecycleScope.launch(
            AdsCollector(this, state, adsFlow, null, this, screen))
        val errorEvents = viewModel.errorEvents
        this.lifecycleScope.launch(
            ErrorEventsCollector(this, state, errorEvents, null, screen, this))
        val bnplAmountsEvents = viewModel.bnplAmountsEvents
        this.lifecycleScope.launch(
            BnplAmountsCollector(this, state, bnplAmountsEvents, null, screen))
    }
}
