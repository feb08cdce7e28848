/*
 * Writes error and debug messages to the Android log. Both methods wrap the caller's tag in the
 * same fixed banner.
 */
package sigma.rules.engine;

import android.util.Log;

import java.util.Arrays;

public final class SigmaLogger {

    public static final SigmaLogger INSTANCE = new SigmaLogger();

    public final void logError(String tag, String message) {
        // The log tag becomes the given tag framed by the SIGMA banner, so all entries can be
        // filtered together.
        Log.e(String.format("----- SIGMA - %s -----", Arrays.copyOf(new Object[]{tag}, 1)), message);
    }

    public final void logDebug(String tag, String message) {
        Log.d(String.format("----- SIGMA - %s -----", Arrays.copyOf(new Object[]{tag}, 1)), message);
    }
}
