/*
 * Shows the items of the gift passed in the navigation arguments as a divided list, and opens a
 * follow-up screen when an item is tapped. initOperations builds the adapter and onSetupLayout
 * attaches it to the recycler view, so the adapter must exist by the time the layout is set up or
 * the list stays empty. A tap hands the item to the injected request factory and navigates with
 * the result. A null item shows an error snackbar instead.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.FragmentGiftBinding
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.ui.utils.DividerItemDecoration

@AndroidEntryPoint
class GiftFragment : Hilt_GiftFragment() {

    override val destinationId: Int = R.id.action_gift_to_product

    private val args: GiftFragmentArgs by navArgs()

    @Inject
    lateinit var fragmentNavigation: GiftRequestFactory

    private var adapter: GiftAdapter? = null

    private val binding: FragmentGiftBinding
        get() = viewBinding as FragmentGiftBinding

    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
    }

    fun initAdapter() {
        // The list comes straight from the gift in the arguments, so the screen never loads items
        // itself.
        adapter = GiftAdapter(args.gift.items, this).apply {
            setOnItemClick {
                // A null item cannot be turned into a request, so the snackbar under the toolbar
                // replaces navigation.
                if (it == null) {
                    showSnackbarRes(binding.toolbar, R.string.something_went_wrong)
                } else {
                    navigate(fragmentNavigation.createRequest(it))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding getter casts this base-class field, so reading binding before this
        // assignment fails.
        viewBinding = FragmentGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
        val decoration = DividerItemDecoration(requireContext())
        val recyclerView = binding.recyclerView
        // Whatever initAdapter stored is attached here; if it is still null the recycler view gets
        // no adapter.
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }

    override fun onSubscribeViewModel() {

    }
}
