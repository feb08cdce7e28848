/*
 * Shows a list of option rows and informer rows, picking each row's layout from its item type.
 * getItemViewType returns the type's enum ordinal and onCreateViewHolder maps that ordinal back to
 * a holder, so the two must stay in step; any other view type throws. A tap on an option row sends
 * its id to onOptionClickListener. submitOptions replaces the list and runs its callback once the
 * differ has applied the change.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.notissimus.allinstruments.android.R
import databinding.ItemListOptionChooserInformerBinding
import databinding.ItemListOptionChooserOptionBinding
import ru.cynetro.vseinstrumenti.extensions.inflateItemView

class OptionChooserAdapter :
    ListAdapter<OptionChooserItem, BaseViewHolder<OptionChooserItem>>(OptionChooserItem.createDiffCallback()) {

    /**
     * Holds the last list given to submitOptions; it is cleared and refilled on each call, and
     * only a copy of it reaches the differ.
     */
    private val items = mutableListOf<OptionChooserItem>()

    /**
     * Receives the id of the tapped option; by default it does nothing.
     */
    var onOptionClickListener: (String) -> Unit = {}

    override fun getItemViewType(position: Int): Int = getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OptionChooserItem> {
        return when (viewType) {
            OptionChooserItem.ItemType.OPTION.ordinal -> OptionViewHolder(inflateItemView(R.layout.item_list_option_chooser_option, parent))
            OptionChooserItem.ItemType.INFORMER.ordinal -> InformerViewHolder(inflateItemView(R.layout.item_list_option_chooser_informer, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<OptionChooserItem>, position: Int) {
        holder.bind(getItem(position))
    }

    fun submitOptions(list: List<OptionChooserItem>, callback: () -> Unit) {
        items.clear()
        items.addAll(list)
        // A new list instance is needed, the differ ignores a resubmitted reference
        submitList(items.toList()) {
            callback()
        }
    }

    inner class OptionViewHolder(view: View) : BaseViewHolder<OptionChooserItem>(view) {

        private val binding = ItemListOptionChooserOptionBinding.bind(view)

        override fun bind(item: OptionChooserItem) {
            // Each holder binds only its own item kind; a mismatched item leaves the row's earlier
            // contents as they were.
            if (item !is OptionChooserItem.Option) return

            binding.buttonOption.text = item.title
            binding.buttonOption.isChecked = item.isSelected
            // The listener is set again on every bind, so a recycled row reports the id of the
            // item it now shows.
            itemView.setOnClickListener { onOptionClick(item) }
        }

        private fun onOptionClick(option: OptionChooserItem.Option) {
            onOptionClickListener(option.id)
        }
    }

    inner class InformerViewHolder(view: View) : BaseViewHolder<OptionChooserItem>(view) {

        private val binding = ItemListOptionChooserInformerBinding.bind(view)

        override fun bind(item: OptionChooserItem) {
            if (item !is OptionChooserItem.Informer) return

            binding.textViewInformer.text = item.text
            itemView.setOnClickListener { onInformerClick(it) }
        }

        private fun onInformerClick(view: View) {
        }
    }
}
