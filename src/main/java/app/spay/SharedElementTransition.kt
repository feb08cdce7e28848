package app.spay

import android.transition.ChangeBounds

/** The change of the sheet's content when it shows another screen, lasting the given milliseconds. */
class SharedElementTransition(durationMillis: Long) : ChangeBounds() {
    init {
        duration = durationMillis
    }
}
