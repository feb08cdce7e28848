/*
 * Bundles several sub-collectors into one SignalMap, keyed by each sub-collector's SignalType
 * name. The constructor keeps only the collectors whose signal type is in the requested set.
 * getResult() then queries each one in insertion order and catches failures per entry, so one
 * failing sub-collector affects only its own key.
 */
package device.signals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalMap;

public final class CompositeCollector extends Collector {
    public final ArrayList collectors = new ArrayList();

    public CompositeCollector(HashSet<SignalType> signalSet, WifiCollector wifiCollector,
            BluetoothCollector bluetoothCollector, SensorCollector sensorCollector,
            AccountCollector accountCollector) {
        super(SignalType.Composite);
        if (signalSet.contains(SignalType.Wifi)) {
            this.collectors.add(wifiCollector);
        }
        if (signalSet.contains(SignalType.Bluetooth)) {
            this.collectors.add(bluetoothCollector);
        }
        if (signalSet.contains(SignalType.Sensors)) {
            this.collectors.add(sensorCollector);
        }
        if (signalSet.contains(SignalType.SSID)) {
            this.collectors.add(accountCollector);
        }
    }

    @Override
    public final Serializable collect() {
        return new SignalMap();
    }

    @Override
    public final Serializable getResult() {
        SignalMap signalMap = (SignalMap) super.getResult();
        if (signalMap == null) {
            return null;
        }
        Iterator it = this.collectors.iterator();
        while (it.hasNext()) {
            Collector collector = (Collector) it.next();
            SignalType signal = collector.type;
            String name = signal.name();
            try {
                // getResult() may throw BaseException without declaring it
                if (false) {
                    throw (BaseException) null;
                }
                Serializable result = collector.getResult();
                // A null result removes the key instead of storing null.
                if (result != null) {
                    signalMap.put(name, result);
                } else {
                    signalMap.remove(name);
                }
            } catch (BaseException e) {
                // On failure, a signal flagged includeErrors stores the value from getFallback;
                // any other signal loses its key entirely.
                if (signal.includeErrors) {
                    signalMap.put(name, e.getFallback(signal));
                } else {
                    signalMap.remove(name);
                }
            }
        }
        return signalMap;
    }
}
