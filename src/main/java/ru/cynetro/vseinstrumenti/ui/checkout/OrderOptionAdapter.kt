/*
 * Shows order options as a list and marks each row whose id equals the one selected id, so the
 * selection follows the option rather than its position. A tap on an unselected row, when
 * selection is not locked, moves the selection and then notifies the click listener.
 * updateSelection redraws only the old and new rows. A pending id can be stored and reapplied
 * later through refreshSelection.
 */
package ru.cynetro.vseinstrumenti.ui.checkout

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.TextPairBinding2
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.OrderOption
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.base.BaseViewHolder
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

class OrderOptionAdapter : ListAdapter<OrderOption, BaseViewHolder>(DIFF_CALLBACK) {

    private var selectedId: String? = null
    /**
     * Set only when updateSelection is called with updatePending true; refreshSelection makes it
     * the selection again.
     */
    private var pendingId: String? = null

    var selectionLocked: Boolean = false

    var optionClickListener: ValueCallback<OrderOption>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = inflateItem(R.layout.order_option_item, parent)
        return OrderOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun refreshSelection() {
        updateSelection(pendingId)
    }

    fun updateSelection(newId: String?, updatePending: Boolean = false) {
        if (updatePending) {
            pendingId = newId
        }
        // The pending id is stored before this check, so it is kept even when the selection does
        // not change and nothing is redrawn.
        if (newId == selectedId) return

        // Both indexes are found before selectedId changes, so the old row can still be located.
        // An id not in the list gives -1 and is skipped; for example, from a null selection only
        // the new row is redrawn.
        val oldIndex = currentList.indexOfFirst { it.id == selectedId }
        val newIndex = currentList.indexOfFirst { it.id == newId }

        selectedId = newId

        if (oldIndex >= 0) notifyItemChanged(oldIndex)
        if (newIndex >= 0) notifyItemChanged(newIndex)
    }

    inner class OrderOptionViewHolder(view: View) : BaseViewHolder(view) {
        private val binding = TextPairBinding2.bind(view)
        override fun bind(item: Any) {
            bindOption(item as OrderOption)
        }

        fun bindOption(option: OrderOption) {
            binding.secondText.text = option.name
            // Amount and delivery date are joined by a line break, dropping null or empty ones. If
            // both are empty, the text is empty.
            binding.firstText.text = listOf(option.amount, option.deliveryDate).filterNot { it.isNullOrEmpty() }.joinToString(separator = "\n")
            itemView.isSelected = option.id == selectedId
            itemView.setOnClickListener { onOptionClicked(option, this@OrderOptionAdapter, it) }
        }

        private fun onOptionClicked(option: OrderOption, adapter: OrderOptionAdapter, view: View) {
            // Tapping the already selected row, or any row while locked, changes nothing and calls
            // no listener.
            if (option.id == adapter.selectedId) return
            if (adapter.selectionLocked) return

            adapter.updateSelection(option.id)
            adapter.optionClickListener?.accept(option)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OrderOption>() {
            override fun areItemsTheSame(oldItem: OrderOption, newItem: OrderOption): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: OrderOption, newItem: OrderOption): Boolean = oldItem == newItem
        }
    }
}
