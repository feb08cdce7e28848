/*
 * Hosts the authorization-or-registration navigation flow: onCreate inflates a fragment container,
 * pads its bottom, and starts the auth_or_reg_flow graph on the NavHostFragment with the launching
 * intent's extras as start arguments. Callers build that intent with createIntent, whose extra
 * keys are the same ones AuthOrRegFragmentArgs.fromBundle reads, and hideKeyboardAndFinish closes
 * the flow.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.FragmentContainerBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.extensions.hideKeyboard
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.authorregflow.authorreg.AuthOrRegViewModel as AuthOrRegFlowViewModel

@AndroidEntryPoint
class AuthOrRegFlowActivity : HiltAuthOrRegFlowActivity() {

    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var binding: FragmentContainerBinding
    private val viewModel: AuthOrRegFlowViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AuthOrRegFlowViewModel::class.java)
    }

    private val navController: NavController
        get() {
            // The fragment is looked up on every access rather than cached, so this works only
            // after setContentView has placed fragmentHostContainer, and the cast throws if no
            // NavHostFragment is there.
            val nav = supportFragmentManager.findFragmentById(R.id.fragmentHostContainer) as NavHostFragment
            return nav.navController
        }

    var returnTarget: String? = null

    override fun trackScreen() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(bottom = true)
        // The checkout flag is copied into a navigateToCheckout extra before setGraph reads
        // intent.extras, so the start destination receives it; doing this after setGraph would
        // leave it out of the start arguments.
        if (intent.getBooleanExtra("EXTRA_WITH_CHECKOUT_INFORMER", false)) {
            intent.putExtra("navigateToCheckout", true)
        }
        // The flow graph is started with the activity's extras as start destination arguments
        navController.setGraph(R.xml.auth_or_reg_flow, intent.extras)
    }

    fun hideKeyboardAndFinish() {
        // Stops repeated calls, such as two quick taps, from hiding the keyboard and calling
        // finish again once finishing has begun.
        if (isFinishing) return
        hideKeyboard(binding.coordinator)
        finish()
    }

    companion object {

        /**
         * needChangeNavigation and returnInput are never put here, so fromBundle falls back to
         * false for both; withCheckoutInformer is stored under EXTRA_WITH_CHECKOUT_INFORMER, which
         * onCreate turns into navigateToCheckout.
         */
        fun createIntent(
            context: Context,
            type: ScreenType,
            from: AuthOrRegFrom = AuthOrRegFrom.OTHER,
            email: String? = null,
            phone: String? = null,
            redirect: Redirect? = null,
            withCheckoutInformer: Boolean = false,
            isCompanyAgent: Boolean = false
        ): Intent {
            val intent = Intent(context, AuthOrRegFlowActivity::class.java)
            intent.putExtra("referrer", type)
            intent.putExtra("from", from)
            intent.putExtra("EXTRA_WITH_CHECKOUT_INFORMER", withCheckoutInformer)
            intent.putExtra("email", email)
            intent.putExtra("phone", phone)
            intent.putExtra("redirect", redirect)
            intent.putExtra("isCompanyAgent", isCompanyAgent)
            return intent
        }

    }
}
