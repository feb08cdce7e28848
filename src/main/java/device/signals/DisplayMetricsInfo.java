/*
 * Reports chosen density values from the context's display metrics as a map keyed by metric name.
 * Each key is present only when its signal type is in the requested set passed at construction.
 */
package device.signals;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

public final class DisplayMetricsInfo extends Collector {
    public final Context context;
    /**
     * Raw set of SignalType values. Only Density, DensityDpi and ScaledDensity are checked, and
     * other members are ignored.
     */
    public final HashSet requestedMetrics;

    public DisplayMetricsInfo(HashSet requestedMetrics, Context context) {
        super(SignalType.DisplayMetrics);
        this.requestedMetrics = requestedMetrics;
        this.context = context;

    }

    /**
     * Returns the requested display density values of the default display metrics.
     */
    @Override
    public final Serializable collect() {
        ParamMap params = new ParamMap();
        // The metrics are read fresh from the context's resources on each call.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // An empty requested set yields an empty map rather than an error.
        if (requestedMetrics.contains(SignalType.Density)) {
            params.put("Density", displayMetrics.density);
        }
        if (requestedMetrics.contains(SignalType.DensityDpi)) {
            params.put("DensityDpi", displayMetrics.densityDpi);
        }
        if (requestedMetrics.contains(SignalType.ScaledDensity)) {
            params.put("ScaledDensity", displayMetrics.scaledDensity);
        }
        return params;
    }

}
