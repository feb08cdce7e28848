/*
 * Lists the name of every sensor the SensorManager reports for Sensor.TYPE_ALL, in the order
 * reported, as a SignalList. A missing SensorManager throws a CollectorException. Names are added
 * as given, so two sensors with the same name produce two equal entries.
 */
package device.signals;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalList;

/** The names of the device's sensors. */
public final class SensorCollector extends Collector {
    public final Context context;

    public SensorCollector(Context context) {
        super(SignalType.Sensors);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (manager == null) {
            throw new CollectorException("sensorManager == null");
        }
        SignalList names = new SignalList(8);
        for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
            names.add(sensor.getName());
        }
        return names;
    }
}
