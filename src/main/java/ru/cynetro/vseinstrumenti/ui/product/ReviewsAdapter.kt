/*
 * Lists reviews in a ListAdapter that diffs items with Review.diffCallback. Each row shows the
 * author, a reformatted date, styled text, a rating and a strip of Glide-loaded thumbnails. A tap
 * on a row reports its adapter position through onReviewClick. The text gets fewer lines when the
 * review has images, which leaves room for the thumbnail block.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListReviewBinding
import databinding.ItemListReviewThumbMediaBinding
import ru.cynetro.vseinstrumenti.data.model.Review
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.formatDate
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.parseDate

class ReviewsAdapter(private val fragment: Fragment) :
    ListAdapter<Review, ReviewsAdapter.ReviewViewHolder>(Review.diffCallback) {

    /**
     * Receives absoluteAdapterPosition, which is RecyclerView.NO_POSITION (-1) when the holder is
     * no longer bound at click time.
     */
    var onReviewClick: (Int) -> Unit = {}

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        bindReview(holder, position)
    }

    fun bindReview(holder: ReviewViewHolder, position: Int) {
        with(getItem(position)) {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ItemListReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
            ReviewViewHolder(this)
        }
    }

    inner class ReviewViewHolder(private val binding: ItemListReviewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(adapter: ReviewsAdapter, holder: ReviewViewHolder, view: View) {
            adapter.onReviewClick(holder.absoluteAdapterPosition)
        }

        fun bind(item: Review) {
            // The position is read when the click happens, not when the row is bound, so it stays
            // correct after items move.
            binding.root.setOnClickListener { view -> onItemClick(this@ReviewsAdapter, this, view) }

            val date = parseDate(item.date, "yyyy-MM-dd'T'HH:mm:ss+SSS")
            val formattedDate = formatDate(date)
            val lightBlue = ContextCompat.getColor(binding.root.context, R.color.dusty_gray)
            val black = ContextCompat.getColor(binding.root.context, ru.evtatia.sdk.auth.R.color.black)

            binding.userName.text = item.userName
            binding.date.text = formattedDate
            binding.fullText.text = item.getFullText(black, lightBlue)
            // Holders are recycled, so without this the previous review's thumbnails would remain
            // and new ones would pile up after them.
            binding.imagesContainer.removeAllViews()
            val images = item.images
            // setLines fixes the text height as well as capping it. A review with images gets
            // exactly 3 lines and shows the image block, while one without gets 5 lines and hides
            // it.
            if (!images.isNullOrEmpty()) {
                binding.fullText.maxLines = 3
                binding.fullText.setLines(3)
                binding.imagesBlock.visibility = View.VISIBLE
            } else {
                binding.fullText.maxLines = 5
                binding.fullText.setLines(5)
                binding.imagesBlock.visibility = View.GONE
            }
            // Inflates one thumbnail per image without attaching it, then adds it to the container
            // explicitly.
            for (i in images.orEmpty().indices) {
                LayoutInflater.from(binding.root.context)
                    .inflate(
                        R.layout.item_list_review_thumb_media,
                        binding.imagesContainer,
                        false
                    )
                    .also { it ->
                        val imageBinding = ItemListReviewThumbMediaBinding.bind(it)
                        // A null entry still adds its thumbnail view but loads no image into it.
                        images?.get(i)?.let {
                            // The load is tied to the fragment's lifecycle. The image is centred
                            // inside the view, then its corners are rounded by 8 dp converted to
                            // pixels, and the placeholder is shown while loading and on error.
                            Glide.with(fragment)
                                .loadImage(it.smallUrl)
                                .placeholder(R.drawable.product_placeholder)
                                .error(R.drawable.product_placeholder)
                                .apply(
                                    RequestOptions()
                                        .transforms(
                                            CenterInside(),
                                            RoundedCorners(dpToPx(8))
                                        )
                                )
                                .into(imageBinding.image)
                        }
                        binding.imagesContainer.addView(it)
                    }
            }
            binding.ratingBar.rating = item.rating
        }
    }
}
