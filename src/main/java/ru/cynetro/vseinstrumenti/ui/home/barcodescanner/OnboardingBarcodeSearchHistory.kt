/*
 * Shows a full-screen onboarding dialog that darkens the screen and leaves a rounded hole near the
 * top-right of the icon's bitmap. After layout, GlobalLayoutDrawer calls drawBackground once with
 * the icon's size. A Timer started in onStart lets background touches dismiss the dialog only
 * after 2 s. The button dismisses it on release at any time. The dialog also dismisses itself
 * whenever it stops.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodescanner

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.ui.binding.TouchableItemBinding
import java.util.Timer
import java.util.TimerTask
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.setMargins2
import ru.cynetro.vseinstrumenti.ui.utils.TouchableFrameLayout
import ru.evtatia.sdk.gui.utils.extensions.statusBarHeight

/**
 * Layout listener that unregisters itself on its first pass, then builds the overlay at the icon's
 * width and height, which are known only after layout.
 */
private class GlobalLayoutDrawer(private val binding: TouchableItemBinding, private val history: OnboardingBarcodeSearchHistory) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        binding.icon.viewTreeObserver.removeOnGlobalLayoutListener(this)
        history.drawBackground(binding.icon.width, binding.icon.height)
    }
}

class OnboardingBarcodeSearchHistory : Hilt_OnboardingBarcodeSearchHistory(), TouchableFrameLayout.TouchListener {

    /**
     * Recreated on each onStart; cancelled by its own task or in onDestroyView.
     */
    private var timer: Timer? = null
    private val binding get() = getViewBinding() as TouchableItemBinding
    /**
     * Set from the Timer's background thread once CANT_BE_CLOSED_DURATION has passed, and read in
     * onTouch.
     */
    private var canBeClosed: Boolean = false

    // Touches dismiss the onboarding only after the delay has passed
    private fun startTimer() {
        // The task sets canBeClosed after 2000 ms and then cancels the timer, so the Timer thread
        // ends after this one run.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                canBeClosed = true
                cancelTimer()
            }
        }, CANT_BE_CLOSED_DURATION)
    }

    /**
     * A null timer makes this a no-op, and any exception from cancel is swallowed.
     */
    private fun cancelTimer() {
        runCatching {
            timer?.cancel()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(TouchableItemBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        cancelTimer()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        startTimer()
        // Stretches the dialog window to full screen so the overlay covers everything.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onStop() {
        // Dismissed whenever it stops, so it is not restored on return. The shown flag is already
        // saved by the fragment. A stopped fragment manager counts its state as saved, so the
        // removal allows state loss.
        dismissAllowingStateLoss()
        super.onStop()
    }

    /**
     * Ignored during the first 2 s after each onStart.
     */
    override fun onTouch(event: MotionEvent) {
        if (canBeClosed) {
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnTouchListener(this)
        // Dismisses on release whatever canBeClosed holds; returning false leaves the event
        // unconsumed.
        binding.button.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                dismiss()
            }
            false
        }
        // Below API 35 the icon gets the top margin. Otherwise drawBackground adds the status bar height to
        // the hole's offset instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            binding.icon.setMargins2(top = true)
        }
        binding.container.setMargins2(top = true)
        // Lets the window draw the navigation bar in the scrim colour, matching the overlay.
        dialog?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.scrim)
        }
        // Defers drawing until layout has given the icon its size.
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDrawer(binding, this))
    }

    // Fills the overlay with the scrim colour and clears a rounded hole near its top-right corner
    fun drawBackground(bitmapWidth: Int, bitmapHeight: Int) {
        val radius = 40.dpToPx()
        val xOffset = 12.dpToPx()
        var yOffset: Int
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            yOffset = 7.dpToPx()
        } else {
            yOffset = 7.dpToPx() + statusBarHeight(requireContext())
        }

        val newRectF = RectF(bitmapWidth - radius.toFloat() - xOffset.toFloat(), yOffset.toFloat(), (bitmapWidth - xOffset).toFloat(), (yOffset + radius).toFloat())
        // ALPHA_8 stores only alpha, so the scrim fill keeps just the scrim's alpha. The CLEAR
        // paint then zeroes alpha inside the rounded rect whatever its colour.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ALPHA_8).apply { this.eraseColor(Color.TRANSPARENT) };
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = Paint.Style.FILL
            this.color = Color.WHITE
            this.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
        Canvas(bitmap).apply {
            drawColor(requireContext().getColorCompat(R.color.scrim))
            drawRoundRect(newRectF, 12.dpToPx().toFloat(), 12.dpToPx().toFloat(), paint)
        }
        binding.icon.setImageBitmap(bitmap)
    }

    private companion object {
        /**
         * Milliseconds before touches on the background can close the onboarding.
         */
        const val CANT_BE_CLOSED_DURATION = 2000L
    }
}
