/*
 * Adapts a list of `Article` items to feed rows through `BaseListAdapter`, diffing them by id for
 * identity and by equality for content. Each bind loads the image through `ImageLoader` with Glide
 * tied to the fragment, fills in the texts and fixes the text container height so every row
 * reserves the same space. It then caps the description's line count by the title's width. Row
 * taps go to the listener passed to `setItemClickListener`, which does nothing until one is set.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemArticleFeedBinding
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.extensions.ImageLoader
import ru.cynetro.vseinstrumenti.ui.utils.BaseListAdapter

class ArticleFeedAdapter(
    private val fragment: Fragment
) : BaseListAdapter<ArticleFeedAdapter.ArticleViewHolder, Article>(fragment, DIFF_CALLBACK) {

    private var itemClickListener: (Article) -> Unit = {}

    inner class ArticleViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemArticleFeedBinding.bind(view)

        fun bind(article: Article) {

            /***
             * Binding image, title, description
             */

            binding.image.clipToOutline = true

            val options = RequestOptions()
                .placeholder(R.drawable.placeholder_news)
                .error(R.drawable.placeholder_news)

            // Glide is bound to the fragment so requests follow its lifecycle, and the same news
            // placeholder stands in while loading and on failure.
            ImageLoader.load(Glide.with(fragment).applyDefaultRequestOptions(options), article.image)
                .into(binding.image)

            binding.date.text = article.date

            binding.title.text = article.title

            binding.description.text = article.text

            /***
             * Set container height dynamically
             */

            binding.title.setLines(2)

            // `measure(0, 0)` uses UNSPECIFIED specs, so after `setLines` the measured heights are
            // exactly 2 title lines and 3 description lines, whatever the text.
            binding.title.measure(0, 0)

            binding.description.setLines(3)
            binding.description.measure(0, 0)

            // Sum of the row's horizontal paddings and margins, with `margin_16` counted for both
            // sides; subtracting it from the screen width gives the width the text can use.
            val horizontalPadding = itemView.resources.getDimensionPixelSize(R.dimen.main_feed_padding_start) +
                itemView.resources.getDimensionPixelSize(R.dimen.main_feed_padding_end) +
                itemView.resources.getDimensionPixelSize(R.dimen.margin_8) +
                itemView.resources.getDimensionPixelSize(R.dimen.margin_16) * 2

            val maxTextWidth = itemView.resources.displayMetrics.widthPixels - horizontalPadding

            val textViewsHeight = binding.title.measuredHeight + binding.description.measuredHeight +
                    ((binding.description.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

            // The container gets 2 title lines plus 3 description lines plus the description's top
            // margin, so rows match in height whatever their text length.
            binding.container.layoutParams.height = textViewsHeight

            /***
             * If title lines > 1 description can contain only 3 lines
             */

            binding.title.minLines = 0
            // Resetting `minLines` removes the padding that `setLines` enforced, so short text no
            // longer keeps blank lines inside the fixed container.
            binding.title.maxLines = 2

            binding.description.minLines = 0
            binding.description.maxLines = 4

            binding.title.measure(0, 0)
            // Measured unbounded, the title's width is its one-line width, so exceeding the text
            // width means it wraps; for example, 420px of title in 300px of space takes 2 lines
            // and leaves the description 3.
            if (binding.title.measuredWidth > maxTextWidth) {
                binding.description.maxLines = 3
            }

            // Set on every bind, so a recycled row reports the article it currently shows.
            itemView.setOnClickListener { onItemClick(article, it) }
        }

        private fun onItemClick(article: Article, view: View) {
            itemClickListener(article)
        }
    }

    private fun bindItem(holder: ArticleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        return ArticleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_article_feed_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ArticleViewHolder, position)
    }

    fun setItemClickListener(listener: (Article) -> Unit) {
        this.itemClickListener = listener
    }

    companion object {

        private class ArticleDiffCallback : DiffUtil.ItemCallback<Article>() {
            /**
             * Matching ids mean the same row, and content is then compared with `equals` to decide
             * whether it needs rebinding.
             */
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean = oldItem == newItem
        }

        private val DIFF_CALLBACK = ArticleDiffCallback()
    }
}
