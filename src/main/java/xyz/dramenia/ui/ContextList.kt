/*
 * A RecyclerView adapter for a ViewPager2: each page is one full-size ImageView built in code.
 * Items arrive as an untyped list and are cast to ImageData at bind time, and the bytes are
 * decoded again on every bind. The click listener is fixed on each view when it is created but
 * reads onItemClick only when tapped.
 */
package xyz.dramenia.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import feedback.ui.ActivityHolder
import feedback.ui.FeedbackSettings
import feedback.ui.ImageData

/**
 * The pages of the image pager: each attached image, whole, on the pager's background. A tap on
 * an image goes to onItemClick.
 */
class ContextList(
    private val images: List<*>,
    private val context: Context,
    private val activityHolder: ActivityHolder,
    private val settings: FeedbackSettings
) : RecyclerView.Adapter<ContextList.ImageHolder>() {

    /**
     * Read at tap time, so it may be set or replaced after pages exist; while null, taps are
     * ignored.
     */
    var onItemClick: ((View) -> Unit)? = null

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        /**
         * The activity is preferred so the view gets the activity's theme; the plain context is
         * used when there is none.
         */
        val imageView = ImageView(activityHolder.activity ?: context)
        /**
         * ViewPager2 throws IllegalStateException for pages that do not fill it, hence
         * MATCH_PARENT on both axes.
         */
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener { view -> onItemClick?.invoke(view) }
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // An element that is not an ImageData throws ClassCastException here.
        val image = images[position] as ImageData
        // decodeByteArray returns null for bytes it cannot decode, and then the preview bitmap is
        // shown instead.
        holder.imageView.setImageBitmap(BitmapFactory.decodeByteArray(image.image, 0, image.image.size) ?: image.preview)
        holder.imageView.contentDescription = image.from.name
    }

    override fun getItemCount(): Int = images.size
}
