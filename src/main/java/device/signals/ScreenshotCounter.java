/*
 * Keeps a process-wide screenshot count in static fields shared by every instance. start() checks
 * the permission for the running API level and zeroes the count. It then either registers activity
 * lifecycle callbacks (API 34 and up) or starts file observers on the Pictures and DCIM screenshot
 * folders. registerActivity and unregisterActivity attach and detach one shared screen-capture
 * callback. getValue() only reads the count and fails until start() has succeeded.
 */
package device.signals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import zone.bi.mobile.fingerprint.api.SignalType;

public final class ScreenshotCounter extends Collector {
    public static FileObserver externalObserver;
    public static FileObserver dcimObserver;
    /**
     * Set only after the permission check and setup finish, so a failed start() leaves it false
     * and the next call tries again.
     */
    public static boolean started;
    public static CaptureCallback captureCallback;

    public static final AtomicInteger screenshotCount = new AtomicInteger(0);
    /**
     * Activities that currently hold the capture callback, guarded by the class lock.
     */
    public static final HashSet capturingActivities = new HashSet();
    public static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public ScreenshotCounter() {
        super(SignalType.ScreenshotCounter);
    }

    public static void unregisterActivity(Activity activity) {
        synchronized (ScreenshotCounter.class) {
            // remove returns false for an activity never registered or already removed, so the
            // callback is unregistered at most once per registration.
            if (!capturingActivities.remove(activity)) {
                return;
            }
            activity.unregisterScreenCaptureCallback(captureCallback);
        }
    }

    /**
     * Being static synchronized, this shares the class lock with registerActivity,
     * unregisterActivity and registerLifecycle.
     */
    public static synchronized void start(Context context) throws PermissionException {
        if (started) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            Permission permission = Permission.DETECT_SCREEN_CAPTURE;
            // A missing permission throws here, before the count or any observer is touched.
            if (!PermissionChecker.hasPermission(context, "android.permission.DETECT_SCREEN_CAPTURE")) {
                throw new PermissionException(permission);
            }
        } else {
            Permission permission = Permission.READ_EXTERNAL_STORAGE;
            if (!PermissionChecker.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                throw new PermissionException(permission);
            }
        }
        screenshotCount.set(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerLifecycle(context);
        } else if (externalObserver == null || dcimObserver == null) {
            // From API 29 the folder name comes from Environment.DIRECTORY_SCREENSHOTS, and older
            // builds use the literal "Screenshots"; both give paths like <external
            // root>/Pictures/Screenshots/.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File picturesDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + Environment.DIRECTORY_SCREENSHOTS + File.separator);
                File dcimDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + Environment.DIRECTORY_SCREENSHOTS + File.separator);
                ScreenshotCounter.externalObserver = new FileEventObserver(picturesDir);
                ScreenshotCounter.dcimObserver = new FileChangeObserver(dcimDir);
            } else {
                final String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Screenshots" + File.separator;
                final String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Screenshots" + File.separator;
                ScreenshotCounter.externalObserver = new FileAccessObserver(externalPath);
                ScreenshotCounter.dcimObserver = new CountingFileObserver(dcimPath);
            }
            ScreenshotCounter.externalObserver.startWatching();
            ScreenshotCounter.dcimObserver.startWatching();
        }
        started = true;
    }

    public static void registerActivity(Activity activity) {
        synchronized (ScreenshotCounter.class) {
            // One callback object is created lazily and shared by all registered activities.
            if (captureCallback == null) {
                captureCallback = new CaptureCallback();
            }
            // Callbacks run on the activity's main executor.
            activity.registerScreenCaptureCallback(activity.getMainExecutor(), captureCallback);
            capturingActivities.add(activity);
        }
    }

    /**
     * Registers on the application, so the callbacks cover every activity of the app and not just
     * one.
     */
    public static synchronized void registerLifecycle(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public Serializable getValue() {
        try {
            if (!started) {
                // Reached when start() was never called or threw PermissionException.
                throw new ErrorException("not started and/or permission denied");
            }
            return screenshotCount.intValue();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught throwable unchanged, even though getValue declares
            // no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
