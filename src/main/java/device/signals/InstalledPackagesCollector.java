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

    public InstalledPackagesCollector(Context context2, CollectorConfig collectorConfig) {
        super(SignalType.InstalledPackages);
        this.context = context2;
        this.env = collectorConfig;
    }

    /**
     * Maps each listed package's display name to whole hours since first install. A package
     * installed 50.5 hours ago gives 50, and -1 means not installed.
     */
    @Override
    public final Serializable collect() {
        SignalMap signalMap = new SignalMap();
        SignalMap signalMap2 = new SignalMap();
        SignalMap signalMap3 = new SignalMap();
        Set keySet = SignalType.getPackageMap().keySet();
        for (Object item : SignalType.getPackageMap().entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // the display name falls back to the package name
            String str2 = (String) entry.getValue();
            // An entry whose display name and package name are both empty is skipped entirely.
            if (str2.isEmpty()) {
                str2 = (String) entry.getKey();
            }
            if (str2.isEmpty()) {
                continue;
            }
            String str = (String) entry.getKey();
            int i = -1;
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(str, 4096);
                i = (int) TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException unused) {
            }
            if (keySet.contains(entry.getKey())) {
                signalMap2.put(str2, i);
            } else {
                signalMap3.put(str2, i);
            }
        }
        // Each group is added only when it is non-empty and its signal is enabled in the config,
        // so the returned map may be empty.
        if (!signalMap2.isEmpty() && new HashSet(this.env.signalTypes).contains(SignalType.DefaultPackages)) {
            signalMap.put("Default", (Serializable) signalMap2);
        }
        if (!signalMap3.isEmpty() && new HashSet(this.env.signalTypes).contains(SignalType.CustomPackages)) {
            signalMap.put("Custom", (Serializable) signalMap3);
        }
        return signalMap;
    }
}
