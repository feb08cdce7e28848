/*
 * Gives access to an Android Context and a set of permissions.
 */
package device.signals;

import android.content.Context;

import java.util.HashSet;

public interface HostContext {
    Context getContext();

    HashSet getPermissions();
}
