/*
 * Reports 1 if a debugger is attached to this process or the global ADB_ENABLED setting is 1, else
 * 0.
 */
package device.signals;

import android.content.Context;
import android.os.Debug;
import android.provider.Settings;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether a debugger is attached or USB debugging is on: 1 or 0. */
public final class DebuggerState extends Collector {
    public final Context context;

    public DebuggerState(Context context) {
        super(SignalType.DeviceDebugMode);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        boolean debugging = Debug.isDebuggerConnected()
                || Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        return debugging ? 1 : 0;
    }
}
