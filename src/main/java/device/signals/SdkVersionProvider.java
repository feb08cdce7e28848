/*
 * Registers as the SDK_VERSION collector and returns a constant string from collect, whatever the
 * device state.
 */
package device.signals;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class SdkVersionProvider extends Collector {
    public SdkVersionProvider() {
        super(SignalType.SDK_VERSION);
    }

    @Override
    public final Serializable collect() {
        return "";
    }
}
