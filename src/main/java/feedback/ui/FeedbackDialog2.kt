/*
 * Shows a rounded, themed card whose title, message and buttons depend on dialogType, which must
 * be assigned before the dialog is first shown because onCreate reads it. onCreate inflates the
 * container layout and resolves its required views. It then sets the card shape and colour, fills
 * in text per type, and applies colour, pixel size and typeface from FeedbackSettings to every
 * text view. It wires click handlers and only then sets the content view. Every handler cancels
 * the dialog; only the confirm handler also runs onDismissCallback, after the cancel.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import resources.R
import xyz.dramenia.ui.DialogType
import xyz.dramenia.ui.applyTextColor

class FeedbackDialog2(private val activity: Activity, private val config: FeedbackSettings) : Dialog(activity, R.style.IxreNiaDialog) {

    /**
     * lateinit: reading it in onCreate before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialogType: DialogType
    /**
     * Run only by the confirm button, after cancel; the dismiss and close buttons and other
     * cancellations do not run it.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val inflater = activity.getLayoutInflater()
        // Inflated without a parent, so the root is attached only by setContentView at the end.
        val view = inflater.inflate(R.layout.uxfb_dialog_feedback_container, null, false)

        // Resolves a view the layout must contain; a missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val card = findRequired<MaterialCardView>(R.id.dialogCard)
        val messageView = findRequired<TextView>(R.id.dialogMessage)
        val dismissButton = findRequired<TextView>(R.id.dialogDismiss)
        val closeButton = findRequired<TextView>(R.id.dialogClose)
        val confirmButton = findRequired<TextView>(R.id.dialogConfirm)
        val titleView = findRequired<TextView>(R.id.dialogTitle)
        // The layout's root must be a FrameLayout or this cast throws ClassCastException.
        val root = view as FrameLayout

        // All four corners get the same ROUNDED radius from config.bannerImage in pixels, so the
        // card stays uniformly rounded.
        card.shapeAppearanceModel =
            card.shapeAppearanceModel.toBuilder()
                .setTopLeftCorner(CornerFamily.ROUNDED, config.bannerImage.px())
                .setTopRightCorner(
                    CornerFamily.ROUNDED,
                    config.bannerImage.px()
                )
                .setBottomRightCorner(
                    CornerFamily.ROUNDED,
                    config.bannerImage.px()
                )
                .setBottomLeftCorner(
                    CornerFamily.ROUNDED,
                    config.bannerImage.px()
                )
                .build()

        card.setCardBackgroundColor(config.backgroundColor.argb())

        when (dialogType) {
            DialogType.SUCCESS -> {
                titleView.setText(R.string.label_otlichno)
                // GONE removes the message from the layout, while WELL below uses INVISIBLE for
                // its buttons, which keeps their space.
                messageView.visibility = View.GONE

                dismissButton.setStyledText(R.string.label_blagodarim_za_ocenku, config)
                confirmButton.setStyledText(R.string.label_success_confirm, config)
            }

            DialogType.NEUTRAL -> {
                titleView.setText(R.string.laben_prinyat)
                messageView.setText(R.string.label_spasibo)

                dismissButton.setStyledText(R.string.label_vasha_ocenka_pomogaet_nam_stat_luchse, config)
                confirmButton.setStyledText(R.string.laben_ostavit_otzyv_v_storozhe, config)
            }

            DialogType.DANGER -> {
                titleView.setText(R.string.laben_prinyat)
                messageView.setText(R.string.label_danger_message)

                dismissButton.setStyledText(R.string.label_vasha_ocenka_pomogaet_nam_stat_luchse, config)
                confirmButton.setStyledText(R.string.laben_ostavit_otzyv_v_storozhe, config)
            }

            // Only WELL shows and labels the close button; the other types leave it as the layout
            // defines it and give it no text.
            DialogType.WELL -> {
                titleView.setText(R.string.go_to_oneclick_sub)
                messageView.setText(R.string.laben_blagodarstvenny_otzyv)
                dismissButton.visibility = View.INVISIBLE
                confirmButton.visibility = View.INVISIBLE
                closeButton.visibility = View.VISIBLE
                closeButton.setStyledText(R.string.label_thanks_for_rate, config)
            }
        }

        // The title alone takes its size and typeface from buttonStyle; every other text view uses
        // titleStyle. Sizes are in raw pixels, so the system font scale does not enlarge them
        // further.
        applyTextColor(titleView, config.accentColor)
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            config.buttonStyle.fontScaler.px()
        )
        titleView.typeface =
            config.buttonStyle.applyTypeface(titleView.typeface)

        applyTextColor(messageView, config.accentColor)
        messageView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            config.titleStyle.fontScaler.px()
        )
        messageView.typeface =
            config.titleStyle.applyTypeface(messageView.typeface)

        // Styling is applied even to views hidden or unused for the current type.
        applyTextColor(dismissButton, config.accentColor)
        dismissButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            config.titleStyle.fontScaler.px()
        )
        dismissButton.typeface =
            config.titleStyle.applyTypeface(dismissButton.typeface)

        applyTextColor(confirmButton, config.accentColor)
        confirmButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            config.titleStyle.fontScaler.px()
        )
        confirmButton.typeface =
            config.titleStyle.applyTypeface(confirmButton.typeface)

        applyTextColor(closeButton, config.accentColor)
        closeButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            config.titleStyle.fontScaler.px()
        )
        closeButton.typeface =
            config.titleStyle.applyTypeface(closeButton.typeface)

        // Listeners match the visible buttons: WELL wires only close, and the other types wire
        // only dismiss and confirm.
        when (dialogType) {
            DialogType.NEUTRAL, DialogType.DANGER, DialogType.SUCCESS -> {
                dismissButton.setOnClickListener { dismissOnClick(this, it) }
                confirmButton.setOnClickListener { confirmOnClick(this, it) }
            }

            DialogType.WELL -> {
                closeButton.setOnClickListener { closeOnClick(this, it) }
            }
        }


        setContentView(root)
    }

    /**
     * Handlers receive the dialog explicitly; the clicked View argument is not used.
     */
    companion object {
        private fun confirmOnClick(dialog: FeedbackDialog2, unused: View) {
            dialog.cancel()
            dialog.onDismissCallback?.invoke()
        }

        private fun dismissOnClick(dialog: FeedbackDialog2, unused: View) {
            dialog.cancel()
        }

        private fun closeOnClick(dialog: FeedbackDialog2, unused: View) {
            dialog.cancel()
        }
    }
}
