/*
 * Puts the supported ABIs, joined with commas in the system's order of preference, and the number
 * of processors available to the runtime into a ParamMap.
 */
package device.signals;

import android.os.Build;
import android.text.TextUtils;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The processor ABIs and the number of processors. */
public final class HardwareFeaturesCollector extends Collector {

    public HardwareFeaturesCollector() {
        super(SignalType.HardwareFeatures);
    }

    @Override
    public final Serializable collect() {
        ParamMap params = new ParamMap();
        params.put("SupportedAbis", TextUtils.join(",", Build.SUPPORTED_ABIS));
        // This is the count the runtime can use at this moment, which may be lower than the
        // device's total core count.
        params.put("Processors", Runtime.getRuntime().availableProcessors());
        return params;
    }
}
