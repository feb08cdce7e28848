/*
 * Stand-in for the YouTube Android Player API's initialization result (see YouTubeBaseActivity).
 * Without the YouTube app the only outcome is SERVICE_MISSING, which the user can fix by
 * installing the app.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube app is not installed on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
