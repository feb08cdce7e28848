/*
 * Shows regions in a RecyclerView in which each row inflates the flipper layout. The row order is
 * built from two lists, the selected items and the other items. Binding highlights the row whose
 * id equals selectedRegionId, bolds the search match in titles, and sends clicks on the frame or
 * the action button to onRegionClick. None of the mutable properties refreshes the list when set,
 * so new values show only after rows are bound again.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FlipperBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.extensions.setBoldSubstring

class RegionsAdapter : RecyclerView.Adapter<RegionsAdapter.RegionViewHolder>() {

    var onRegionClick: (Region) -> Unit = {}
    var selectedItems: List<Region> = listOf()
    var selectedRegionId: String? = null
    var searchQuery: String? = null
    var regions: List<Region> = listOf()
        set(items) {
            field = items
        }

    fun setOtherItems(items: List<Region>) {
        otherItems = items
    }

    private var otherItems: List<Region> = listOf()

    // Selected items go first only when they hold the selected region and no search is active
    private val items: List<Region>
        get() {
            // Example: selectedItems starts with id "7", selectedRegionId is "7" and searchQuery
            // is null, so the list is selected items followed by other items. Any non-blank query
            // puts the other items first. When selectedItems is empty and selectedRegionId is
            // null, both sides are null, so the first branch runs.
            return if (selectedItems.firstOrNull()?.id == selectedRegionId && searchQuery.isNullOrBlank()) {
                selectedItems + otherItems
            } else {
                otherItems + selectedItems
            }
        }

    inner class RegionViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
        private val binding = FlipperBinding.bind(rootView)

        fun bind(region: Region) = with(binding) {
            // The second flipper child is used only while searching and when the whole list is one
            // item whose name matches the first selected item. Names are compared here, not ids.
            if (!searchQuery.isNullOrBlank() && items.size == 1 && items.firstOrNull()?.name == selectedItems.firstOrNull()?.name) {
                flipper.displayedChild = 1
            } else {
                flipper.displayedChild = 0
            }
            actionButton.setOnClickListener {
                onRegionClick(region)
            }
            if (!searchQuery.isNullOrBlank()) {
                titleView.setBoldSubstring(region.name, searchQuery)
            } else {
                titleView.text = region.name
            }
            iconView.isVisible = (region.id == selectedRegionId)
            frame.setOnClickListener {
                onRegionClick(region)
            }
            // The selected row is tinted with the main color and every other row with opaque
            // white.
            frame.backgroundTintList = ColorStateList.valueOf(if (region.id == selectedRegionId) ContextCompat.getColor(rootView.context, R.color.main) else 0xFFFFFFFF.toInt())
        }
    }

    /**
     * The list is rebuilt by concatenation on every call.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
        return RegionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.flipper, parent, false))
    }
}
