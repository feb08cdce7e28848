/*
 * Contract that supplies a key and SharedPreferences opened for a given context, mode and
 * callback.
 */
package app.spay;

import android.content.Context;
import android.content.SharedPreferences;

import callback.ActionCallback;

public interface PrefsStore {
    String getKey();
    SharedPreferences getPreferences(Context context, int mode, ActionCallback callback);
}
