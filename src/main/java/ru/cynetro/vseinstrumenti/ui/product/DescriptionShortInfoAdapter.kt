/*
 * Shows a short list of product facts, each row holding a title and an optional image loaded with
 * Glide. Rows report clicks through onShortInfoClick. The fragment is passed to Glide, so each
 * load follows that fragment's lifecycle. Row visibility of the image is driven both by the bind
 * code and by the Glide listener's callbacks.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.notissimus.allinstruments.android.R
import databinding.ShortInfoItemBinding
import ru.cynetro.vseinstrumenti.data.model.ShortInfoProduct
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class DescriptionShortInfoAdapter(private val fragment: Fragment, private val items: List<ShortInfoProduct>) : BaseFragmentAdapter<DescriptionShortInfoAdapter.ViewHolder>(fragment) {

    /**
     * Replaceable click callback. It defaults to a no-op so rows can be clicked before a handler
     * is set.
     */
    var onShortInfoClick: (ShortInfoProduct) -> Unit = ShortInfoClickNoOp

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated by id and bound to ShortInfoItemBinding. The layout must contain
        // the rootView, imageViewItem and textViewItem views that the holder reads.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_description_ab, parent, false)
        val binding = ShortInfoItemBinding.bind(view)
        return ViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View, binding: ShortInfoItemBinding) : RecyclerView.ViewHolder(view) {

        private val rootView: LinearLayout = binding.rootView
        private val imageView: ImageView = binding.imageViewItem
        private val textView: TextView = binding.textViewItem

        fun bind(item: ShortInfoProduct) {
            textView.text = item.title
            // A null, empty or whitespace-only image hides the image view, and Glide is not called
            // for that row.
            if (item.image.isNullOrBlank()) {
                imageView.visibility = View.GONE
            } else {
                // The placeholder is shown while loading and also as the error drawable.
                // Visibility is then settled by the listener below.
                Glide.with(fragment)
                        .applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.product_placeholder)
                                .error(R.drawable.product_placeholder))
                    .loadImage(item.image)
                        .listener(object : RequestListener<Drawable> {

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return onImageReady(resource, model, target, dataSource, isFirstResource)
                            }

                            // A failed load hides the image view. Returning false lets Glide still
                            // apply its error drawable to the target.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                imageView.visibility = View.GONE
                                return false
                            }

                            // Returning false leaves Glide to set the loaded drawable on the view
                            // as usual.
                            private fun onImageReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                imageView.visibility = View.VISIBLE
                                return false
                            }
                        })
                        .into(imageView)
                // Set straight after starting the load so a recycled row hidden for a previous
                // item shows the placeholder. It can still be hidden later by onLoadFailed.
                imageView.visibility = View.VISIBLE
            }

            // The listener is reassigned on every bind so a recycled row always reports its
            // current item.
            rootView.setOnClickListener { onItemClick(item) }
        }

        private fun onItemClick(item: ShortInfoProduct) {
            onShortInfoClick.invoke(item)
        }
    }
}
