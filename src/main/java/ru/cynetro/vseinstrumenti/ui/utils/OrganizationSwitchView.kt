/*
 * Draws a two-button switch with a thumb that slides under the chosen side. Inflating the layout
 * finds the two buttons and the thumb, and after the first layout pass the thumb takes the first
 * button's size. A tap on either button, or a call to check(), sets checked and animates the
 * thumb's start margin between 0 and the first button's width. Each of these calls
 * onCheckedChangeListener with the new state.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import ru.cynetro.vseinstrumenti.R

class OrganizationSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val firstButton: Button
    private val secondButton: Button
    private val thumbView: ImageView
    private var checked = false
    /**
     * Starts as a no-op; it is called with the new checked value each time the thumb starts to
     * move.
     */
    var onCheckedChangeListener: (Boolean) -> Unit = {}
        set(value) { field = value }

    init {
        LayoutInflater.from(context).inflate(R.layout.organization_switch_view, this, true)

        firstButton = findViewById(R.id.whatsAppButton)
        secondButton = findViewById(R.id.telegramButton)
        thumbView = findViewById(R.id.thumbView)

        // The thumb takes the size of a button once the layout is known
        thumbView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the thumb is sized only once, and later
                // changes to the button's size do not resize it.
                thumbView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val layoutParams = thumbView.layoutParams
                layoutParams.width = firstButton.width
                layoutParams.height = firstButton.height
                thumbView.requestLayout()
            }
        })

        bindClickListeners()
    }

    val isChecked: Boolean
        get() = checked

    private fun animateThumb() {
        // When checked, the thumb is offset by the first button's width; when unchecked it returns
        // to the start.
        val targetMargin = if (checked) firstButton.width else 0

        val layoutParams = thumbView.layoutParams
        // The animation starts from the thumb's current margin, so a tap during a slide continues
        // from where the thumb is; layout params without margins start from 0.
        val marginStart =
            if (layoutParams is MarginLayoutParams)
                layoutParams.marginStart
            else
                0

        val animator = ValueAnimator.ofInt(marginStart, targetMargin)
        animator.duration = 200
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            val thumbLayoutParams = thumbView.layoutParams as MarginLayoutParams
            thumbLayoutParams.marginStart = animation.animatedValue as Int
            thumbView.layoutParams = thumbLayoutParams
        }
        animator.start()

        // The listener is called as the animation starts, not when it finishes.
        onCheckedChangeListener.invoke(checked)
    }



    private fun bindClickListeners() {
        // Both buttons flip the state, so tapping the side that is already selected also switches.
        firstButton.setOnClickListener {
            checked = !checked
            animateThumb()
        }

        secondButton.setOnClickListener {
            checked = !checked
            animateThumb()
        }
    }

    /**
     * Always sets checked to true, and still animates and notifies the listener when the switch
     * was already checked.
     */
    fun check() {
        checked = true
        animateThumb()
    }

    fun setFirstButtonText(text: String?) {
        firstButton.text = text
    }

    fun setSecondButtonText(text: String?) {
        secondButton.text = text
    }

    companion object OrganizationSwitchViewCompanion
}
