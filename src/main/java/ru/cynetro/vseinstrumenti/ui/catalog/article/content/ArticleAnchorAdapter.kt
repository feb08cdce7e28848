/*
 * Feeds a RecyclerView with article anchors preceded by one header row that shows a fixed title.
 * Position 0 is always the header and every later position n shows the anchor at index n - 1, so
 * adapter positions run one ahead of the backing list. setItems replaces the whole list and
 * rebinds every row. A tap on an anchor row hands that anchor to clickListener when one is set.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article.content

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue.COMPLEX_UNIT_PX
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.ArticleAnchorItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.ArticleAnchor
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

class ArticleAnchorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<ArticleAnchor>()

    var clickListener: ValueCallback<ArticleAnchor>? = null

    /**
     * Only position 0 gets the header type, so exactly one header exists even when the list is
     * empty.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> FAKE_HEADER_TYPE
        else -> DEFAULT_TYPE
    }

    // One extra position for the title header
    override fun getItemCount(): Int = items.size + 1

    /**
     * The header holder is skipped because its content is fixed in its init block; for anchor rows
     * position 3 binds items[2].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AnchorViewHolder) {
            holder.bind(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The header view is built in code instead of inflated, so its look comes entirely
            // from HeaderViewHolder.init.
            FAKE_HEADER_TYPE -> HeaderViewHolder(TextView(parent.context))
            DEFAULT_TYPE -> AnchorViewHolder(inflateItem(R.layout.article_anchor_item, parent))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The adapter keeps its own list, and notifyDataSetChanged redraws all rows, the header
     * included.
     */
    fun setItems(items: List<ArticleAnchor>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(private val textView: TextView) :
        RecyclerView.ViewHolder(textView) {

        init {
            // Width fills the parent, with side and bottom margins of spacing_normal and no top
            // margin.
            val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val margin = textView.resources.getDimensionPixelSize(R.dimen.spacing_normal)
            layoutParams.setMargins(margin, 0, margin, margin)
            textView.layoutParams = layoutParams
            textView.text = textView.resources.getString(R.string.catalog_article_content_title)
            // getDimension already returns pixels, so the pixel unit keeps the size from being
            // scaled a second time.
            textView.setTextSize(COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.text_size_title))
            textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            textView.setTextColor(Color.BLACK)
        }
    }

    inner class AnchorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding: ArticleAnchorItemBinding = ArticleAnchorItemBinding.bind(view)

        fun bind(item: ArticleAnchor) {
            binding.titleText.text = item.text
            // The listener is set again on every bind, so a recycled row reports the anchor it
            // currently shows.
            itemView.setOnClickListener { dispatchClick(item, it) }
        }

        private fun dispatchClick(item: ArticleAnchor, view: View) {
            // Nothing happens when no listener has been set.
            clickListener?.accept(item)
        }
    }

    companion object {
        private const val FAKE_HEADER_TYPE = 0
        private const val DEFAULT_TYPE = 1
    }
}
