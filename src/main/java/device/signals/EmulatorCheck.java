/*
 * Computes a bit mask of emulator indicators from build properties, the radio firmware version and
 * the battery capacity reading. Each test ORs in its own bit, so several can be set together; a
 * Google emulator with no radio version yields 2 | 1 = 3.
 */
package device.signals;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

public abstract class EmulatorCheck {
    // Bit 2: Android emulator, bit 4: Genymotion, bit 1: no radio firmware or no battery level
    public static int emulatorFlags(Context context) {
        int i = 0;
        if (Build.MANUFACTURER.contains("Google") && Build.HARDWARE.contains("ranchu") && Build.BOARD.contains("goldfish")) {
            i = 2;
        }
        if (Build.MANUFACTURER.contains("Genymobile") && Build.HARDWARE.contains("vbox")) {
            i |= 4;
        }
        String radioVersion = Build.getRadioVersion();
        if (radioVersion == null || radioVersion.isEmpty() || ((BatteryManager) context.getSystemService("batterymanager")).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 0) {
            i |= 1;
        }
        return i;
    }
}
