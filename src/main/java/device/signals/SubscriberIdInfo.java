/*
 * Reports the subscriber ID (IMSI) from an injected telephony manager for the SIM_ID signal, with
 * READ_PHONE_STATE as its declared permission. A missing manager or a null ID ends collect with a
 * CollectorException rather than a null result.
 */
package device.signals;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.HashSet;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.SignalType;

/**
 * Collects subscriber IMSI (International Mobile Subscriber Identity) for Android devices.
 */
public final class SubscriberIdInfo extends Collector implements HostContext, CountSource {
    public final Context context;
    public final TelephonyManager telephonyManager;
    public SubscriberIdInfo(Context context, TelephonyManager telephonyManager) {
        super(SignalType.SIM_ID);
        this.context = context;
        this.telephonyManager = telephonyManager;

    }

    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final int getCount() {
        // A fixed constant, identical to the value returned by HardwareIdInfo.getCount.
        return 28;
    }

    @Override
    public final HashSet getPermissions() {
        // A one-element set holding READ_PHONE_STATE, the permission getSubscriberId depends on.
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
        if (tel == null) {
            throw new CollectorException("tel == null");
        }
        // Unlike SimIdentifiersInfo, nothing here catches errors, so anything the manager throws
        // reaches the caller.
        String subscriberId = tel.getSubscriberId();
        if (subscriberId == null) {
            throw new CollectorException("subscriberId == null");
        }
        return subscriberId;
    }

}
