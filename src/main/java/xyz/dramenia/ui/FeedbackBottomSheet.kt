/*
 * Hosts a feedback campaign's page content inside a bottom sheet dialog, layered over a blurred
 * and tinted snapshot of the current activity. prepare builds the dialog once and must run before
 * show. hide and show toggle visibility while keeping the dialog, and dismiss ends it. The sheet
 * callback tracks the last sheet state, captures the blurred backdrop when the sheet settles and
 * refades it while the sheet slides. It keeps that bitmap in blurredBackground, which only the
 * callback reads and writes. A cancel of the dialog reaches dismissCallback through the cancel
 * listener set in prepare.
 */
package xyz.dramenia.ui

import androidx.core.graphics.ColorUtils
import android.animation.LayoutTransition
import android.app.Activity
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import feedback.R
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.ui.CurrentActivityHelper
import feedback.ui.DismissCallback
import feedback.ui.FeedbackSettings
import feedback.ui.LayerDrawableBuilder
import feedback.ui.ScrollController
import feedback.ui.ViewUtils
import feedback.ui.SettingsStore
import kotlin.math.roundToInt

/**
 * The activity helper, campaign and settings go to ScrollController. sheetConfig supplies the
 * dismissable flag, the blur input, the tint color and the tint strength.
 */
class FeedbackBottomSheet(
    val dismissCallback: DismissCallback,
    activityProvider: CurrentActivityHelper,
    campaign: Campaign,
    val sheetConfig: SettingsStore,
    settings: FeedbackSettings
) : ScrollController(activityProvider, campaign, settings) {

    /**
     * Stays null until prepare builds it. Every other method treats null as nothing to show, hide
     * or dismiss.
     */
    var dialog: feedback.ui.FeedbackBottomSheet? = null

    val sheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            // Starts as hidden, so slides before the first state change do not touch the window
            // background.
            private var lastState = BottomSheetBehavior.STATE_HIDDEN
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val act = activityProvider.activity ?: return
                if (act.isFinishing) return
                // Ignores slide events until a state other than hidden has been recorded.
                if (lastState == BottomSheetBehavior.STATE_HIDDEN) return
                applyBackgroundFade(act, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val act = activityProvider.activity ?: return
                if (act.isFinishing) return
                // Recorded before the switch, so onSlide sees the new state even when a branch
                // returns early.
                lastState = newState
                when (newState) {
                    // Captures a blurred copy of the activity once to use as the sheet backdrop
                    BottomSheetBehavior.STATE_SETTLING -> try {
                        // A sheet that is not dismissable gets no blurred backdrop. Because this
                        // return sits inside the try, blurredBackground is also left as it was.
                        if (!sheetConfig.isDismissable) return
                        // The snapshot is taken only once per showing. It is reused for every
                        // slide until the hidden state clears it.
                        if (blurredBackground != null) return

                        val blurIndex = sheetConfig.index
                        BlurUtils.blurActivity(
                            act,
                            BitmapBlurAction(
                                blurIndex,
                                act,
                                { bitmap: Bitmap? ->
                                    blurredBackground = bitmap
                                    // Once the bitmap exists it is drawn at full tint, so the
                                    // backdrop appears fully faded in.
                                    applyBackgroundFade(act, 1f)
                                }
                            )
                        )
                        return
                    } catch (e: Exception) {
                    }
                    // Drops the blurred backdrop from the window, so none of it stays behind while
                    // the sheet is hidden.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        val window = dialog?.window
                        window?.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                    else -> return
                }
                // Reached after the hidden branch and after a failed capture in the settling
                // branch, so the next settle captures a fresh snapshot.
                blurredBackground = null
            }

            // Does nothing until a snapshot exists. Otherwise it replaces the window background
            // with two layers: the blurred bitmap below and a tint color above whose alpha follows
            // fadeDegree.
            fun applyBackgroundFade(act: Activity, fadeDegree: Float) {
                blurredBackground?.let { blurred ->
                    val layerBuilder = LayerDrawableBuilder()
                    val bitmapDrawable = BitmapDrawable(act.resources, blurred)
                    layerBuilder.layers.add(LayerDrawableBuilder.LayerEntry(bitmapDrawable))

                    val dimColor = sheetConfig.style.argb()
                    // Scales margin by 2.55, so 100 gives 255 and 40 gives 102.
                    val alpha = (sheetConfig.margin * 2.55f).toInt()
                    // fadeDegree is clamped to 0..1 and the product to 0..255. With margin 40 and
                    // a slide offset of 0.5, the tint alpha is 51.
                    val adjustedAlpha = (alpha * fadeDegree.coerceIn(0f, 1f))
                        .toInt()
                        .coerceIn(0, 255)

                    val overlayColor = ColorUtils.setAlphaComponent(dimColor, adjustedAlpha)
                    val colorDrawable = ColorDrawable(overlayColor)
                    layerBuilder.layers.add(LayerDrawableBuilder.LayerEntry(colorDrawable))

                    // A new layered drawable is built and set on every call, which means one per
                    // slide event.
                    dialog?.window?.setBackgroundDrawable(
                        layerBuilder.build()
                    )

                }
            }
        }

    /**
     * Null means no snapshot is available yet.
     */
    var blurredBackground: Bitmap? = null

    /**
     * A destroyed activity uses dismiss, which skips the cancel listener. A finishing one uses
     * dismiss and calls dismissCallback directly. Otherwise cancel runs it and so reaches
     * dismissCallback.
     */
    override fun dismiss() {
        // Nothing happens unless the dialog is showing, and any exception from the dialog is
        // swallowed.
        try {
            if (dialog?.isShowing == true) {
                val act = activityHelper.activity
                if (act?.isFinishing == true) {
                    dialog?.dismiss()
                    dismissCallback.onDismiss()
                    return
                }
                if (act?.isDestroyed == true) {
                    dialog?.dismiss()
                    return
                }
                dialog?.cancel()
            }
        } catch (ignored: Exception) {

        }
    }

    override fun hide() {
        try {
            if (dialog?.isShowing == true) {
                dialog?.hide()
                // The dialog is kept and only hidden here. show checks this flag so it can bring
                // the dialog back.
                hidden = true
            }
        } catch (ignored: Exception) {

        }
    }

    /**
     * Builds the dialog only once; later calls leave the existing dialog untouched. Nothing is
     * built while there is no activity or it is finishing.
     */
    override fun prepare() {
        val activity = activityHelper.activity ?: return
        if (activity.isFinishing) {
            return
        }
        if (dialog == null) {
            // Must run before the page content is added to the container below.
            setupLayout()
            val inflatedView = LayoutInflater.from(activity)
                .inflate(R.layout.ux_campaign_bottom_sheet, null, false)
            val containerId = R.id.ux_campaign_sheet_container
            // Throws with the resource name when the layout lacks the container, rather than
            // failing later on a null container.
            val sheetContainer: FrameLayout? = androidx.viewbinding.ViewBindings.findChildViewById(inflatedView, containerId)
            if (sheetContainer == null) {
                val resourceName = inflatedView.resources.getResourceName(containerId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val layout = inflatedView as FrameLayout
            val theme = settings
            // Stacked translucent insets draw a soft shadow around the sheet background
            val shadow = LayerDrawableBuilder()
            shadow.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#01000000"))))
            // The insets grow by 2 dp per step from 2 to 16 dp. The last layer added uses the
            // theme's background color, so the earlier translucent layers show around it as the
            // shadow.
            val shadow1 = shadow.setInset((2 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow1.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#02000000"))))
            val shadow2 = shadow1.setInset((4 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow2.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#03000000"))))
            val shadow3 = shadow2.setInset((6 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow3.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#04000000"))))
            val shadow4 = shadow3.setInset((8 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow4.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#05000000"))))
            val shadow5 = shadow4.setInset((10 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow5.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#09000000"))))
            val shadow6 = shadow5.setInset((12 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow6.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, Color.parseColor("#14000000"))))
            val shadow7 = shadow6.setInset((14 * Resources.getSystem().displayMetrics.density).roundToInt())
            shadow7.layers.add(LayerDrawableBuilder.LayerEntry(ViewUtils.createRoundedBackground(theme, theme.backgroundColor.argb())))
            sheetContainer.background =
                shadow7.setInset((16 * Resources.getSystem().displayMetrics.density).roundToInt()).build()
            // The page binding's root is placed inside the shadowed container, and the inflated
            // layout then becomes container.
            sheetContainer.addView(binding?.root)
            container = layout
            val bottomSheetDialog =
                feedback.ui.FeedbackBottomSheet(activity, sheetConfig)
                    .apply {
                        window?.apply {
                            navigationBarColor =
                                this@FeedbackBottomSheet.settings.backgroundColor.argb()
                            // The framework dim is turned off because the sheet callback paints
                            // its own tinted backdrop onto this window.
                            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                            // Lets touches outside the sheet window pass to the window behind it.
                            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                        }
                        behavior.addBottomSheetCallback(sheetCallback)
                        setDismissWithAnimation(true)
                        // Every cancel of this dialog reports to dismissCallback here.
                        setOnCancelListener { dismissCallback.onDismiss() }
                        // Taps outside never close the sheet.
                        setCanceledOnTouchOutside(false)
                        this@FeedbackBottomSheet.container?.let { content ->
                            setContentView(content)
                        }
                        window?.let { sheetWindow ->
                            BlurUtils.setImmersive(
                                sheetWindow,
                                this@FeedbackBottomSheet.settings.isDarkTheme
                            )
                            BlurUtils.setLightStatusBar(
                                sheetWindow,
                                this@FeedbackBottomSheet.settings.isDarkTheme
                            )
                        }
                        behavior.apply {
                            // With no peek height, the collapsed state skipped and hiding allowed,
                            // the sheet moves between expanded and hidden without stopping part
                            // way.
                            peekHeight = 0
                            skipCollapsed = true
                            isHideable = true
                        }
                    }
            // Assigned only after full setup, so show, hide and dismiss see either null or a
            // complete dialog.
            this@FeedbackBottomSheet.dialog = bottomSheetDialog
        }
    }


    override fun show() {
        // Returns only when the dialog is visible and not hidden. A dialog hidden by hide, or not
        // shown yet, goes on to show.
        if (dialog?.isShowing == true && !hidden) return
        val activity = activityHelper.activity ?: return
        if (activity.isFinishing) return
        // A fresh layout transition animates changes inside the content container on each show,
        // without animating its parent views.
        binding?.contentContainer?.layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }
        if (!activity.isFinishing) {
            try {
                dialog?.show()
                hidden = false
            } catch (e: Exception) {
                // A failed show is printed, and hidden keeps its previous value.
                e.printStackTrace()
            }
        }
    }

}
