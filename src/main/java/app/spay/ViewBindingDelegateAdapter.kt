/*
 * RecyclerView adapter that routes each position to one of its delegates. The index returned by
 * delegateIndexAt serves as the view type; it picks the delegate that inflates the holder's
 * binding and later binds, attaches, detaches and recycles it. The order of delegates given to the
 * constructor fixes these indices for the adapter's lifetime, because submitList keeps the same
 * delegates and swaps only the list.
 */
package app.spay

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class ViewBindingDelegateAdapter(
    vararg delegates: ViewBindingDelegate<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: AdapterItems = AdapterItems(
        delegates = delegates.toList(),
        list = emptyList()
    )

    override fun getItemCount(): Int = items.list.size

    override fun getItemViewType(position: Int): Int = items.delegateIndexAt(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a delegate index, so it must fall within the delegates list.
        val delegate = items.delegates[viewType]

        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = delegate.inflate(layoutInflater, parent, false)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = items.delegateIndexAt(position)

        val delegate = items.delegates[viewType]
        val item = items.list[position]

        delegate.bind((holder as BindingViewHolder).binding, item)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val delegate = items.delegates[holder.itemViewType]
        delegate.onViewAttachedToWindow((holder as BindingViewHolder).binding)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val delegate = items.delegates[holder.itemViewType]
        delegate.onViewDetachedFromWindow((holder as BindingViewHolder).binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val delegate = items.delegates[holder.itemViewType]
        delegate.onViewRecycled((holder as BindingViewHolder).binding)
    }

    fun submitList(list: List<Any>) {
        val newItems = AdapterItems(
            delegates = items.delegates,
            list = list
        )

        // The diff compares the old and new items before the swap. The new items are set before
        // dispatching, so the notifications match the sizes and positions the adapter now reports.
        val diffCallback = AdapterItemsDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items = newItems

        diffResult.dispatchUpdatesTo(this)
    }
}
