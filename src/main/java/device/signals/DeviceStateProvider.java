/*
 * Reports PowerManager.isInteractive() as 1 or 0, and fails with CollectorException when the power
 * service is missing.
 */
package device.signals;

import android.content.Context;
import android.os.PowerManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether the screen is on and the device in use: 1 or 0. */
public final class DeviceStateProvider extends Collector {
    public final Context context;

    public DeviceStateProvider(Context context) {
        super(SignalType.DeviceState);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (manager == null) {
            throw new CollectorException("powerManager == null");
        }
        // isInteractive is true when the device is awake and ready for use, which normally means
        // the screen is on, so 0 covers a sleeping device.
        return manager.isInteractive() ? 1 : 0;
    }
}
