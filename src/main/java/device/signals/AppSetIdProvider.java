package device.signals;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.SignalType;

/** The app set id shared by the apps of one developer. */
public final class AppSetIdProvider extends PlayServicesSignal {
    public AppSetIdProvider(Context context, ResultCache resultCache) {
        super(SignalType.AppSetIdScopeDeveloper, context, resultCache);
    }
}
