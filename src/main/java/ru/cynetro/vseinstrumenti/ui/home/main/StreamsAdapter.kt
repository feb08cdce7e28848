/*
 * Shows streams as cards of equal height with a preview image, title, text, date, like and view
 * counters and a status nameplate. The list is diffed through diffCallback, by id for identity and
 * by equality for content. The fragment goes to the base adapter and also scopes image loading.
 * Taps on a card or its image call onItemClick, and taps on nameplate text call onTextClick. Both
 * start as no-ops until they are replaced.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import ru.cynetro.vseinstrumenti.databinding.NameplateBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.mvvm.Emptyable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Stream
import ru.cynetro.vseinstrumenti.extensions.formatThousands
import ru.cynetro.vseinstrumenti.extensions.parseIsoDate
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class StreamsAdapter(private val fragment: Fragment) :
    FragmentLifecycleListAdapter<Stream, RecyclerView.ViewHolder>(fragment, diffCallback),
    Emptyable {

    /**
     * No-op default, so taps before setOnItemClick do nothing.
     */
    private var onItemClick: (Stream) -> Unit = ::ignoreStream
    var onTextClick: (String) -> Unit = ::ignoreText

    private fun ignoreStream(stream: Stream) = Unit
    private fun ignoreText(text: String) = Unit

    fun setOnItemClick(listener: (Stream) -> Unit) {
        onItemClick = listener
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StreamViewHolder -> {
                val item = getItem(position)
                item?.let(holder::bind)
            }
        }
    }

    /**
     * There is a single view type, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_stream, parent, false)
        return StreamViewHolder(NameplateBinding.bind(view))
    }

    inner class StreamViewHolder(private val binding: NameplateBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view, including visibility, is set on each call, so a recycled holder keeps
         * nothing from the previous stream.
         */
        fun bind(stream: Stream) {
            (binding.root.layoutParams as MarginLayoutParams).setMargins(
                0,
                0,
                itemView.resources.getDimensionPixelSize(R.dimen.padding_in_zero),
                0
            )
            binding.iconView.contentDescription = binding.root.resources.getString(R.string.stream_preview_image_format, stream.title)
            binding.iconView.clipToOutline = true
            // The same drawable serves as placeholder and as error image, so a missing or broken
            // preview still fills the view.
            GlideAccess.with(fragment)
                .applyDefaultRequestOptions(RequestOptions()
                    .placeholder(R.drawable.placeholder_video)
                    .error(R.drawable.placeholder_video))
                .load(stream.previewImage)
                .into(binding.iconView)
            binding.oldPriceView.text = stream.title
            binding.priceView.text = stream.text
            // A missing date, or one parseIsoDate does not turn into a Date, passes null to
            // setTextOrHide.
            binding.subtitleView.setTextOrHide(stream.streamDate?.parseIsoDate()?.formatDate())
            // Null and zero both hide the likes; also returns the non-null count, so run only
            // fires in those two cases.
            stream.likesCount?.takeIf { count -> count != 0 }?.also { count ->
                binding.titleView.contentDescription = binding.root.resources.getQuantityString(R.plurals.amount_of_likes, count, count)
                binding.titleView.text = count.formatThousands()
                binding.titleView.visibility = View.VISIBLE
            } ?: run {
                binding.titleView.visibility = View.GONE
            }
            // Same rule for views: null or zero hides the badge.
            stream.viewsCount?.takeIf { count -> count != 0 }?.also { count ->
                binding.badgeView.contentDescription = binding.root.resources.getQuantityString(R.plurals.amount_of_views, count, count)
                binding.badgeView.text = count.formatThousands()
                binding.badgeView.visibility = View.VISIBLE
            } ?: run {
                binding.badgeView.visibility = View.GONE
            }
            binding.nameplate.bindNameplate(
                stream.streamStatus?.text,
                textColorString = stream.streamStatus?.textColor,
                backgroundColorString = stream.streamStatus?.backgroundColor
            ) {
                onTextClick(it)
            }
            // Both the image and the whole card open the stream.
            binding.iconView.setOnClickListener { view ->
                onItemClick(stream)
            }
            itemView.setOnClickListener { view ->
                onItemClick(stream)
            }

            // Reserve the height of a two-line title and a three-line text so all cards are equally tall.
            binding.oldPriceView.setLines(2)
            // measure(0, 0) uses an unspecified size, giving the height of exactly the forced line
            // count.
            binding.oldPriceView.measure(0, 0)
            binding.priceView.setLines(3)
            binding.priceView.measure(0, 0)
            // Width the title may take on one line: screen width less four paddings, e.g. 1080 - 4
            // × 16 = 1016 px.
            val padding = itemView.resources.displayMetrics.widthPixels - 4 * itemView.resources.getDimensionPixelSize(R.dimen.landing_item_vertical_padding)
            // Height of a two-line title plus a three-line text plus the text's top margin; the
            // info layout is fixed to this, so every card matches.
            val cardHeight = binding.oldPriceView.measuredHeight + binding.priceView.measuredHeight + ((binding.priceView.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            binding.infoLayout.layoutParams.height = cardHeight
            // Line limits are relaxed after measuring, so short texts take fewer lines inside the
            // fixed height.
            binding.oldPriceView.minLines = 0
            binding.oldPriceView.maxLines = 2
            binding.priceView.minLines = 0
            binding.priceView.maxLines = 4
            // Measured without a width limit, the title reports its single-line width. If that
            // exceeds padding the title wraps to two lines, so the text keeps three lines instead
            // of four.
            binding.oldPriceView.measure(0, 0)
            if (binding.oldPriceView.measuredWidth > padding) {
                binding.priceView.maxLines = 3
            }
        }

        private fun Date.formatDate(): String {
            // Russian month names, e.g. "5 марта в 14:30"; a new formatter is built on each call.
            val formatter = SimpleDateFormat("d MMMM в HH:mm", Locale("ru"))
            return formatter.format(this)
        }
    }

    override fun isEmpty(): Boolean {
        // Checks the list currently submitted to the adapter.
        return currentList.isEmpty()
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Stream>() {

            // Same stream means same id; contents use Stream's equals, so any changed field
            // rebinds the row.
            override fun areItemsTheSame(oldItem: Stream, newItem: Stream): Boolean {
                return newItem.id == oldItem.id
            }

            override fun areContentsTheSame(oldItem: Stream, newItem: Stream): Boolean {
                return newItem == oldItem
            }
        }
    }
}
