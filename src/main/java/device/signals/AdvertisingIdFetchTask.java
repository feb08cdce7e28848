package device.signals;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * An internal task class responsible for fetching the advertising ID.
 * The result is stored in the associated {@code AdIdHolder} instance.
 */
public final class AdvertisingIdFetchTask extends Task2 {

    /**
     * Reference to the {@code AdIdHolder} that receives the advertising ID.
     */
    public final AdIdHolder holder;

    public AdvertisingIdFetchTask(AdIdHolder holder) {
        super();
        this.holder = holder;
    }

    /**
     * Executes the advertising ID retrieval logic.
     * <p>This method:</p>
     * <ul>
     *   <li>Returns at once when the holder already has a cached value.</li>
     *   <li>Attempts to retrieve the advertising ID using the Google Mobile Services API.</li>
     *   <li>Stores the retrieved ID in the provided {@code AdIdHolder} instance.</li>
     * </ul>
     */
    @Override
    public final void run() {
        Object val = holder.getCachedValue(CachedSignal.CACHE_DURATION);
        if (val != null) {
            return;
        }

        AdvertisingIdClient.Info advertisingIdInfo = null;
        String advertisingId = null;

        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.holder.context);

            if (advertisingIdInfo != null) {
                advertisingId = advertisingIdInfo.getId();
                holder.cacheValue(advertisingId);
            }
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {
        }
    }
}
