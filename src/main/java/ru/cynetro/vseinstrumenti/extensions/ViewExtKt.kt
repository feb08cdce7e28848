/*
 * Layout and input helpers for views: fixed or inset-driven margins and padding, screen position,
 * touch forwarding, keyboard display and visibility. The inset helpers record the view's current
 * margins or padding once, at call time. They then install a window-insets listener that adds the
 * selected system-bar insets (optionally including the IME) to those recorded values on every
 * dispatch, so repeated dispatches don't stack. A view holds one such listener, so a later call
 * replaces the earlier one.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding

/** Sets the view's own margins, in pixels. */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        // Reassigning layoutParams triggers a new layout; views whose params have no margins are
        // left unchanged.
        layoutParams = it
    }
}

/**
 * The named arguments select the Boolean overload, not the Int one.
 */
fun View.setMargins2(left: Boolean = false, top: Boolean = false, right: Boolean = false, bottom: Boolean = false) =
    setMargins(left = left, top = top, right = right, bottom = bottom)

fun View.setMargins(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false
) {
    // Recorded before the listener exists: with an 8 px top margin and a 24 px status bar, every
    // dispatch yields 32, never 56.
    val defaultLeftMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
    val defaultTopMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
    val defaultRightMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
    val defaultBottomMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams {
            (this as? ViewGroup.MarginLayoutParams)?.setMargins(
                defaultLeftMargin + if (left) insets.left else 0,
                defaultTopMargin + if (top) insets.top else 0,
                defaultRightMargin + if (right) insets.right else 0,
                defaultBottomMargin + if (bottom) insets.bottom else 0
            )
        }
        // Insets are returned unconsumed, so children still receive them.
        windowInsets
    }
}

fun View.setPaddings(
    left: Boolean = false,
    top: Boolean = false,
    right: Boolean = false,
    bottom: Boolean = false,
    ime: Boolean = false
) {
    val defaultLeftPadding = paddingLeft
    val defaultTopPadding = paddingTop
    val defaultRightPadding = paddingRight
    val defaultBottomPadding = paddingBottom

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val mask = WindowInsetsCompat.Type.systemBars()
        // A mask of 0 adds nothing, so keyboard insets count only when ime is true.
        val imeMask = if (ime) WindowInsetsCompat.Type.ime() else 0
        val insets = windowInsets.getInsets(mask or imeMask)
        view.updatePadding(
            defaultLeftPadding + if (left) insets.left else 0,
            defaultTopPadding + if (top) insets.top else 0,
            defaultRightPadding + if (right) insets.right else 0,
            defaultBottomPadding + if (bottom) insets.bottom else 0
        )
        windowInsets
    }
}

/**
 * Each read allocates a fresh array and queries the current position on screen; nothing is cached.
 */
val View.locationX
    get() = IntArray(2).also { getLocationOnScreen(it) }[0]

val View.locationY
    get() = IntArray(2).also { getLocationOnScreen(it) }[1]

fun View.setTouchForwarding(shouldForwardTouch: Boolean) {
    // The flag is fixed at call time; returning true consumes every event, so with false the view
    // ignores touches entirely.
    setOnTouchListener { _, motionEvent ->
        if (shouldForwardTouch) onTouchEvent(motionEvent)
        true
    }
}

fun View.showKeyboard(requestFocus: Boolean = true) {
    // Focus is requested first so this view is the target of the keyboard request.
    if (requestFocus) {
        requestFocus()
    }
    val keyboard = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    @Suppress("DEPRECATION")
    keyboard?.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

fun View.updateMargins(
    topMargin: Int? = null,
    bottomMargin: Int? = null,
    startMargin: Int? = null,
    endMargin: Int? = null
) {
    // The cast to MarginLayoutParams throws for other params types; a null argument leaves that
    // margin unchanged.
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin?.let { this.topMargin = it }
        bottomMargin?.let { this.bottomMargin = it }
        // Start and end follow layout direction, unlike the left and right used by setMargins.
        startMargin?.let { marginStart = it }
        endMargin?.let { marginEnd = it }
    }
}

var View.isVisible: Boolean
    get() {
        return this.visibility == View.VISIBLE
    }
    set(value) {
        // False maps to GONE, so the view also gives up its space; a view that is INVISIBLE reads
        // as false.
        this.visibility = if (value) View.VISIBLE else View.GONE
    }
