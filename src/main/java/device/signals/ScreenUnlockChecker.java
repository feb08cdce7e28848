/*
 * Reports true only when some display is not off and the keyguard is unlocked, and false if either
 * system service is unavailable.
 */
package device.signals;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public abstract class ScreenUnlockChecker {
    public static boolean isScreenActiveAndUnlocked(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        if (displayManager != null && keyguardManager != null) {
            Display[] displays = displayManager.getDisplays();
            // The first display not in STATE_OFF decides the result, and dozing or unknown states
            // count as on.
            for (Display display : displays) {
                if (display.getState() != Display.STATE_OFF) {
                    return !keyguardManager.isKeyguardLocked();
                }
            }
        }
        return false;
    }
}
