/*
 * Forwards a completed Play services task to VerifyAppsChecker.onVerified, always with a null
 * callback, so the checker only records the result.
 */
package device.signals;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.SignalCallback;

public final class SafetyNetCompleteListener implements OnCompleteListener {
    public final VerifyAppsChecker checker;

    public SafetyNetCompleteListener(VerifyAppsChecker verifyAppsChecker, SignalCallback callback) {
        this.checker = verifyAppsChecker;
    }

    @Override
    public final void onComplete(Task task) {
        this.checker.onVerified(null, task);
    }
}
