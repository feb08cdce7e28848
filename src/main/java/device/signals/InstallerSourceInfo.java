/*
 * Reports the package name of the installer that installed this app. It looks the name up once and
 * keeps it for later calls.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects source of the installation for Android devices.
 */
public final class InstallerSourceInfo extends Collector {

    /**
     * Null until a lookup succeeds. It is volatile so a value written on one thread is visible to
     * others, though concurrent first calls may each perform the lookup.
     */
    public volatile String installerPackage;

    public final Context context;


    public InstallerSourceInfo(Context context) {
        super(SignalType.InstallationSource);
        this.context = context;
    }

    @Override
    @SneakyThrows
    public final Serializable collect() throws BaseException {
        if (this.installerPackage == null) {
            this.installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            if (this.installerPackage == null) {
                // The field stays null here, so the next call retries the lookup.
                throw new LocationException("pkg == null");
            }
        }

        return installerPackage;
    }

}
