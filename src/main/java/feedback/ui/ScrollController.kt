package feedback.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import feedback.shared.sdk.api.network.entities.Campaign

/**
 * The window a campaign shows in (a popup dialog or a bottom sheet): it holds the page content
 * (binding), which CampaignController fills page by page, and shows, hides and dismisses it over
 * the current activity.
 */
abstract class ScrollController(
    val activityHelper: CurrentActivityHelper,
    val campaign: Campaign,
    val settings: FeedbackSettings
) {
    var binding: CampaignLayoutBinding? = null
    var container: FrameLayout? = null

    /** Set by hide(), so that show() brings the hidden window back. */
    var hidden = false

    /** Builds the window over the current activity, once. */
    abstract fun prepare()

    abstract fun show()

    abstract fun hide()

    abstract fun dismiss()

    fun setUp() = prepare()

    /** Inflates the page content, in the campaign's colours. */
    fun setupLayout() {
        val activity = activityHelper.activity ?: return
        binding = CampaignLayoutBinding.inflate(LayoutInflater.from(activity)).apply {
            progressText.setTextColor(settings.textColor.argb())
        }
    }

    fun clearViews() {
        binding?.contentContainer?.removeAllViews()
    }

    /** Adds the field's view to the page; the field is returned for chaining. */
    fun addField(field: FieldView): FieldView {
        val activity = activityHelper.activity ?: return field
        binding?.contentContainer?.addView(field.createView(campaign.type, LayoutInflater.from(activity)))
        return field
    }

    fun showPage() = show()

    /** A page was answered: the keyboard of its text fields goes away. */
    fun onPageCompleted() {
        val root = binding?.root ?: return
        (root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
            ?.hideSoftInputFromWindow(root.windowToken, 0)
    }

    fun scrollToEnd() {
        binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
    }
}
