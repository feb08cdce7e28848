/*
 * Shows a paged list of product documents in which each row holds the document name and an icon.
 * Taps on a row are passed to onDocumentClickListener. Whether a remote icon is loaded at all
 * depends on the document URL, not on the icon value itself.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R

import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.base.ImageLoader

class DocumentsPagingAdapter(diffCallback: DiffUtil.ItemCallback<Document>) :
    PagingDataAdapter<Document, DocumentsPagingAdapter.DocumentViewHolder>(diffCallback) {

    /**
     * True when the adapter presents no items.
     */
    val isEmpty: Boolean get() = itemCount == 0

    var onDocumentClickListener: (Document) -> Unit = {}

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Null items are skipped, so the holder keeps its previous content.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_document, parent, false)
        return DocumentViewHolder(view)
    }

    inner class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutDocument: FrameLayout = itemView.findViewById(R.id.layoutDocument)
        private val iconView: ImageView = itemView.findViewById(R.id.imageViewDocumentIcon)
        private val titleView: TextView = itemView.findViewById(R.id.textViewDocumentTitle)

        fun bind(document: Document) {
            titleView.text = document.name
            val documentIcon = document.icon
            // Placeholder and error use the same drawable, so the instruction icon shows while
            // loading and whenever the load fails.
            val placeholder = RequestOptions()
                .placeholder(R.drawable.ic_instruction)
                .error(R.drawable.ic_instruction)

            // The choice rests on documentUrl: with no URL the fixed drawable is set without any
            // image request; otherwise document.icon is loaded.
            if (document.documentUrl == null)
                iconView.setImageResource(R.drawable.ic_instruction)
            else
                ImageLoader.load(itemView)
                    .applyDefaultRequestOptions(placeholder)
                    .loadImage(documentIcon)
                    .into(iconView)
            // Set again on every bind so the click carries this row's document.
            layoutDocument.setOnClickListener { v -> onDocumentClick(this@DocumentsPagingAdapter, document, v) }
        }

        /**
         * The view argument is unused; only the document reaches the listener.
         */
        private fun onDocumentClick(
            adapter: DocumentsPagingAdapter,
            document: Document,
            view: View
        ) {
            adapter.onDocumentClickListener(document)
        }
    }
}
