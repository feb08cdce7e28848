/*
 * Intent and timing helpers for activities. The first checks whether any activity resolves an
 * intent. The second runs an action after a delay in the lifecycle scope, so the action is
 * cancelled with the activity and never runs after it is destroyed.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.app.Activity
import android.content.Intent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Activity.canHandleIntent(intent: Intent): Boolean = packageManager.queryIntentActivities(intent, 0).isNotEmpty()

/**
 * The returned Job can be cancelled to skip the action; the default delay is 500 ms.
 */
fun ComponentActivity.delayActionSafe(delayMillis: Long = 500, action: () -> Unit): Job {
    return lifecycleScope.launch {
        delay(delayMillis)
        action.invoke()
    }
}
