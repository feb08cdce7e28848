/*
 * When invoked, sets the intent's flags to FLAG_ACTIVITY_NEW_TASK alone, dropping any flags set
 * earlier.
 */
package app.spay

import android.content.Intent

class NewTaskIntentAction(
    val intent: Intent,
) : () -> Unit {
    override fun invoke() {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
}
