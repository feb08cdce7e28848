/*
 * Builds a ParamMap of the default locale, the default time-zone id and the 24-hour clock setting
 * of the app context that DeviceContext holds.
 */
package device.signals;

import android.text.format.DateFormat;
import java.io.Serializable;
import java.util.Locale;
import java.util.TimeZone;
import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/** The locale, time zone and clock format the device is set to. */
public final class ContextualCollector extends Collector {
    public final DeviceContext deviceContext;
    public final ResultCache cache;

    public ContextualCollector(DeviceContext deviceContext, ResultCache cache) {
        super(SignalType.ContextualAttributes);
        this.deviceContext = deviceContext;
        this.cache = cache;
    }

    @Override
    public final Serializable collect() {
        ParamMap params = new ParamMap();
        // toLanguageTag gives hyphenated forms such as en-US, not the underscore form of
        // Locale.toString().
        params.put("Locale", Locale.getDefault().toLanguageTag());
        // The id is a zone name such as Europe/Berlin rather than an offset, so it stays the same
        // across daylight-saving changes.
        params.put("TimeZone", TimeZone.getDefault().getID());
        // 1 means a 24-hour clock and 0 a 12-hour clock.
        params.put("Is24Hour", DateFormat.is24HourFormat(deviceContext.context) ? 1 : 0);
        return params;
    }
}
