/*
 * Reads battery capacity and charging state from the BatteryManager system service into a ParamMap
 * with the keys Level and Charging. A missing service fails the signal with CollectorException
 * rather than giving partial data.
 */
package device.signals;

import android.content.Context;
import android.os.BatteryManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The battery level in percent and whether it charges. */
public final class BatteryCollector extends Collector {
    public final Context context;

    public BatteryCollector(Context context) {
        super(SignalType.BatteryInfo);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            throw new CollectorException("batteryManager == null");
        }
        ParamMap params = new ParamMap();
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as an integer percentage, for example
        // 87.
        params.put("Level", manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
        // Charging is stored as 1 or 0, not as a boolean.
        params.put("Charging", manager.isCharging() ? 1 : 0);
        return params;
    }
}
