/*
 * Shows paged articles as news cards. onCreateViewHolder inflates one card layout for every
 * position, and onBindViewHolder hands the loaded article to ArticleViewHolder.bind, which fills
 * the image, date and texts, sizes the text block and sets up the advert label. Clicks on the card
 * and on the advert label are passed to callbacks set from outside; until then they are empty
 * lambdas. DIFF_CALLBACK tells the paging adapter which articles are the same item (same id) and
 * which need rebinding (not equal).
 */
package ru.cynetro.vseinstrumenti.ui.news

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListNewsBinding
import ru.cynetro.vseinstrumenti.data.model.Article
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.formatRelative
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.setDrawableStart
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader

class NewsAdapter(private val fragment: Fragment) : PagingDataAdapter<Article, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var onItemClickListener: (Article) -> Unit = { }

    private var onAdvertIconClick: (String?) -> Unit = { }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ArticleViewHolder.
        bindItem(holder as ArticleViewHolder, position)
    }

    fun bindItem(holder: ArticleViewHolder, position: Int) {
        // getItem returns null for positions not yet loaded, and then nothing is bound.
        getItem(position)?.let(holder::bind)
    }

    /**
     * viewType is ignored, so every row uses the same layout; attachToRoot is false because
     * RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_news, parent, false).let { ArticleViewHolder(it) }

    fun setAdvertIconClickListener(listener: (String?) -> Unit) {
        // The bound click lambdas read this property when clicked, so a listener set after binding
        // still applies to cards already shown.
        onAdvertIconClick = listener
    }

    fun setItemClickListener(listener: (Article) -> Unit) {
        onItemClickListener = listener
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListNewsBinding.bind(view)

        fun bind(item: Article) = with(binding) {
            // Clips the image to its view outline, so its drawn shape follows that outline.
            image.clipToOutline = true

            // The same drawable is used while loading and when loading fails.
            val options = RequestOptions()
                .placeholder(R.drawable.placeholder_news)
                .error(R.drawable.placeholder_news)
            ImageLoader.with(this@NewsAdapter.fragment)
                .applyDefaultRequestOptions(options)
                .loadImage(item.image)
                .into(image)
            date.text = item.date.formatDate("dd.MM.yyyy").formatRelative(true)
            title.text = item.title
            description.text = item.text

            /**
             * То, как выглядит данный итем, должно зависеть от кол-ва текста в тайтле.
             * Чтобы это получить, надо заранее его отмерить. А чтобы его отмерить,
             * нам необходимо сделать вот такие вот пляски с хардкодными числами
            */

            title.setLines(2)
            // measure(0, 0) is an unspecified size spec, so the view takes its natural size; with
            // setLines(2) the height is exactly two title lines.
            title.measure(0, 0)

            description.setLines(3)
            description.measure(0, 0)

            // Width available for the title, e.g. a 1080 px screen with margin_16 of 48 px gives
            // 1080 - 192 = 888 px.
            val titleMaxWidth =
                itemView.resources.displayMetrics.widthPixels - itemView.resources.getDimensionPixelSize(R.dimen.margin_16) * 4
            // Fixed block height: two title lines plus three description lines plus the
            // description's top margin, e.g. 48 + 60 + 8 = 116 px, whatever the actual text
            // length.
            val titleMeasuredHeight = title.measuredHeight + description.measuredHeight + ((description.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
            textContainer.layoutParams.height = titleMeasuredHeight

            // Fixed line counts are lifted so short texts take fewer lines inside the fixed block.
            title.minLines = 0
            title.maxLines = 2
            description.minLines = 0
            description.maxLines = 4
            // Measured again with unspecified width, the title stays on one line, so measuredWidth
            // is its full single-line width.
            title.measure(0, 0)

            // A title wider than the available width wraps to two lines, e.g. 1200 > 888, so the
            // description gets one line less to fit the block.
            if (title.measuredWidth > titleMaxWidth) {
                description.maxLines = 3
            }

            // Both a null and an empty token count as no advert.
            if (item.advertToken.isNullOrEmpty().not()) {
                // Показываем и устанавливаем слушатель для иконки рекламы
                advertLabel.label.apply {
                    text = advertLabel.root.resources.getString(R.string.main_advert_alert_button)
                    setDrawableStart(R.drawable.ic_info_grey_small)
                }
                advertLabel.root.isVisible = true
                // The listener is replaced on each bind, so it passes the token of the article now
                // shown.
                advertLabel.root.setOnClickListener {
                    onAdvertIconClick(item.advertToken)
                }
            } else {
                // Точно скрываем иконку рекламы, иначе она будет отображаться в неверных итемах из-за переиспользования View
                advertLabel.root.isGone = true
            }
            // Replaced on each bind, so a recycled view reports its current article.
            itemView.setOnClickListener {
                onItemClickListener(item)
            }
        }
    }

    companion object {
        /**
         * One shared callback instance is used for every adapter.
         */
        private val DIFF_CALLBACK = ArticleDiffCallback()
    }

    private class ArticleDiffCallback : DiffUtil.ItemCallback<Article>() {
        /**
         * Same id means the same item, so a changed article is updated in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Article, newItem: Article) = areIdsEqual(oldItem, newItem)
        override fun areContentsTheSame(oldItem: Article, newItem: Article) = areContentsEqual(oldItem, newItem)

        private fun areIdsEqual(oldItem: Article, newItem: Article) = newItem.id == oldItem.id

        /**
         * Relies on Article's equals; any differing field triggers a rebind.
         */
        private fun areContentsEqual(oldItem: Article, newItem: Article) = newItem == oldItem
    }
}
