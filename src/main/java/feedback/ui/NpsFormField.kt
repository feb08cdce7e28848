/*
 * Renders a slider rating field and keeps its selected value, error state and visibility in step
 * with a SliderController. createView must run first. It inflates and hand-binds the layout and
 * builds an NpsFormComponent from the host's components. It then assigns the lateinit wrapper and
 * binding, plus the inherited binding, settings store, design and FieldResult that the other
 * overrides read. A text value enters through onTextChanged, which moves the seek bar and passes
 * the number to the wrapper's listener. setVisible, persistValue and onValueChanged then reset,
 * save or recolour the slider from the wrapper's selectedValue and the inherited pendingClear
 * flag.
 */
package feedback.ui

import androidx.core.graphics.ColorUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import dagger.internal.Preconditions
import feedback.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import xyz.dramenia.ui.BlurUtils

class NpsFormField(
    field: Field,
    private val host: Marker2
) : FieldView(field) {

    /**
     * Set only in createView; reading it in any override before createView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uxFormNpsWrapper: SliderController
    /**
     * The same binding object that createView hands to the component; onValueChanged uses it to
     * reach the error text.
     */
    lateinit var uxFormNpsLayoutBinding: NpsLayoutBinding

    /**
     * Handed to NpsFormComponent in createView and usable only after createView has assigned
     * fieldResult and transformListener. It records the value in fieldResult before calling
     * clearPendingValue and notifying the page controller, so the controller sees the new value
     * when onOpen runs.
     */
    private val valueListener = object : IntCallback2 {
        override fun onValue(value: Int) {
            fieldResult.setFieldValue(value)
            clearPendingValue()
            transformListener.onOpen(this@NpsFormField)
        }
    }

    // Binds the inflated layout by hand, failing on the first missing child view.
    override fun createView(type: CampaignType, inflater: LayoutInflater): LinearLayout {
        // Inflated with no parent and without attaching; the returned root is given to the caller
        // to place.
        val view = inflater.inflate(R.layout.ux_form_nps_layout, null, false)
        val errorText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.nps_error_text)
            ?: throw missingView(view, R.id.nps_error_text)
        // The layout root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = view as LinearLayout
        val requiredMark = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.nps_required_mark)
            ?: throw missingView(view, R.id.nps_required_mark)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.nps_title)
            ?: throw missingView(view, R.id.nps_title)
        // The slider children below are looked up inside scaleView rather than the root, and each
        // missing one throws before anything is styled.
        val scaleView = ViewBindings.findChildViewById<View>(view, R.id.nps_scale)
            ?: throw missingView(view, R.id.nps_scale)
        val scaleLabel1 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_1)
            ?: throw missingView(scaleView, R.id.nps_scale_label_1)
        val scaleLabel2 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_2)
            ?: throw missingView(scaleView, R.id.nps_scale_label_2)
        val scaleLabel3 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_3)
            ?: throw missingView(scaleView, R.id.nps_scale_label_3)
        val scaleRoot = scaleView as ConstraintLayout
        val negativeText = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_negative_text)
            ?: throw missingView(scaleView, R.id.nps_negative_text)
        val scaleLabel4 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_4)
            ?: throw missingView(scaleView, R.id.nps_scale_label_4)
        val scaleLabel5 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_5)
            ?: throw missingView(scaleView, R.id.nps_scale_label_5)
        val scaleLabels = ViewBindings.findChildViewById<LinearLayout>(scaleView, R.id.nps_scale_labels)
            ?: throw missingView(scaleView, R.id.nps_scale_labels)
        val positiveText = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_positive_text)
            ?: throw missingView(scaleView, R.id.nps_positive_text)
        val seekBar = ViewBindings.findChildViewById<SeekBar>(scaleView, R.id.nps_seek_bar)
            ?: throw missingView(scaleView, R.id.nps_seek_bar)
        val scaleLabel6 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_6)
            ?: throw missingView(scaleView, R.id.nps_scale_label_6)
        val scaleLabel7 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_7)
            ?: throw missingView(scaleView, R.id.nps_scale_label_7)
        val scaleLabel8 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_8)
            ?: throw missingView(scaleView, R.id.nps_scale_label_8)
        val scaleLabel9 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_9)
            ?: throw missingView(scaleView, R.id.nps_scale_label_9)
        val scaleLabel10 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_10)
            ?: throw missingView(scaleView, R.id.nps_scale_label_10)
        val scaleLabel11 = ViewBindings.findChildViewById<TextView>(scaleView, R.id.nps_scale_label_11)
            ?: throw missingView(scaleView, R.id.nps_scale_label_11)
        // The guideline's reference is discarded; the lookup only makes a layout without it fail
        // here like the other views.
        ViewBindings.findChildViewById<Guideline>(scaleView, R.id.nps_guideline)
            ?: throw missingView(scaleView, R.id.nps_guideline)

        val scaleBinding = NpsScaleBinding(
            scaleRoot, scaleLabel1, scaleLabel2, scaleLabel3, negativeText, scaleLabel4, scaleLabel5,
            scaleLabels, positiveText, seekBar, scaleLabel6, scaleLabel7, scaleLabel8, scaleLabel9,
            scaleLabel10, scaleLabel11
        )
        val npsBinding = NpsLayoutBinding(root, errorText, requiredMark, title, scaleBinding)

        // host must also implement ScreenComponent, otherwise this cast throws ClassCastException
        // before any dependency is read.
        val screen = host as ScreenComponent
        val appComponent = screen.feedbackComponent
        val formComponent = screen.catalogListener
        val screenComponent = screen.screenComponent
        Preconditions.checkNotNull(field)
        Preconditions.checkNotNull(npsBinding)
        Preconditions.checkNotNull(valueListener)
        // The field, binding and listener are passed through Preconditions.checkNotNull before the component receives
        // them.
        val component = NpsFormComponent(appComponent, formComponent, screenComponent, npsBinding, valueListener)
        // These assignments must precede the styling blocks below, which read design; fieldResult
        // is recreated on every createView call, so any earlier value is dropped.
        transformListener = screenComponent.pageControllerProvider.get()
        binding = component.bindingProvider.get() as NpsLayoutBinding
        settingsStore = appComponent.httpProvider.get() as xyz.dramenia.ui.SettingsStore
        design = formComponent.settings
        uxFormNpsWrapper = component.wrapperProvider.get() as SliderController
        uxFormNpsLayoutBinding = npsBinding
        fieldResult = FieldResult(field)

        with(errorText) {
            BlurUtils.applyTextColor(this, design.errorColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
            typeface = design.fontStyle.applyTypeface(typeface)
        }

        with(title) {
            BlurUtils.applyTextColor(this, design.textColor)
            // A null or empty field value hides the title entirely rather than showing a blank
            // line.
            visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = field.value
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
            typeface = design.titleStyle.applyTypeface(typeface)
        }

        with(negativeText) {
            BlurUtils.applyTextColor(this, design.textColor)
            text = field.messages?.negative
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
            typeface = design.fontStyle.applyTypeface(typeface)
        }

        with(requiredMark) {
            BlurUtils.applyTextColor(this, design.errorColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.titleStyle.fontScaler.px())
            typeface = design.titleStyle.applyTypeface(typeface)

            // Only a required value of true changes visibility; false or null leaves whatever
            // visibility the layout declares.
            if (field.required == true) visibility = View.VISIBLE
        }

        with(positiveText) {
            BlurUtils.applyTextColor(this, design.textColor)
            text = field.messages?.positive
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.fontStyle.fontScaler.px())
            typeface = design.fontStyle.applyTypeface(typeface)
        }

        return root
    }

    override fun onTextChanged(s: String) {
        val wrapper = uxFormNpsWrapper
        // toInt throws NumberFormatException for anything that is not a plain integer, such as an
        // empty string.
        val value = s.toInt()
        wrapper.selectedValue = value
        // Progress is ten times the value, e.g. "7" gives progress 70.
        wrapper.seekBar.progress = value * 10
        wrapper.seekBar.thumb = wrapper.thumb
        wrapper.seekBar.thumbOffset = 0
        // Alpha 77 of 255 is about 30% opacity, so the track shows a faint accent colour once a
        // value is chosen.
        wrapper.tintProgress(ColorUtils.setAlphaComponent(wrapper.style.accentColor.argb(), 77))
        // Called last, so the listener fires only after the slider already shows the new value.
        wrapper.listener.onValue(value)
    }

    /**
     * Hiding the field drops any chosen value so it cannot be persisted; showing it again leaves
     * the slider untouched.
     */
    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        if (!visible) {
            val wrapper = uxFormNpsWrapper
            // Thumb and tint are reset only when a value was chosen, but selectedValue is cleared
            // in either case.
            if (wrapper.selectedValue != null) {
                wrapper.selected = false
                wrapper.applyThumb(wrapper.emptyThumb)
                wrapper.tintProgress(ColorUtils.setAlphaComponent(wrapper.style.strokeColor.argb(), 77))
            }
            wrapper.selectedValue = null
        }
    }

    /**
     * Ignores s and saves the wrapper's selected number as text, e.g. 7 becomes "7"; with no
     * selection nothing is saved.
     */
    override fun persistValue(s: String) {
        if (uxFormNpsWrapper.selectedValue != null) {
            super.persistValue(uxFormNpsWrapper.selectedValue.toString())
        }
    }

    override fun onValueChanged(message: String) {
        uxFormNpsLayoutBinding.errorText.apply {
            // The error text is visible exactly while pendingClear is true, and its message is
            // replaced in both cases.
            visibility = if (pendingClear) View.VISIBLE else View.GONE
            text = message
        }
        val wrapper = uxFormNpsWrapper
        val error = pendingClear
        val color = if (error) {
            wrapper.showingError = error
            wrapper.applyThumb(wrapper.errorThumb)
            wrapper.style.errorColor
        } else {
            // With no error now and none shown before, the slider keeps its current thumb and
            // tint; only the error text above was updated.
            if (!wrapper.showingError) {
                return
            }
            wrapper.showingError = error
            wrapper.applyThumb(wrapper.thumb)
            wrapper.style.accentColor
        }
        // Both branches tint at alpha 77: errorColor while an error shows, accentColor after
        // recovering from one.
        wrapper.tintProgress(ColorUtils.setAlphaComponent(color.argb(), 77))
    }

    /**
     * Builds the exception thrown by createView, naming the missing view by its full resource
     * name.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

}
