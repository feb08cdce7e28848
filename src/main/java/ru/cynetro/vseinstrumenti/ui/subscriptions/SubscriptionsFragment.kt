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
import ru.cynetro.vseinstrumenti.ui.utils.DividerDecoration
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

@AndroidEntryPoint
class SubscriptionsFragment : BaseFragment() {

    override val destinationId: Int = R.id.subscriptions_graph

    /**
     * Valid only after setViewBinding in onCreateView; the cast fails before that.
     */
    private val binding: FragmentSubscriptionsBinding
        get() = viewBinding as FragmentSubscriptionsBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy, so viewModelFactory is injected before the first access builds the view model.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SubscriptionsViewModel::class.java)
    }

    private val adapter = SubscriptionsAdapter()

    override val showBottomNavigationView: Boolean = true

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)

        viewModel.loadSubscriptions()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        setViewBinding(FragmentSubscriptionsBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        // Each successful load is stored in the view model as well as shown, so a later failed
        // change can fall back to it.
        viewModel.subscriptionsLiveData.observe(this@SubscriptionsFragment) {
            it.bindStateViews(binding.frameContainer,
                bindLoadedData = { state ->
                    when (state) {
                        is LoadState.SuccessState -> {
                            viewModel.setSubscriptions(state.data)
                            adapter.updateSubscriptions(state.data)
                        }
                        else -> {}
                    }
                },
                retryCallback = { viewModel.loadSubscriptions() },
                connectivityManager = connectivityManager,
                errorParser = errorParser,
                hasLoadedData = preferenceStorage.stateViewsSetting
            )
        }

        viewModel.subscribeResultLiveData.observe(this@SubscriptionsFragment) { loadState ->
            when (loadState) {
                is LoadState.SuccessState -> {
                    viewModel.setSubscriptions(loadState.data)
                    adapter.updateSubscriptions(loadState.data)
                }
                is LoadState.ErrorState -> {
                    // A failed change resubmits the list last stored via setSubscriptions, so the
                    // rows redraw from it instead of keeping the user's edit.
                    adapter.updateSubscriptions(viewModel.subscriptions)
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
                viewModel.subscribe(subscription)
            }

            override fun onPushNotificationsToggled(enabled: Boolean) {
                viewModel.setNotificationsEnabled(enabled)
            }

            override fun onOptionsRequested(
                setting: SubscriptionSetting,
                subscriptionId: String
            ) {
                // The setting and subscription ids captured here let the adapter find the row
                // again when an option is confirmed.
                showBottomDialog(SubscriptionOptionsBottomDialog.create(setting) { id ->
                    adapter.selectOption(id, setting.id, subscriptionId)
                })
            }
        })
        recyclerView.adapter = adapter
        // showForLastItem adds a divider under the final row too.
        binding.recyclerView.addItemDecoration(
            DividerDecoration(
                context = requireContext(),
                showForLastItem = true
            )
        )
    }
}
