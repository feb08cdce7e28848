/*
 * Stand-in for the Huawei Mobile Services push service base (com.huawei.hms:push, served by no
 * registry reachable here): a push service, not rebuilt. Without HMS Core nothing delivers a
 * token or a message; the app's subclass is an ordinary Service whose callbacks run when something
 * in the process (e.g. a test) calls them. Only the members the app uses are here.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
