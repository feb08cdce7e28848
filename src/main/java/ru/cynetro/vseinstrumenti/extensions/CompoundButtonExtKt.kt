/*
 * Makes a separate view work as the touch area for a compound button: pressing it shows the button
 * as pressed, and lifting inside clicks both. A single listener object keeps the outside flag
 * across the events of one gesture. A move beyond the view's bounds clears the pressed state and
 * sets the flag, which suppresses the click on lift; up and cancel both reset it.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton

fun CompoundButton.setPressedOnTouch(view: View) {
    view.setOnTouchListener(object : View.OnTouchListener {
        private var outside: Boolean = false
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    isPressed = true
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Coordinates are relative to the view, so a value below 0 or past its width
                    // or height is outside; moving back in does not restore the pressed state.
                    if (event.x > view.width ||
                        event.y > view.height ||
                        event.y < 0 ||
                        event.x < 0
                    ) {
                        isPressed = false
                        outside = true
                    }
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    isPressed = false
                    outside = false
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (!outside) {
                        // The touched view is clicked first, then this button.
                        view.performClick()
                        performClick()
                        isPressed = false
                    }
                    outside = false
                    return true
                }
            }
            // Other actions, such as extra pointers going down, are returned as unhandled.
            return false
        }
    })
}
