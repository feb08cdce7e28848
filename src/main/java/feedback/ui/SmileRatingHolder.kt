/*
 * Wraps a two-icon radio frame for one smile answer. The first child is shown at full alpha when
 * checked and half alpha when unchecked, and unchecking notifies the ChangeListener. The second
 * child is tinted errorColor and hidden at construction.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import feedback.shared.sdk.api.network.entities.Smile
import feedback.shared.sdk.utils.exradiolayout.CheckableFrameLayout
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

internal class SmileRatingHolder(
    val radioGroup: RadioFrameLayout,
    val question: Smile,
    val config: FeedbackSettings,
    private val listener: ChangeListener
) {
    /**
     * Both casts require children 0 and 1 to be AppCompatImageView; otherwise construction throws.
     */
    val checkedIcon = radioGroup.getChildAt(0) as AppCompatImageView
    val uncheckedIcon = radioGroup.getChildAt(1) as AppCompatImageView

    init {
        radioGroup.setOnCheckedChangeListener(object : CheckableFrameLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(frame: CheckableFrameLayout, checked: Boolean) {
                if (checked) {
                    checkedIcon.alpha = 1.0f
                } else {
                    checkedIcon.alpha = 0.5f
                }
                // Only unchecking notifies; checking just restores the alpha.
                if (!checked) {
                    listener.onChanged()
                }
            }
        })
        ImageViewCompat.setImageTintList(uncheckedIcon, ColorStateList.valueOf(config.errorColor.argb()))
        hideUncheckedIcon()
    }

    fun hideUncheckedIcon() {
        uncheckedIcon.visibility = View.GONE
    }
}
