package feedback.ui

import android.graphics.Bitmap
import xyz.dramenia.ui.FeedbackDialog
import xyz.dramenia.ui.ImageSource
import java.io.ByteArrayOutputStream

/**
 * Takes a screenshot for a screenshot field: the campaign's window steps aside while the overlay
 * lets the user frame and capture the activity, then comes back; the capture is handed on as a
 * JPEG with a small preview.
 */
class CompositeView(private val controller: ScrollController, private val overlay: FeedbackDialog) {

    fun show(callback: (ImageData) -> Unit) {
        controller.hide()
        overlay.setOnCancelListener { controller.show() }
        overlay.showWithCallback { bitmap -> callback(ImageData(ImageSource.SCREENSHOT, preview(bitmap), jpeg(bitmap))) }
    }

    companion object {
        /** The image scaled to a 56dp-high thumbnail. */
        fun preview(bitmap: Bitmap): Bitmap {
            val height = xyz.dramenia.ui.dpToPxInt(56).coerceAtLeast(1)
            val width = (bitmap.width.toLong() * height / bitmap.height.coerceAtLeast(1)).toInt().coerceAtLeast(1)
            return Bitmap.createScaledBitmap(bitmap, width, height, true)
        }

        fun jpeg(bitmap: Bitmap): ByteArray =
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
    }
}
