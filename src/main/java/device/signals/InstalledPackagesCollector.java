/*
 * Checks a fixed map of package names to display names against the package manager. For each entry
 * it reports how many whole hours ago the package was first installed, or -1 when the package is
 * not installed. Results are grouped into "Default" and "Custom" sub-maps keyed by display name. A
 * group is emitted only when it is non-empty and its signal type is in the configured signal
 * types.
 */
package device.signals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import device.signals.CollectorConfig;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.SignalMap;

public final class InstalledPackagesCollector extends Collector {
    public final Context context;
    public final CollectorConfig env;

    public InstalledPackagesCollector(Context context, CollectorConfig collectorConfig) {
        super(SignalType.InstalledPackages);
        this.context = context;
        this.env = collectorConfig;
    }

    @Override
    public final Serializable collect() {
        SignalMap signalMap = new SignalMap();
        SignalMap defaultPackages = new SignalMap();
        SignalMap customPackages = new SignalMap();
        Set keySet = SignalType.getPackageMap().keySet();
        for (Object item : SignalType.getPackageMap().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // the display name falls back to the package name
            String displayName = (String) entry.getValue();
            if (displayName.isEmpty()) {
                displayName = (String) entry.getKey();
            }
            // An entry is skipped only when both its display name and its package name are empty.
            if (displayName.isEmpty()) {
                continue;
            }
            String packageName = (String) entry.getKey();
            // -1 remains when the package manager does not know the package.
            int hoursSinceInstall = -1;
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                // Hours are truncated, so an install 90 minutes ago reports 1 and one under an
                // hour ago reports 0.
                hoursSinceInstall = (int) TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            // Entries whose key is in the package map's key set go to Default; all others go to
            // Custom.
            if (keySet.contains(entry.getKey())) {
                defaultPackages.put(displayName, hoursSinceInstall);
            } else {
                customPackages.put(displayName, hoursSinceInstall);
            }
        }
        // signalTypes is copied into a new HashSet for each lookup. A group whose type is not
        // configured is dropped even if it has entries.
        if (!defaultPackages.isEmpty() && new HashSet(this.env.signalTypes).contains(SignalType.DefaultPackages)) {
            signalMap.put("Default", (Serializable) defaultPackages);
        }
        if (!customPackages.isEmpty() && new HashSet(this.env.signalTypes).contains(SignalType.CustomPackages)) {
            signalMap.put("Custom", (Serializable) customPackages);
        }
        return signalMap;
    }
}
