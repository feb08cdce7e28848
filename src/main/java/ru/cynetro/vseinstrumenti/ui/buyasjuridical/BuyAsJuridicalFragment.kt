/*
 * Shows an info screen about buying as a legal entity and routes the user onward. The button asks
 * the view model to proceed, and its guest or authorized event opens sign-in or organization
 * search. Before either activity starts, a flag is set so that the fragment closes itself on the
 * next resume. A successful sign-in with no stored organizations chains into organization search.
 * Analytics record a show on the first resume and a close or redirect on user actions.
 */
package ru.cynetro.vseinstrumenti.ui.buyasjuridical

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentBuyAsJuridicalBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.data.analytics.ScreenAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity
import ru.cynetro.vseinstrumenti.ui.organization.OrganizationFrom

class BuyAsJuridicalFragment : Hilt_BuyAsJuridicalFragment(), OnBackPressedListener {

    override val destinationId: Int = R.id.buyAsJuridicalFragment
    /**
     * Set just before leaving for sign-in or organization search; once true, every later onResume
     * navigates back, and nothing here resets it.
     */
    private var needToCloseOnReturnToScreen = false
    /**
     * Keeps the SHOW event to one per fragment instance, so returning from another activity does
     * not log it again.
     */
    private var isScreenOpenedFirstTime: Boolean = true

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val binding: FragmentBuyAsJuridicalBinding
        get() = viewBinding as FragmentBuyAsJuridicalBinding

    override fun onBackPressed() {
        analyticsManager.trackBuyAsJuristicScreen(ScreenAction.CLOSE)
        navigateBack()
    }

    /**
     * Created lazily on first access, so it must not be touched before viewModelFactory has been
     * injected.
     */
    val viewModel: BuyAsJuridicalViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(BuyAsJuridicalViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentBuyAsJuridicalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        if (isScreenOpenedFirstTime) {
            isScreenOpenedFirstTime = false
            analyticsManager.trackBuyAsJuristicScreen(ScreenAction.SHOW)
        }
        // Covers the return from sign-in or organization search: the fragment pops itself instead
        // of showing this screen again.
        if (needToCloseOnReturnToScreen) {
            navigateBack()
        }
        super.onResume()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.button.setOnClickListener {
            analyticsManager.trackBuyAsJuristicScreen(ScreenAction.REDIRECT)
            viewModel.proceed()
        }
        // The label is chosen from the stored auth state each time the layout is set up; it is not
        // refreshed while the view exists.
        binding.button.setText(if (preferenceStorage.isAuthorized()) R.string.buy_as_juridical_underwriting else R.string.buy_as_juridical_sign_in)
        addTextViewsWithDots(
            binding.contentLayout,
            listOf(
                getString(R.string.buy_as_juridical_additional_information_1),
                getString(R.string.buy_as_juridical_additional_information_2),
                getString(R.string.buy_as_juridical_additional_information_3)
            ),
            R.drawable.bullet_list_item_two
        )
        binding.toolbar.setNavigationOnClickListener {
            analyticsManager.trackBuyAsJuristicScreen(ScreenAction.CLOSE)
            navigateBack()
        }
    }

    override fun onSubscribeViewModel() {
        // Observed with viewLifecycleOwner, so the observers are removed when the view is
        // destroyed and added again with the next view.
        viewModel.guestEvent.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                startSignInActivity()
            }
        }
        viewModel.authorizedEvent.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled {
                startSearchOrganizationActivity()
            }
        }
    }

    /**
     * Reached both from the authorized event and after a successful sign-in; setting the flag
     * before starting means this screen closes when the user comes back.
     */
    private fun startSearchOrganizationActivity() {
        val intent = OrganizationActivity.newIntent(
            requireContext(),
            OrganizationFrom.PROFILE,
            ScreenType.CABINET
        )
        needToCloseOnReturnToScreen = true
        startActivity(intent)
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started. Only RESULT_OK with no stored organizations continues to
     * organization search. Any other result leaves the flag set by startSignInActivity, so the
     * next resume navigates back.
     */
    private val signInActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK && !preferenceStorage.hasOrganizations()) {
            startSearchOrganizationActivity()
        }
    }

    /**
     * Opens the auth-or-registration flow as a company agent, tagged with this screen's type and
     * the BUY_AS_JURIDICAL source; its result goes to signInActivityResultLauncher.
     */
    fun startSignInActivity() {
        val intent = AuthOrRegFlowActivity.createIntent(
            context = requireContext(),
            type = fragmentScreenType,
            from = AuthOrRegFrom.BUY_AS_JURIDICAL,
            isCompanyAgent = true
        )
        needToCloseOnReturnToScreen = true
        signInActivityResultLauncher.launch(intent)
    }
}
