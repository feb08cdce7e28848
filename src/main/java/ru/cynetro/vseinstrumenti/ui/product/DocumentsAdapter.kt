/*
 * Lists the documents given at construction, each as an icon and a name, and calls onDocumentClick
 * when a row is tapped. No method replaces the list, so the item count never changes after
 * construction. Icons load through GlideAccess, tied to the fragment, with loadAuthorizedImage,
 * showing a placeholder while loading and when loading fails.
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
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ImageTextItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

class DocumentsAdapter(private val fragment: Fragment, private val documents: List<Document>) :
    RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    /**
     * Defaults to a no-op, so a tap needs no null check; it is read at tap time, so assigning it
     * after binding works.
     */
    var onDocumentClick: ((Document) -> Unit) = {}

    override fun getItemCount(): Int = documents.size

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        holder.bind(documents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.image_text_item, parent, false)
        // The holder receives both the inflated view and its binding, and keeps direct references
        // to the three views it uses.
        return DocumentViewHolder(view, ImageTextItemBinding.bind(view))
    }

    inner class DocumentViewHolder(itemView: View, binding: ImageTextItemBinding) : RecyclerView.ViewHolder(itemView) {

        private val container: LinearLayout = binding.container
        private val imageView: ImageView = binding.imageView
        private val textView: TextView = binding.textView

        fun bind(document: Document) {
            textView.text = document.name
            val icon = document.icon
            // A null or blank icon hides the image instead of starting a load; the other branch
            // sets the image visible again because a recycled holder may have hidden it.
            if (icon.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                val requestOptions = RequestOptions().placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                // The placeholder is used both while the image loads and when the load fails.
                GlideAccess.with(fragment).applyDefaultRequestOptions(requestOptions).loadAuthorizedImage(document.icon)
                    .into(imageView)
                imageView.visibility = View.VISIBLE
            }
            container.setOnClickListener { onDocumentClick(document) }
        }
    }

}
