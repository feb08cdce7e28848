/*
 * Shows a list of strings as nameplate tiles, loading each string into the tile's image through
 * loadImageForFragment with a placeholder. Adapter-wide flags set every row's look: selectable
 * picks the background, and dimmed halves the image alpha and shows a nameplate whose text depends
 * on showBadge. The flags are read only in bind, so rows already on screen change only after they
 * are rebound, and onItemClick receives no item or position.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.NameplateItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.base.StringDiffCallback
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class StringListAdapter(
    private val fragment: Fragment,
    private val selectable: Boolean = false
) : FragmentLifecycleListAdapter<String>(fragment, StringDiffCallback.create()) {

    var dimmed = false
    var showBadge = false

    var onItemClick: (() -> Unit)? = null

    /**
     * onCreateViewHolder creates only ItemViewHolder, so the cast holds for every row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.nameplate_item, parent, false)
        )
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = NameplateItemBinding.bind(itemView)

        fun bind(item: String) {
            itemView.apply {
                if (selectable) {
                    background = context.getDrawableCompat(R.drawable.bg_border_ripple)
                } else {
                    background = context.getDrawableCompat(R.drawable.bg_filter_category_item)
                }
                if (dimmed) {
                    // Example: dimmed with showBadge shows sku_on_request, dimmed without it shows
                    // out_of_stock_title, and a row that is not dimmed hides the nameplate.
                    val text = if (showBadge) {
                        R.string.sku_on_request
                    } else {
                        R.string.out_of_stock_title
                    }
                    binding.imageView.alpha = 0.5f
                    binding.nameplate.bindResources(text)
                    binding.nameplate.visibility = View.VISIBLE
                } else {
                    binding.imageView.alpha = 1f
                    binding.nameplate.visibility = View.GONE
                }
                // The listener is set again on each bind and calls the one shared callback, so
                // every row triggers the same action.
                setOnClickListener {
                    onItemClick?.invoke()
                }
                binding.imageView.loadImageForFragment(
                    fragment,
                    item,
                    R.drawable.img_placeholder
                )
            }
        }
    }
}
