/*
 * Links an animation to a FeedbackDialog: when the animation ends, the bitmap goes to the dialog's
 * callback and then the dialog is cancelled; start and repeat do nothing.
 */
package feedback.ui

import android.graphics.Bitmap
import android.view.animation.Animation
import xyz.dramenia.ui.FeedbackDialog

class ImageAnimationListener(
    val animatedView: FeedbackDialog,
    val bitmap: Bitmap
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        animatedView.callback.invoke(bitmap)
        animatedView.cancel()
    }

    override fun onAnimationStart(animation: Animation?) = Unit

}
