/*
 * Shows a support screen that loads support data through a view model, lists it in a recycler view
 * and turns taps on its items into actions: dialling a phone, writing an email, opening a web link
 * in a custom tab, opening an info page or opening the chat. The data arrives as a Resource on
 * supportResponse and goes through handleResource, which decides between the content, loading and
 * error views. A tap in the list is never acted on directly: the adapter callback hands the item
 * to the view model, which sends it back on a matching event LiveData, and only the event handler
 * starts the other activity.
 */
package ru.cynetro.vseinstrumenti.ui.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsEvent
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsScreen
import ru.cynetro.vseinstrumenti.databinding.SupportActivityBinding
import ru.cynetro.vseinstrumenti.data.model.AppealForm
import ru.cynetro.vseinstrumenti.data.model.AppealFormType
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.model.Page
import ru.cynetro.vseinstrumenti.data.model.PredefinedAppealForm
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.chat.ChatActivity
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity

class SupportActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: SupportActivityBinding
    /**
     * Lazy, because viewModelFactory is a lateinit field filled by injection; reading the view
     * model before injection would throw for the uninitialised factory.
     */
    private val viewModel: SupportViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(SupportViewModel::class.java)
    }
    /**
     * One adapter for the activity's whole life; every successful response rebinds its callbacks
     * and data rather than creating a new adapter.
     */
    val adapter = SupportAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the toolbar setup and the observers, because their
        // callbacks reach binding.toolbar and binding.container.
        binding = SupportActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupPlaceholder()
        observeViewModel()
        // Registers the view model as a lifecycle observer of this activity, so it follows this
        // activity's lifecycle.
        lifecycle.addObserver(viewModel)
    }

    override fun showDefaultError() {
        showSnackbar(this, binding.toolbar, R.string.common_something_wrong)
    }

    /**
     * Runs on each Success, so the click callbacks and layout manager are set again each time.
     * Each callback forwards the tapped item to the view model, whose event then reaches one of
     * the on...Event handlers below.
     */
    private fun showSupportData(data: SupportData) {
        adapter.setOnPhoneClick { viewModel.onPhoneClicked(it) }
        adapter.setOnEmailClick { viewModel.onEmailClicked(it) }
        adapter.setOnAppealFormClick {
            // The analytics event is tracked before the form is passed on, so it is logged even
            // when the form has no URL to open.
            analytics().trackEvent(AnalyticsEvent.PRETENSION_OPTION)
            viewModel.onAppealFormClicked(it)
        }
        adapter.setOnDocumentClick { viewModel.onDocumentClicked(it) }
        adapter.setOnPageClick { viewModel.onPageClicked(it) }
        adapter.setOnPredefinedAppealFormClick { viewModel.onPredefinedAppealFormClicked(it) }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SupportActivity.adapter
        }
        adapter.setData(data)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { onToolbarNavigationClick(it) }
        }
    }

    private fun setupPlaceholder() {
    }

    private fun onToolbarNavigationClick(view: View) {
        onBackPressed()
    }

    private fun dialPhone(phone: String) {
        // The number becomes the scheme-specific part of a tel: URI. If no installed app can take
        // the dial intent, nothing starts and the user gets no message.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun openChat() {
        startActivity(ChatActivity.createIntent(this))
    }

    private fun openInfoPage(page: Page) {
        startActivity(InfoPageActivity.Companion.createIntent(this, page.id, page.name))
    }

    private fun sendEmail(email: String) {
        // Same pattern as dialPhone, with a mailto: URI and no message when no mail app exists.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun openUrl(url: String, name: String?) {
        // Any exception thrown while building or launching the custom tab, for example for a URL
        // that cannot be opened, ends in the generic snackbar instead of a crash.
        try {
            val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.scarlet))
                .build()
            customTabsIntent.launchUrl(this, Uri.parse(url))
        } catch (e: Exception) {
            showSnackbar(this, binding.toolbar, R.string.common_something_wrong)
        }
    }

    private fun observeViewModel() {
        viewModel.supportResponse.observe(this, Observer { onSupportResponse(it) })
        viewModel.appealFormEvent.observe(this, Observer { onAppealFormEvent(it) })
        viewModel.documentEvent.observe(this, Observer { onDocumentEvent(it) })
        viewModel.pageEvent.observe(this, Observer { onPageEvent(it) })
        viewModel.emailEvent.observe(this, Observer { onEmailEvent(it) })
        viewModel.phoneEvent.observe(this, Observer { onPhoneEvent(it) })
        viewModel.predefinedAppealFormEvent.observe(this, Observer { onPredefinedAppealFormEvent(it) })
    }

    private fun onSupportResponse(response: Resource<SupportData>) {
        // handleResource receives the container and the retry, loading and error views for the
        // states that are not content. The trailing lambda shows the data only on Success and only
        // tracks the error on Failure; any other state does nothing here.
        response.handleResource(
            mainContainer = binding.container,
            retry = { viewModel.retry() },
            onEmpty = loadingView(),
            onError = errorView()
        ) { response ->
            when (response) {
                is Resource.Success -> {
                    showSupportData(response.data)
                }
                is Resource.Failure -> {
                    analytics().trackError()
                }
                else -> {}
            }
        }
    }

    private fun onAppealFormEvent(event: Event<AppealForm>) {
        event handle { appealForm ->
            val url = appealForm.formUrl
            // A form without a URL is ignored without a message.
            if (url != null) {
                openUrl(url, appealForm.name)
            }
        }
    }

    private fun onDocumentEvent(event: Event<Document>) {
        event handle { document ->
            val url = document.documentUrl
            if (url != null) {
                openUrl(url, document.name)
            }
        }
    }

    private fun onPageEvent(event: Event<Page>) {
        event handle { openInfoPage(it) }
    }

    private fun onEmailEvent(event: Event<String>) {
        event handle { sendEmail(it) }
    }

    private fun onPhoneEvent(event: Event<String>) {
        event handle { dialPhone(it) }
    }

    private fun onPredefinedAppealFormEvent(event: Event<PredefinedAppealForm>) {
        event handle {
            // Only the CHAT type does anything; taps on any other predefined form type are
            // dropped.
            when (it.id) {
                AppealFormType.CHAT -> {
                    analytics().trackEvent(AnalyticsEvent.OPEN_CHAT)
                    openChat()
                }
                else -> {}
            }
        }
    }

    companion object {

        /**
         * The screen needs no extras, so the intent names only the activity class.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SupportActivity::class.java)
        }
    }
}
