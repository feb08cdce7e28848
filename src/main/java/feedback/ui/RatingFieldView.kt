/*
 * Builds a rating field's view from ux_form_rating_layout. It checks each required child view by
 * hand and fails with the missing view's resource name, then wires the field into its dependency
 * holder and styles its texts from FeedbackSettings. createView must run first, because it sets
 * the lateinit bindings, the RatingSlider wrapper, transformListener, design and fieldResult that
 * the later overrides use. A slider index change flows through ratingListener into fieldResult and
 * on to the page controller. onValueChanged and setVisible switch the slider between its active,
 * faded and inactive looks.
 */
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
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import dagger.internal.Preconditions
import xyz.dramenia.ui.applyTextColor

internal class RatingFieldView(
    field: Field,
    private val callbacks: Marker2
) : FieldView(field) {

    /**
     * Both are lateinit and set only in createView; calling onTextChanged, setVisible,
     * persistValue or onValueChanged before that throws UninitializedPropertyAccessException.
     */
    private lateinit var uxFormRatingLayoutBinding: UxFormRatingLayoutBinding
    private lateinit var uxFormRatingWrapper: RatingSlider

    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        val inflated = inflater.inflate(R.layout.ux_form_rating_layout, null, false)
        // Id reported when a required view of the inflated layout is missing
        var missingId = R.id.ux_form_rating_message
        // Each lookup first stores its id in missingId, so a failed check leaves behind the id
        // that the final throw reports; for example, if ux_form_rating_title is absent, the
        // message names that id.
        val rowHeader = ViewBindings.findChildViewById<View>(inflated, missingId) as AppCompatTextView?
        if (rowHeader != null) {
            val root = inflated as LinearLayout
            missingId = R.id.ux_form_rating_required
            val optionTop = ViewBindings.findChildViewById<View>(inflated, missingId) as AppCompatTextView?
            if (optionTop != null) {
                missingId = R.id.ux_form_rating_title
                val title = ViewBindings.findChildViewById<View>(inflated, missingId) as AppCompatTextView?
                if (title != null) {
                    missingId = R.id.ux_form_rating_slider
                    // A missing slider container falls through to the outer throw with the slider
                    // id, while a missing view inside the container is reported by the inner throw
                    // using bodyMissingId.
                    val body = ViewBindings.findChildViewById<View>(inflated, missingId)
                    if (body != null) {
                        val bodyRoot = body as ConstraintLayout
                        // Id reported when a required view of the slider layout is missing
                        var bodyMissingId = R.id.ux_form_rating_negative
                        val inner = ViewBindings.findChildViewById<View>(body, bodyMissingId) as TextView?
                        if (inner != null) {
                            bodyMissingId = R.id.ux_form_rating_steps
                            val columns = ViewBindings.findChildViewById<View>(body, bodyMissingId) as LinearLayout?
                            if (columns != null) {
                                bodyMissingId = R.id.ux_form_rating_positive
                                val labelLeft = ViewBindings.findChildViewById<View>(body, bodyMissingId) as TextView?
                                if (labelLeft != null) {
                                    bodyMissingId = R.id.ux_form_rating_seek_bar
                                    val slider = ViewBindings.findChildViewById<View>(body, bodyMissingId) as SeekBar?
                                    if (slider != null) {
                                        bodyMissingId = R.id.ux_form_rating_guideline
                                        // The guideline is only checked for presence; it is not
                                        // passed to RatingSliderBinding.
                                        if ((ViewBindings.findChildViewById<View>(body, bodyMissingId) as Guideline?) != null) {
                                            val sliderBinding = RatingSliderBinding(bodyRoot, inner, columns, labelLeft, slider)
                                            val child = UxFormRatingLayoutBinding(root, rowHeader, optionTop, title, sliderBinding)
                                            // callbacks must be a ScreenComponent, because the
                                            // feedback component, the catalog settings and the
                                            // page controller all come from it.
                                            val parent = callbacks as ScreenComponent
                                            val feedbackComponent = parent.feedbackComponent
                                            val catalogListener = parent.catalogListener
                                            val screenComponent = parent.screenComponent
                                            Preconditions.checkNotNull(field)
                                            Preconditions.checkNotNull(child)
                                            Preconditions.checkNotNull(ratingListener)
                                            // The holder receives the new binding and
                                            // ratingListener, and it later supplies both the
                                            // binding and the RatingSlider wrapper that this view
                                            // uses.
                                            val fieldComponent = FieldComponentHolder(
                                                feedbackComponent,
                                                catalogListener,
                                                screenComponent,
                                                field,
                                                child,
                                                ratingListener
                                            )
                                            transformListener = screenComponent.pageControllerProvider.get()
                                            binding = fieldComponent.listenerProvider.get() as UxFormRatingLayoutBinding
                                            settingsStore = feedbackComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
                                            design = catalogListener.settings
                                            // uxFormRatingLayoutBinding keeps the binding built
                                            // here, while binding takes the one returned by the
                                            // holder's listenerProvider.
                                            uxFormRatingLayoutBinding = child
                                            uxFormRatingWrapper = fieldComponent.componentProvider.get() as RatingSlider
                                            // Each createView call creates a fresh FieldResult, so
                                            // a value stored before that call is not carried into
                                            // the new view.
                                            fieldResult = FieldResult(field)

                                            rowHeader.applyTextColor(design.iconColor)
                                            rowHeader.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.fontScaler.px()
                                            )
                                            rowHeader.typeface = design.fontStyle.applyTypeface(rowHeader.typeface)

                                            title.applyTextColor(design.accentColor)
                                            // Null and empty values both hide the title; any other
                                            // text, even whitespace, shows it.
                                            title.visibility =
                                                if (field.value == null || field.value?.isEmpty() == true) View.GONE else View.VISIBLE
                                            title.text = field.value
                                            title.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.bodyStyle.fontScaler.px()
                                            )
                                            title.typeface = design.bodyStyle.applyTypeface(title.typeface)

                                            inner.applyTextColor(design.secondaryColor)
                                            inner.text = field.messages?.negative
                                            inner.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.fontScaler.px()
                                            )
                                            inner.typeface = design.fontStyle.applyTypeface(inner.typeface)

                                            optionTop.applyTextColor(design.iconColor)
                                            optionTop.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.bodyStyle.fontScaler.px()
                                            )
                                            optionTop.typeface = design.bodyStyle.applyTypeface(optionTop.typeface)
                                            // This only ever shows the required marker; when
                                            // required is false or null, its visibility stays as
                                            // the layout defines it.
                                            if (field.required == true) {
                                                optionTop.visibility = View.VISIBLE
                                            }

                                            labelLeft.applyTextColor(design.secondaryColor)
                                            labelLeft.text = field.messages?.positive
                                            labelLeft.setTextSize(
                                                TypedValue.COMPLEX_UNIT_PX,
                                                design.fontStyle.fontScaler.px()
                                            )
                                            labelLeft.typeface = design.fontStyle.applyTypeface(labelLeft.typeface)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when the slider container exists but one of its children is
                        // missing; the id's name is resolved from the container's resources.
                        throw NullPointerException("Missing required view with ID: ".plus(body.resources.getResourceName(bodyMissingId)))
                    }
                }
            }
        }
        // Reached when any top-level view is missing, including the slider container itself.
        throw NullPointerException("Missing required view with ID: ".plus(inflated.resources.getResourceName(missingId)))
    }

    /**
     * Stores the new index in fieldResult, runs clearPendingValue, and then hands this view to the
     * page controller's onOpen. In that order, fieldResult already holds the index when onOpen
     * runs.
     */
    private val ratingListener = object : IntCallback {
        override fun onIndexChanged(index: Int) {
            fieldResult.setFieldValue(index)
            clearPendingValue()
            transformListener.onOpen(this@RatingFieldView)
        }
    }

    /**
     * text must parse as a base-10 Int; anything else makes toInt throw NumberFormatException
     * before the slider is touched.
     */
    override fun onTextChanged(text: String) {
        uxFormRatingWrapper.selectStep(text.toInt())
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        // When a rating is selected, hiding stops tracking and dims the track. The selection is
        // then cleared whether or not one was set, so hiding with nothing chosen only leaves it
        // null.
        if (!visible) {
            if (uxFormRatingWrapper.selectedRating != null) {
                uxFormRatingWrapper.isTracking = false
                uxFormRatingWrapper.setThumbDrawable(uxFormRatingWrapper.inactiveTrack)
                // The track tint uses shadowColor at alpha 77 of 255.
                uxFormRatingWrapper.tintTrack(
                    ColorUtils.setAlphaComponent(
                        uxFormRatingWrapper.config.shadowColor.argb(),
                        77
                    )
                )
            }

            uxFormRatingWrapper.selectedRating = null
        }
    }

    /**
     * The passed value is ignored, and the selected rating's toString result is persisted instead.
     * Nothing is persisted while no rating is selected; with a selected rating of 4, super
     * receives "4".
     */
    override fun persistValue(value: String) {
        if (uxFormRatingWrapper.selectedRating != null) {
            super.persistValue(uxFormRatingWrapper.selectedRating.toString())
        }
    }

    /**
     * messageView shows the new text only while pendingClear is set, but its text is updated
     * either way.
     */
    override fun onValueChanged(newValue: String) {
        if (pendingClear) {
            uxFormRatingLayoutBinding.messageView.visibility = View.VISIBLE
        } else {
            uxFormRatingLayoutBinding.messageView.visibility = View.GONE
        }

        uxFormRatingLayoutBinding.messageView.text = newValue

        // snapToNearest doubles as a flag for the faded look. A call with pendingClear sets it and
        // fades the thumb with iconColor. The next call without pendingClear resets it and
        // restores the active thumb with linkColor, and any further call returns before retinting.
        // For example, calls with pendingClear true, false, false give faded, active, then
        // unchanged.
        val colorFilter = when {
            pendingClear -> {
                uxFormRatingWrapper.snapToNearest = true
                uxFormRatingWrapper.setThumbDrawable(uxFormRatingWrapper.fadedTrack)
                uxFormRatingWrapper.config.iconColor
            }

            uxFormRatingWrapper.snapToNearest -> {
                uxFormRatingWrapper.snapToNearest = false
                uxFormRatingWrapper.setThumbDrawable(uxFormRatingWrapper.activeTrack)
                uxFormRatingWrapper.config.linkColor
            }

            else -> return
        }

        // The chosen colour is applied at alpha 77 of 255, the same alpha that setVisible uses.
        uxFormRatingWrapper.tintTrack(ColorUtils.setAlphaComponent(colorFilter.argb(), 77))
    }
}
