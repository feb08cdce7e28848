/*
 * Runs a numeric organization search and lets the user pick a result or go on to enter the
 * organization by hand. The search field accepts only digits, 10 to 12 characters long, and starts
 * a request after a 250 ms delay via viewModel.searchOrganizations. The observer then switches the
 * screen between default, loading, empty and results layouts by showing or hiding linearContainer,
 * recyclerView, button and bottomContainer. Two flags carry state between these switches:
 * isErrorState picks the title shown by setupDefaultState, and isNeedToSetupDefaultState stops
 * onSetupLayout from wiping a result list that is already shown. Picking a result or pressing the
 * manual button both go through startAddOrganizationFragment.
 */
package ru.cynetro.vseinstrumenti.ui.organization.search

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson
import ru.cynetro.vseinstrumenti.databinding.FragmentSearchOrganizationBinding
import ru.cynetro.vseinstrumenti.extensions.navigateDirectionSafely
import ru.cynetro.vseinstrumenti.extensions.showPopupAnchored

class SearchOrganizationFragment : Hilt_SearchOrganizationFragment() {

    override val destinationId: Int = R.id.searchOrganizationFragment
    override val fragmentScreenType: ScreenType = ScreenType.SEARCH_ORGANIZATION

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Only from and needToSwitchAfterAdd are copied out in handleArguments; finishWithResult is
     * read from args directly at navigation time.
     */
    private val args: SearchOrganizationFragmentArgs by navArgs()

    /**
     * Lazy, so viewModelFactory must already be injected when the observer or the search callbacks
     * first touch viewModel.
     */
    private val viewModel: SearchOrganizationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SearchOrganizationViewModel::class.java)
    }

    /**
     * Casts the base-class viewBinding, so it is only valid after onCreateView has assigned it.
     */
    private val binding: FragmentSearchOrganizationBinding
        get() = viewBinding as FragmentSearchOrganizationBinding

    /**
     * Starts true and turns false once results are shown, so a later onSetupLayout keeps the list;
     * setupDefaultState sets it back to true.
     */
    private var isNeedToSetupDefaultState = true
    private var organizationsNewAdapter: JuridicalPersonAdapter? = null
    /**
     * One-shot flag: setupDefaultState reads it to show the "enter again" title and clears it in
     * the same call.
     */
    private var isErrorState = false

    private var from: ScreenType = ScreenType.OTHER
    private var needToSwitchAfterAdd = true

    override fun handleArguments() {
        from = args.from
        needToSwitchAfterAdd = args.needToSwitchAfterAdd
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSearchOrganizationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            // Back finishes the whole hosting activity rather than popping this destination.
            requireActivity().finish()
        }

        val editText = binding.searchField.editText
        // Posted so the focus request and popup run after the field is attached and laid out.
        editText.post {
            editText.requestFocus()
            showPopupAnchored(editText)
        }

        if (isNeedToSetupDefaultState) {
            setupDefaultState()
        }
        setupSearch()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.organizations.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.SuccessState -> {
                    // No organizations found: analytics records 0, and the error flag makes
                    // setupDefaultState reset the layout; the title it sets is then replaced by
                    // the search-failed text.
                    if (state.data.isEmpty()) {
                        analyticsManager.trackSearchOrganization(0)
                        isErrorState = true
                        setupDefaultState()
                        binding.titleText.text = getString(R.string.organization_search_failed)
                    } else {
                        isNeedToSetupDefaultState = false
                        // Throws if juridicalPersons is null even though data was reported
                        // non-empty.
                        val organizations = requireNotNull(state.data.juridicalPersons)
                        setupSuccessfulState(organizations)
                        analyticsManager.trackSearchOrganization(organizations.size)
                    }
                }
                is LoadState.Loading ->
                    setupLoadingState()
                is LoadState.ErrorState -> {
                    val errors = errorParser.toErrors(state.error)
                    // Each parsed error is handled in turn, so two non-185 errors reset the layout
                    // and show a snackbar twice.
                    errors.errors.forEach { error ->
                        when (error.code) {
                            // Error 185 switches to the empty state with manual entry
                            185 -> setupEmptyState()
                            else -> {
                                isErrorState = true
                                setupDefaultState()
                                showSnackbarFromThrowable(binding.root, state.error, 0, 2131231746)
                            }
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    private fun setupDefaultState() {
        binding.linearContainer.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.button.visibility = View.GONE
        binding.bottomContainer.visibility = View.GONE
        val textResId: Int
        // The flag is cleared here, so only the first reset after an error shows the "enter again"
        // title.
        if (isErrorState) {
            isErrorState = false
            textResId = R.string.enter_organization_again
        } else {
            textResId = R.string.organization_search_title
        }
        binding.titleText.setText(
            textResId
        )
        isNeedToSetupDefaultState = true
    }

    private fun setupEmptyState() {
        binding.bottomContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.linearContainer.visibility = View.VISIBLE
        binding.button.visibility = View.VISIBLE

        // The listener is set on every switch to this state; the button passes no organization, so
        // only the typed text goes forward.
        binding.button.setOnClickListener {
            startAddOrganizationFragment()
        }

        binding.titleText.setText(R.string.organization_search_enter_inn_manual)
    }

    private fun setupLoadingState() {
        binding.linearContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.bottomContainer.visibility = View.VISIBLE
    }

    private fun setupSearch() {
        // onStartSearch resets to the default layout before requesting, so stale results disappear
        // while the new query runs; scrolling and typing cancel any pending search.
        binding.searchField.setup(
            fragment = this,
            analyticsManager = analyticsManager,
            neededFocus = false,
            hintText = resources.getString(R.string.fast_search_active_hint_lowercase),
            minQueryLength = MIN_INN_QUERY_LENGTH,
            delayMillis = SEND_REQUEST_DELAY,
            maxQueryLength = MAX_INN_QUERY_LENGTH,
            allowedInputTypes = listOf(InputType.TYPE_CLASS_NUMBER),
            showSearchResultsWhileTyping = { viewModel.cancelSearch() },
            onScroll = {
                viewModel.cancelSearch()
                setupDefaultState()
            },
            onStartSearch = {
                setupDefaultState()
                viewModel.searchOrganizations(it)
            }
        )
    }

    private fun setupSuccessfulState(organizations: List<JuridicalPerson>) {
        binding.bottomContainer.visibility = View.GONE
        binding.linearContainer.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE

        // A new adapter is built for each successful result, replacing the previous one.
        val adapter = JuridicalPersonAdapter(this).apply {
            setItems(organizations)
            setOnItemClick { selectedOrganization ->
                startAddOrganizationFragment(selectedOrganization as JuridicalPerson?)
            }
        }

        organizationsNewAdapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.recyclerView.adapter = organizationsNewAdapter

        // Null itemAnimator turns off change animations when the list is replaced.
        binding.recyclerView.itemAnimator = null
    }

    private fun startAddOrganizationFragment(organization: JuridicalPerson? = null) {
        // Cancelled first so a late result cannot change this screen's layout while navigating
        // away.
        viewModel.cancelSearch()
        findNavController().navigateDirectionSafely(
            SearchOrganizationFragmentDirections.action(
                organizationFromDadata = organization,
                inn = binding.searchField.editText.text.toString(),
                from = from,
                needToSwitchAfterAdd = needToSwitchAfterAdd,
                finishWithResult = args.finishWithResult
            )
        )
    }

    companion object {
        private const val SEND_REQUEST_DELAY = 250L
        private const val MIN_INN_QUERY_LENGTH = 10
        private const val MAX_INN_QUERY_LENGTH = 12
    }
}
