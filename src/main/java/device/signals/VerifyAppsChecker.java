/*
 * Asks SafetyNet in Play services whether Verify Apps is enabled and stores the answer on the
 * owning PageProvider as 1 or 0. run() clears the stored result, starts the query and attaches two
 * listeners, which route back into onVerified or onFailed. Those methods notify a callback only
 * when one is given.
 */
package device.signals;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.SignalCallback;

public final class VerifyAppsChecker extends Task2 {
    public final PageProvider owner;

    public VerifyAppsChecker(PageProvider owner) {
        this.owner = owner;
    }

    public final void onVerified(SignalCallback callback, Task task) {
        if (task.isSuccessful() && task.getResult() != null) {
            this.owner.setVerifyResult(Integer.valueOf(((SafetyNetApi.VerifyAppsUserResponse) task.getResult()).isVerifyAppsEnabled() ? 1 : 0));
        }
        if (callback != null) {
            zone.bi.mobile.fingerprint.api.SignalType signal = this.owner.type;
            callback.onCollected();
        }
    }

    public final void onFailed(SignalCallback callback, Exception exc) {
        if (callback != null) {
            zone.bi.mobile.fingerprint.api.SignalType signal = this.owner.type;
            callback.onCollected();
        }
    }

    @Override
    public final void run() {
        // Clearing first means a failed or unfinished query leaves the result null rather than a
        // stale value.
        this.owner.setVerifyResult(null);
        SafetyNetClient client = SafetyNet.getClient(this.owner.context);
        Task isVerifyAppsEnabled = client.isVerifyAppsEnabled();
        isVerifyAppsEnabled.addOnFailureListener(new SafetyNetFailureListener(this, (SignalCallback) null));
        // Completion is delivered on SignalExecutors.DEFAULT. The failure listener is added
        // without an executor, so the Tasks library runs it on the main thread.
        isVerifyAppsEnabled.addOnCompleteListener(SignalExecutors.DEFAULT, new SafetyNetCompleteListener(this, (SignalCallback) null));
    }
}
