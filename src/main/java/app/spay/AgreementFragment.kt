/*
 * Shows an agreement screen built from a hand-made view binding with accept and decline buttons, a
 * title, a container and a WebView. After inflation, the view model's state, events and effects
 * are collected only while the fragment is at least STARTED. bindListeners needs the binding to
 * exist, else BindingNotInitializedException is thrown; it sizes the container, attaches the click
 * handlers and configures the WebView. Clicks, onStart and onStop all become events sent to the
 * view model.
 */
package app.spay

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import ru.evtatia.sdk.kassa.payments.R

class AgreementFragment :
    BaseVmFragment<AgreementViewModel, AgreementBinding>() {
    /**
     * Null until bindListeners runs, which sets it to the view model or fails with an error if the
     * view model does not implement UrlProcessInterface.
     */
    var urlProcessor: UrlProcessInterface? = null

    override fun getViewModelClass(): Class<AgreementViewModel> = AgreementViewModel::class.java

    override fun createBinding(): AgreementBinding {
        // Inflated with no parent, so root layout attributes that need a parent are not applied.
        val view = layoutInflater.inflate(ru.evtatia.sdk.kassa.payments.R.layout.agreement, null, false)
        // id always holds the last id looked up, so when a lookup fails the error names exactly
        // that view; lookups stop at the first missing one.
        var id = R.id.btn_accept
        val btnAccept = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (btnAccept != null) {
            id = R.id.ajr_parent
            val ajrParent = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (ajrParent != null) {
                // Throws ClassCastException instead of the missing-view error if the layout root
                // is not a ConstraintLayout.
                val root = view as ConstraintLayout
                id = R.id.agreement_subtitle
                // The subtitle must exist but is not kept in the binding.
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                    id = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                    if (title != null) {
                        id = R.id.btn_decline
                        val btnDecline = ViewBindings.findChildViewById<CardView>(view, id)
                        if (btnDecline != null) {
                            id = R.id.web_view
                            val webView = ViewBindings.findChildViewById<WebView>(view, id)
                            if (webView != null) {
                                return AgreementBinding(root, btnAccept, ajrParent, title, btnDecline, webView)
                            }
                        }
                    }
                }
            }
        }
        // The id of the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun injectDependencies() {
        // With no sdkComponent the factory is left unchanged.
        sdkComponent?.let {
            viewModelFactory = it.config.userIdManager
        }
    }

    override fun onViewInflated() {
        val stateFlow = viewModel.state.filterNotNull()
        val state = Lifecycle.State.STARTED
        // Each collect suspends while its flow runs, so the three flows get separate coroutines;
        // repeatOnLifecycle cancels them below STARTED and restarts them on the next start, and
        // filterNotNull skips null values.
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                stateFlow.collectStateWithOwner(this@AgreementFragment)
            }
        }
        val eventsFlow = viewModel.events.filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                eventsFlow.collectEventsWithOwner(this@AgreementFragment)
            }
        }
        val effectsFlow = viewModel.effects.filterNotNull()
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                effectsFlow.collectWithOwner(this@AgreementFragment)
            }
        }
    }

    override fun onBindingReady() = with((binding ?: throw BindingNotInitializedException) as AgreementBinding) {
        btnAccept.setOnClickListener(::onAcceptClick)
        btnDecline.setOnClickListener(::onDeclineClick)
    }

    override fun bindListeners() {
        urlProcessor = viewModel as? UrlProcessInterface
            ?: error("AgreementFragmentViewModel must implement UrlProcessInterface!")
        with((binding ?: throw BindingNotInitializedException) as AgreementBinding) {
            val params = ajrParent.layoutParams
            // Example: a 2400 px tall display with a 200 px offset gives the container 2200 px.
            params.height = requireContext().resources.displayMetrics.heightPixels -
                    resources.getDimensionPixelSize(ru.evtatia.sdk.kassa.payments.R.dimen.spay_agreement_top_offset)
            onBindingReady()
            with(webView) {
                with(settings) {
                    // The agreement page loads with scripts and file access disabled, and its page
                    // callbacks go to AgreementWebViewClient.
                    javaScriptEnabled = false
                    allowFileAccess = false
                }
                webChromeClient = WebChromeClient()
                webViewClient = AgreementWebViewClient(this@AgreementFragment)
            }
        }
    }

    private fun onAcceptClick(view: View) = viewModel.sendEvent(AcceptEvent)
    private fun onDeclineClick(view: View) = viewModel.sendEvent(DeclineEvent)

    /**
     * Start and stop each send a fixed event object to the view model after the base callback.
     */
    override fun onStart() {
        super.onStart()
        viewModel.sendEvent(SingletonEventHandler)
    }

    override fun onStop() {
        super.onStop()
        viewModel.sendEvent(SingletonStateHandler)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
