/*
 * Lists tag-page groups as rows of chips, one chip per tag page, under a two-colour header showing
 * the group's page count. A chip tap sends its TagPage to tagPageClickListener, and the header
 * button sends the whole group to groupClickListener. Rows whose group is null or empty are
 * hidden, not removed, so they still occupy an adapter position. Each bind rebuilds the chips from
 * scratch and binds the header afterwards in a posted runnable.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.TagPagesBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.ui.base.ButtonState
import ru.cynetro.vseinstrumenti.ui.base.ChipSize
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class TagPagesAdapter(fragment: Fragment) :
  FragmentLifecycleListAdapter<ProductInfoItem.TagPagesItem, TagPagesAdapter.TagPagesViewHolder>(fragment, ProductInfoItem.TagPagesItem.diffCallback) {

  var tagPageClickListener: ((TagPage) -> Unit)? = null
  var groupClickListener: ((TagPageGroup) -> Unit)? = null

  /**
   * Every row reports the same view type, so all holders are interchangeable in the recycled pool.
   */
  override fun getItemViewType(position: Int): Int = 9

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagPagesViewHolder {
    return TagPagesViewHolder(TagPagesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
  }

  override fun onBindViewHolder(holder: TagPagesViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  private fun onTagPageClicked(page: TagPage) {
    tagPageClickListener?.invoke(page)
  }

  /**
   * A null tagPages list counts as 0 pages. The click listener is replaced on each call, so the
   * group bound last is the one reported.
   */
  private fun bindGroupHeader(group: TagPageGroup, binding: TagPagesBinding, holder: TagPagesViewHolder) {
    val groupSize = group.tagPages.orEmpty().size
    val textRes = R.string.text_tag_pages_title

    binding.titleView.text = ProductTextUtils.buildTwoColorLabel(holder.itemView.context, textRes, groupSize, R.color.textNew, R.color.textGray)
    binding.button.setOnClickListener { onGroupHeaderClicked(group) }
  }

  private fun onGroupHeaderClicked(group: TagPageGroup) {
    groupClickListener?.invoke(group)
  }

  inner class TagPagesViewHolder(private val binding: TagPagesBinding) : ProductInfoAdapter.BaseViewHolder(binding) {

    fun bind(item: ProductInfoItem.TagPagesItem) {
      val group = item.tagpages
      // Chips are cleared first because a recycled holder still has the previous group's chips. An
      // empty group then hides the root and returns before any header is bound.
      binding.chipsContainer.removeAllViews()
      if (group == null || group.tagPages.isNullOrEmpty()) {
        binding.root.visibility = View.GONE
        return
      }
      for (tagPage in group.tagPages) {
        // Inflated with chipsContainer as parent for its layout params but not attached, then
        // added explicitly. The layout's root must be a ChipView or the cast throws.
        val cardView = LayoutInflater.from(binding.root.context).inflate(R.layout.product_tag_page_layout, binding.chipsContainer, false) as ChipView
        // The last lambda sends this chip's tap to onTagPageClicked with its tagPage.
        cardView.bind(
          tagPage.name,
          null,
          ButtonState.Enabled,
          ChipSize.NORMAL,
          StrokeStyle.Solid,
          false,
          null,
          false,
          {}
        ) { onTagPageClicked(tagPage) }
        binding.chipsContainer.addView(cardView)
      }
      // The header is bound one message-loop turn later, after the chips are added, while
      // visibility is set right away.
      binding.chipsContainer.post {
        bindGroupHeader(group, binding, this)
      }
      binding.root.visibility = View.VISIBLE
    }
  }

  companion object
}
