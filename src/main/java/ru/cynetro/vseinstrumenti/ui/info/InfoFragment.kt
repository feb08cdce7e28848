/*
 * Shows a list of information items and opens a page for the one tapped. The ViewModel's
 * informationItems state is bound to the state view. On success, only items with a non-empty id
 * and name reach the adapter, and on error an analytics error is tracked. A tap goes from the
 * adapter to onInformationItemClick and on to viewModel.onItemClick. The itemClicks event then
 * navigates to the page destination with the item's name and id. The list is requested again each
 * time onSubscribeViewModel runs.
 */
package ru.cynetro.vseinstrumenti.ui.info

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentInfoBinding
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.InformationItem
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment

@AndroidEntryPoint
class InfoFragment : Hilt_InfoFragment(), InformationAdapter.OnInformationItemClickListener {

    /**
     * Must be injected before viewModel is first read, because the lazy delegate uses it to build
     * the ViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val viewModel: InfoViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(InfoViewModel::class.java) }
    /**
     * Valid only after onCreateView has set viewBinding, and the cast fails if viewBinding holds
     * another binding type.
     */
    private val binding: FragmentInfoBinding
        get() = viewBinding as FragmentInfoBinding
    override val destinationId: Int = R.id.infoFragment
    override val showBottomNavigationView: Boolean = true

    /**
     * Created with the fragment, so the same adapter and its items outlive a recreated view and
     * are attached again in setupLayout.
     */
    private val adapter = InformationAdapter(this, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)

        setupToolbar()
        setupLayout()
    }

    override fun onSubscribeViewModel() {
        super.onSubscribeViewModel()

        viewModel.informationItems.observe(this) { state ->
            state.bindStateViews(
                rootView = binding.stateView,
                onRetry = { viewModel.loadInformation() },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser,
                onState = {
                    if (state is LoadState.SuccessState) {
                        // Items without an id or a name cannot be opened, so they are not shown
                        val items = state.data.filter { !it.id.isNullOrEmpty() && !it.name.isNullOrEmpty() }
                        adapter.setItems(items)
                    }

                    if (it is LoadState.ErrorState<*>) analyticsManager.trackError()
                }
            )
        }

        // Navigation runs only when consume() returns true. requireNotNull throws if the item's
        // name or id is null, which the filter above keeps out of the list.
        viewModel.itemClicks.observe(this) { event ->
            if (event.consume()) {
                event.peekContent()?.let {
                    navigate(
                        InfoFragmentDirections.actionInfoFragmentToInfoPageFragment(
                            pageName = requireNotNull(it.name),
                            pageId = requireNotNull(it.id)
                        )
                    )
                }
            }
        }

        // Unlike the page fragment, the current state is not checked here, so every subscription
        // starts a new load.
        viewModel.loadInformation()
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    private fun setupLayout() {
        binding.recyclerView.apply {
            adapter = this@InfoFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    override fun onInformationItemClick(item: InformationItem) {
        viewModel.onItemClick(item)
    }
}
