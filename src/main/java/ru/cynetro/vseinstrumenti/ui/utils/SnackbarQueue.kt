package ru.cynetro.vseinstrumenti.ui.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat


import com.google.android.material.snackbar.Snackbar

import app.ui.binding.ConstraintBinding

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide

/**
 * Holds snackbars in order and acts only on the head of queue. Snackbars arriving while the head
 * reports isShown() true wait in pendingQueue. They join the end of queue on the next dismissal, so
 * arrival order is kept.
 */
class SnackbarQueue : Snackbar.Callback() {
    private val queue = mutableListOf<Snackbar>()
    private val pendingQueue = mutableListOf<Snackbar>()


    /**
     * Removes the dismissed snackbar from the queue, then shows the next snackbar.
     *
     * @param snackbar The snackbar that has been dismissed.
     * @param event How the snackbar was dismissed.
     */
    override fun onDismissed(snackbar: Snackbar, event: Int) {
        super.onDismissed(snackbar, event)
        // the dismissed snackbar leaves the queue, pending snackbars move into it
        queue.remove(snackbar)
        // Pending snackbars go after those already queued, so arrival order is kept.
        if (pendingQueue.isNotEmpty()) {
            queue.addAll(pendingQueue)
            pendingQueue.clear()
        }

        if (queue.isNotEmpty()) {
            // Unlike showFirst, the head is not checked with isShown() here.
            queue[0].show()
        }
    }

    /**
     * Adds a snackbar to the queue and shows the first queued snackbar if it is not shown yet.
     * If a snackbar is already shown, the new snackbar waits in the pending queue.
     * If an equal snackbar is already queued, the new one is ignored.
     *
     * @param snackbar The snackbar to add to the queue.
     * @param checkQueue whether or not we should check the queue for snackbars with the same content;
     * the pending queue is always checked.
     */
    fun enqueue(snackbar: Snackbar, checkQueue: Boolean = true) {
        // With checkQueue false, content equal to a queued snackbar can be added again, but
        // pendingQueue is still checked.
        if (checkQueue) {
            for (item in queue) {
                if (isDuplicate(item, snackbar)) return
            }
        }
        for (item in pendingQueue) {
            if (isDuplicate(item, snackbar)) return
        }
        // The queue advances only from onDismissed, so a snackbar that never times out would hold
        // back every later one.
        if (snackbar.duration == Snackbar.LENGTH_INDEFINITE) {
            // Indefinite snackbars are shown with the long duration instead.
            snackbar.duration = Snackbar.LENGTH_LONG
        }
        // The queue itself is passed here, being a Snackbar.Callback whose onDismissed moves the
        // lists along.
        snackbar.addCallback(this)

        // While the first queued snackbar is shown, the new snackbar waits in the pending queue.
        if (queue.isNotEmpty() && queue[0].isShown()) {
            pendingQueue.add(snackbar)
        } else {
            // Otherwise it is added to the queue directly.
            queue.add(snackbar)
        }
        // This runs after a pending add too, but it acts only when the head reports isShown() false.
        showFirst()
    }

    /**
     * Shows the snackbar that is first in the queue unless it is
     * already shown. Does nothing if there are no snackbars in the
     * queue, or if the first snackbar is already shown.
     */
    fun showFirst() {
        if (queue.isNotEmpty() && !queue[0].isShown()) {
            queue[0].show()
        }
    }

    /**
     * Gets the message text of a [Snackbar] out of the view.
     *
     * @param snackbar The [Snackbar] to get the message from.
     */
    private fun getMessageText(snackbar: Snackbar): String? {
        val view = snackbar.view
        val textView = view.findViewById<TextView>(R.id.snackbar_text)
        // This is null when the view has no snackbar_text child, and two nulls compare equal.
        return textView?.text?.toString()
    }

    /**
     * Gets the action text of a [Snackbar] out of the view.
     *
     * @param snackbar The [Snackbar] to get the action text from.
     */
    private fun getActionText(snackbar: Snackbar): String? {
        val view = snackbar.view
        // This is null when the view has no buttonLabel child, and two nulls compare equal.
        val buttonView = view.findViewById<TextView>(R.id.buttonLabel)
        return buttonView?.text?.toString()
    }

    /**
     * Returns whether or not two snackbars hold the same content.
     *
     * @param snack1 a [Snackbar] to compare.
     * @param snack2 a [Snackbar] to compare.
     */
    private fun isDuplicate(snack1: Snackbar, snack2: Snackbar): Boolean {
        // Both texts must match. Snackbars whose views lack both children therefore count as
        // duplicates of each other.
        return getMessageText(snack1) == getMessageText(snack2) &&
                getActionText(snack1) == getActionText(snack2)
    }

    companion object SnackbarFactory {
        fun build(
            view: View,
            subtitleRes: Int? = null,
            titleRes: Int? = null,
            buttonRes: Int? = null,
            iconRes: Int? = null,
            title: String? = null,
            callback: (() -> Unit)? = null,
            duration: Int? = Snackbar.LENGTH_SHORT,
            anchor: View? = null,
            bottomMarginDp: Int? = 16,
            horizontalMarginDp: Int? = 16,
            offset: Int? = null,
            bias: Float = 0.5f
        ): Snackbar {
            // The message is left empty because the default content is removed just below and
            // replaced by the inflated layout. A null duration falls back to LENGTH_SHORT.
            val snackbar = Snackbar.make(view, "", duration ?: Snackbar.LENGTH_SHORT)
            val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
            snackbarLayout.removeAllViews()
            snackbarLayout.setPadding(0, 0, 0, 0)

            // A null margin means 0 px. With the defaults, 16 dp each is converted through dpToPx.
            val horizontalMargin = horizontalMarginDp?.dpToPx() ?: 0
            val bottomMargin = (bottomMarginDp?.dpToPx() ?: 0) + (offset ?: 0)

            val snackbarLayoutParams = snackbarLayout.layoutParams
            // Gravity is set only for parent types that support it, and RelativeLayout gets
            // margins only.
            when (snackbarLayoutParams) {
                is CoordinatorLayout.LayoutParams -> {
                    snackbarLayoutParams.gravity = Gravity.BOTTOM
                    snackbarLayoutParams.setMargins(
                        horizontalMargin,
                        0,
                        horizontalMargin,
                        bottomMargin
                    )
                }
                is LinearLayout.LayoutParams -> {
                    snackbarLayoutParams.gravity = Gravity.BOTTOM
                    snackbarLayoutParams.setMargins(
                        horizontalMargin,
                        0,
                        horizontalMargin,
                        bottomMargin
                    )
                }
                is FrameLayout.LayoutParams -> {
                    snackbarLayoutParams.gravity = Gravity.BOTTOM
                    snackbarLayoutParams.setMargins(
                        horizontalMargin,
                        0,
                        horizontalMargin,
                        bottomMargin
                    )
                }
                is RelativeLayout.LayoutParams -> {
                    snackbarLayoutParams.setMargins(
                        horizontalMargin,
                        0,
                        horizontalMargin,
                        bottomMargin
                    )
                }
                else -> {
                    // Params of any other type get the same spacing as padding instead of margins.
                    snackbarLayout.setPadding(horizontalMargin, 0, horizontalMargin, bottomMargin)
                }
            }

            // Reassigning the params makes the view apply the changed margins.
            snackbarLayout.layoutParams = snackbarLayoutParams
            // The background is transparent, so only the inflated layout shows.
            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    android.R.color.transparent
                )
            )
            ViewCompat.setElevation(snackbarLayout, 6.dpToPx().toFloat())

            // The layout is inflated without attaching and is added as the last step, once it is
            // filled in.
            val binding = ConstraintBinding.inflate(
                LayoutInflater.from(view.context),
                snackbarLayout,
                false
            )

            // titleRes wins over title when both are given.
            val titleText = titleRes?.let { view.context.getString(it) } ?: title

            binding.titleText.setTextOrHide(titleText)

            binding.subtitleText.setTextOrHide(subtitleRes?.let { view.context.getString(it) })

            (binding.imageView.layoutParams as ConstraintLayout.LayoutParams).also {
                binding.imageView.apply {
                    // bias defaults to 0.5f.
                    it.verticalBias = bias
                    layoutParams = it
                }
            }

            if (iconRes != null) {
                binding.imageView.setImageResource(iconRes)
                binding.imageView.visibility = View.VISIBLE
            } else {
                binding.imageView.visibility = View.GONE
            }

            binding.button.apply {
                setTextOrHide(buttonRes?.let { view.context.getString(it) })
                setOnClickListener {
                    onActionClick(callback, snackbar, it)
                }
            }

            // Only non-null values are applied; otherwise the Snackbar defaults stay.
            anchor?.let { snackbar.setAnchorView(it) }

            snackbarLayout.addView(binding.root)

            return snackbar
        }

        private fun onActionClick(
            callback: (() -> Unit)?,
            snackbar: Snackbar,
            @Suppress("UNUSED_PARAMETER") it: View
        ) {
            // A given callback takes the click in place of snackbar.dismiss(), and the clicked view is
            // ignored.
            if (callback != null) callback.invoke() else snackbar.dismiss()
        }
    }
}
