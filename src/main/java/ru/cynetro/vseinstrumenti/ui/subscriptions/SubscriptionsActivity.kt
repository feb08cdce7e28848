package ru.cynetro.vseinstrumenti.ui.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.SubscriptionsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.SubscriptionSetting
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration

class SubscriptionsActivity : BaseActivity() {

    companion object {

        fun newIntent(context: Context): Intent {
            return Intent(context, SubscriptionsActivity::class.java)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: SubscriptionsBinding
    /**
     * Created on first access, so viewModelFactory must already be injected by then; the first
     * access is in setupLayout, after super.onCreate.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(SubscriptionsViewModel::class.java) }

    private val adapter = SubscriptionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SubscriptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupLayout()
        observeData()
        viewModel.loadSubscriptions()
    }

    private fun setupLayout() {
        binding.recyclerView.apply {
            adapter = this@SubscriptionsActivity.adapter.apply {
                setListener(object : SubscriptionsAdapter.SubscriptionActionListener {
                    override fun onSubscriptionClicked(subscription: Subscription) {
                        viewModel.openSubscription(subscription)
                    }

                    override fun onAutoRenewChanged(checked: Boolean) {
                        viewModel.toggleAutoRenew(checked)
                    }

                    override fun onSettingOptionClicked(setting: SubscriptionSetting, subscriptionId: String) {
                        showDialog(
                            SubscriptionOptionsBottomDialog.newInstance(setting) {
                                // The chosen option goes to the adapter with the setting id and
                                // subscription id captured when the dialog was opened.
                                this@SubscriptionsActivity.adapter.onSettingOptionSelected(it, setting.id, subscriptionId)
                            }
                        )
                    }
                })
            }
            addItemDecoration(DividerItemDecoration(this@SubscriptionsActivity, withPaddings = true))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun observeData() {
        viewModel.subscribeResult.observe(this, this::renderSubscribeResult)
        viewModel.subscriptions.observe(this, this::onSubscriptionsLoaded)
    }

    private fun renderSubscribeResult(resource: Resource<List<Subscription>>) {
        handleResource(
            resource = resource,
            root = binding.container,
            loadingMessage = loadingMessage,
            errorMapper = errorMapper,
            onRetry = { viewModel.loadSubscriptions() },
            onSuccess = {
                (it as? Resource.Success<List<Subscription>>)?.let {
                    // Same order as in onSubscriptionsLoaded: store the list first, then show it.
                    viewModel.updateSubscriptions(it.data)
                    adapter.submitItems(it.data)
                }
            }
        )
    }

    private fun onSubscriptionsLoaded(resource: Resource<List<Subscription>>) {
        if (resource is Resource.Success) {
            // The list is stored in the view model before it is shown, so a later Error can put it
            // back through currentSubscriptions.
            viewModel.updateSubscriptions(resource.data)
            adapter.submitItems(resource.data)
        }

        // On error the adapter is reset to the last list stored through updateSubscriptions, not
        // left showing whatever it held.
        if (resource is Resource.Error) {
            adapter.submitItems(viewModel.currentSubscriptions())
        }
    }
}
