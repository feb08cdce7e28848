/*
 * Reports whether the Bluetooth adapter is enabled, as 1 or 0, reading it through the
 * BluetoothManager system service.
 */
package device.signals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether Bluetooth is on: 1 or 0. */
public final class BluetoothCollector extends Collector {
    public final Context context;

    public BluetoothCollector(Context context) {
        super(SignalType.Bluetooth);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager and a device without an adapter both end in the same null check, so
        // either case fails with one CollectorException.
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null) {
            throw new CollectorException("no Bluetooth adapter");
        }
        // An adapter that is switched off gives 0, not a failure.
        return adapter.isEnabled() ? 1 : 0;
    }
}
