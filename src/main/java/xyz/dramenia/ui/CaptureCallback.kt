package xyz.dramenia.ui

import android.graphics.Bitmap
import android.view.animation.AlphaAnimation
import feedback.ui.ImageAnimationListener

/**
 * Takes the captured activity: the overlay fades out, then its dialog hands the bitmap on and
 * closes.
 */
class CaptureCallback(
    private val binding: ScreenshotOverlayBinding,
    private val dialog: FeedbackDialog
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 300
            setAnimationListener(ImageAnimationListener(dialog, bitmap))
        }
        binding.container.startAnimation(animation)
    }
}
