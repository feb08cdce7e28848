/*
 * Pairs an image's source with its preview bitmap and raw bytes.
 */
package feedback.ui

import android.graphics.Bitmap
import xyz.dramenia.ui.ImageSource

data class ImageData(
    val from: ImageSource,
    val preview: Bitmap,
    val image: ByteArray
)
