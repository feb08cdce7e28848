/*
 * Shows the tag page groups passed in the navigation arguments and navigates to the screen of the
 * tag page the user picks. The adapter is built from args.tags and attached during layout setup.
 * Its click handler logs an analytics click and hands the page to the view model. The view model
 * publishes the choice as an event on page. The observer logs a list-header event, then opens
 * either a catalog listing or a tag listing, passing on the parent category and manufacturer ids
 * from the arguments.
 */
package ru.cynetro.vseinstrumenti.ui.tags

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.FragmentTagsBinding
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment

@AndroidEntryPoint
class TagsFragment : Hilt_TagsFragment() {
    override val fragmentScreenType: ScreenType
        get() = ScreenType.TAGPAGES

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Lazy because viewModelFactory is injected after construction, so the first read must come
     * after injection.
     */
    private val viewModel: TagsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[TagsViewModel::class.java]
    }

    @Inject
    lateinit var fragmentNavigation: TagsNavigation

    override val destinationId = R.id.tagsFragment
    override val showBottomNavigationView: Boolean = true

    /**
     * Casts the base class's viewBinding, which onCreateView assigns.
     */
    private val binding: FragmentTagsBinding get() = viewBinding as FragmentTagsBinding

    private val args: TagsFragmentArgs by navArgs()
    private lateinit var tagsAdapter: TagsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentTagsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds tagsAdapter, which is lateinit. onSetupLayout reads it, so reading it before this
     * runs throws UninitializedPropertyAccessException.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbarMenu()

        binding.recyclerView.adapter = tagsAdapter
        tagsAdapter.onTagPageClick = {
            analyticsManager.trackElementClick(ElementType.TAG_PAGE)
            viewModel.setPage(it)
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.page.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { page ->
                analyticsManager.trackListHeader(
                    action = CatalogFilterAction.TAG,
                    screenType = fragmentScreenType,
                    searchDataType = args.categoryParentName,
                    listingWebName = page.name
                )

                // A page without a tagPageId is a plain category: it opens the catalog with
                // page.categoryId and page.name as the subcategory title. Otherwise the tag
                // listing opens with tagPageId and pageName.
                when (page.tagPageId) {
                    null -> {
                        navigate(
                            // Java method: categoryId, categoryParentId, subcategoryTitle, categoryTitle, manufacturerId.
                            fragmentNavigation.catalogDirections(
                                page.categoryId,
                                args.categoryParentId,
                                page.name,
                                args.categoryParentName,
                                args.manufacturerId
                            )
                        )
                    }
                    else -> {
                        navigate(
                            // Java method: tagId, tagTitle, categoryParentId, manufacturerId.
                            fragmentNavigation.tagDirections(
                                page.tagPageId,
                                page.pageName,
                                args.categoryParentId,
                                args.manufacturerId
                            )
                        )
                    }
                }
            }
        }
    }

    private fun initAdapter() {
        tagsAdapter = TagsAdapter(this).apply {
            // Copies the argument array into a list once; the adapter is not notified afterwards,
            // so this is its only data.
            groups = args.tags.toList()
        }
    }

    private fun setupToolbarMenu() {
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
    }
}
