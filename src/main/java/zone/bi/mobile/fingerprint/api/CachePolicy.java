package zone.bi.mobile.fingerprint.api;

import java.util.concurrent.TimeUnit;

/** How long a cached location value stays valid. */
public final class CachePolicy {
    public static final CachePolicy TWO_DAYS = new CachePolicy(TimeUnit.DAYS.toMillis(2));

    public final long maxAgeMillis;

    public CachePolicy(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }
}
