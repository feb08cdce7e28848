package device.signals;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether more than one processor can run the app's threads at once: 1 or 0. */
public final class MultitaskingCheck extends Collector {

    public MultitaskingCheck() {
        super(SignalType.IsMultitasking);
    }

    @Override
    public final Serializable collect() {
        return Runtime.getRuntime().availableProcessors() > 1 ? 1 : 0;
    }
}
