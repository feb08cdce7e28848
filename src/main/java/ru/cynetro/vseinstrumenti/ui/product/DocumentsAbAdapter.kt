/*
 * Binds a fixed list of Document items to RecyclerView rows, each showing the name and, when
 * present, an icon loaded through Glide tied to the given fragment. onBindViewHolder passes each
 * position's first/last status to bindDocument, which sets edge margins, loads or hides the icon
 * and wires clicks to onDocumentClick.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemListDocumentAbBinding
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadImage

class DocumentsAbAdapter(
    private val fragment: Fragment,
    private val items: List<Document>
) : RecyclerView.Adapter<DocumentsAbAdapter.ItemViewHolder>() {

    /**
     * Defaults to a no-op, so clicks before a handler is assigned do nothing; each click reads the
     * current value, so it can be set after binding.
     */
    var onDocumentClick: ((Document) -> Unit) = {}

    inner class ItemViewHolder(view: View, binding: ItemListDocumentAbBinding) : RecyclerView.ViewHolder(view) {
        private val root: LinearLayout = binding.rootView
        private val icon: ImageView = binding.imageViewItem
        private val nameView: TextView = binding.textViewItem

        fun bindDocument(item: Document, isFirst: Boolean, isLast: Boolean) {
            nameView.text = item.name
            // The cast assumes RecyclerView lays out the root directly; reassigning the params
            // makes the new margins take effect.
            val params = root.layoutParams as RecyclerView.LayoutParams
            params.apply {
                // Margins are set on every bind because holders are recycled. With three items,
                // position 0 gets 16dp start, positions 1 and 2 get 8dp, and only position 2 gets
                // 16dp end.
                marginStart = if (isFirst) dpToPx(16) else dpToPx(8)
                marginEnd = if (isLast) dpToPx(16) else 0
            }
            root.layoutParams = params
            // Both branches set visibility, so a recycled holder that hid its icon shows it again.
            if (item.icon.isBlank()) {
                icon.visibility = View.GONE
            } else {
                val options = RequestOptions()
                    .placeholder(R.drawable.ic_document_placeholder)
                    .error(R.drawable.ic_document_placeholder)
                Glide.with(fragment)
                    .applyDefaultRequestOptions(options)
                    .loadImage(item.icon)
                    .into(icon)
                icon.visibility = View.VISIBLE
            }

            root.setOnClickListener {
                onDocumentClick(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // A single item is both first and last, so it gets 16dp on both sides.
        holder.bindDocument(items[position], position == 0, position == items.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_document_ab, parent, false)
        return ItemViewHolder(view, ItemListDocumentAbBinding.bind(view))
    }

}
