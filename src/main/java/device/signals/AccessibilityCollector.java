/*
 * Reports whether the system accessibility setting is on and, if it is, which accessibility
 * services are enabled, as a SignalMap. collect() only creates an empty map. getResult() takes the
 * map returned by super.getResult(), returns null if there is none, and otherwise fills it, so the
 * settings are read at result time. A missing setting is rethrown as a CollectorException that is
 * not declared.
 */
package device.signals;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedHashSet;

import zone.bi.mobile.fingerprint.api.serialize.model.SignalMap;

public final class AccessibilityCollector extends Collector {
    public final Context context;

    public AccessibilityCollector(Context context) {
        super(zone.bi.mobile.fingerprint.api.SignalType.AccessibilityServices);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        return new SignalMap();
    }

    @Override
    public final Serializable getResult() {
        SignalMap signalMap = (SignalMap) super.getResult();
        if (signalMap == null) {
            return null;
        }
        try {
            String services = null;
            // Only the value 1 counts as enabled. A missing key raises SettingNotFoundException,
            // which the catch below converts.
            boolean enabled = Settings.Secure.getInt(this.context.getApplicationContext().getContentResolver(), "accessibility_enabled") == 1;
            if (enabled) {
                services = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "enabled_accessibility_services");
                if (services != null && services.length() > 300) {
                    // long lists are de-duplicated
                    String[] split = services.split(":");
                    // LinkedHashSet keeps the first occurrence in its original order, so
                    // "a/.S:b/.T:a/.S" becomes "a/.S:b/.T". Strings of 300 characters or fewer are
                    // kept as they are, duplicates included.
                    services = TextUtils.join(":", new LinkedHashSet(Arrays.asList(split)));
                }
            }
            signalMap.put("enabled", Boolean.valueOf(enabled));
            // The "packages" key is left out when accessibility is off or the service string is
            // empty. The "enabled" key is always written.
            if (!(services == null || services.length() == 0)) {
                signalMap.put("packages", services);
            }
            return signalMap;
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
