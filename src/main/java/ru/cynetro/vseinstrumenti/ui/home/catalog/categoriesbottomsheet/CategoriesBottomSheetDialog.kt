/*
 * A dismissable bottom sheet that lists categories passed in its arguments, drawn with Compose
 * inside an inflated binding. A tap on a category is forwarded to the catalog view model shared
 * with the parent fragment. newInstance puts the list in the arguments, onCreateView inflates the
 * binding, and onViewCreated then sets the Compose content.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeBinding
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel

@AndroidEntryPoint
class CategoriesBottomSheetDialog : Hilt_CategoriesBottomSheetDialog() {

    private var viewBinding: ComposeBinding? = null
    /**
     * Throws if read before onCreateView has set viewBinding.
     */
    private val binding: ComposeBinding
        get() = viewBinding ?: throw IllegalArgumentException("Required value was null.")

    init {
        isCancelable = true
    }

    /**
     * Scoped to the parent fragment, so emits here reach the same view model the parent uses; this
     * fails if the dialog has no parent fragment.
     */
    private val catalogViewModel: CatalogViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Uses the typed overload from API 33 on; missing arguments or a missing key give an empty
     * list.
     */
    private fun getCategories(): List<SimpleCategory> =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(EXTRA_CATEGORIES, SimpleCategory::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList(EXTRA_CATEGORIES)
        }) ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    private fun setupLayout() {
        binding.composeView.apply {
            // The composition is disposed when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                // If the settings are null or not a success, the title becomes an empty string.
                val catalogSettings = catalogViewModel.catalogSettings.value?.getSuccessData()
                CategoriesBottomSheetContent(
                    title = catalogSettings?.title.orEmpty(),
                    categories = getCategories(),
                    onCloseIconClick = { dismiss() },
                    onItemClick = { category ->
                        onCategoryClick(category)
                    }
                )
            }
        }
    }

    fun onCategoryClick(category: SimpleCategory) {
        val redirect = category.redirect
        // A redirect takes priority over the ordinary category click.
        if (redirect != null) {
            catalogViewModel.emitRedirect(redirect)
        } else {
            catalogViewModel.emitCategoryClick(category, fromDetailed = FromDetailed.BOTTOM_SHEET_WITH_CATEGORIES)
        }
    }

    companion object {
        private const val EXTRA_CATEGORIES = "ru.cynetro.vseinstrumenti.extras.EXTRA_CATEGORIES"

        fun newInstance(categories: List<SimpleCategory>): CategoriesBottomSheetDialog =
            CategoriesBottomSheetDialog().apply {
                // The list is wrapped in an ArrayList, the type the bundle stores and
                // getCategories reads back.
                arguments = bundleOf(EXTRA_CATEGORIES to ArrayList(categories))
            }
    }
}
