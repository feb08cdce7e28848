/*
 * Shows a paged list of streams, each row with a preview image loaded through Glide, title, text,
 * start date, like and view counters and a status nameplate. DIFF_CALLBACK lets PagingDataAdapter
 * match rows by id and rebind only changed ones. The hosting fragment gives image loads its
 * lifecycle and supplies the two click callbacks, which rows read at click time, so setting them
 * after binding still works.
 */
package ru.cynetro.vseinstrumenti.ui.streams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.databinding.NameplateBinding
import ru.cynetro.vseinstrumenti.extensions.formatThousands
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

class StreamsAdapter(private val fragment: Fragment) :
    PagingDataAdapter<Stream, StreamsAdapter.StreamViewHolder>(DIFF_CALLBACK) {

    /**
     * No-op until setOnStreamClick replaces it, so earlier taps do nothing.
     */
    private var onStreamClick: (Stream) -> Unit = {}

    /**
     * Receives the nameplate's string on tap; no-op until assigned.
     */
    var onTagClick: (String) -> Unit = {}

    fun setOnStreamClick(listener: (Stream) -> Unit) {
        onStreamClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreamViewHolder =
        StreamViewHolder(
            NameplateBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_stream,
                    parent,
                    false
                )
            )
        )

    override fun onBindViewHolder(holder: StreamViewHolder, position: Int) {
        // getItem returns null for placeholders not yet loaded; those rows are skipped here and
        // bound once their item arrives.
        val stream = getItem(position)
        if (stream != null) {
            holder.bind(stream)
        }
    }

    inner class StreamViewHolder(private val binding: NameplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(stream: Stream) {
            with(binding) {
                // Clipping to the outline lets a rounded background shape round the loaded picture
                // too.
                iconView.clipToOutline = true
                iconView.contentDescription =
                    root.resources.getString(R.string.stream_image_description, stream.title)
                val options =
                    RequestOptions().placeholder(R.drawable.plp_placeholder).error(R.drawable.plp_placeholder)
                GlideAccess.with(fragment).applyDefaultRequestOptions(options).load(stream.previewImage).into(iconView)
                oldPriceView.text = stream.title
                priceView.text = stream.text
                // A null streamDate, or a null from parseIsoDate, reaches setTextOrHide as null
                // instead of a formatted string.
                subtitleView.setTextOrHide(stream.streamDate?.parseIsoDate()?.let { date ->
                    formatDate(date)
                })
                val likesCount = stream.likesCount
                // Zero and null both hide the counter, so no "0" is shown; for 1200 likes the
                // plural description is picked for 1200 and the text comes from formatThousands.
                // Views below follow the same rule.
                if (likesCount != null && likesCount != 0) {
                    titleView.contentDescription = root.resources.getQuantityString(
                        R.plurals.likes_count_description,
                        likesCount,
                        likesCount
                    )
                    titleView.text = likesCount.formatThousands()
                    titleView.isVisible = true
                } else {
                    titleView.isGone = true
                }
                val viewsCount = stream.viewsCount
                if (viewsCount != null && viewsCount != 0) {
                    badgeView.contentDescription = root.resources.getQuantityString(
                        R.plurals.views_count_description,
                        viewsCount,
                        viewsCount
                    )
                    badgeView.text = viewsCount.formatThousands()
                    badgeView.isVisible = true
                } else {
                    badgeView.isGone = true
                }
                // Each status field is null when streamStatus is absent and is passed on as is.
                nameplate.bindNameplate(
                    stream.streamStatus?.text,
                    textColorString = stream.streamStatus?.textColor,
                    backgroundColorString = stream.streamStatus?.backgroundColor
                ) {
                    onTagClick(it)
                }
                // The lambdas capture this bind's stream, so a recycled holder gets fresh
                // listeners on its next bind.
                iconView.setOnClickListener { onStreamClick(stream) }
                root.setOnClickListener { onStreamClick(stream) }
            }
        }

        /**
         * Gives the day, full month name in Russian, the pattern's literal word, then 24-hour
         * HH:mm; a new formatter is built on each call.
         */
        private fun formatDate(date: Date): String {
            val sdf = SimpleDateFormat("d MMMM в HH:mm", Locale("ru"))
            return sdf.format(date)
        }
    }

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Stream> =
            object : DiffUtil.ItemCallback<Stream>() {
                // Identity by id alone, so a stream whose fields changed keeps its row and is
                // rebound rather than removed and reinserted.
                override fun areItemsTheSame(
                    oldItem: Stream,
                    newItem: Stream
                ): Boolean =
                    newItem.id == oldItem.id

                // Relies on Stream's equals; any differing field rebinds the row.
                override fun areContentsTheSame(
                    oldItem: Stream,
                    newItem: Stream
                ): Boolean =
                    newItem == oldItem
            }
    }
}
