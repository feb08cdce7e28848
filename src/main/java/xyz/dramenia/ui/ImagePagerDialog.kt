/*
 * Shows a list of images in a swipeable pager inside a dialog, with a header that holds a close
 * button and a position counter. onCreate wires the views by hand. The adapter's item clicks
 * toggle the header with an animated transition, page changes refresh the counter, and a downward
 * fling anywhere in the dialog dismisses it. The gesture detector sees each touch before the views
 * do.
 */
package xyz.dramenia.ui

import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import androidx.transition.Slide
import feedback.R
import feedback.ui.ImageData
import feedback.ui.FeedbackSettings
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * adapter feeds the pager and receives the click handler, images gives the counter total, and
 * theme styles the counter text.
 */
class ImagePagerDialog(
    val activity: Activity,
    val adapter: ContextList,
    val images: List<ImageData>,
    val theme: FeedbackSettings
) : Dialog(activity, R.style.IxreNiaImagePager) {

    val gestureDetector = GestureDetector(
        activity,
        SwipeDismissListener { dismiss() }
    )

    /**
     * The detector gets every event first. The event is consumed only when the listener reports it
     * handled, which here happens only for a dismissing fling; all other touches reach the pager
     * and the buttons as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            return true
        }
        return super.dispatchTouchEvent(event)
    }

    // Dismisses the dialog on a mostly vertical downward fling
    class SwipeDismissListener(
        val onDismiss: () -> Unit
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Distances are compared against raw touch coordinates, and velocity against the value
         * reported by the detector.
         */
        val minFlingDistance = 120
        val maxHorizontalDrift = 250
        val minFlingVelocity = 200

        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // Without a start event there is nothing to measure, so there is no dismiss.
            val start = e1 ?: return false

            // Example: a fling from (100, 200) to (180, 400) with velocityY 900 drifts 80
            // sideways, moves 200 down and is fast enough, so it dismisses. An upward fling has a
            // negative deltaY and never dismisses.
            if (abs(start.x - e2.x) <= maxHorizontalDrift) {
                val deltaY = e2.y - start.y
                if (deltaY > minFlingDistance && abs(velocityY) > minFlingVelocity) {
                    onDismiss()
                    return true
                }
            }
            return false
        }
    }

    /**
     * Set at the end of onCreate, and updateCounter needs it.
     */
    lateinit var dialogView: ImagePagerBinding

    companion object {
        private fun dismissOnClick(dialog: ImagePagerDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * Starts a delayed transition on the container, so the header's visibility flip below
         * animates instead of jumping.
         */
        private fun toggleDetails(dialog: ImagePagerBinding, view: View) {
            val viewGroup = dialog.container
            (AutoTransition().apply {
                setOrdering(0)
                addTransition(
                    Slide(48)
                )
            }).let { transition ->
                TransitionManager.beginDelayedTransition(viewGroup, transition)
            }
            dialog.header.visibility = if (dialog.header.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    fun updateCounter() {
        // Shows a one-based position, so item 0 of 5 images yields the arguments "1" and "5".
        dialogView.counter.text = activity.resources.getString(
            R.string.feedback_image_counter,
            (dialogView.pager.currentItem + 1).toString(),
            images.size.toString()
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val inflatedView = activity.layoutInflater.inflate(R.layout.ux_image_pager, null, false)
        // Holds the id being looked up, so if a lookup fails the exception names the first missing
        // view.
        var missingId = R.id.ux_pager_close
        val closeButton: AppCompatImageView? = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, missingId)
        if (closeButton != null) {
            missingId = R.id.ux_pager_header
            val headerLayout: ConstraintLayout? = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, missingId)
            if (headerLayout != null) {
                missingId = R.id.ux_pager_counter
                val counterText: TextView? = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, missingId)
                if (counterText != null) {
                    // The root layout fills both the root slot and the container slot of
                    // ImagePagerBinding.
                    val rootLayout = inflatedView as ConstraintLayout
                    missingId = R.id.ux_pager_pager
                    val imagePager: ViewPager2? = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, missingId)
                    if (imagePager != null) {
                        // The local binding goes to the click handler, and the field gets the same
                        // object just before returning.
                        val dialogView = ImagePagerBinding(
                            rootLayout,
                            closeButton,
                            headerLayout,
                            counterText,
                            rootLayout,
                            imagePager
                        )
                        imagePager.adapter = adapter
                        closeButton.setOnClickListener { dismissOnClick(this, it) }
                        // Tapping a pager item shows or hides the header.
                        adapter.onItemClick = { view -> toggleDetails(dialogView, view) }
                        imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                updateCounter()
                                super.onPageSelected(position)
                            }
                        })
                        // The counter's size and typeface come from the theme's button style.
                        counterText.setTextSize(0, theme.buttonStyle.fontScaler.px())
                        counterText.typeface = theme.buttonStyle.applyTypeface(counterText.typeface)
                        setContentView(rootLayout)
                        this.dialogView = dialogView
                        return
                    }
                }
            }
        }
        val resourceName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
