/*
 * Binds the AppSetIdScopeApp signal type to PlayServicesSignal, passing along the context and
 * result cache.
 */
package device.signals;

import android.content.Context;

public final class AppSetIdCollector extends PlayServicesSignal {
    public AppSetIdCollector(Context context, ResultCache resultCache) {
        super(zone.bi.mobile.fingerprint.api.SignalType.AppSetIdScopeApp, context, resultCache);
    }
}
