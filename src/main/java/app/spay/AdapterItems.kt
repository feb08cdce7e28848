package app.spay

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** ViewBindingDelegateAdapter's rows and its delegates; a row's view type is the index of the first delegate for it. */
class AdapterItems(val delegates: List<ViewBindingDelegate<*>>, val list: List<Any>) {
    fun delegateIndexAt(position: Int): Int {
        val item = list[position]
        val index = delegates.indexOfFirst { it.isForItem(item) }
        check(index >= 0) { "No delegate for $item" }
        return index
    }
}

/** Same row: same delegate and same id; same content: equal items. */
class AdapterItemsDiffCallback(private val old: AdapterItems, private val new: AdapterItems) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.list.size

    override fun getNewListSize(): Int = new.list.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val delegate = old.delegateIndexAt(oldItemPosition)
        return delegate == new.delegateIndexAt(newItemPosition) &&
            old.delegates[delegate].getItemId(old.list[oldItemPosition]) ==
            new.delegates[delegate].getItemId(new.list[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        old.list[oldItemPosition] == new.list[newItemPosition]
}

/** A row of ViewBindingDelegateAdapter: the binding its delegate inflated. */
open class BindingViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
