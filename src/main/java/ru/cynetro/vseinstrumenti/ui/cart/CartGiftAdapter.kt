/*
 * Renders a fixed list of gift items. Each row shows a name, an optional price and an optional
 * image. The list is passed in at construction and is never changed, so getItemCount is simply its
 * size. The fragment is passed on to image loading. A tap on a row hands the gift's productId to
 * onGiftClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.GiftItem
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.preparePriceText
import ru.cynetro.vseinstrumenti.extensions.setPriceText
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class CartGiftAdapter(
    private val items: List<GiftItem>,
    private val fragment: Fragment
) : BaseFragmentAdapter<RecyclerView.ViewHolder>(fragment) {

    /**
     * Receives the productId of the tapped gift; by default it does nothing.
     */
    var onGiftClickListener: (String) -> Unit = {}

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_cart_gift, parent, false)
        return GiftViewHolder(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates GiftViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GiftViewHolder).bind(items[position])
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<AppCompatTextView>(R.id.textViewName)
        private val priceView = itemView.findViewById<AppCompatTextView>(R.id.textViewPrice)
        private val imageView = itemView.findViewById<AppCompatImageView>(R.id.imageViewPreview)

        fun bind(giftItem: GiftItem) {
            nameView.text = giftItem.name
            val price = giftItem.price
            // A missing price sets the view to GONE so it takes no space. A recycled row therefore
            // needs VISIBLE set again whenever a price is present.
            if (price != null) {
                priceView.visibility = View.VISIBLE
                priceView.preparePriceText()
                priceView.setPriceText(price)
            } else {
                priceView.visibility = View.GONE
            }
            val image = giftItem.image
            // The image follows the same rule: with no image the view is gone, otherwise it is
            // shown and loaded through the fragment.
            if (image != null) {
                imageView.visibility = View.VISIBLE
                imageView.loadImage(fragment, image)
            } else {
                imageView.visibility = View.GONE
            }

            itemView.setOnClickListener { onGiftClick(giftItem) }
        }

        private fun onGiftClick(gift: GiftItem) {
            onGiftClickListener(gift.productId)
        }
    }
}
