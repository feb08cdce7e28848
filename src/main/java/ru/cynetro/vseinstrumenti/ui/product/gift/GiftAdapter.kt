/*
 * Shows a fixed list of gift items in a RecyclerView, with one row per item inflated from
 * item_list_product_gift. onCreateViewHolder builds a GiftViewHolder, and onBindViewHolder passes
 * it to bindGiftItem, which fills the name, price and image from the item at that position.
 * Tapping a row passes the item's productId to onGiftClickListener, which does nothing until a
 * caller replaces it.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.data.model.GiftItem
import ru.cynetro.vseinstrumenti.extensions.applyPriceStyle
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class GiftAdapter(
    private val items: List<GiftItem>,
    private val fragment: Fragment
) : BaseFragmentAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    var onGiftClickListener: (String) -> Unit = {}

    fun bindGiftItem(holder: GiftViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return GiftViewHolder(inflater.inflate(R.layout.item_list_product_gift, parent, false))
    }

    /**
     * The cast holds because onCreateViewHolder ignores viewType and only ever creates
     * GiftViewHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) =
        bindGiftItem(viewHolder as GiftViewHolder, position)

    /**
     * Declared inner so rows can use the adapter's fragment for image loading and its current
     * click listener.
     */
    inner class GiftViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameTextView = itemView.findViewById<AppCompatTextView>(R.id.textViewGiftName)
        private val priceTextView = itemView.findViewById<AppCompatTextView>(R.id.textViewGiftPrice)
        private val imageView = itemView.findViewById<AppCompatImageView>(R.id.imageViewGift)

        fun bind(giftItem: GiftItem) {
            nameTextView.text = giftItem.name
            // Visibility is set on every bind because rows are recycled, so a null price hides a
            // price view left visible by an earlier item.
            priceTextView.visibility = giftItem.price?.let {
                priceTextView.text = it.render()
                priceTextView.applyPriceStyle()
                View.VISIBLE
            } ?: View.GONE
            imageView.visibility = giftItem.image?.let {
                imageView.loadImage(fragment, it)
                View.VISIBLE
            } ?: View.GONE

            // The listener property is read at click time, so replacing onGiftClickListener after
            // rows are bound still takes effect.
            itemView.setOnClickListener {
                onGiftClickListener.invoke(giftItem.productId)
            }
        }
    }
}
