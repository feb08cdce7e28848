/*
 * Shows a full-screen overlay on an activity with a pulsing pointer, a message, and cancel and
 * capture buttons tinted and styled from config. showWithCallback calls show() first, which on the
 * first call runs onCreate to build the binding that every other method reads. A touch on the root
 * collapses the card onto the buttons and sets dismissing. From then on, dispatchTouchEvent sends
 * touches outside the buttons to the activity. Cancel or dismiss stops the pulse, and the next
 * showWithCallback restores the full-screen state.
 */
package xyz.dramenia.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.graphics.Bitmap
import feedback.R
import feedback.ui.FeedbackSettings
import kotlin.math.roundToInt

class FeedbackDialog(val activity: Activity, val config: FeedbackSettings) : Dialog(activity, R.style.IxreNiaScreenshotOverlay) {

    /**
     * Assigned at the end of onCreate, and only when every required view was found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenshotOverlayBinding
    /**
     * Reapplied by showWithCallback because onHideClick makes the card transparent.
     */
    val scrimColor = Color.parseColor("#80000000")
    /**
     * Set by onCardTouch and cleared by showWithCallback; dispatchTouchEvent reads it to choose
     * where touches go.
     */
    var dismissing: Boolean = false

    // Moves the pointer up and down while the overlay is shown
    val pulseAnimator: Lazy<ObjectAnimator> = lazy {
        // Built on first access in showWithCallback, after binding exists, and reused across
        // shows. translationY swings between minus and plus dpToPxInt(16) over 600 ms, reversing
        // until onDismiss cancels it.
        ObjectAnimator.ofFloat(
            binding.pointer,
            "translationY", -dpToPxInt(16).toFloat(), dpToPxInt(16).toFloat()
        ).apply {
            duration = 600
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
    }
    lateinit var callback: (Bitmap) -> Unit

    /**
     * Registered only in onCreate, so binding already exists when the lazy animator is read here.
     */
    private fun onDismiss(dialog: DialogInterface) {
        pulseAnimator.value.cancel()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCancelClick(unused: View) {
        // cancel() goes on to dismiss the dialog, which reaches onDismiss.
        cancel()
    }

    // Shrinks the card onto the buttons once the overlay is touched
    private fun onCardTouch(view: View?, @Suppress("UNUSED_PARAMETER") event: MotionEvent): Boolean {
        // Every event returns true, so the root consumes the whole gesture; performClick is called
        // as touch listeners are expected to for accessibility.
        view?.performClick()
        dismissing = true
        val transition: androidx.transition.TransitionSet = androidx.transition.AutoTransition()
        // Ordering 0 is TransitionSet's together ordering, so the added ChangeBounds runs
        // alongside the AutoTransition parts.
        transition.setOrdering(0)
        transition.addTransition(androidx.transition.ChangeBounds())
        with(binding) {
            // Must start before the changes below so the old bounds are recorded and the card
            // animates from full screen onto the four edges of buttonsLayout.
            androidx.transition.TransitionManager.beginDelayedTransition(container, transition)
            with(card) {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = buttonsLayout.id
                    bottomToBottom = buttonsLayout.id
                    startToStart = buttonsLayout.id
                    endToEnd = buttonsLayout.id
                }.let { layoutParams = it }
                // 35 scaled by system density and rounded, e.g. density 2.75 gives 96.25, stored
                // as 96f.
                radius = (35 * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()
            }
            // INVISIBLE keeps these views' space in the layout, unlike GONE.
            message.visibility = View.INVISIBLE
            pointer.visibility = View.INVISIBLE
            secondPointer.visibility = View.INVISIBLE
        }
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onHideClick(unused: View) {
        with(binding) {
            buttonsLayout.visibility = View.INVISIBLE
            card.setCardBackgroundColor(Color.TRANSPARENT)
            // The buttons are hidden and the card cleared before BlurUtils.blurActivity receives a
            // CaptureCallback wrapping the binding and this dialog; showWithCallback undoes both
            // changes.
            BlurUtils.blurActivity(activity, CaptureCallback(this, this@FeedbackDialog))
        }
    }

    fun showWithCallback(callback: (Bitmap) -> Unit) {
        // show() must come first: on the first call it runs onCreate, which assigns the binding
        // used below.
        this.show()
        this.callback = callback
        // Undoes onCardTouch and onHideClick directly, with no transition, so a reused dialog
        // opens full screen.
        dismissing = false
        with(binding) {
            buttonsLayout.visibility = View.VISIBLE
            message.visibility = View.VISIBLE
            pointer.visibility = View.VISIBLE
            secondPointer.visibility = View.VISIBLE
            with(card) {
                radius = 0f
                setCardBackgroundColor(scrimColor)
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }.let { layoutParams = it }
            }
        }
        pulseAnimator.value.start()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touches outside the buttons go to the activity underneath
        if (dismissing) with(binding.buttonsLayout) {
            // getLocationInWindow gives the buttons' corner in the dialog window, the same frame
            // as event.x and event.y here. Buttons at (40, 1000) sized 200 by 100 keep a touch at
            // (100, 1050) and pass one at (10, 500) to the activity; the comparisons are strict,
            // so touches exactly on an edge also go to the activity.
            val xy = IntArray(2).apply { getLocationInWindow(this) }
            val x = xy[0]
            val y = xy[1]
            return if (event.x > x && event.x < x + width && event.y > y && event.y < y + height) super.dispatchTouchEvent(
                event
            )
            else activity.dispatchTouchEvent(event)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // id always holds the last view tried, so the exception at the end names the first missing
        // one.
        val view = activity.layoutInflater.inflate(R.layout.ux_screenshot_overlay, null, false)
        var id = R.id.ux_overlay_card
        val card = androidx.viewbinding.ViewBindings.findChildViewById<MaterialCardView>(view, id)
        if (card != null) {
            id = R.id.ux_overlay_buttons
            val buttonsLayout = androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (buttonsLayout != null) {
                id = R.id.ux_overlay_cancel
                val cancelButton = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(view, id)
                if (cancelButton != null) {
                    id = R.id.ux_overlay_message
                    val message = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, id)
                    if (message != null) {
                        // The cast throws ClassCastException unless the inflated root is a
                        // ConstraintLayout; root fills two slots of the binding.
                        val root = view as ConstraintLayout
                        id = R.id.ux_overlay_pointer
                        val pointer = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (pointer != null) {
                            id = R.id.ux_overlay_second_pointer
                            val secondPointer = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                            if (secondPointer != null) {
                                id = R.id.ux_overlay_capture
                                val captureButton = androidx.viewbinding.ViewBindings.findChildViewById<FloatingActionButton>(view, id)
                                if (captureButton != null) {
                                    val viewBinding = ScreenshotOverlayBinding(
                                        root,
                                        card,
                                        buttonsLayout,
                                        cancelButton,
                                        message,
                                        root,
                                        pointer,
                                        secondPointer,
                                        captureButton
                                    )
                                    cancelButton.backgroundTintList = ColorStateList.valueOf(config.backgroundColor.argb())
                                    cancelButton.imageTintList = ColorStateList.valueOf(config.iconColor.argb())
                                    cancelButton.setOnClickListener(::onCancelClick)
                                    captureButton.backgroundTintList = ColorStateList.valueOf(config.accentColor.argb())
                                    captureButton.imageTintList = ColorStateList.valueOf(config.iconColor.argb())
                                    captureButton.setOnClickListener(::onHideClick)
                                    root.setOnTouchListener(::onCardTouch)
                                    // Dialog keeps one dismiss listener, so a later
                                    // setOnDismissListener call replaces onDismiss.
                                    this@FeedbackDialog.setOnDismissListener(::onDismiss)
                                    message.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.bodyStyle.fontScaler.px())
                                    message.typeface = config.bodyStyle.applyTypeface(message.typeface)
                                    binding = viewBinding
                                    setContentView(root)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
