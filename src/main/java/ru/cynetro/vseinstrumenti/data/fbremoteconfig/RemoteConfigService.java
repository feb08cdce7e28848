package ru.cynetro.vseinstrumenti.data.fbremoteconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface RemoteConfigService {

    abstract class RemoteConfigServiceDefaults {
        private static final Unit unitCallback() {
            return Unit.INSTANCE;
        }

        /**
         * Calls fetchAndActivate with an optional callback. A non-null marker is always rejected, and
         * bit 0 of mask swaps in a no-op callback.
         */
        public static void fetchAndActivateDefaults(RemoteConfigService instance, Function0<Unit> callback, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAndActivate");
            }
            // Bit 0 of the mask means the callback was omitted, so a no-op one is used
            if ((mask & 1) != 0) {
                callback = () -> unitCallback();
            }
            instance.fetchAndActivate(callback);
        }

        /**
         * updateUserProperties in FirebaseRemoteConfigProvider routes here, so it currently does
         * nothing.
         */
        public static void updateUserProperties2(RemoteConfigService service) {
            // No implementation needed
        }
    }

    void fetchAndActivate(Function0<Unit> callback);

    long getLongValue(RemoteConfigParams param);

    void init(long fetchTimerInSec, long defaults);

    default void updateUserProperties() {
        RemoteConfigServiceDefaults.updateUserProperties2(this);
    }
}
