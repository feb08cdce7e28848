/*
 * Shows the paged treatments list and switches between four containers: the empty-state header,
 * the error panel, the loading footer and the pull-to-refresh list. Adapter load states go to the
 * view model and come back through pagingData, whose observer picks the container to show. Back
 * press and toolbar navigation both call clearTreatmentsData.
 */
package ru.cynetro.vseinstrumenti.ui.treatments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.data.Resource
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentTreatmentsBinding
import ru.cynetro.vseinstrumenti.extensions.bindEmptyState
import ru.cynetro.vseinstrumenti.extensions.navigateWithOptionsSafely
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingLoadStateAdapter
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject

@AndroidEntryPoint
class TreatmentsFragment : Hilt_TreatmentsFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(TreatmentsViewModel::class.java)
    }

    /**
     * Nullable and kept across view re-creation; initAdapter builds it only when it is still null.
     */
    private var adapter: TreatmentsAdapter? = null

    override val showBottomNavigationView = true
    override val destinationId: Int = R.id.treatmentsFragment

    /**
     * Casts the base class's viewBinding, so it is valid only after onCreateView has set it.
     */
    private val binding: FragmentTreatmentsBinding get() = viewBinding as FragmentTreatmentsBinding

    /**
     * Hides each of the four containers whose id differs from the given one, but never shows that
     * one; callers set it visible afterwards. For example, passing the footer id hides the header,
     * the error panel and the list.
     */
    private fun hideAllBut(layoutResId: Int) {
        with(binding) {
            if (headerInclude.root.id != layoutResId) headerInclude.root.isGone = true
            if (filterInclude.root.id != layoutResId) filterInclude.root.isGone = true
            if (footerInclude.root.id != layoutResId) footerInclude.root.isGone = true
            if (refreshLayout.id != layoutResId) refreshLayout.isGone = true
        }
    }

    private fun initAdapter() {
        if (adapter == null) {
            adapter = TreatmentsAdapter(diffCallback = TreatmentDiffCallback()).apply {
                // Every load state change is sent to the view model, which reports it back through
                // pagingData.
                addLoadStateListener { viewModel.submitPagingData(it) }
            }
        }
    }

    private fun setupLayout() {
        with(binding.recyclerView) {
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    R.drawable.vector_divider_product_in_cart
                )
            )
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            // The adapter is wrapped so that a footer row shows page loading and its retry calls
            // the list adapter's retry.
            adapter = this@TreatmentsFragment.adapter?.withLoadStateFooter(
                PagingLoadStateAdapter(
                    onRetry = { this@TreatmentsFragment.adapter?.retry() },
                    shimmerEnabled = true
                )
            )
        }
        binding.refreshLayout.setOnRefreshListener { viewModel.loadTreatments() }
        binding.headerInclude.bindEmptyState(
            title = getString(R.string.empty_state_title_no_treatments_title),
            message = getString(R.string.empty_state_title_no_treatments_message),
            buttonText = getString(R.string.empty_state_title_no_treatments_button)
        ) {
            navigateFromEmptyState()
        }
        binding.headerInclude.retryButton.setTextColor(requireContext().getColor(R.color.white))
        binding.headerInclude.retryButton.setBackgroundResource(R.drawable.button_filled_green)
        binding.filterInclude.buttonRetry.visibility = View.VISIBLE
        // Retrying from the error panel shows the loading footer in place of everything else, then
        // reloads.
        binding.filterInclude.buttonRetry.setOnClickListener {
            hideAllBut(binding.footerInclude.root.id)
            binding.footerInclude.root.isVisible = true
            viewModel.loadTreatments()
        }
    }

    private fun navigateFromEmptyState() {
        // Popping treatmentsFragment inclusively removes this screen from the back stack, so going
        // back from the empty-state target does not return here.
        findNavController().navigateWithOptionsSafely(
            R.id.action_treatments_empty_state,
            null,
            NavOptions.Builder()
                .setPopUpTo(R.id.treatmentsFragment, true)
                .build()
        )
    }

    private fun setupToolbar() = with(binding) {
        toolbar.setNavigationOnClickListener { viewModel.clearTreatmentsData() }
    }

    private fun stopSwipeRefresh() = with(binding.refreshLayout) {
        isRefreshing.takeIf { it }?.also { isRefreshing = false }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTreatmentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        // Tied to the view lifecycle, so the callback is removed with the view; while present, it
        // takes the place of the default back action.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.clearTreatmentsData()
        }

        // The adapter must exist before setupLayout, which attaches it to the RecyclerView;
        // otherwise the list gets a null adapter.
        initAdapter()
        setupToolbar()
        setupLayout()
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        super.initOperations(savedInstanceState)
        viewModel.loadTreatments()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.pagedTreatments.observe(viewLifecycleOwner) {
            adapter?.submitData(lifecycle, it)
        }

        viewModel.pagingData.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.SuccessState<*> -> {
                    // A success with no items shows the header's empty state and plays its
                    // animation; otherwise the list is shown.
                    if (adapter?.isEmpty == true) {
                        stopSwipeRefresh()
                        hideAllBut(binding.headerInclude.root.id)
                        with(binding.headerInclude) {
                            root.isVisible = true
                            animation.playAnimation()
                        }
                    } else {
                        stopSwipeRefresh()
                        hideAllBut(binding.refreshLayout.id)
                        with(binding.refreshLayout) {
                            isVisible = true
                        }
                    }
                }
                is LoadState.ErrorState<*> -> {
                    stopSwipeRefresh()
                    // != false is true when the adapter is null or empty. Only then does the error
                    // replace the content, using the first parsed error.
                    if (adapter?.isEmpty != false) {
                        analyticsManager.trackError()
                        setupViewError(binding.filterInclude.root, errorParser.parseErrors(it.error).first())
                        hideAllBut(binding.filterInclude.root.id)
                        binding.filterInclude.root.isVisible = true
                    } else {
                        // With rows already shown, the error appears as a snackbar and the list
                        // stays.
                        showSnackbarFromThrowable(binding.root, it.error)
                    }
                }
                is LoadState.Loading<*> -> {
                    // Loading shows the footer only when there are no rows, so a refresh keeps
                    // existing rows visible.
                    if (adapter?.isEmpty != false) {
                        hideAllBut(binding.footerInclude.root.id)
                        binding.footerInclude.root.isVisible = true
                    }
                }
            }
        }

        viewModel.treatmentsData.observe(viewLifecycleOwner) {
            // Every emission, whatever its value, navigates up.
            findNavController().navigateUp()
        }
    }
}
