/*
 * Renders tag page groups as a RecyclerView list, one row per group, with a heading and a chip for
 * each tag page. The owner sets groups and onTagPageClick. Each row builds its chips again on
 * every bind. A chip click goes through the holder to whatever onTagPageClick holds at the moment
 * of the click.
 */
package ru.cynetro.vseinstrumenti.ui.tags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import app.ui.binding.TagsBinding
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class TagsAdapter(
    private val fragment: Fragment
) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Read by getItemCount and onBindViewHolder; assigning a new list here triggers no notify
     * call, so rows already on screen keep the old data.
     */
    var groups: List<TagPageGroup> = listOf()
    /**
     * Defaults to a no-op, so a chip click before the owner assigns a handler does nothing. The
     * holder reads this property when the click happens, so a later assignment also reaches chips
     * already bound.
     */
    var onTagPageClick: ((tagPage: TagPage) -> Unit) = ::noOpTagPageClick

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.tags, parent, false)
        return TagGroupViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagGroupViewHolder).bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    private fun noOpTagPageClick(tagPage: TagPage) = Unit

    inner class TagGroupViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        private val binding = TagsBinding.bind(v)

        fun bind(tagPageGroup: TagPageGroup) {

            with(tagPageGroup.tagPages) {
                val title = tagPageGroup.groupName

                // The heading shows only when the group has at least one tag page and a non-empty
                // name; for example, a named group with zero pages shows neither heading nor
                // chips.
                if (!this.isNullOrEmpty() && !title.isNullOrEmpty()) {
                    binding.emptyText.text = tagPageGroup.groupName
                    binding.emptyText.visibility = View.VISIBLE
                } else {
                    binding.emptyText.visibility = View.GONE
                }

                // A recycled holder still carries the chips of its previous group
                binding.tagsLayout.removeAllViews()

                // tagPages may be null, in which case the row stays without chips.
                this?.forEach { tag ->

                    val tagItem =
                        LayoutInflater.from(itemView.context).inflate(R.layout.tag_item, binding.tagsLayout, false) as ChipView
                    tagItem.run {
                        bind(
                            text = tag.name,
                            chipType = StrokeStyle.Solid,
                            onChipClickListener = { dispatchTagPageClick(tag) }
                        )
                    }
                    binding.tagsLayout.addView(tagItem)
                }
            }
        }

        private fun dispatchTagPageClick(tagPage: TagPage) {
            onTagPageClick(tagPage)
        }
    }
}
