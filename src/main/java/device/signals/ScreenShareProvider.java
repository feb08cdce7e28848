/*
 * Turns DisplayInfoCollector.hasMultipleDisplays into an Integer: 1 when it reports true and 0
 * otherwise. The display check itself is done by DisplayInfoCollector.
 */
package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether the screen is mirrored on another display: 1 or 0. */
public final class ScreenShareProvider extends Collector {
    public final DisplayInfoCollector displayInfo;

    public ScreenShareProvider(DisplayInfoCollector displayInfo) {
        super(SignalType.ScreenShare);
        this.displayInfo = displayInfo;
    }

    @Override
    public final Serializable collect() {
        return displayInfo.hasMultipleDisplays() ? 1 : 0;
    }
}
