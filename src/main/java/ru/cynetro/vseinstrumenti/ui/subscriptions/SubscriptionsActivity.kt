/*
 * Shows the user's subscriptions in a list and passes the user's edits to the view model. onCreate
 * wires the toolbar and the adapter listener, starts observing two view model streams, and then
 * asks for the list. Switching a subscription goes to subscribe, and the push switch goes to
 * setNotificationsEnabled. Choosing an option in the bottom dialog is written straight into the
 * adapter. The loaded list and each subscribe result both end in adapter.updateSubscriptions, and
 * each success is also stored in the view model.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import databinding.SubscriptionsBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.model.Subscription
import ru.cynetro.vseinstrumenti.data.model.SubscriptionSetting
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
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
     * Lazy, so the lateinit factory is first read inside onCreate, not when the activity is
     * constructed.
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
        // Runs after observeData, so both observers are registered before the first load is
        // requested.
        viewModel.loadSubscriptions()
    }

    private fun setupLayout() {
        binding.recyclerView.apply {
            adapter = this@SubscriptionsActivity.adapter.apply {
                setListener(object : SubscriptionsAdapter.SubscriptionsAdapterListener {
                    override fun onSubscriptionChanged(subscription: Subscription) {
                        viewModel.subscribe(subscription)
                    }

                    override fun onPushNotificationsToggled(checked: Boolean) {
                        viewModel.setNotificationsEnabled(checked)
                    }

                    override fun onOptionsRequested(setting: SubscriptionSetting, subscriptionId: String) {
                        SubscriptionOptionsBottomDialog.create(setting) {
                            // The picked option only updates the adapter's copy, keyed by setting
                            // id and subscription id. Nothing is sent to the view model here.
                            this@SubscriptionsActivity.adapter.selectOption(it, setting.id, subscriptionId)
                        }.show(supportFragmentManager, SubscriptionOptionsBottomDialog::class.java.name)
                    }
                })
            }
            addItemDecoration(DividerItemDecoration(this@SubscriptionsActivity))
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener(this::onBackClicked)
    }

    private fun onBackClicked(v: View) {
        onBackPressed()
    }

    private fun observeData() {
        // Both streams are cast to LoadState of a subscription list before rendering.
        viewModel.subscribeResultLiveData.observe(this) { renderSubscribeResult(it as LoadState<List<Subscription>>) }
        viewModel.subscriptionsLiveData.observe(this) { onSubscriptionsLoaded(it as LoadState<List<Subscription>>) }
    }

    private fun renderSubscribeResult(resource: LoadState<List<Subscription>>) {
        resource.bindStateViews(
            rootView = binding.container,
            connectivityManager = connectivityManager,
            errorMapper = errorParser,
            onRetry = { viewModel.loadSubscriptions() },
            onState = {
                (it as? LoadState.SuccessState<List<Subscription>>)?.let {
                    // Storing the successful subscribe result makes it the list that
                    // onSubscriptionsLoaded falls back to on a later error.
                    viewModel.setSubscriptions(it.data)
                    adapter.updateSubscriptions(it.data)
                }
            }
        )
    }

    private fun onSubscriptionsLoaded(resource: LoadState<List<Subscription>>) {
        if (resource is LoadState.SuccessState) {
            // The list is stored in the view model before it is shown, so a later Error can put it
            // back through subscriptions.
            viewModel.setSubscriptions(resource.data)
            adapter.updateSubscriptions(resource.data)
        }

        // On error the adapter is reset to the last list stored through setSubscriptions, not
        // left showing whatever it held.
        if (resource is LoadState.ErrorState) {
            adapter.updateSubscriptions(viewModel.subscriptions as List<Subscription>)
        }
    }
}
