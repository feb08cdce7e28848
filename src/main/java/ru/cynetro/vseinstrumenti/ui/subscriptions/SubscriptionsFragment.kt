/*
 * Subscription settings screen: it loads the list through SubscriptionsViewModel, shows it with
 * SubscriptionsAdapter, forwards the adapter's events to the view model and opens
 * SubscriptionOptionsBottomDialog for option settings. It works through BaseFragment hooks:
 * initOperations starts the load, onCreateView inflates the layout, onSetupLayout wires the
 * toolbar and the list, and onSubscribeViewModel observes two LiveData streams. A successful load
 * and a successful subscribe both store the returned list in the view model and submit it to the
 * adapter. A failed subscribe submits the list last stored in the view model again.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.SubscriptionSetting
import ru.cynetro.vseinstrumenti.databinding.FragmentSubscriptionsBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class SubscriptionsFragment : Hilt_SubscriptionsFragment() {

    override val destinationId: Int = R.id.subscriptions_graph

    /**
     * A cast of the base class's viewBinding, valid only after onCreateView has assigned it.
     */
    private val binding: FragmentSubscriptionsBinding
        get() = viewBinding as FragmentSubscriptionsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, since viewModelFactory is injected after construction; the first read must come after
     * injection or lateinit throws.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SubscriptionsViewModel::class.java)
    }

    /**
     * Kept as a fragment field, so a recreated view reattaches the same adapter and its current
     * list.
     */
    private val adapter = SubscriptionsAdapter()

    override val showBottomNavigationView: Boolean = true

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)

        // The result comes back through subscriptionsLiveData.
        viewModel.loadSubscriptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigned to the base class field that the binding getter reads.
        viewBinding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // bindStateViews shows the load state inside frameContainer, and its retry action repeats
        // the load.
        viewModel.subscriptionsLiveData.observe(this@SubscriptionsFragment) {
            (it as LoadState<*>).bindStateViews(binding.frameContainer,
                onState = { state ->
                    when (state) {
                        is LoadState.SuccessState<*> -> {
                            // The list is stored so the subscribe error branch below can submit it
                            // again.
                            viewModel.setSubscriptions(state.data as List<*>)
                            adapter.updateSubscriptions(state.data as List<Subscription>)
                        }
                        else -> {}
                    }
                },
                onRetry = { viewModel.loadSubscriptions() },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser
            )
        }

        // Carries the result of viewModel.subscribe, started by the adapter listener below.
        viewModel.subscribeResultLiveData.observe(this@SubscriptionsFragment) { loadState ->
            when (loadState as LoadState<*>) {
                is LoadState.SuccessState<*> -> {
                    viewModel.setSubscriptions((loadState as LoadState.SuccessState<*>).data as List<*>)
                    adapter.updateSubscriptions(loadState.data as List<Subscription>)
                }
                is LoadState.ErrorState<*> -> {
                    // Submits the stored list again so the adapter shows the view model's last
                    // known data.
                    adapter.updateSubscriptions(viewModel.subscriptions as List<Subscription>)
                }
                else -> {}
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupLayout() {
        val recyclerView = binding.recyclerView
        adapter.setListener(object : SubscriptionsAdapter.SubscriptionsAdapterListener {
            override fun onSubscriptionChanged(subscription: Subscription) {
                // Called for each switch change and each picked option, with a copy holding only
                // the changed setting.
                viewModel.subscribe(subscription)
            }

            override fun onPushNotificationsToggled(enabled: Boolean) {
                // Called on each bind of the chat push switch as well as when the user toggles it.
                viewModel.setNotificationsEnabled(enabled)
            }

            override fun onOptionsRequested(
                setting: SubscriptionSetting,
                subscriptionId: String
            ) {
                // The callback captures the setting id and subscription id, so a pick goes to
                // adapter.selectOption, which calls onSubscriptionChanged and so
                // viewModel.subscribe.
                showBottomDialog(SubscriptionOptionsBottomDialog.create(setting) { id ->
                    adapter.selectOption(id, setting.id, subscriptionId)
                })
            }
        })
        recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                context = requireContext(),
                skipLast = false
            )
        )
    }
}
