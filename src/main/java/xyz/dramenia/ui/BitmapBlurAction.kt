package xyz.dramenia.ui

import U8.j_2
import T8.b_2
import d9.a_2
import feedback.ui.BitmapBlurrer

import android.app.Activity
import android.graphics.Bitmap

/**
 * Implements (Bitmap) -> Unit so it can be passed straight where a capture callback is expected.
 */
internal class BitmapBlurAction(
    private val radius: Int,
    private val activity: Activity,
    private val callback: (Bitmap?) -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        processBitmap(bitmap)
    }

    private fun processBitmap(bitmap: Bitmap) {
        // Only a bitmap with both height and width non-positive skips the blur and is reported as
        // null.
        if (bitmap.height <= 0 && bitmap.width <= 0) {
            callback(null)
        } else {
            j_2.b<Bitmap> { emitter ->
                val blurred = BitmapBlurrer(activity.application).blur(bitmap, radius)
                emitter.onSuccess(blurred)
            }
                .j(a_2.b())
                .f { j_2.c(bitmap) }
                .e(b_2.b())
                .g { callback(it) }
        }
    }
}
