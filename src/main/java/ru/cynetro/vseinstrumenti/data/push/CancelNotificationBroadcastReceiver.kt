package ru.cynetro.vseinstrumenti.data.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Removes the push notification whose id the sender puts under NOTIFY_ID_KEY (the push services
 * post every notification under one id), once the push has been opened.
 */
class CancelNotificationBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getIntExtra("NOTIFY_ID_KEY", -1)
        if (id != -1) {
            NotificationManagerCompat.from(context).cancel(id)
        }
    }
}
