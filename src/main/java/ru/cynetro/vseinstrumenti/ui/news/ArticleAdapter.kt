/*
 * Shows paged news articles in a RecyclerView, one item_article row per article. PagingDataAdapter
 * receives the pages and matches rows through DIFF_CALLBACK. Each bind loads the image through
 * Glide tied to the host fragment, fills in date, title and text, fixes the row height and shows
 * or hides a promo caption. Taps go to the two listeners that the host sets, and before that they
 * do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import databinding.ItemArticleBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.extensions.formatDateLong
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.parseDate
import ru.cynetro.vseinstrumenti.extensions.setTextWithIcon
import androidx.appcompat.content.res.AppCompatResources
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

class ArticleAdapter(private val fragment: Fragment) :
    PagingDataAdapter<Article, ArticleAdapter.ArticleViewHolder>(DIFF_CALLBACK) {

    private var advertClickListener: (String) -> Unit = {}
    /**
     * Read when the tap happens, so a listener set after binding still receives the tap.
     */
    private var articleClickListener: (Article) -> Unit = {}

    fun setAdvertClickListener(listener: (String) -> Unit) {
        advertClickListener = listener
    }

    fun setArticleClickListener(listener: (Article) -> Unit) {
        articleClickListener = listener
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        // getItem can return null for a page that is not loaded yet, and the holder then keeps its
        // previous content.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_article, parent, false)
        return ArticleViewHolder(binding)
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ItemArticleBinding.bind(itemView)

        fun bind(article: Article) {
            with(binding) {
                image.clipToOutline = true
                val requestOptions = RequestOptions()
                    .placeholder(R.drawable.bg_placeholder_short)
                    .error(R.drawable.bg_placeholder_short)
                // The Glide request follows the fragment's lifecycle, and the short placeholder is
                // shown both while loading and on failure.
                GlideAccess.with(fragment)
                    .applyDefaultRequestOptions(requestOptions)
                    .loadAuthorizedImage(article.image)
                    .into(image)

                // The incoming date must match dd.MM.yyyy, for example 05.03.2021, and is shown
                // again in long form.
                date.text = article.date.parseDate("dd.MM.yyyy").formatDateLong(true)
                title.text = article.title
                text.text = article.text

                // determine internal items layout
                title.setLines(2)
                // Measuring with 0 (MeasureSpec.UNSPECIFIED) gives the height of exactly two title
                // lines and three text lines. That sum plus the text's top margin becomes the
                // fixed container height, so every row is as tall as a two-line title over three
                // text lines.
                title.measure(0, 0)
                text.setLines(3)
                text.measure(0, 0)
                // The available width is the screen width minus four normal paddings, for example
                // 1080 - 4 × 16 = 1016 px.
                val maxWidth =
                    itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(
                        R.dimen.padding_normal
                    ) * 4
                val desiredHeight =
                    title.measuredHeight + text.measuredHeight + ((text.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                container.layoutParams.height = desiredHeight
                title.minLines = 0
                title.maxLines = 2
                text.minLines = 0
                text.maxLines = 4
                // With an unspecified width the title does not wrap, so measuredWidth is its
                // one-line width. If that exceeds maxWidth, the title needs its second line and
                // the text keeps three lines. Otherwise the text may use the fourth line that the
                // title leaves free.
                title.measure(0, 0)
                if (title.measuredWidth > maxWidth) {
                    text.maxLines = 3
                }
                // The caption appears only for a non-empty advert token, and the else branch hides
                // it again because holders are reused for other articles.
                if (article.advertToken.isNullOrEmpty().not()) {
                    with(binding.caption) {
                        captionText.text = root.resources.getString(R.string.text_common_promo)
                        captionText.setTextWithIcon(AppCompatResources.getDrawable(captionText.context, R.drawable.ic_order_info)!!, captionText.currentTextColor)
                        root.visibility = View.VISIBLE
                        root.setOnClickListener {
                            advertClickListener(article.advertToken)
                        }
                    }
                } else {
                    with(binding.caption) {
                        root.visibility = View.GONE
                    }
                }
                itemView.setOnClickListener {
                    articleClickListener(article)
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article>() {
            // Rows are the same item when their ids match, and a row is rebound only when the two
            // articles are not equal as a whole.
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                return newItem.id == oldItem.id
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                return newItem == oldItem
            }
        }
    }
}
