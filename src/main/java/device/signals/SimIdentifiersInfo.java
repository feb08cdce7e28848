/*
 * Gathers the requested subset of IMEI, IMSI and SIM serial into one map keyed by those names.
 * Each value is read through safeGet, which turns a thrown error, such as a security exception
 * from a missing permission, or a null or empty reading into "-1". As a result, no single failed
 * read aborts collect.
 */
package device.signals;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.List;

import zone.bi.mobile.fingerprint.api.SignalType;
import zone.bi.mobile.fingerprint.api.serialize.model.ParamMap;

/**
 * Collector of IMEI, IMSI and Sim identifiers.
 */
public final class SimIdentifiersInfo extends Collector {
    public final TelephonyManager telephonyManager;
    public final Context context;
    public final HashSet requestedFields;

    public SimIdentifiersInfo(HashSet requestedFields, Context context) {
        super(SignalType.SimIdentifiers);
        // The telephony manager comes from the application context, while the given context is
        // kept for SubscriptionManager.
        Context appContext = context.getApplicationContext();
        Object service = appContext.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager = (TelephonyManager) service;
        this.requestedFields = requestedFields;
        this.context = context;
    }

    /**
     * Example: a reader returning "3589" yields "3589", while one that returns null, returns "" or
     * throws yields "-1". Throwable is caught, so errors as well as exceptions are absorbed.
     */
    public static String safeGet(TextSource value) {
        String defaultValue = "-1";
        String readValue = defaultValue;
        try {
            readValue = value.getText();
        } catch (Throwable ignored) {
        }
        if (readValue == null) {
            return defaultValue;
        }
        if (readValue.isEmpty()) {
            return defaultValue;
        }
        return readValue;
    }

    public final String readImsi() {
        return telephonyManager.getSubscriberId();
    }

    /**
     * Prefers the ICCID of the first active subscription and falls back to the TelephonyManager
     * SIM serial when the subscription list is null or empty.
     */
    public final String readSimSerial() {
        SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
        List<SubscriptionInfo> subscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
        if (subscriptionInfoList != null && !subscriptionInfoList.isEmpty()) {
            SubscriptionInfo info = subscriptionInfoList.get(0);
            return info.getIccId();
        } else {
            return telephonyManager.getSimSerialNumber();
        }
    }

    public final String readImei() {
        // A two-slot phone reads slot 0 explicitly; any other phone count uses the default-slot
        // getImei.
        if (telephonyManager.getPhoneCount() == 2) {
            return telephonyManager.getImei(0);
        } else {
            return telephonyManager.getImei();
        }
    }

    @Override
    public final ParamMap collect() {
        ParamMap params = new ParamMap();
        boolean shouldRequest = requestedFields.contains(SignalType.IMEI);
        if (shouldRequest) {
            params.put("IMEI", safeGet(this::readImei));
        }
        shouldRequest = requestedFields.contains(SignalType.IMSI);
        if (shouldRequest) {
            params.put("IMSI", safeGet(this::readImsi));
        }
        shouldRequest = requestedFields.contains(SignalType.SIM);
        if (shouldRequest) {
            params.put("SIM", safeGet(this::readSimSerial));
        }
        return params;
    }

}
