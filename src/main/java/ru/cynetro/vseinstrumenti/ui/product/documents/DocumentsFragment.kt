/*
 * Shows a product's documents, loading them through DocumentsViewModel by the product id taken
 * from the navigation arguments. Swipe refresh and the footer retry button both rerun the same
 * search. The statusLiveData observer swaps between a loading summary, the refreshable list and a
 * footer error view, using hideAllBut together with an explicit VISIBLE. getDocuments reads
 * productId, so it depends on handleArguments having stored it first. Tapping a document opens its
 * URL through openChromeTabsIntent.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.DocumentItem
import ru.cynetro.vseinstrumenti.databinding.FragmentDocumentsBinding
import ru.cynetro.vseinstrumenti.extensions.showMessage

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class DocumentsFragment : Hilt_DocumentsFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args by navArgs<DocumentsFragmentArgs>()

    /**
     * Created on first access, which reads the lateinit viewModelFactory; touching it before
     * injection throws.
     */
    private val viewModel: DocumentsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(DocumentsViewModel::class.java)
    }
    /**
     * This is a fragment property, not tied to the view, so it can outlive a view and keep its
     * list; the isEmpty checks below then see the earlier items.
     */
    private val adapter: DocumentsAdapter by lazy {
        DocumentsAdapter(this).apply {
            setOnDocumentClick { url -> openDocument(url) }
        }
    }

    /**
     * Valid only after onCreateView has assigned viewBinding.
     */
    private val binding: FragmentDocumentsBinding
        get() = viewBinding as FragmentDocumentsBinding

    private var productId: String? = null

    override val showBottomNavigationView: Boolean = true

    override val destinationId: Int? = R.id.documentsFragment

    private fun getDocuments() {
        // A missing product id is sent as an empty string.
        viewModel.search(productId.orEmpty())
    }

    /**
     * Hides each of the three containers whose id differs from the given one, but never shows the
     * kept one; callers set it VISIBLE afterwards.
     */
    private fun hideAllBut(layoutResId: Int) {
        with(binding) {
            if (footer.root.id != layoutResId) footer.root.visibility = View.GONE
            if (summary.root.id != layoutResId) summary.root.visibility = View.GONE
            if (refreshLayout.id != layoutResId) refreshLayout.visibility = View.GONE
        }
    }

    private fun openDocument(url: String) {
        // Failures are reported both through onErrorCallback and through exceptions, such as the
        // one requireContext throws when the fragment is detached.
        try {
            openChromeTabsIntent(
                context = requireContext(),
                uri = Uri.parse(url),
                onErrorCallback = {
                    showMessage(getString(R.string.error_try_again), binding.toolbar)
                }
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            showMessage(getString(R.string.error_try_again), binding.toolbar)
        }
    }

    private fun stopSwipeRefresh() {
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {

            recyclerView.let {
                // Without an item animator, list updates appear without change animations.
                it.itemAnimator = null
                it.layoutManager = LinearLayoutManager(it.context, RecyclerView.VERTICAL, false)
                it.adapter = adapter
                // Keeps a second decoration off the list if setup runs again on the same view.
                if (it.itemDecorationCount == 0) {
                    it.addItemDecoration(DocumentItemDecoration())
                }
            }

            refreshLayout.setOnRefreshListener {
                getDocuments()
            }

            footer.buttonRetry.setOnClickListener {
                getDocuments()
            }
            footer.buttonRetry.visibility = View.VISIBLE

            toolbar.setNavigationOnClickListener {
                // The navigation icon asks the ViewModel to reload instead of popping the back
                // stack here.
                viewModel.reload()
            }
        }
    }

    override fun handleArguments() {
        productId = args.productId
    }

    override fun initOperations(savedInstanceState: Bundle?) {
        // Loads only on a fresh start; after a restore, the observer receives whatever value
        // statusLiveData still holds.
        if (savedInstanceState == null) {
            getDocuments()
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            { loadState ->
                when (loadState) {
                    is LoadState.Loading<*> -> {
                        // The summary replaces the screen only when there is nothing to show, so a
                        // swipe refresh keeps the current list visible.
                        if (adapter.isEmpty()) {
                            hideAllBut(binding.summary.root.id)
                            binding.summary.root.visibility = View.VISIBLE
                        }
                    }
                    is LoadState.SuccessState<*> -> {
                        stopSwipeRefresh()

                        // wrap returns null for entries lacking a name (or a URL, for documents),
                        // and those nulls go into the submitted list as they are.
                        val items = (loadState.data as List<DocumentItem>).map {
                            DocumentWrapper.wrap(it)
                        }

                        adapter.submitList(items)
                        hideAllBut(binding.refreshLayout.id)
                        binding.refreshLayout.visibility = View.VISIBLE

                        if (adapter.isEmpty()) {
                            // An empty result shows the footer with a null error rather than a
                            // parsed one.
                            setupViewError(binding.footer.root, null)
                            hideAllBut(binding.footer.root.id)
                            binding.footer.root.visibility = View.VISIBLE
                        } else {
                            // Needed because DocumentItemDecoration depends on position: a
                            // document that moves to or from index 0 gains or loses its top
                            // spacing.
                            binding.recyclerView.invalidateItemDecorations()
                        }
                    }
                    is LoadState.ErrorState<*> -> {
                        stopSwipeRefresh()
                        // With items already on screen, an error only stops the refresh, and the
                        // old list stays in place.
                        if (adapter.isEmpty()) {
                            analyticsManager.trackError()

                            // Only the first parsed error is shown in the footer.
                            val error = errorParser.parseErrors(loadState.error).firstOrNull()
                            setupViewError(binding.footer.root, error)
                            hideAllBut(binding.footer.root.id)
                            binding.footer.root.visibility = View.VISIBLE
                        }
                    }
                }
            }
        )

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // attached again when it is recreated.
        viewModel.resultsLiveData.observe(viewLifecycleOwner, { it.handleIfNotHandled { findNavController().navigateUp() } })
    }
}
