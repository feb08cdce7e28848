/*
 * Returns the number of entries in the enabled signal set as an Integer. A HashSet holds no
 * duplicates, so each signal counts once, and an empty set gives 0.
 */
package device.signals;

import java.io.Serializable;
import java.util.HashSet;
import zone.bi.mobile.fingerprint.api.SignalType;

/** How many signals this run was asked for. */
public final class RequestedSignalsCollector extends Collector {
    public final HashSet enabledParameters;

    public RequestedSignalsCollector(HashSet enabledParameters) {
        super(SignalType.RequestsStatistic);
        this.enabledParameters = enabledParameters;
    }

    @Override
    public final Serializable collect() {
        return enabledParameters.size();
    }
}
