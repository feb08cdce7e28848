package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.BindingViews
import colors.ColorAlpha
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import dagger.internal.Preconditions
import xyz.dramenia.ui.applyTextColor

/**
 * Rating field built from ux_form_rating_layout. Its dependencies and lateinit members are set
 * only in createView, so the overrides below must not run before it.
 */
internal class RatingFieldView(
    field: Field,
    private val callbacks: Marker
) : FieldView(field) {

    private lateinit var uxFormRatingLayoutBinding: UxFormRatingLayoutBinding
    private lateinit var uxFormRatingWrapper: RatingSlider

    /**
     * Resolves every required child in layout order. The first one missing throws a
     * NullPointerException naming its resource. The Guideline is only checked for presence and is
     * not kept in a binding.
     */
    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        // Inflated with no parent and no attach, so the caller adds the returned root.
        val inflated = inflater.inflate(R.layout.ux_form_rating_layout, null, false)
        // Id reported when a required view of the inflated layout is missing
        var missingId = R.id.ux_form_rating_message
        val rowHeader = BindingViews.findChild(inflated, missingId) as AppCompatTextView?
        if (rowHeader != null) {
            // The layout root must be a LinearLayout or this cast throws.
            val root = inflated as LinearLayout
            missingId = R.id.ux_form_rating_required
            val optionTop = BindingViews.findChild(inflated, missingId) as AppCompatTextView?
            if (optionTop != null) {
                missingId = R.id.ux_form_rating_title
                val title = BindingViews.findChild(inflated, missingId) as AppCompatTextView?
                if (title != null) {
                    missingId = R.id.ux_form_rating_slider
                    val body = BindingViews.findChild(inflated, missingId)
                    if (body != null) {
                        // The slider container must be a ConstraintLayout.
                        val bodyRoot = body as ConstraintLayout
                        // Id reported when a required view of the slider layout is missing
                        var bodyMissingId = R.id.ux_form_rating_negative
                        val inner = BindingViews.findChild(body, bodyMissingId) as TextView?
                        if (inner != null) {
                            bodyMissingId = R.id.ux_form_rating_steps
                            val columns = BindingViews.findChild(body, bodyMissingId) as LinearLayout?
                            if (columns != null) {
                                bodyMissingId = R.id.ux_form_rating_positive
                                val labelLeft = BindingViews.findChild(body, bodyMissingId) as TextView?
                                if (labelLeft != null) {
                                    bodyMissingId = R.id.ux_form_rating_seek_bar
                                    val slider = BindingViews.findChild(body, bodyMissingId) as SeekBar?
                                    if (slider != null) {
                                        bodyMissingId = R.id.ux_form_rating_guideline
                                        if ((BindingViews.findChild(body, bodyMissingId) as Guideline?) != null) {
                                            val sliderBinding = RatingSliderBinding(bodyRoot, inner, columns, labelLeft, slider)
                                            val child = UxFormRatingLayoutBinding(root, rowHeader, optionTop, title, sliderBinding)
                                            // callbacks must be a ScreenComponent. Any other
                                            // Marker fails this cast.
                                            val parent = callbacks as ScreenComponent
                                            val screen = parent.sdkComponent
                                            val fc = parent.designComponent
                                            val campaign = parent.screenComponent
                                            Preconditions.checkNotNull(field)
                                            Preconditions.checkNotNull(child)
                                            Preconditions.checkNotNull(ratingListener)
                                            val fieldComponent = FieldComponentHolder(
                                                screen,
                                                fc,
                                                campaign,
                                                field,
                                                child,
                                                ratingListener
                                            )
                                            transformListener = campaign.fieldsListenerProvider.get()
                                            binding = fieldComponent.bindingProvider.get()
                                            sharedPrefs = screen.httpProvider.get()
                                            // design must be set before the styling below reads
                                            // it.
                                            design = fc.design
                                            uxFormRatingLayoutBinding = child
                                            uxFormRatingWrapper = fieldComponent.ratingWrapperProvider.get()
                                            // Each createView starts a fresh result, dropping any
                                            // earlier value.
                                            fieldResult = FieldResult(field)

                                            rowHeader.applyTextColor(design.iconColor)
                                            rowHeader.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.size().value.px()
                                            )
                                            rowHeader.typeface = design.fontStyle.typeface(rowHeader.typeface)

                                            title.applyTextColor(design.accentColor)
                                            // The title takes no space when the field has no text.
                                            title.visibility =
                                                if (field.getValue() == null || field.getValue()?.isEmpty() == true) View.GONE else View.VISIBLE
                                            title.text = field.getValue()
                                            title.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.bodyStyle.size().value.px()
                                            )
                                            title.typeface = design.bodyStyle.typeface(title.typeface)

                                            inner.applyTextColor(design.secondaryColor)
                                            inner.text = field.getMessages()?.getNegative()
                                            inner.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.size().value.px()
                                            )
                                            inner.typeface = design.fontStyle.typeface(inner.typeface)

                                            optionTop.applyTextColor(design.iconColor)
                                            optionTop.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.bodyStyle.size().value.px()
                                            )
                                            optionTop.typeface = design.bodyStyle.typeface(optionTop.typeface)
                                            // The marker is only ever shown here. When the field
                                            // is not required, it keeps the layout's own
                                            // visibility.
                                            if (field.getRequired() == true) {
                                                optionTop.visibility = View.VISIBLE
                                            }

                                            labelLeft.applyTextColor(design.secondaryColor)
                                            labelLeft.text = field.getMessages()?.getPositive()
                                            labelLeft.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.size().value.px()
                                            )
                                            labelLeft.typeface = design.fontStyle.typeface(labelLeft.typeface)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(body.resources.getResourceName(bodyMissingId)))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
    }

    /**
     * Stores the new index before notifying, so transformListener reads the updated result.
     */
    private val ratingListener = object : IntCallback {
        override fun onIndexChanged(index: Int) {
            fieldResult.setFieldValue(index)
            clearPendingValue()
            transformListener.onOpen(this@RatingFieldView)
        }
    }

    /**
     * text must be a decimal integer. Anything else throws NumberFormatException.
     */
    override fun onTextChanged(text: String) {
        uxFormRatingWrapper.selectStep(text.toInt())
    }

    /**
     * Hiding the field always drops the selection. The slider is restyled to the inactive look
     * only if a rating was selected.
     */
    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        if (!visible) {
            if (uxFormRatingWrapper.selectedRating != null) {
                uxFormRatingWrapper.isTracking = false
                uxFormRatingWrapper.thumbDrawable = uxFormRatingWrapper.inactiveTrack
                uxFormRatingWrapper.tintTrack(
                    ColorAlpha.withAlpha(
                        uxFormRatingWrapper.config.neutralColor.value.color(),
                        77
                    )
                )
            }

            uxFormRatingWrapper.selectedRating = null
        }
    }

    /**
     * Ignores value and stores the selected rating as text. With no rating, nothing is persisted.
     */
    override fun persistValue(value: String) {
        if (uxFormRatingWrapper.selectedRating != null) {
            super.persistValue(uxFormRatingWrapper.selectedRating.toString())
        }
    }

    /**
     * The message is visible only while pendingClear is set, but its text is always updated.
     */
    override fun onValueChanged(newValue: String) {
        if (pendingClear) {
            uxFormRatingLayoutBinding.messageView.visibility = View.VISIBLE
        } else {
            uxFormRatingLayoutBinding.messageView.visibility = View.GONE
        }

        uxFormRatingLayoutBinding.messageView.text = newValue

        // snapToNearest also marks that the faded look is showing. The first call without
        // pendingClear restores the active look and clears it. Later calls return without
        // retinting.
        val colorFilter = when {
            pendingClear -> {
                uxFormRatingWrapper.snapToNearest = true
                uxFormRatingWrapper.thumbDrawable = uxFormRatingWrapper.fadedTrack
                uxFormRatingWrapper.config.iconColor
            }

            uxFormRatingWrapper.snapToNearest -> {
                uxFormRatingWrapper.snapToNearest = false
                uxFormRatingWrapper.thumbDrawable = uxFormRatingWrapper.activeTrack
                uxFormRatingWrapper.config.linkColor
            }

            else -> return
        }

        // Alpha 77 matches the tint used when the field is hidden.
        uxFormRatingWrapper.tintTrack(ColorAlpha.withAlpha(colorFilter.value.color(), 77))
    }
}
