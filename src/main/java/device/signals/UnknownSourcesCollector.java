/*
 * Collector for the UnknownSources signal whose collect() always fails. It throws an undeclared
 * CollectorException with a message about the SDK level, so the signal never yields a value.
 */
package device.signals;

import android.content.Context;

import java.io.Serializable;

public final class UnknownSourcesCollector extends Collector {
    public final Context context;

    public UnknownSourcesCollector(Context context) {
        super(zone.bi.mobile.fingerprint.api.SignalType.UnknownSources);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        throw sneakyThrow(new CollectorException("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O"));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
