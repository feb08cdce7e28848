/*
 * Drives a rating input made of a SeekBar and a row of numbered step labels, one inflated per
 * rating step. Once the seek bar is laid out, the label row is sized, the bar's max is set from
 * that width, and the thumb is centred. Drags update every label through its RatingItem. Releasing
 * the thumb reports the chosen number to the IntCallback and snaps the thumb onto a step, while
 * selectStep jumps to one step directly. The thumb and track switch from the inactive to the
 * active colors on the first touch or on selectStep.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import feedback.R
import feedback.shared.sdk.api.network.entities.Field
import xyz.dramenia.ui.dpToPxInt

class RatingSlider(
    private val binding: UxFormRatingLayoutBinding,
    val config: FeedbackSettings,
    private val listener: IntCallback,
    private val field: Field,
) {

    /**
     * Becomes true on the first touch and is passed to each RatingItem on every progress change.
     */
    var isTracking = false
    var snapToNearest = false

    /**
     * The three heart thumbs differ only in their outer color. Properties initialize before the
     * init block, so this thumb exists when init installs it.
     */
    val inactiveTrack = createTrackDrawable(
        config.shadowColor.argb(),
        config.strokeColor.argb(),
        config.shadowColor.argb(),
    )

    val activeTrack = createTrackDrawable(
        config.linkColor.argb(),
        config.strokeColor.argb(),
        config.shadowColor.argb(),
    )

    val fadedTrack = createTrackDrawable(
        config.iconColor.argb(),
        config.strokeColor.argb(),
        config.shadowColor.argb(),
    )

    /**
     * Holds one RatingItem per step, in step order, filled by init.
     */
    private val stepViews = ArrayList<RatingItem>()

    /**
     * Listen to changes in the user chosen progress.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            // An item whose updateState returns true becomes the selection, but only for user
            // changes, so programmatic moves such as the snap below leave selectedRating alone. If
            // several items return true, the last one wins.
            stepViews.forEachIndexed { _, item ->
                if (item.updateState(progress, isTracking, snapToNearest)) {
                    if (fromUser) {
                        selectedRating = item.number
                    }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            snapToNearest = false

            if (!isTracking) {
                isTracking = true
                setThumbDrawable(activeTrack)
                tintTrack(ColorUtils.setAlphaComponent(config.linkColor.argb(), 77))
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            selectedRating?.let {
                listener.onIndexChanged(
                    it
                )
            }
            // The selection is reported before snapping. The thumb then moves to the offset of the
            // first item whose bound contains the shifted progress, and stays put if no item
            // matches.
            seekBar.progress = stepViews.firstOrNull {
                val progress = seekBar.progress
                it.bound.value.contains(it.getShift(progress) + progress)
            }?.offset?.value ?: seekBar.progress
        }
    }

    private val seekBar get() = binding.content.seekBar

    /**
     * Stays null until a user drag picks a step or selectStep runs.
     */
    var selectedRating: Int? = null

    /**
     * The seek listener is attached only after max and centre are set, so those setup moves skip
     * it; applySelection then draws each item's initial state directly.
     */
    init {
        setThumbDrawable(inactiveTrack)
        tintTrack(ColorUtils.setAlphaComponent(config.shadowColor.argb(), 77))

        //Create step view
        var lastStepLabel: AppCompatTextView? = null
        for (s in 1..stepCount) {
            val container = binding.content.container

            with(LayoutInflater.from(container.context)) {
                inflate(R.layout.feedback_layout_rating_slider_text_item, container, true)
            }

            (container.getChildAt(container.childCount - 1) as AppCompatTextView?)?.let { tv ->
                lastStepLabel = tv
                tv.setTextColor(config.secondaryColor.argb())

                stepViews.add(RatingItem(tv, s, container, config))
            }
        }

        fun applySelection() {
            stepViews.forEachIndexed { _, item ->
                item.updateState(seekBar.progress, false, false)
            }
        }

        if (ViewCompat.isLaidOut(seekBar) && !seekBar.isLayoutRequested) {
            binding.content.container.layoutParams?.let {
                // A last label narrower than 48dp widens the row. For example, with seekBar 1000
                // px and 48dp = 144 px, actualWidth is 856, and 5 steps give 856 + 856/4 = 1070,
                // which also becomes max. With no label the value counts as Int.MAX_VALUE, which
                // takes the measured-width branch. The cast requires ConstraintLayout params.
                if ((lastStepLabel?.measuredWidth ?: Int.MAX_VALUE) < 48.dpToPxInt()) {
                    val actualWidth = seekBar.width - 48.dpToPxInt()
                    (it as ConstraintLayout.LayoutParams).width = actualWidth + (actualWidth / (stepCount - 1))

                    seekBar.max = it.width
                } else {
                    seekBar.max = binding.content.container.measuredWidth
                }

                seekBar.progress = seekBar.max / 2
                seekBar.setOnSeekBarChangeListener(seekListener)

                binding.content.container.weightSum = stepCount.toFloat()
                // Reassigning the params applies the new width and weight sum before the row is
                // shown.
                binding.content.container.layoutParams = it
                binding.content.container.visibility = View.VISIBLE
            }
            applySelection()
        } else {
            // If it's not laid out then wait for layout pass
            seekBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removing itself first makes this one-time setup, so later layout changes
                    // don't resize the row or reset progress.
                    v.removeOnLayoutChangeListener(this)
                    binding.content.container.layoutParams?.let {
                        if ((lastStepLabel?.measuredWidth ?: Int.MAX_VALUE) < 48.dpToPxInt()) {
                            val actualWidth = seekBar.width - 48.dpToPxInt()
                            (it as ConstraintLayout.LayoutParams).width = actualWidth + (actualWidth / (stepCount - 1))

                            seekBar.max = it.width
                        } else {
                            seekBar.max = binding.content.container.measuredWidth
                        }

                        seekBar.progress = seekBar.max / 2
                        seekBar.setOnSeekBarChangeListener(seekListener)

                        binding.content.container.weightSum = stepCount.toFloat()
                        binding.content.container.layoutParams = it
                        binding.content.container.visibility = View.VISIBLE
                    }
                    applySelection()
                }
            })
        }
    }

    /**
     * Finds the item numbered step and installs the active thumb, which recentres progress. It
     * then tints the track, moves to the item's offset and reports the step. If no item has that
     * number, nothing happens. Before layout, the work waits for the seek bar's next layout
     * change.
     */
    fun selectStep(step: Int) {
        seekBar.apply trackingApply@{
            if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
                stepViews.filter { it.number == step }.forEach {
                    setThumbDrawable(activeTrack)
                    tintTrack(ColorUtils.setAlphaComponent(config.linkColor.argb(), 77))

                    this.progress = it.offset.value
                    selectedRating = step
                    listener.onIndexChanged(step)
                }
            } else {
                // If it's not laid out then wait for layout pass
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)

                        stepViews.filter { it.number == step }.forEach {
                            setThumbDrawable(activeTrack)
                            tintTrack(ColorUtils.setAlphaComponent(config.linkColor.argb(), 77))

                            // Inside the listener object, this is the listener, so the label is
                            // needed to reach the seek bar.
                            this@trackingApply.progress = it.offset.value
                            selectedRating = step
                            listener.onIndexChanged(step)
                        }
                    }
                })
            }
        }
    }

    /**
     * A null ratingCount gives 0, so no labels are inflated.
     */
    private val stepCount: Int get() = this.field.ratingCount ?: 0

    /**
     * Returns a composite [LayerDrawable] used as the thumb.
     */
    private fun createTrackDrawable(
        @ColorInt iconColor: Int,
        @ColorInt strokeColor: Int,
        @ColorInt shadowColor: Int
    ): LayerDrawable {

        val baseDrawable = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.feedback_ic_heart
        )!!

        // Stacks four layers: a 48dp disc of the given color at alpha 77 of 255, a solid disc, a
        // stroke-colored disc, and the heart tinted shadowColor. Insets of 4, 8 and 18 dp are set
        // between them.
        return LayerDrawableBuilder()
            .addLayer(
                DrawableBuilder()
                    .setOval()
                    .apply { attributes.solidColor = ColorUtils.setAlphaComponent(iconColor, 77) }
                    .setSize(48.dpToPxInt())
                    .build()
            )
            .addLayer(
                DrawableBuilder()
                    .setOval()
                    .apply { attributes.solidColor = iconColor }
                    .build()
            )
            .setInset(4.dpToPxInt())
            .addLayer(
                DrawableBuilder()
                    .setOval()
                    .apply { attributes.solidColor = strokeColor }
                    .build()
            )
            .setInset(8.dpToPxInt())
            .addLayer(
                DrawableBuilder()
                    .apply {
                        this.baseDrawable = DrawableCompat.wrap(baseDrawable).also {
                            DrawableCompat.setTintList(baseDrawable, ColorStateList.valueOf(shadowColor))
                        }
                    }
                    .build()
            )
            .setInset(18.dpToPxInt())
            .build()
    }

    /**
     * Tint the [SeekBar] progress drawable.
     */
    fun tintTrack(@ColorInt trackColor: Int) {

        // Recolors the bar's progress drawable; the callers pass colors with alpha 77.
        DrawableCompat.setTintList(
            DrawableCompat.wrap(seekBar.progressDrawable),
            ColorStateList.valueOf(trackColor)
        )
    }

    /**
     * Change the thumb drawable and reset the progress to move the thumb.
     */
    fun setThumbDrawable(drawable: Drawable) {

        seekBar.thumb = drawable

        beforeProgressChange()
    }

    /**
     * Reset the thumb offset and move the progress to the middle.
     */
    private fun beforeProgressChange() {
        // Progress goes to 0 before max/2 so the value really changes and the new thumb is
        // repositioned even if it was already centred. Once the listener is attached, both moves
        // reach it as non-user changes.
        seekBar.thumbOffset = 0
        seekBar.progress = 0
        seekBar.progress = seekBar.max / 2
    }
}
