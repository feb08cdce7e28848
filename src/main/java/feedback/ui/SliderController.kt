package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.SeekBar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import xyz.dramenia.ui.dpToPxInt

/**
 * The NPS scale: a seek bar from 0 to 100 on which each of the values 0 to 10 takes ten steps. A
 * drag that ends picks the nearest value, puts the thumb on it and reports it to the listener.
 */
class SliderController(
    val host: NpsLayoutBinding,
    val style: FeedbackSettings,
    val listener: IntCallback2
) {
    val seekBar: SeekBar get() = host.scale.seekBar

    /** The picked value, null until one is picked. */
    var selectedValue: Int? = null

    /** Set on the first touch, when the thumb takes the active look. */
    var selected = false
    var showingError = false

    val thumb: Drawable = thumbOf(style.accentColor.argb())
    val emptyThumb: Drawable = thumbOf(style.strokeColor.argb())
    val errorThumb: Drawable = thumbOf(style.errorColor.argb())

    init {
        host.scale.labels.forEach { it.setTextColor(style.secondaryColor.argb()) }
        seekBar.max = 100
        seekBar.progress = 50
        applyThumb(emptyThumb)
        tintProgress(ColorUtils.setAlphaComponent(style.strokeColor.argb(), 77))
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = Unit

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (!selected) {
                    selected = true
                    applyThumb(thumb)
                    tintProgress(ColorUtils.setAlphaComponent(style.accentColor.argb(), 77))
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val value = (seekBar.progress + 5) / 10
                seekBar.progress = value * 10
                selectedValue = value
                listener.onValue(value)
            }
        })
    }

    fun applyThumb(drawable: Drawable) {
        seekBar.thumb = drawable
        seekBar.thumbOffset = 0
    }

    fun tintProgress(color: Int) {
        DrawableCompat.setTintList(DrawableCompat.wrap(seekBar.progressDrawable), ColorStateList.valueOf(color))
    }

    private fun thumbOf(color: Int): Drawable {
        val builder = DrawableBuilder().setOval().setSize(24.dpToPxInt())
        builder.attributes.solidColor = color
        builder.attributes.strokeWidth = 2.dpToPxInt()
        builder.attributes.strokeColor = style.backgroundColor.argb()
        return builder.build()
    }
}
