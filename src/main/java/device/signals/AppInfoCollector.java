/*
 * Reads this app's own package info and returns its package name, version name, long version code
 * and first install time as a ParamMap, which becomes the AppInfo signal.
 */
package device.signals;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The app's package name, version and install time. */
public final class AppInfoCollector extends Collector {
    public final Context context;

    public AppInfoCollector(Context context) {
        super(SignalType.AppInfo);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        try {
            // Flags 0 request no extra sections; the fields read below are filled without them.
            // getLongVersionCode needs API 28 or later.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            ParamMap params = new ParamMap();
            params.put("PackageName", info.packageName);
            params.put("VersionName", info.versionName);
            params.put("VersionCode", info.getLongVersionCode());
            params.put("FirstInstallTime", info.firstInstallTime);
            return params;
        } catch (PackageManager.NameNotFoundException e) {
            throw new CollectorException(e.getMessage());
        }
    }
}
