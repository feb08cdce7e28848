/*
 * Checks for root through fixed su paths, known root app files and installed root packages, and
 * returns the result that a RootCheckTask stores through reportResult. collect runs the task on
 * the calling thread and then returns result, which is -1 until some result has been reported.
 */
package device.signals;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.SignalType;

/** Whether the device is rooted: 1 or 0. */
public final class RootDetector extends Collector {
    public static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/vendor/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"};
    public static final String[] ROOT_APP_PATHS = {"/system/app/Superuser.apk", "/system/app/SuperSU.apk"};
    public static final String[] ROOT_PACKAGES = {"com.topjohnwu.magisk", "eu.chainfire.supersu", "com.noshufou.android.su",
            "com.koushikdutta.superuser"};

    public final Context context;
    /**
     * A value of -1 means no check has reported yet; otherwise the field keeps the last reported
     * value between calls.
     */
    public volatile int result = -1;

    public RootDetector(Context context) {
        super(SignalType.RootState);
        this.context = context;
    }

    /**
     * The detector argument is not read; this check and hasRootApps only test the fixed path
     * lists.
     */
    public static boolean hasSuBinary(RootDetector detector) {
        return anyExists(SU_PATHS);
    }

    public static boolean hasRootApps(RootDetector detector) {
        return anyExists(ROOT_APP_PATHS);
    }

    /**
     * Stops at the first path that exists; an empty array gives false.
     */
    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * first call that returns normally shows that a root package is present.
     */
    public final Boolean hasRootPackages(PackageManager packageManager) {
        for (String name : ROOT_PACKAGES) {
            try {
                packageManager.getPackageInfo(name, 0);
                return Boolean.TRUE;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return Boolean.FALSE;
    }

    public final void reportResult(int result) {
        this.result = result;
    }

    @Override
    public final Serializable collect() {
        new RootCheckTask(this).run();
        return result;
    }
}
