/*
 * Stand-in for the Huawei Mobile Services advertising-id client (com.huawei.hms:ads-identifier,
 * served by no registry reachable here): an ad service, not rebuilt. It answers as a device without
 * HMS Core does: the lookup fails with an IOException, so the app falls back to no advertising id.
 * Only the members the app calls are here.
 */
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS Core is not available on this device");
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
