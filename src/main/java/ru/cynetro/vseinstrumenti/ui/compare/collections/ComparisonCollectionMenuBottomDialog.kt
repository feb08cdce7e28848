/*
 * Shows a bottom sheet menu for one comparison collection with three rows: delete (first, with a
 * trash icon), ideas (second) and see list (third, hidden when showSeeList is false). Each row
 * passes the collection id read from the arguments to its listener and then dismisses the sheet.
 * The listeners are plain nullable fields, so they must be assigned on the instance after
 * newInstance and before the user taps.
 */
package ru.cynetro.vseinstrumenti.ui.compare.collections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.binding.ThreeTextBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog

class ComparisonCollectionMenuBottomDialog : BaseBottomSheetDialog() {

    /**
     * requireArguments throws if no arguments bundle was set, so the dialog has to be built
     * through newInstance; a missing id becomes an empty string through orEmpty.
     */
    private val collectionId: String by lazy { requireArguments().getString(EXTRA_COLLECTION_ID).orEmpty() }
    /**
     * Defaults to true when the key is absent, which matches newInstance's default.
     */
    private val showSeeList: Boolean by lazy { requireArguments().getBoolean(EXTRA_SHOW_SEE_LIST, true) }

    private var viewBinding: ThreeTextBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView has assigned viewBinding.
     */
    private val binding get() = requireNotNull(viewBinding)

    var deleteListClickListener: ((collectionId: String) -> Unit)? = null
    var seeListClickListener: ((collectionId: String) -> Unit)? = null
    var onIdeasClickListener: ((collectionId: String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ThreeTextBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            val drawable = requireContext().getDrawableCompat(R.drawable.ic_trash_can_line_16)
            // setCompoundDrawables draws a drawable at the bounds it already has, so the icon is
            // given explicit 20dp square bounds first.
            val d = 20.dpToPx()
            drawable?.setBounds(0, 0, d, d)
            firstText.setCompoundDrawables(drawable, null, null, null)
            thirdText.isVisible = showSeeList

            // Each row invokes its listener only if one is set, but it dismisses the sheet either
            // way.
            firstText.setOnClickListener {
                deleteListClickListener?.invoke(collectionId)
                dismiss()
            }
            thirdText.setOnClickListener {
                seeListClickListener?.invoke(collectionId)
                dismiss()
            }
            secondText.setOnClickListener {
                onIdeasClickListener?.invoke(collectionId)
                dismiss()
            }
        }
    }

    companion object {
        private const val EXTRA_COLLECTION_ID = "ru.cynetro.vseinstrumenti.extras.EXTRA_COLLECTION_ID"
        private const val EXTRA_SHOW_SEE_LIST = "ru.cynetro.vseinstrumenti.extras.EXTRA_SHOW_SEE_LIST"

        /**
         * The id and flag go into arguments so they survive recreation. The listeners are set on
         * this instance alone.
         */
        fun newInstance(collectionId: String, showSeeList: Boolean = true) =
            ComparisonCollectionMenuBottomDialog().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_COLLECTION_ID, collectionId)
                    putBoolean(EXTRA_SHOW_SEE_LIST, showSeeList)
                }
            }
    }
}
