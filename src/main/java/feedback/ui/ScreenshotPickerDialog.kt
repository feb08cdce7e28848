/*
 * Shows gallery images in a three-column grid inside a dialog, lets the user select as many as the
 * attached list leaves free, and turns the selection into ImageData. GalleryAdapter owns the uri
 * lists and the selection; the dialog sets its limit, listens to selection counts to enable the
 * button, and on a click reads each selected uri, dismisses itself and passes the images to
 * onPickClicked.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import feedback.R
import xyz.dramenia.ui.ImageSource
import xyz.dramenia.ui.dpToPxInt

/**
 * Picks gallery images for a screenshot field: the gallery in a grid, of which as many may be
 * selected as the field still takes (three in all), and a button that hands the selected images on
 * (as read, with a small preview) and closes.
 */
class ScreenshotPickerDialog(
    val activity: Activity,
    private val attached: List<*>,
    private val settings: FeedbackSettings,
    private val sdkSettings: SettingsStore
) : Dialog(activity, R.style.IxreNiaCampaignDialog) {

    /**
     * Called at most once per click and only with a non-empty list; when nothing could be read the
     * dialog just closes.
     */
    var onPickClicked: ((List<ImageData>) -> Unit)? = null

    val galleryAdapter = GalleryAdapter(RecyclerView(activity))
    private val pickButton = TextView(activity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda is evaluated at each tap, so it follows the attached list's current size:
        // with one image attached, two more can be selected; with three or more, none.
        galleryAdapter.limit = { 3 - attached.size }
        galleryAdapter.host.layoutManager = GridLayoutManager(activity, 3)
        galleryAdapter.host.adapter = galleryAdapter
        // Zero height with weight 1 lets the grid take all the space the button leaves.
        galleryAdapter.host.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        pickButton.setText(R.string.feedback_picker_attach)
        pickButton.gravity = Gravity.CENTER
        pickButton.setPadding(0, 16.dpToPxInt(), 0, 16.dpToPxInt())
        pickButton.setTextColor(settings.backgroundColor.argb())
        pickButton.setBackgroundColor(settings.primaryColor.argb())
        pickButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, settings.buttonStyle.fontScaler.px())
        pickButton.setOnClickListener { pick() }
        // Enabled only while at least one image is selected; the count comes from the adapter
        // after each tap.
        galleryAdapter.selectionListener = GalleryAdapter.SelectionListener { count -> pickButton.isEnabled = count > 0 }
        setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(settings.backgroundColor.argb())
            addView(galleryAdapter.host)
            addView(pickButton)
        })
    }

    private fun pick() {
        val resolver = activity.contentResolver
        val images = galleryAdapter.selectedImages.mapNotNull { uri ->
            val bytes = runCatching { resolver.openInputStream(uri)?.use { it.readBytes() } }.getOrNull() ?: return@mapNotNull null
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@mapNotNull null
            ImageData(ImageSource.GALLERY, CompositeView.preview(bitmap), bytes)
        }
        // The dialog closes before the callback runs, whether or not any image survived.
        dismiss()
        if (images.isNotEmpty()) onPickClicked?.invoke(images)
    }

    /**
     * The gallery's images (uris, newest first) in a grid; a tap selects or unselects one, while
     * the limit allows. A selected image shows faded.
     */
    class GalleryAdapter(val host: RecyclerView) : RecyclerView.Adapter<GalleryAdapter.Holder>() {
        fun interface SelectionListener {
            fun onSelectionChanged(count: Int)
        }

        val images = mutableListOf<Uri>()
        val selectedImages = mutableListOf<Uri>()
        var selectionListener: SelectionListener? = null
        var limit: () -> Int = { 3 }

        class Holder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120.dpToPxInt())
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return Holder(imageView)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val uri = images[position]
            // Sampling 8 decodes an eighth of the width and height, about 1/64 of the pixels,
            // which is enough for a 120 dp cell.
            val options = BitmapFactory.Options().apply { inSampleSize = 8 }
            val bitmap = runCatching {
                host.context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            }.getOrNull()
            holder.imageView.setImageBitmap(bitmap)
            holder.imageView.alpha = if (uri in selectedImages) 0.5f else 1f
            holder.imageView.setOnClickListener {
                // A tap first tries to unselect; only an unselected image under the limit is
                // added. With a limit of 2 and two selected, tapping a third changes nothing, yet
                // the cell is still redrawn and the listener told.
                if (!selectedImages.remove(uri) && selectedImages.size < limit()) selectedImages.add(uri)
                notifyItemChanged(holder.bindingAdapterPosition)
                selectionListener?.onSelectionChanged(selectedImages.size)
            }
        }

        override fun getItemCount(): Int = images.size
    }
}
