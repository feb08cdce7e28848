/*
 * Shows attached screenshots. Each added image goes into the shared images list, the count line is
 * refreshed, and an item with a preview, a tinted delete button and a clickable card is inflated
 * into the holder's container. The button and the card carry the ImageData as their tag, and their
 * clicks hand it to the ResultListener2.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import feedback.R

class ScreenshotPanel(
    val images: MutableList<ImageData>,
    private val config: FeedbackSettings,
    val viewHolder: ScreenshotViewHolder,
    private val listener: ResultListener2
) {

    /**
     * An empty list hides emptyView. Otherwise emptyView is shown with text formatted from the
     * list size and 3; for example, two images give the arguments "2" and "3".
     */
    fun updateCount() {
        with(viewHolder) {
            if(images.isEmpty()) {
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
                countText.text = root.resources.getString(
                    R.string.feedback_text_attached_images_count,
                    images.size.toString(),
                    3.toString()
                )
            }
        }
    }

    /**
     * The list and the count change before inflation, so the count already includes this image.
     */
    fun addImage(image: ImageData) {
        images.add(image)
        updateCount()

        val lv = LayoutInflater.from(viewHolder.root.context)
        val container = viewHolder.imageContainer
        // Inflating with attachToRoot false and then calling addView makes itemView the item's own
        // root rather than the container.
        val itemView = lv.inflate(R.layout.feedback_layout_screenshot_item, container, false)
        container.addView(itemView)

        // Look up the item's required views; a missing one fails with its resource name
        var missingId = R.id.screenshotCard
        // missingId is advanced before each lookup, so at the throw it holds the first id not
        // found.
        val screenshotCard = ViewBindings.findChildViewById<MaterialCardView>(itemView, missingId)
        if (screenshotCard != null) {
            missingId = R.id.screenshotContent
            if (ViewBindings.findChildViewById<ConstraintLayout>(itemView, missingId) != null) {
                missingId = R.id.deleteButton
                val deleteButton = ViewBindings.findChildViewById<FrameLayout>(itemView, missingId)
                if (deleteButton != null) {
                    missingId = R.id.deleteIcon
                    val deleteIcon = ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId)
                    if (deleteIcon != null) {
                        missingId = R.id.imagePreview
                        val imagePreview = ViewBindings.findChildViewById<AppCompatImageView>(itemView, missingId)
                        if (imagePreview != null) {
                            // Throws ClassCastException unless the item root is a
                            // ConstraintLayout.
                            itemView as ConstraintLayout
                            deleteButton.apply {
                                backgroundTintList = ColorStateList.valueOf(config.warningColor.argb())
                                // The tag lets the click handler recover the image from the view
                                // alone.
                                tag = image
                                setOnClickListener(::onRemoveClicked)
                            }
                            deleteIcon.apply {
                                imageTintList = ColorStateList.valueOf(config.dividerColor.argb())
                            }
                            imagePreview.apply {
                                setImageBitmap(image.preview)
                            }
                            screenshotCard.apply {
                                tag = image
                                setOnClickListener(::onPreviewClicked)
                            }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun onRemoveClicked(view: View) {
        // Casts the tag set in addImage back to ImageData.
        listener.addListener(view.tag as ImageData)
    }

    private fun onPreviewClicked(view: View) {
        listener.removeListener(view.tag as ImageData)
    }
}
