/*
 * Shows an "update the app" screen whose title, message, button and close behaviour come from a
 * RulesWidgetUpdate passed in through createIntent. onCreate inflates the layout, reads the rules,
 * then binds views, subscribes to the view model and configures the toolbar, in that order. The
 * button either follows the server-supplied redirect or opens the app's store page, and user
 * actions are logged through analyticsManager. Navigation events from UpdateViewModel restart the
 * app at the home or onboarding screen in a fresh task.
 */
package ru.cynetro.vseinstrumenti.ui.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.ui.binding.ToolbarScreenBinding
import androidx.core.text.HtmlCompat
import javax.inject.Inject
import presentation.UpdateViewModel
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.OldVersionAction
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.RulesWidgetUpdate
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.canHandleIntent
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class UpdateActivity : UpdateActivityBase() {

    /**
     * Must be injected before viewModel is first read, which happens in observeViewModel during
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: ToolbarScreenBinding

    /**
     * Null when the extra is missing or is not a RulesWidgetUpdate. The screen then shows empty
     * texts and the default button label, and it can be closed.
     */
    private var updateRules: RulesWidgetUpdate? = null

    /**
     * Lazy, so the factory is only used on first access, after injection has happened.
     */
    val viewModel by lazy { createViewModel(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarScreenBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        view.setPaddings(bottom = true)

        // The safe cast yields null instead of throwing when the extra has another type.
        updateRules = intent.getParcelableExtra<Parcelable>(EXTRA_UPDATE_RULES) as? RulesWidgetUpdate

        // These calls must follow the line above, because they read updateRules.
        bindViews()
        observeViewModel()
        setupNavigation()
    }

    private fun bindViews() = with(binding) {
        firstTextView.text = updateRules?.title
        button.text = updateRules?.button?.text ?: getString(R.string.common_refresh)
        // Flag 0 is HtmlCompat's legacy mode. A null message leaves the view empty.
        secondTextView.text = updateRules?.message?.let { HtmlCompat.fromHtml(it, 0, null, null) }
        // Makes links inside the HTML message clickable. The click listener below only logs
        // analytics.
        secondTextView.movementMethod = LinkMovementMethod.getInstance()
        secondTextView.setOnClickListener { onDetailsClick() }

        val redirect = updateRules?.button?.redirect

        if (redirect != null) {
            button.setOnClickListener { onRedirectClick(redirect) }
        } else {
            // Without a redirect the button leads to the app's page in the store
            val packageName = "com.notissimus.allinstruments.android".replace(".release", "")
            val storeScheme: String
            val storePackage: String
            if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this@UpdateActivity)) {
                storeScheme = "market://details?id="
                storePackage = "com.android.vending"
            } else {
                storeScheme = "appmarket://details?id="
                storePackage = "com.huawei.appmarket"
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("$storeScheme$packageName")
            intent.setPackage(storePackage)

            // The button is hidden when no installed app can resolve the pinned store intent, so
            // it is never shown without a target.
            if (canHandleIntent(intent)) {
                button.visibility = View.VISIBLE
                button.setOnClickListener {
                    onStoreClick(intent)
                }
            } else {
                button.visibility = View.GONE
            }
        }
    }

    private fun setupNavigation() = with(binding) {
        // A null rule set has a null mode, which differs from HARD, so the screen stays closable.
        // In HARD mode the navigation icon is removed and the toolbar offers no way out.
        if (updateRules?.mode != RulesWidgetUpdate.Mode.HARD) {
            toolbar.setNavigationOnClickListener { onCloseClick() }
        } else {
            toolbar.navigationIcon = null
        }
    }

    private fun onRedirectClick(redirect: Redirect) {
        // WEB redirects open the id as a URL in a custom tab and leave this screen open. Every
        // other type hands the redirect to HomeActivity and finishes this screen without logging
        // analytics.
        if (redirect.type == RedirectType.WEB) {
            analyticsManager.trackOldVersion(OldVersionAction.ACTION_BUTTON_CLICK)
            openCustomTab(redirect.id.orEmpty())
        } else {
            startActivity(HomeActivity.createRedirectIntent(this, redirect))
            finish()
        }
    }

    private fun Context.onStoreClick(intent: Intent) {
        analyticsManager.trackOldVersion(OldVersionAction.ACTION_BUTTON_CLICK)
        startActivity(intent)
    }

    private fun onDetailsClick() {
        analyticsManager.trackOldVersion(OldVersionAction.TEXT_DETAILS_CLICK)
    }

    private fun onCloseClick() {
        // The view model is notified before the analytics event is sent.
        viewModel.onCloseClicked()
        analyticsManager.trackOldVersion(OldVersionAction.CLOSE)
    }

    private fun createViewModel(owner: ViewModelStoreOwner): UpdateViewModel {
        return ViewModelProvider(owner, viewModelFactory).get(UpdateViewModel::class.java)
    }

    private fun observeViewModel() {
        // Both observers are bound to this activity's lifecycle.
        viewModel.openHomeEvent.observe(this, ::handleHomeNavigation)
        viewModel.openOnboardingEvent.observe(this, ::handleOnboardingNavigation)
    }

    private fun handleHomeNavigation(event: Event<Void>) = event.handleIfNotHandled(HomeRedirectCallback(this))

    private fun handleOnboardingNavigation(event: Event<Void>) = event.handleIfNotHandled(OnboardingRedirectCallback(this))

    private class HomeRedirectCallback(private val activity: UpdateActivity) : (Void?) -> Unit {

        override fun invoke(v: Void?) {
            navigateHome()
        }

        private fun navigateHome() {
            // CLEAR_TASK together with NEW_TASK starts the target as the root of a new task. This
            // removes this screen and everything beneath it, so no finish() call is needed.
            val intent = HomeActivity.createIntentFromPush(activity)
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) }
            activity.startActivity(intent)
        }
    }

    private class OnboardingRedirectCallback(private val activity: UpdateActivity) : (Void?) -> Unit {

        override fun invoke(v: Void?) {
            navigateOnboarding()
        }

        private fun navigateOnboarding() {
            val intent = OnboardingActivity.createIntent(activity)
                .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) }
            activity.startActivity(intent)
        }
    }

    companion object {

        private const val EXTRA_UPDATE_RULES = "ru.cynetro.vseinstrumenti.extras.EXTRA_UPDATE_RULES"

        /**
         * A null update is stored as a null extra, and the screen then falls back to its defaults.
         */
        fun createIntent(context: Context, update: RulesWidgetUpdate?): Intent {
            return Intent(context, UpdateActivity::class.java).apply {
                putExtra(EXTRA_UPDATE_RULES, update)
            }
        }
    }
}
