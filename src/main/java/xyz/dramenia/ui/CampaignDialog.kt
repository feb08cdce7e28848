/*
 * Shows a campaign in a full-screen FeedbackDialog over the current activity, using a blurred,
 * tinted snapshot of that activity as the window background. prepare() builds the dialog once: it
 * wraps binding?.root in a rounded MaterialCardView and keeps the inflated layout as the
 * container. show(), hide() and dismiss() then act on the stored dialog and leave it alone while
 * it is null. hide() sets the hidden flag and show() clears it, so show() can bring back a dialog
 * that was only hidden. Each cancel of the dialog is reported through dismissListener.
 */
package xyz.dramenia.ui

import androidx.core.graphics.ColorUtils
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.card.MaterialCardView
import feedback.ui.CurrentActivityHelper
import feedback.ui.DismissCallback
import feedback.ui.FeedbackDialog
import feedback.ui.FeedbackSettings
import feedback.ui.LayerDrawableBuilder
import feedback.ui.ScrollController
import feedback.ui.SettingsStore
import feedback.shared.sdk.api.network.entities.Campaign

class CampaignDialog(
    val dismissListener: DismissCallback,
    activityHelper: CurrentActivityHelper,
    campaign: Campaign,
    val theme: SettingsStore,
    settings: FeedbackSettings
) : ScrollController(activityHelper, campaign, settings) {
    /**
     * Stays null until prepare() finishes, and is assigned only after every setup step has
     * succeeded.
     */
    var dialog: FeedbackDialog? = null

    /**
     * Does nothing to a dialog that is not showing. A finishing activity and the fallback case
     * both use cancel(), which also fires the cancel listener. Only a destroyed activity that is
     * not finishing uses dismiss(), which does not fire it.
     */
    override fun dismiss() {
        if (dialog?.isShowing != true) return
        try {
            when {
                activityHelper.activity?.isFinishing == true -> dialog?.cancel()
                activityHelper.activity?.isDestroyed == true -> dialog?.dismiss()
                else -> dialog?.cancel()
            }
        } catch (e: Exception) {
            // Any failure is printed and swallowed, so callers get no error.
            e.printStackTrace()
        }
    }

    /**
     * Hides without dismissing, so show() can display the same dialog again. hidden is set only if
     * hide() did not throw.
     */
    override fun hide() {
        if (dialog?.isShowing != true) return
        try {
            dialog?.hide()
            hidden = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun prepare() {
        // With no activity, or a finishing one, nothing is built and dialog stays null.
        val act = activityHelper.activity?.takeIf { !it.isFinishing } ?: return
        // Later calls reuse the existing dialog. Setup runs again only if an earlier attempt threw
        // before dialog was assigned.
        if (dialog == null) {
            setupLayout()
            val view = LayoutInflater.from(act).inflate(res.R.layout.dialog_campaign, null, false)
            val cardId = res.R.id.card
            // Fails fast, naming the resource, when the layout has no card child, so prepare()
            // throws instead of building a dialog without the card.
            val cv = androidx.viewbinding.ViewBindings.findChildViewById(view, cardId) as MaterialCardView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(cardId)
                )
            cv.apply {
                setCardBackgroundColor(settings.backgroundColor.argb())
                // All four corners get the same pixel radius from settings, with corner family 0,
                // which is ROUNDED in Material's CornerFamily.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().apply {
                    val cornerRadius = settings.cornerRadius.px()
                    setTopLeftCorner(0, cornerRadius)
                    setTopRightCorner(0, cornerRadius)
                    setBottomRightCorner(0, cornerRadius)
                    setBottomLeftCorner(0, cornerRadius)
                }.build()
                addView(binding?.root)
            }
            // The inflated root must be a FrameLayout, otherwise this cast throws.
            container = view as FrameLayout
            val feedbackDialog = FeedbackDialog(act, theme)

            val window = feedbackDialog.window
            if (window != null) {
                // The window fills the screen, and its content is centred vertically.
                window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                window.setGravity(Gravity.CENTER_VERTICAL)
                (act as Context).run {
                    try {
                        // The value from theme.getWidth() is passed as the blur radius.
                        val blurRadius = this@CampaignDialog.theme.getWidth()
                        BlurUtils.blurActivity(
                            act,
                            BitmapBlurAction(blurRadius, act) { bitmap ->
                                if (bitmap == null) return@BitmapBlurAction
                                // Blurred screenshot of the activity under a tinted overlay
                                val builder = LayerDrawableBuilder()
                                val bitmapLayer = BitmapDrawable(resources, bitmap)
                                builder.layers.add(LayerDrawableBuilder.LayerEntry(bitmapLayer))

                                // Alpha is theme.getTextSize() times 2.55, clamped to 0..255. For
                                // example, 40 gives 102, 100 gives 255, and 150 (382) is clamped
                                // to 255.
                                val overlay = ColorDrawable(
                                    ColorUtils.setAlphaComponent(
                                        this@CampaignDialog.theme.getBackground().argb(), (this@CampaignDialog.theme.getTextSize() * 2.55f).toInt().coerceIn(0, 255)
                                    )
                                )
                                builder.layers.add(LayerDrawableBuilder.LayerEntry(overlay))
                                // Set from the callback, so the background changes only when a
                                // bitmap is delivered.
                                window.setBackgroundDrawable(builder.build())
                            }
                        )
                    } catch (e: Exception) {
                    }
                }
            }
            // Touches outside the card do not cancel the dialog.
            feedbackDialog.setCanceledOnTouchOutside(false)
            // Cancels from dismiss(), or from the dialog itself, reach dismissListener.
            feedbackDialog.setOnCancelListener { di: DialogInterface ->
                dismissListener.onDismiss()
            }
            container?.let {
                feedbackDialog.setContentView(it)
            }
            feedbackDialog.window?.run {
                // Both helpers get the inverse of isDarkTheme, so a light theme passes true.
                BlurUtils.setImmersive(this, !settings.isDarkTheme)
                BlurUtils.setLightStatusBar(this, !settings.isDarkTheme)
            }
            // Assigned last, so a failed setup leaves dialog null and the next prepare() retries.
            dialog = feedbackDialog
        }
    }

    override fun show() {
        // Skips only a dialog that is showing and not hidden, so a hidden dialog is shown again.
        if (dialog?.isShowing == true && !hidden) return
        val activity = activityHelper.activity ?: return
        try {
            // A finishing activity gets no dialog shown.
            if (activity.isFinishing) return
            dialog?.show()
            hidden = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
