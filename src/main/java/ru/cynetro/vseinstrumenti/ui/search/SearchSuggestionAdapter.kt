/*
 * Shows a fixed list of search suggestion strings as chips and passes a tapped chip's string to
 * onItemClick.
 */
package ru.cynetro.vseinstrumenti.ui.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemListSearchSuggestionItemBinding
import ru.cynetro.vseinstrumenti.extensions.inflate
import ru.cynetro.vseinstrumenti.ui.base.ChipIconType

class SearchSuggestionAdapter(
    private val suggestions: List<String>
) : RecyclerView.Adapter<SearchSuggestionAdapter.SearchSuggestionViewHolder>() {

    /**
     * Defaults to a no-op, so taps do nothing until a handler is set; it is read on each tap, so a
     * later assignment also applies to rows already bound.
     */
    var onItemClick: (String) -> Unit = {}

    override fun getItemCount(): Int = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionViewHolder {
        return SearchSuggestionViewHolder(inflate(R.layout.item_list_search_suggestion_item, parent))
    }

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, position: Int) {
        holder.bind(suggestions[position])
    }

    inner class SearchSuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemListSearchSuggestionItemBinding.bind(view)

        fun bind(item: String) {
            // Each chip shows the suggestion with the ChipIconType.IconType start icon, and the
            // click passes the captured string rather than a position.
            binding.chip.setup(
                input = item,
                startIconType = ChipIconType.IconType,
                itemClickListener = {
                    onItemClick.invoke(item)
                }
            )
        }

    }

}
