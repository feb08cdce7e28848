/*
 * Forwards a task failure to VerifyAppsChecker.onFailed with a null callback. No notification
 * follows, and the verify result stays as run() left it.
 */
package device.signals;

import com.google.android.gms.tasks.OnFailureListener;

import zone.bi.mobile.fingerprint.api.SignalCallback;

public final class SafetyNetFailureListener implements OnFailureListener {
    public final VerifyAppsChecker checker;

    public SafetyNetFailureListener(VerifyAppsChecker verifyAppsChecker, SignalCallback callback) {
        this.checker = verifyAppsChecker;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.checker.onFailed(null, exc);
    }
}
