/*
 * Reports the telephony device ID for the HardwareID signal and declares READ_PHONE_STATE as its
 * required permission. collect throws a CollectorException, rather than returning null, when the
 * injected manager is absent or reports no ID.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.HashSet;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects the device ID reported by the telephony manager.
 */
public final class HardwareIdInfo extends Collector implements HostContext, CountSource {
    public final Context context;
    public final TelephonyManager telephonyManager;
    public HardwareIdInfo(Context context, TelephonyManager telephonyManager) {
        super(SignalType.HardwareID);
        this.context = context;
        this.telephonyManager = telephonyManager;


    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final int getCount() {
        // A fixed constant, independent of device state; SubscriberIdInfo returns the same value.
        return 28;
    }

    @Override
    public final HashSet getPermissions() {
        // A one-element set holding READ_PHONE_STATE, the permission getDeviceId depends on.
        return SetUtils.setOf(new Permission[]{Permission.READ_PHONE_STATE});
    }

    /**
     * {@inheritDoc}
     * May require {@code android.permission.READ_PHONE_STATE}.
     */
    @Override
    @SneakyThrows
    public final Serializable collect() throws BaseException {
        TelephonyManager tel = this.telephonyManager;
        // Checked first because the manager is injected and may be null.
        if (tel == null) throw new CollectorException("tel == null");
        String s = tel.getDeviceId();
        if (s == null) throw new CollectorException("deviceId == null");
        return s;
    }

}
