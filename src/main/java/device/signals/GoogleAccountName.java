/*
 * Returns the name of the first account of type com.google that AccountManager gives. It fails
 * with CollectorException when GET_ACCOUNTS is not granted or no such account is found.
 */
package device.signals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.SignalType;

/** The name of the first Google account on the device. */
public final class GoogleAccountName extends Collector {
    public final Context context;

    public GoogleAccountName(Context context) {
        super(SignalType.GoogleAccountName);
        this.context = context;
    }

    @Override
    public final Serializable collect() throws BaseException {
        if (!PermissionChecker.hasPermission(context, "android.permission.GET_ACCOUNTS")) {
            throw new CollectorException("permission GET_ACCOUNTS was not granted");
        }
        // On newer Android versions only accounts visible to this app are returned, so this can be
        // empty even with the permission and then fails as no Google account.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
        if (accounts.length == 0) {
            throw new CollectorException("no Google account");
        }
        // Only the first account is reported; any further Google accounts are ignored, in whatever
        // order AccountManager lists them.
        return accounts[0].name;
    }
}
