package device.signals;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Utility class that provides permission-checking functionality
 * for Android components to determine if specific runtime permissions
 * have been granted.
 */
public abstract class PermissionChecker {

    /**
     * Determines whether the specified permission has been granted
     * to the calling process.
     *
     * @param context  The Android context used for the check.
     * @param permName The name of the permission to verify.
     * @return {@code true} if the permission is granted; {@code false} otherwise.
     */
    public static boolean hasPermission(Context context, String permName) {

        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        return context.checkPermission(permName, pid, uid) == PackageManager.PERMISSION_GRANTED;
    }
}
