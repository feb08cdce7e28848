/*
 * Lets a user choose a sort option from a bottom sheet. The caller builds it through newInstance,
 * which stores the options and the current selection in arguments and keeps the callback in a
 * field. onCreateView inflates a ComposeBinding, and onViewCreated then fills its ComposeView with
 * a VseBottomSheet holding SortTypeList. Both ways out end in dismiss(): the sheet's own dismiss
 * request, and a row click, which first passes the row's name to onSortClick.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.bottomdialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.ui.components.VseBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ComposeBinding
import ru.cynetro.vseinstrumenti.data.model.SortTypeObject

/**
 * Shows the sort options in a bottom sheet and reports the chosen option's name through
 * onSortClick. Selection is matched by name, not by object. The options and the selection are kept
 * in arguments, so the system can recreate the sheet; after that onSortClick is unset and a click
 * only closes it.
 */
@AndroidEntryPoint
class ChooseSortTypeBottomDialog : BottomSheetDialogFragment() {

    @Suppress("DEPRECATION")
    private val sortTypes: List<SortTypeObject> by lazy { requireArguments().getParcelableArrayList<SortTypeObject>(EXTRA_SORT_TYPES).orEmpty() }
    /**
     * A missing selection is read as an empty string. SortTypeList compares it by equality with
     * each option's name.
     */
    private val selectedSortType: String by lazy { requireArguments().getString(EXTRA_SELECTED_SORT_TYPE).orEmpty() }
    /**
     * The default no-op means a click on a sheet built without newInstance still runs and then
     * dismisses.
     */
    private var onSortClick: (String) -> Unit = {}

    private var viewBinding: ComposeBinding? = null
    /**
     * Throws IllegalArgumentException if used before onCreateView has set viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    init {
        isCancelable = true
    }

    private fun setupLayout() {
        binding.composeView.apply {
            // Disposes the composition when the view leaves the window, so the sheet's content
            // follows the fragment view's lifetime.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                VseBottomSheet(
                    skipPartiallyExpanded = true,
                    showDragHandle = true,
                    onDismissRequest = { dismiss() }
                ) {
                    // The callback runs before dismiss(), so the caller gets the chosen name while
                    // this fragment is still attached.
                    SortTypeList(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        sortTypes = sortTypes,
                        selectedSortType = selectedSortType,
                        onSortClick = { onSortClick.invoke(it); dismiss() }
                    )
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    companion object {
        private const val EXTRA_SORT_TYPES = "ru.cynetro.vseinstrumenti.extras.EXTRA_SORT_TYPES"
        private const val EXTRA_SELECTED_SORT_TYPE = "ru.cynetro.vseinstrumenti.extras.EXTRA_SELECTED_SORT_TYPE"

        /**
         * The list is copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(sortTypes: List<SortTypeObject>, selectedSortType: String, onSortClick: (String) -> Unit) =
            ChooseSortTypeBottomDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(EXTRA_SORT_TYPES, ArrayList(sortTypes))
                    putString(EXTRA_SELECTED_SORT_TYPE, selectedSortType)
                }
                // The callback is set on the instance and not put in the Bundle.
                this.onSortClick = onSortClick
            }
    }
}
