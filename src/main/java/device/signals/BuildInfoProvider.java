/*
 * Builds a map of android.os.Build fields, adding one entry for each matching SignalType in the
 * requested set, so an empty set gives an empty map.
 */
package device.signals;

import android.os.Build;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SerializableMap;

public final class BuildInfoProvider extends Collector {
    /**
     * Lookup is by HashSet.contains, so only SignalType values here ever select an entry.
     */
    public final HashSet requestedFields;

    public BuildInfoProvider(HashSet set) {
        // Registers under SignalType.BuildInfo; the individual Build types only pick which entries
        // go into this single result.
        super(SignalType.BuildInfo);
        requestedFields = set;
    }

    @Override
    public final Serializable collect() {
        SerializableMap result = new SerializableMap();

        if (requestedFields.contains(SignalType.BuildBoard))
            result.put("BOARD", Build.BOARD);
        if (requestedFields.contains(SignalType.BuildBootloader))
            result.put("BOOTLOADER", Build.BOOTLOADER);
        if (requestedFields.contains(SignalType.BuildBrand))
            result.put("BRAND", Build.BRAND);
        if (requestedFields.contains(SignalType.BuildDevice))
            result.put("DEVICE", Build.DEVICE);
        if (requestedFields.contains(SignalType.BuildDisplay))
            result.put("DISPLAY", Build.DISPLAY);
        if (requestedFields.contains(SignalType.BuildFingerprint))
            result.put("FINGERPRINT", Build.FINGERPRINT);
        if (requestedFields.contains(SignalType.BuildHardware))
            result.put("HARDWARE", Build.HARDWARE);
        if (requestedFields.contains(SignalType.BuildId))
            result.put("", Build.ID);
        if (requestedFields.contains(SignalType.BuildManufacturer))
            result.put("MANUFACTURER", Build.MANUFACTURER);
        if (requestedFields.contains(SignalType.BuildProduct))
            result.put("PRODUCT", Build.PRODUCT);
        if (requestedFields.contains(SignalType.RADIO))
            result.put("RADIO", Build.RADIO);

        // Example: a set holding BuildBrand and BuildHardware yields a map with exactly the BRAND
        // and HARDWARE entries.
        return result;
    }
}
