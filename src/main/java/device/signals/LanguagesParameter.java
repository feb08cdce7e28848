/*
 * Reports the default locale in Locale.toString form, such as language and country joined by an
 * underscore, for example en_US.
 */
package device.signals;

import java.io.Serializable;
import java.util.Locale;

public final class LanguagesParameter extends Collector {
    public LanguagesParameter() {
        super(zone.bi.mobile.fingerprint.api.SignalType.Languages);
    }

    @Override
    public final Serializable collect() {
        String language = Locale.getDefault().toString();
        return language;
    }
}
