/*
 * Reports the device boot count, read from the global boot_count setting, as an Integer. If the
 * setting is missing, the SettingNotFoundException becomes a CollectorException that sneakyThrow
 * lets escape collect() without a throws clause.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

public final class BootCountCollector extends Collector {
    public final Context context;

    public BootCountCollector(Context context) {
        super(zone.bi.mobile.fingerprint.api.SignalType.BootCount);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        try {
            return Integer.valueOf(Settings.Global.getInt(this.context.getContentResolver(), "boot_count"));
        } catch (Settings.SettingNotFoundException e) {
            throw sneakyThrow(new CollectorException(e.getMessage()));
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
